/*
 * Drives the add-studio and update-studio screens under Robolectric as an owner would, then reads
 * the studio back from the local backend to check what the screens sent. Each test first calls
 * subscribedOwner, so the screens see a signed-in, subscribed business user. The helpers stand in
 * for a person's gestures: addPicture goes through the chooser and the cropper, pickTime sets the
 * time dialog and returns the toast it caused, and row waits until a list row is laid out so that
 * fillRows and deletePicture can tap inside it.
 */
package com.app.mlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mlab.add_studio.AddStudioActivity;
import com.app.mlab.add_studio.UpdateStudioActivity;
import com.app.mlab.model.UserModel;
import com.app.mlab.model.studio_details.StudioDataModel;
import com.app.mlab.model.studio_details.StudioImageModel;
import com.app.mlab.model.studio_details.StudioLinksModel;
import com.app.mlab.model.studio_details.StudioRulesModel;
import com.app.mlab.studio_details.StudioDetailsActivity;
import com.app.mlab.utility.Constants;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public class AddStudioTest extends AppTestBase {

    @Test
    public void anOwnerAddsAStudio() throws IOException {
        subscribedOwner();
        AddStudioActivity add = start(AddStudioActivity.class);
        // The backend is started once for all tests, and studio(name) returns the first match, so
        // a random suffix keeps this studio's name unique.
        String name = "Studio " + UUID.randomUUID().toString().substring(0, 8);
        addPicture(add);
        addPicture(add);
        // After a third picture, deleting the one at index 2 leaves two, which the check on the
        // saved studio expects.
        addPicture(add);
        // the list scrolled to its end shows the last picture in a child that is not the third
        deletePicture(add, 2);
        type(add, R.id.et_studio_name, name);
        // Tapping the address field starts AutocompleteActivity for a result; answer fills its
        // inputs and hands its result back to this screen.
        press(add.findViewById(R.id.et_address));
        answer(add, AutocompleteActivity.class, p -> {
            type(p, AutocompleteActivity.ADDRESS_INPUT_ID, "1 Main St");
            type(p, AutocompleteActivity.LATITUDE_INPUT_ID, "40.5");
            type(p, AutocompleteActivity.LONGITUDE_INPUT_ID, "-74.25");
            press(p, AutocompleteActivity.OK_BUTTON_ID);
        });
        // The first rule goes into the row that is already there, and the second row is made by
        // the first row's add icon.
        fillRows(add, R.id.rv_studio_rules, R.id.et_rules, R.id.iv_add_rule, "No food", "No smoking");
        fillRows(add, R.id.rv_links, R.id.et_website, R.id.iv_add_link, "https://a.example.com", "https://b.example.com");
        type(add, R.id.et_contact, "5551234567");
        type(add, R.id.et_rent_hour, "25.5");
        type(add, R.id.et_about_studio, "A quiet room");
        // 9:00 and 17:30 are shown as "09:00 AM" and "05:30 PM", and the saved studio is expected
        // to hold them in that form.
        pickTime(add, R.id.tv_starttime, 9, 0);
        pickTime(add, R.id.tv_endtime, 17, 30);
        press(add.findViewById(R.id.bt_add_studio));
        // The success dialog's button both closes the dialog and finishes the screen, which is
        // checked after the looper has run.
        waitForDialog(add.getString(R.string.you_have_successfully_added_a_studio))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(add.isFinishing());

        StudioDataModel st = studio(name);
        // Three pictures added minus one deleted gives 2.
        assertEquals(2, st.getBusinessImage().size());
        assertEquals("1 Main St 40.5 -74.25", st.getBusinessAddress() + " " + st.getLatitude() + " " + st.getLongitude());
        assertEquals(List.of("No food", "No smoking"), rules(st));
        assertEquals(List.of("https://a.example.com", "https://b.example.com"), links(st));
        assertEquals("25.5 09:00 AM 05:30 PM", st.getBusinessRentAmount() + " " + st.getStartTime() + " " + st.getEndTime());
    }

    @Test
    public void anOwnerEditsAStudioFromItsDetails() throws IOException {
        UserModel owner = subscribedOwner();
        // three pictures, a rule and two links
        String id = createStudio(owner, 3, "Old " + UUID.randomUUID().toString().substring(0, 8), "3 High St", 1.5, 2.5,
                "30", "08:00 AM", "06:00 PM", "555000111", "Big", "",
                List.of("No food"), List.of("https://one.example.com", "https://two.example.com"));
        // The backend's picture order before the edit, so the ids that survive can be checked
        // afterwards.
        List<StudioImageModel> before = studio(id).getBusinessImage();
        // The check at the end expects the first rule to keep this id after its text is replaced.
        String ruleId = studio(id).getBusinessRule().get(0).getBusinessRuleId();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StudioDetailsActivity.class)
                .putExtra("BusinessId", id).putExtra("isFromCustomerDashboard", false);
        // The controller is kept so that the details screen can be paused and resumed after the
        // edit.
        ActivityController<StudioDetailsActivity> shown = Robolectric.buildActivity(StudioDetailsActivity.class, open).setup();
        StudioDetailsActivity details = shown.get();
        // The details arrive asynchronously from the backend, so the test waits until the name is
        // shown.
        waitFor(() -> ((TextView) details.findViewById(R.id.tv_studio_name)).getText().toString().startsWith("Old"));
        // The studio was created with an empty comment, so the comment card starts hidden; it is
        // expected to appear once a comment is saved.
        assertEquals(View.GONE, details.findViewById(R.id.cv_comment).getVisibility());
        press(details.findViewById(R.id.bt_edit_studio));
        // follow fails unless the edit button started UpdateStudioActivity, then builds that
        // screen with the same intent and its extras.
        UpdateStudioActivity edit = follow(nextStarted(), UpdateStudioActivity.class);
        // The edit form starts filled with the studio's saved values.
        assertEquals("555000111", ((EditText) edit.findViewById(R.id.et_contact)).getText().toString());

        String name = "New " + UUID.randomUUID().toString().substring(0, 8);
        type(edit, R.id.et_studio_name, name);
        // A lone "." is refused as a rent amount, while "40" is accepted and is expected back as
        // 40.0.
        type(edit, R.id.et_rent_hour, ".");
        expectToast(edit, R.id.bt_add_studio, R.string.err_enter_rent_hour);
        type(edit, R.id.et_rent_hour, "40");
        // the last picture, scrolled to, then the first
        deletePicture(edit, 2);
        deletePicture(edit, 0);
        addPicture(edit);
        // Row 0 is overwritten ("No food" becomes "Shoes off") and a second row is added.
        fillRows(edit, R.id.rv_studio_rules, R.id.et_rules, R.id.iv_add_rule, "Shoes off", "Quiet after 10");
        // The final check expects exactly the two links typed next, so neither of the studio's
        // original links may survive.
        press(row(edit, R.id.rv_links, 0).findViewById(R.id.iv_add_link));
        fillRows(edit, R.id.rv_links, R.id.et_website, R.id.iv_add_link, "https://new.example.com", "https://third.example.com");
        pickTime(edit, R.id.tv_endtime, 22, 0);
        // A non-empty comment is what makes the details screen show its comment card.
        type(edit, R.id.et_comment, "Bring cables");
        press(edit.findViewById(R.id.bt_add_studio));
        waitForDialog(edit.getString(R.string.you_have_successfully_updated_a_studio));
        // The test expects the resumed details screen to load the studio again and show the new
        // comment.
        shown.pause().resume();
        waitFor(() -> details.findViewById(R.id.cv_comment).getVisibility() == View.VISIBLE);

        StudioDataModel st = studio(id);
        assertEquals(name + " 40.0 10:00 PM", st.getBusinessName() + " " + st.getBusinessRentAmount() + " " + st.getEndTime());
        List<String> images = st.getBusinessImage().stream().map(StudioImageModel::getBusinessImageId).collect(Collectors.toList());
        assertEquals(2, images.size());
        // Neither the first nor the third original picture may remain.
        assertFalse(images.contains(before.get(0).getBusinessImageId()) || images.contains(before.get(2).getBusinessImageId()));
        // The surviving original picture comes first and the newly added one after it.
        assertEquals(before.get(1).getBusinessImageId(), images.get(0));
        assertEquals(List.of("Shoes off", "Quiet after 10"), rules(st));
        assertEquals(ruleId, st.getBusinessRule().get(0).getBusinessRuleId());
        assertEquals(List.of("https://new.example.com", "https://third.example.com"), links(st));
    }

    @Test
    public void theAddStudioFormRefusesWhatIsMissing() throws IOException {
        subscribedOwner();
        AddStudioActivity add = start(AddStudioActivity.class);
        View save = add.findViewById(R.id.bt_add_studio);
        // The toasts that follow show the order of the checks: picture, name, address, link,
        // contact, its length, rent, start time and end time; each one only appears once the field
        // before it is valid.
        expectToast(save, R.string.err_enter_select_image);
        addPicture(add);
        expectToast(save, R.string.err_enter_studio_name);
        type(add, R.id.et_studio_name, "Form studio");
        expectToast(save, R.string.err_enter_address);
        // An address typed by hand, without the autocomplete screen, passes the address check.
        type(add, R.id.et_address, "2 Side St");
        expectToast(save, R.string.err_enter_link);
        // The empty link row's add icon refuses with the same message as saving does.
        expectToast(row(add, R.id.rv_links, 0).findViewById(R.id.iv_add_link), R.string.err_enter_link);
        ((EditText) row(add, R.id.rv_links, 0).findViewById(R.id.et_website)).setText("not a link");
        expectToast(save, R.string.text_valid_link);
        expectToast(row(add, R.id.rv_links, 0).findViewById(R.id.iv_add_link), R.string.text_valid_link);
        ((EditText) row(add, R.id.rv_links, 0).findViewById(R.id.et_website)).setText("https://ok.example.com");
        expectToast(save, R.string.err_enter_contact_number);
        // Five digits are refused as a contact number, while seven pass.
        type(add, R.id.et_contact, "12345");
        expectToast(save, R.string.err_enter_valid_contact);
        type(add, R.id.et_contact, "1234567");
        expectToast(save, R.string.err_enter_rent_hour);
        type(add, R.id.et_rent_hour, ".");
        expectToast(save, R.string.err_enter_rent_hour);
        // The field cuts "12.345" to "12.34", so it keeps at most two decimals and truncates
        // rather than rounds.
        type(add, R.id.et_rent_hour, "12.345");
        assertEquals("12.34", ((EditText) add.findViewById(R.id.et_rent_hour)).getText().toString());
        expectToast(save, R.string.err_enter_start_time);
        pickTime(add, R.id.tv_starttime, 8, 0);
        expectToast(save, R.string.err_enter_end_time);
        expectToast(row(add, R.id.rv_studio_rules, 0).findViewById(R.id.iv_add_rule), R.string.err_enter_rules);
        // Every save attempt was refused, so the backend holds no studio by this name.
        assertTrue(backend.studios().stream().noneMatch(s -> s.getBusinessName().equals("Form studio")));
    }

    @Test
    public void theTimePickersKeepTheEndAfterTheStart() throws IOException {
        subscribedOwner();
        AddStudioActivity add = start(AddStudioActivity.class);
        TextView from = add.findViewById(R.id.tv_starttime), to = add.findViewById(R.id.tv_endtime);
        pickTime(add, R.id.tv_starttime, 10, 0);
        assertEquals("10:00 AM", from.getText().toString());
        // An end before the start (9:59 after a 10:00 start) and an end equal to it each give
        // their own toast.
        assertEquals(add.getString(R.string.end_should_more_than_start_time), pickTime(add, R.id.tv_endtime, 9, 59));
        assertEquals(add.getString(R.string.text_start_end_not_same), pickTime(add, R.id.tv_endtime, 10, 0));
        // After both refusals the end field is still empty.
        assertEquals("", to.getText().toString());
        // A null toast means 13:05 was accepted; it is shown as "01:05 PM".
        assertNull(pickTime(add, R.id.tv_endtime, 13, 5));
        assertEquals("01:05 PM", to.getText().toString());
        // A start after or equal to the end is refused in the same way, while 0:30 is accepted as
        // "12:30 AM" and leaves the end untouched.
        assertEquals(add.getString(R.string.text_Start_no_more_than_endtime), pickTime(add, R.id.tv_starttime, 14, 0));
        assertEquals(add.getString(R.string.text_start_end_not_same), pickTime(add, R.id.tv_starttime, 13, 5));
        assertNull(pickTime(add, R.id.tv_starttime, 0, 30));
        assertEquals("12:30 AM", from.getText().toString());
        assertEquals("01:05 PM", to.getText().toString());
    }

    /** A business user the stand-in has subscribed, signed in. */
    static UserModel subscribedOwner() {
        // User type 1 is USER_TYPE_BUSINESS.
        UserModel user = signedIn(1);
        JsonObject plan = plan(user, Constants.MonthlyProductionId);
        // The server's monthly plan object, with receipt, transaction and device type added, is
        // sent as the subscription request.
        plan.addProperty("PaymentReceipt", "receipt");
        plan.addProperty("TransactionId", "order");
        plan.addProperty("DeviceType", 1);
        post("UserSubscription", plan, user.getAccessToken());
        // The user is read back from the backend and put into Globals, so the screens see the
        // subscription instead of the user as it was at sign-up.
        UserModel subscribed = backend.findUserByEmail(user.getEmail());
        globals().setUserDetails(subscribed);
        return subscribed;
    }

    private static AlertDialog waitForDialog(String message) {
        // The latest alert may be an earlier dialog, so the test waits until its message matches.
        // String.valueOf turns a dialog with no message into "null".
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Opens the time picker of the field, sets the time and taps OK; the toast shown, or null. */
    private static String pickTime(Activity screen, int field, int hour, int minute) {
        // Clearing the toasts lets getTextOfLatestToast return null when this pick shows none.
        ShadowToast.reset();
        press(screen.findViewById(field));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is in 24-hour form, from 0 to 23.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the add-picture view, picks a new picture in the chooser and lets the cropper cut it. */
    private static void addPicture(Activity screen) throws IOException {
        RecyclerView pictures = screen.findViewById(R.id.rv_studio_image);
        int count = pictures.getAdapter().getItemCount();
        pickPicture(screen, R.id.iv_add_studio_image);
        // The cropper is started for a result and must have finished with RESULT_OK before that
        // result is handed back.
        answer(screen, CropImageActivity.class, crop -> assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode()));
        assertEquals(count + 1, pictures.getAdapter().getItemCount());
    }

    /** Scrolls the pictures to the one at the index, taps its delete icon and waits until the screen sets the list again. */
    private static void deletePicture(Activity screen, int index) {
        ((RecyclerView) screen.findViewById(R.id.rv_studio_image)).scrollToPosition(index);
        press(row(screen, R.id.rv_studio_image, index).findViewById(R.id.iv_delete));
        // This moves the main looper's clock forward by two seconds, so work posted with a delay
        // runs too, whereas a plain idle runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The laid-out row of a list. */
    private static View row(Activity screen, int list, int index) {
        RecyclerView rv = screen.findViewById(list);
        // A RecyclerView lays out new or scrolled-to rows on a later looper pass, so the view
        // holder can be null right after a change.
        waitFor(() -> rv.findViewHolderForAdapterPosition(index) != null);
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    /** Types the texts into the rows of a rules or links list, tapping its add icon for each further row. */
    private static void fillRows(Activity screen, int list, int input, int addIcon, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            // Row i exists only after the add icon of row i-1 has been tapped.
            if (i > 0) {
                press(row(screen, list, i - 1).findViewById(addIcon));
            }
            ((EditText) row(screen, list, i).findViewById(input)).setText(texts[i]);
        }
    }

    private static List<String> rules(StudioDataModel st) {
        // Kept in the backend's order, which the tests compare with the order in which the rules
        // were typed.
        return st.getBusinessRule().stream().map(StudioRulesModel::getRulesDescription).collect(Collectors.toList());
    }

    private static List<String> links(StudioDataModel st) {
        return st.getBusinessLink().stream().map(StudioLinksModel::getLink).collect(Collectors.toList());
    }
}
