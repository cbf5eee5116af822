/*
 * Covers viewing and editing the profile, including choosing and cropping a new picture, and
 * sending feedback, checked against what the backend stored. The profile screen is built with a
 * controller so it can be paused and resumed after the edit to show the saved values. The form
 * tests run rows of entries that each change one field of a valid entry and expect that field's
 * toast. The screen must stay open and nothing may reach the backend.
 */
package com.app.mlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.app.mlab.model.UserModel;
import com.app.mlab.profile.EditProfileActivity;
import com.app.mlab.profile.ViewProfileActivity;
import com.app.mlab.settings.FeedbackActivity;
import com.gun0912.tedpermission.PermissionRequestActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import mlab.backend.BackendServer;

public class ProfileTest extends AppTestBase {

    /**
     * Counts the feedback rows the backend holds for this user's id.
     */
    private static long feedbackOf(UserModel user) {
        return backend.feedback().stream().filter(f -> f.userId().equals(user.getUserId())).count();
    }

    @Test
    public void editingTheProfileWithANewPictureShowsTheNewData() throws IOException {
        UserModel user = signedIn(2);
        // A controller, unlike a plain start, keeps the screen available for the pause and resume
        // further down.
        ActivityController<ViewProfileActivity> profile = Robolectric.buildActivity(ViewProfileActivity.class).setup();
        assertEquals("Ann Lee", text(profile.get(), R.id.tv_username));
        assertEquals("5551234567", text(profile.get(), R.id.tv_mobile));
        assertEquals(user.getEmail(), text(profile.get(), R.id.tv_email));

        press(profile.get(), R.id.bt_edit_profile);
        EditProfileActivity edit = follow(nextStarted(), EditProfileActivity.class);
        assertEquals("Ann", text(edit, R.id.et_firstname));
        // Picking a picture starts the crop screen for a result, which is read next instead of
        // running the real picker.
        pickPicture(edit, R.id.iv_user_profile);
        IntentForResult cropping = shadowOf(edit).getNextStartedActivityForResult();
        // A cancelled crop is delivered first, so the edit screen must survive it and still accept
        // a later result.
        shadowOf(edit).receiveResult(cropping.intent, Activity.RESULT_CANCELED, null); // backing out of the crop screen
        // The crop screen is run for real on the same intent, and its RESULT_OK and result intent
        // are handed back to the edit screen as a finished crop.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(edit).receiveResult(cropping.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        type(edit, R.id.et_firstname, "Bea");
        type(edit, R.id.et_phone, "5559876543");
        press(edit, R.id.bt_save);
        waitFor(edit::isFinishing);
        UserModel stored = backend.findUserByEmail(user.getEmail());
        assertEquals("Bea", stored.getFirstName());
        assertEquals("5559876543", stored.getMobile());
        // An uploads path in the stored image URL shows the cropped picture was sent with the
        // save.
        assertTrue(stored.getDisplayImageURL().contains("/uploads/"));
        assertEquals(stored.getDisplayImageURL(), globals().getUserDetails().getDisplayImageURL());
        // Pausing and resuming makes the profile screen show the saved name and number.
        profile.pause().resume();
        assertEquals("Bea Lee", text(profile.get(), R.id.tv_username));
        assertEquals("5559876543", text(profile.get(), R.id.tv_mobile));
    }

    @Test
    public void editProfileChecksTheFormAndARefusedPermissionPicksNothing() {
        UserModel user = signedIn(2);
        EditProfileActivity edit = start(EditProfileActivity.class);
        // Each row holds first name, last name, email, phone and the toast expected when that row
        // is saved.
        String[][] cases = {
                {"", "Lee", "a@b.com", "5551234567", str(R.string.err_enter_first_name)},
                {"Ann", "", "a@b.com", "5551234567", str(R.string.err_enter_last_name)},
                {"Ann", "Lee", "", "5551234567", str(R.string.err_enter_email)},
                {"Ann", "Lee", "a@b", "5551234567", str(R.string.err_valid_email)},
                {"Ann", "Lee", "a@b.com", "", str(R.string.err_enter_mobile)},
                {"Ann", "Lee", "a@b.com", "123456", str(R.string.err_enter_valid_number)},
        };
        for (String[] c : cases) {
            type(edit, R.id.et_firstname, c[0]);
            type(edit, R.id.et_lastname, c[1]);
            type(edit, R.id.et_email, c[2]);
            type(edit, R.id.et_phone, c[3]);
            press(edit, R.id.bt_save);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(edit.isFinishing());
        // The stored email is unchanged, so none of the refused saves reached the backend.
        assertEquals(user.getEmail(), backend.findUserByEmail(user.getEmail()).getEmail());

        press(edit, R.id.iv_user_profile);
        PermissionRequestActivity ask = follow(nextStarted(), PermissionRequestActivity.class);
        // Both camera and storage permissions are denied through the permission screen's result
        // callback.
        ask.onRequestPermissionsResult(PermissionRequestActivity.REQUEST_CODE,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Every started-for-result intent is drained and none may be a chooser, so a refused
        // permission opens no picker.
        for (IntentForResult next; (next = shadowOf(edit).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, next.intent.getAction());
        }
    }

    @Test
    public void feedbackReachesTheBackend() {
        UserModel user = signedIn(2);
        FeedbackActivity feedback = start(FeedbackActivity.class);
        assertEquals("Ann", text(feedback, R.id.et_firstname));
        assertEquals(user.getEmail(), text(feedback, R.id.et_email));
        type(feedback, R.id.et_comments, "Great app");
        press(feedback, R.id.bt_submit);
        waitFor(feedback::isFinishing);
        assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, feedbackOf(user));
        // The stored row carries the user id together with the form's names, email and comment, so
        // every field of the form reached the backend.
        assertTrue(backend.feedback().contains(new BackendServer.Feedback(user.getUserId(), "Ann", "Lee", user.getEmail(), "Great app")));
    }

    @Test
    public void feedbackChecksTheForm() {
        UserModel user = signedIn(2);
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // Each row holds first name, email, comment and the toast expected when that row is
        // submitted.
        String[][] cases = {
                {"", "a@b.com", "Nice", str(R.string.err_enter_first_name)},
                {"Ann", "", "Nice", str(R.string.err_enter_email)},
                {"Ann", "a@b", "Nice", str(R.string.err_valid_email)},
                {"Ann", "a@b.com", "", str(R.string.err_enter_feedback)},
        };
        for (String[] c : cases) {
            type(feedback, R.id.et_firstname, c[0]);
            type(feedback, R.id.et_email, c[1]);
            type(feedback, R.id.et_comments, c[2]);
            press(feedback, R.id.bt_submit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(feedback.isFinishing());
        // No feedback row exists for this user, so the refused submissions reached nothing.
        assertEquals(0, feedbackOf(user));
    }
}
