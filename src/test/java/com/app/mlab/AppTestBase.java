package com.app.mlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.mlab.model.UserModel;
import com.app.mlab.model.UserResponseModel;
import com.app.mlab.model.studio_details.StudioDataModel;
import com.app.mlab.utility.Globals;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;
import cc.cloudist.acplibrary.ACProgressFlower;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import mlab.backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Starts the backend stand-in once and gives the tests a person's hands: typing, tapping, waiting for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(BackendServer.PORT);
        }
    }

    /**
     * ButterKnife's click listeners turn clicks back on through a runnable posted to the main looper,
     * which Robolectric drops between tests: a test ending right after a tap would leave them off.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static Globals globals() {
        return (Globals) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; the answers of the stand-in arrive there. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Runs what is waiting on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap, with the looper run before and after it: ButterKnife's click listeners take no second tap
     * until the looper has run.
     */
    protected static void press(View view) {
        idle();
        view.performClick();
        idle();
    }

    protected static void press(Activity activity, int id) {
        press(activity.findViewById(id));
    }

    /** Taps the view and expects exactly one new toast, the given message, at once. */
    protected static void expectToast(View view, int message) {
        idle();
        int before = ShadowToast.shownToastCount();
        press(view);
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertEquals(view.getContext().getString(message), ShadowToast.getTextOfLatestToast());
    }

    protected static void expectToast(Activity activity, int id, int message) {
        expectToast(activity.findViewById(id), message);
    }

    /**
     * Idles until no call of the app is under way (each shows a progress dialog until its answer is handled),
     * after giving a call that should not be made the time to start.
     */
    protected static void settle() {
        for (int i = 0; i < 3; i++) {
            idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ACProgressFlower && d.isShowing()));
    }

    /** Taps the link on the given words of the text. */
    protected static void clickLink(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(link);
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String str(int id) {
        return globals().getString(id);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen that an intent of the app opened. */
    protected static <T extends Activity> T follow(Intent intent, Class<T> type) {
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(intent, type);
    }

    /** The studio the stand-in holds under this id or name. */
    protected static StudioDataModel studio(String idOrName) {
        return backend.studios().stream().filter(s -> s.getBusinessId().equals(idOrName) || s.getBusinessName().equals(idOrName))
                .findFirst().orElseThrow();
    }

    /** The stand-in's subscription plan for the store product. */
    protected static JsonObject plan(UserModel user, String productionId) {
        JsonArray plans = JsonParser.parseString(post("GetSubscriptionPlanList", new JsonObject(), user.getAccessToken()))
                .getAsJsonObject().getAsJsonArray("Data");
        for (JsonElement plan : plans) {
            if (plan.getAsJsonObject().get("ProductionId").getAsString().equals(productionId)) {
                return plan.getAsJsonObject();
            }
        }
        throw new AssertionError("no plan " + productionId);
    }

    /** Taps the view that adds a picture, with the permissions granted, and picks a new picture in the chooser. */
    protected static void pickPicture(Activity screen, int view) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        press(screen, view);
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), png());
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Runs the screen started for a result, lets act work there and hands its result back. */
    protected static <T extends Activity> void answer(Activity screen, Class<T> type, Consumer<T> act) {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        T other = follow(asked.intent, type);
        act.accept(other);
        shadow.receiveResult(asked.intent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        idle();
    }

    protected static String newEmail() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@mail.com";
    }

    /** Registers a user with the stand-in and signs them in, as a finished sign-up would. */
    protected static UserModel signedIn(int userType) {
        UserModel user = signUp(newEmail(), "secret1", userType);
        globals().setUserDetails(user);
        return user;
    }

    protected static UserModel signUp(String email, String password, int userType) {
        JsonObject body = new JsonObject();
        body.addProperty("FirstName", "Ann");
        body.addProperty("LastName", "Lee");
        body.addProperty("Email", email);
        body.addProperty("Password", password);
        body.addProperty("Mobile", "5551234567");
        body.addProperty("DeviceType", 1);
        body.addProperty("UserType", userType);
        body.addProperty("DeviceToken", "");
        return new Gson().fromJson(post("SignUp", body, null), UserResponseModel.class).getData();
    }

    /** A call to the stand-in as the app makes it. */
    protected static String post(String path, JsonObject body, String accessToken) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.PORT + "/api/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (accessToken != null) {
                c.setRequestProperty("AccessToken", accessToken);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A small picture, as a PNG file holds it. */
    protected static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 30, 90));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Adds a studio of the owner straight to the stand-in, as the add-studio screen sends it, with the given
     * number of pictures; the contact, description, comment, rules and links that are null are not sent.
     * Returns the id of the studio.
     */
    protected static String createStudio(UserModel owner, int pictures, String name, String address,
            double latitude, double longitude, String rentAmount, String startTime, String endTime,
            String contact, String description, String comment, List<String> rules, List<String> links) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < pictures; i++) {
            body.addFormDataPart("BusinessImage[" + i + "]", "image" + i + ".png", RequestBody.create(png(), MediaType.parse("image/png")));
        }
        body.addFormDataPart("BusinessName", name).addFormDataPart("BusinessAddress", address)
                .addFormDataPart("Latitude", "" + latitude).addFormDataPart("Longitude", "" + longitude)
                .addFormDataPart("BusinessRentAmount", rentAmount)
                .addFormDataPart("StartTime", startTime).addFormDataPart("EndTime", endTime);
        addPartIfPresent(body, "BusinessContactNo", contact);
        addPartIfPresent(body, "BusinessDescription", description);
        addPartIfPresent(body, "BusinessComment", comment);
        addPartIfPresent(body, "BusinessRule", itemList("BusinessRule", rules));
        addPartIfPresent(body, "BusinessLink", itemList("BusinessLink", links));
        Request request = new Request.Builder().url("http://127.0.0.1:" + BackendServer.PORT + "/api/CreateBusiness")
                .header("AccessToken", owner.getAccessToken()).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"Flag\":true"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return studio(name).getBusinessId();
    }

    private static void addPartIfPresent(MultipartBody.Builder body, String part, String value) {
        if (value != null) {
            body.addFormDataPart(part, value);
        }
    }

    /** The items as the add-studio screen lists rules and links: [{"BusinessRule":"No food"}, ...]; null for none. */
    private static String itemList(String key, List<String> items) {
        if (items == null) {
            return null;
        }
        JsonArray list = new JsonArray();
        for (String item : items) {
            JsonObject entry = new JsonObject();
            entry.addProperty(key, item);
            list.add(entry);
        }
        return list.toString();
    }
}
