/*
 * Checks that the app's launcher intent opens the sign-in screen, and that a wrong password shows
 * the server's message and stores no user. The correct password on the same form then signs in and
 * leads to the main screen holding that user's email.
 */
package com.app.mlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.app.mlab.dashboard.NavigationActivity;
import com.app.mlab.login_registration.LoginActivity;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void theLauncherSignsInAndAWrongPasswordShowsTheMessage() {
        String email = newEmail();
        signUp(email, "secret1", 2);
        Intent launch = globals().getPackageManager().getLaunchIntentForPackage(globals().getPackageName());
        LoginActivity login = follow(launch, LoginActivity.class);

        type(login, R.id.et_email, email);
        type(login, R.id.et_password, "wrong");
        press(login, R.id.bt_sign_in);
        // The text comes from the server reply, not from a string resource, because the form's
        // local checks have all passed.
        waitForToast("Invalid email or password.");
        assertNull(globals().getUserDetails());

        type(login, R.id.et_password, "secret1");
        press(login, R.id.bt_sign_in);
        waitFor(() -> globals().getUserDetails() != null);
        follow(nextStarted(), NavigationActivity.class);
        assertEquals(email, globals().getUserDetails().getEmail());
    }
}
