/*
 * Drives SubscribeActivity with its billing listener fed by hand, checking what the backend
 * records and where the screen goes next. Both tests sign in a user, wait for the plan prices to
 * load, and compare them with the backend's own plan list through plan(). A purchase reaches the
 * screen only through deliver(), which calls the screen's private PurchasesUpdatedListener as the
 * store would. An OK yearly purchase after picking that plan is recorded; one delivered before any
 * pick or press, or answered with USER_CANCELED, is not.
 */
package com.app.mlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.app.mlab.add_studio.AddStudioActivity;
import com.app.mlab.add_studio.SubscribeActivity;
import com.app.mlab.dashboard.NavigationActivity;
import com.app.mlab.model.UserModel;
import com.app.mlab.utility.Constants;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import mlab.backend.BackendServer;

public class SubscribeTest extends AppTestBase {

    @Test
    public void theScreenShowsThePlansBuysNothingWithoutAStoreAndRecordsADeliveredPurchase() throws JSONException {
        UserModel user = signedIn(1);
        // With IsFromAuth set to true the screen offers a skip to the dashboard; the second test
        // shows that without it the skip is gone.
        SubscribeActivity afterSignIn = start(new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class)
                .putExtra(Constants.IsFromAuth, true), SubscribeActivity.class);
        // Waits until the monthly price equals the backend plan's Price with a dollar sign, that
        // is, until the plan list has loaded.
        waitFor(() -> text(afterSignIn, R.id.tv_price_month).equals("$" + plan(user, Constants.MonthlyProductionId).get("Price").getAsString()));
        assertEquals("$" + plan(user, Constants.YearlyProductionId).get("Price").getAsString(), text(afterSignIn, R.id.tv_price_year));
        press(afterSignIn, R.id.llYear);
        // With no store in the test, pressing subscribe records nothing: no subscription row, and
        // the user stays unsubscribed both in the backend and in the app's globals.
        press(afterSignIn, R.id.bt_subscribe);
        settle();
        assertTrue(subscriptionsOf(user).isEmpty());
        assertFalse(backend.findUserByEmail(user.getEmail()).getSubscribe());
        assertFalse(globals().getUserDetails().getSubscribe());
        press(afterSignIn, R.id.tvSkip);
        // Skip opens the dashboard and finishes this screen.
        follow(nextStarted(), NavigationActivity.class);
        assertTrue(afterSignIn.isFinishing());

        SubscribeActivity screen = start(SubscribeActivity.class);
        waitFor(() -> text(screen, R.id.tv_price_year).startsWith("$"));
        press(screen, R.id.llYear);
        press(screen, R.id.bt_subscribe);
        // An OK yearly purchase handed to the listener makes the screen record the subscription
        // with the backend.
        deliver(screen, BillingClient.BillingResponseCode.OK, "GPA.1234", "token-1", Constants.YearlyProductionId);
        waitFor(() -> globals().getUserDetails().getSubscribe());
        JsonObject year = plan(user, Constants.YearlyProductionId);
        // The recorded row carries the yearly plan's id and price from the backend's list, the
        // token and order id from the purchase, and device type 1.
        assertEquals(List.of(new BackendServer.Subscription(user.getUserId(), year.get("PlanId").getAsString(),
                Constants.YearlyProductionId, year.get("Price").getAsString(), "token-1", "GPA.1234", 1)), subscriptionsOf(user));
        assertTrue(backend.findUserByEmail(user.getEmail()).getSubscribe());
        // After a recorded purchase the screen moves on to AddStudioActivity, not the dashboard,
        // and finishes.
        follow(nextStarted(), AddStudioActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAPickedPlanOrWhenCancelledAPurchaseIsNotRecorded() throws JSONException {
        UserModel user = signedIn(1);
        SubscribeActivity screen = start(SubscribeActivity.class);
        // Without IsFromAuth, the navigation control takes the place of skip, and pressing it
        // finishes the screen.
        assertEquals(View.GONE, screen.findViewById(R.id.tvSkip).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_navigation).getVisibility());
        waitFor(() -> text(screen, R.id.tv_price_month).startsWith("$"));
        // Delivered before any plan is picked or subscribe is pressed, so nothing may be recorded.
        deliver(screen, BillingClient.BillingResponseCode.OK, "GPA.1", "token-2", Constants.MonthlyProductionId);
        settle();
        press(screen, R.id.bt_subscribe);
        // Subscribe is pressed but the store answers USER_CANCELED, so nothing is recorded and the
        // screen stays open.
        deliver(screen, BillingClient.BillingResponseCode.USER_CANCELED, "GPA.2", "token-3", Constants.MonthlyProductionId);
        settle();
        assertTrue(subscriptionsOf(user).isEmpty());
        assertFalse(globals().getUserDetails().getSubscribe());
        assertFalse(screen.isFinishing());
        press(screen, R.id.iv_navigation);
        assertTrue(screen.isFinishing());
    }

    /** What only the store could do: hand a purchase to the screen's listener. */
    private static void deliver(SubscribeActivity screen, int code, String orderId, String token, String productId) throws JSONException {
        // Purchase parses this JSON in its constructor, which is why JSONException is declared;
        // orderId, purchaseToken and productId are the keys its getters read.
        JsonObject json = new JsonObject();
        json.addProperty("orderId", orderId);
        json.addProperty("purchaseToken", token);
        json.addProperty("productId", productId);
        // A private field of SubscribeActivity, read by name through Robolectric's
        // ReflectionHelpers, so renaming the field breaks these tests.
        PurchasesUpdatedListener listener = ReflectionHelpers.getField(screen, "purchasesUpdatedListener");
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(),
                List.of(new Purchase(json.toString(), "signature")));
    }

    private static List<BackendServer.Subscription> subscriptionsOf(UserModel user) {
        // The backend is shared across tests, so its subscriptions are filtered down to this
        // user's id.
        return backend.subscriptions().stream().filter(s -> s.userId().equals(user.getUserId())).toList();
    }
}
