package com.app.mlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.mlab.dashboard.NavigationActivity;
import com.app.mlab.login_registration.LoginActivity;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void signInOpensTheMainScreenAndAWrongPasswordShowsTheMessage() {
        String email = newEmail();
        signUp(email, "secret1", 2);
        LoginActivity login = start(LoginActivity.class);

        type(login, R.id.et_email, email);
        type(login, R.id.et_password, "wrong");
        tap(login, R.id.bt_sign_in);
        waitForToast("Invalid email or password.");
        assertNull(globals().getUserDetails());

        type(login, R.id.et_password, "secret1");
        tap(login, R.id.bt_sign_in);
        waitFor(() -> globals().getUserDetails() != null);
        NavigationActivity main = follow(nextStarted(), NavigationActivity.class);
        assertEquals(email, globals().getUserDetails().getEmail());
    }
}
