/*
 * Drives the sign-up, sign-in, forgotten-password, reset and change-password screens end to end by
 * typing into fields, pressing buttons and following started intents to the next screen. It then
 * checks both what the app shows and what the backend stored. The tests share the backend and the
 * globals holder of the signed-in user, and whether globals().getUserDetails() is null is the sign
 * that a sign-in did or did not happen. Server replies arrive asynchronously, so results are
 * awaited with waitFor, awaitStarted and waitForToast instead of being read at once. The form
 * tests fix one field at a time, so the next validation rule's toast becomes visible.
 */
package com.app.mlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import com.app.mlab.add_studio.SubscribeActivity;
import com.app.mlab.dashboard.NavigationActivity;
import com.app.mlab.login_registration.CheckEmailTokenActivity;
import com.app.mlab.login_registration.ForgotPasswordActivity;
import com.app.mlab.login_registration.LoginActivity;
import com.app.mlab.login_registration.ResetPasswordActivity;
import com.app.mlab.login_registration.SignupActivity;
import com.app.mlab.model.ForgotPasswordResponseModel;
import com.app.mlab.model.UserModel;
import com.app.mlab.settings.ChangePasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Sign-in, sign-up, forgotten and changed passwords, and the network check in front of every call. */
public class AuthTest extends AppTestBase {

    /**
     * Both account kinds land on the main screen, but only the business path is followed by the
     * subscribe screen with its skip link showing.
     */
    @Test
    public void signUpAsCustomerAndAsBusinessOpensTheMainScreen() {
        LoginActivity login = start(LoginActivity.class);
        clickLink(login.findViewById(R.id.tv_sign_up), "Sign Up");
        SignupActivity signup = follow(nextStarted(), SignupActivity.class);
        String customer = newEmail();
        fillSignUp(signup, customer, "5551234567", "secret1");
        press(signup, R.id.bt_sign_up);
        Intent main = awaitStarted();
        // The backend records a customer as user type 2 and, further down, a business account as
        // type 1; the same numbers are passed to signUp and signedIn in other tests.
        assertEquals(2, backend.findUserByEmail(customer).getUserType());
        assertEquals(customer, globals().getUserDetails().getEmail());
        follow(main, NavigationActivity.class);
        // A null intent here shows the customer path started nothing after the main screen, which
        // the business path below does not share.
        assertNull(nextStarted());

        signup = start(SignupActivity.class);
        // Choosing the business option before the form is filled is what makes the second sign-up
        // a type 1 account.
        press(signup, R.id.ll_business);
        String owner = newEmail();
        fillSignUp(signup, owner, "5551234567", "secret1");
        press(signup, R.id.bt_sign_up);
        follow(awaitStarted(), NavigationActivity.class);
        assertEquals(1, backend.findUserByEmail(owner).getUserType());
        SubscribeActivity subscribe = follow(nextStarted(), SubscribeActivity.class);
        assertEquals(View.VISIBLE, subscribe.findViewById(R.id.tvSkip).getVisibility());
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneSignsIn() {
        String email = newEmail();
        signUp(email, "secret1", 2);
        LoginActivity login = start(LoginActivity.class);
        press(login, R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = follow(nextStarted(), ForgotPasswordActivity.class);
        type(forgot, R.id.et_email, email);
        press(forgot, R.id.bt_send_otp);
        // The send is asynchronous, so the next screen's intent is polled for instead of read at
        // once.
        Intent sent = awaitStarted();
        // the code reaches the phone only by mail, and the server checks it
        assertEquals(0, ((ForgotPasswordResponseModel) sent.getSerializableExtra("verification_code")).getData().getForgotToken());
        CheckEmailTokenActivity code = follow(sent, CheckEmailTokenActivity.class);
        // An empty code is refused on this screen with a toast before anything goes to the server.
        expectToast(code, R.id.bt_submit, R.string.err_enter_verification_Code);
        // A wrong code still opens the reset screen, because the code is only judged by the server
        // when the reset is submitted.
        type(code, R.id.et_verification_code, "000000");
        press(code, R.id.bt_submit);
        ResetPasswordActivity wrong = follow(nextStarted(), ResetPasswordActivity.class);
        type(wrong, R.id.et_password, "newpass1");
        type(wrong, R.id.et_confirm_password, "newpass1");
        press(wrong, R.id.bt_reset_password);
        waitForToast("The verification code is not correct.");
        // No dialog means the refused reset never reached the success message that signs the user
        // out.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The correct code is taken from the mail the backend sent to this address by stripping
        // every non-digit, and it is entered on the same code screen as before.
        type(code, R.id.et_verification_code, backend.mailTo(email).replaceAll("\\D", ""));
        press(code, R.id.bt_submit);
        ResetPasswordActivity reset = follow(nextStarted(), ResetPasswordActivity.class);
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_confirm_password, "newpass1");
        press(reset, R.id.bt_reset_password);
        signedOutThenSignIn("Your password has been reset. Please sign in with your new password.", email, "newpass1");
    }

    @Test
    public void changePasswordSignsOutAndTheNewOneSignsIn() {
        // The customer created here has the password secret1, which the old-password field below
        // relies on.
        UserModel user = signedIn(2);
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.et_old_password, "secret1");
        type(change, R.id.et_new_password, "newpass1");
        type(change, R.id.et_confirm_password, "newpass1");
        press(change, R.id.bt_save);
        signedOutThenSignIn("Your password has been changed. Please sign in again.", user.getEmail(), "newpass1");
    }

    @Test
    public void withoutNetworkTheAlertShowsAndNothingIsSentAndWifiAloneWillDo() throws InterruptedException {
        String email = newEmail();
        String token = signUp(email, "secret1", 2).getAccessToken();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and wifi are marked disconnected, so the app's connectivity check fails
        // before the sign-in request is made.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, "secret1");
        press(login, R.id.bt_sign_in);
        // The alert can be read straight after the press because it is shown without waiting on
        // the server.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(login.getString(R.string.msg_NO_INTERNET_TITLE), shadowOf(alert).getTitle().toString());
        assertEquals(login.getString(R.string.msg_NO_INTERNET_MSG), shadowOf(alert).getMessage().toString());
        // Sleeping and then idling gives a request that went out anyway time to finish, so an
        // unchanged token and an empty user holder show that nothing was sent.
        Thread.sleep(300);
        idle();
        assertEquals(token, backend.findUserByEmail(email).getAccessToken()); // a sign-in would renew it
        assertNull(globals().getUserDetails());
        // The positive button closes the alert and opens the system wireless settings, which the
        // action of the next started intent confirms.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(alert.isShowing());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());

        // a wifi-only tablet has no phone network at all
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // With no mobile network reported and wifi connected, pressing sign-in on the same screen
        // now reaches the server.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        press(login, R.id.bt_sign_in);
        waitFor(() -> globals().getUserDetails() != null);
    }

    /**
     * The rules are met in the form's own order, so every refusal until terms are accepted is a
     * local toast, and the taken email is refused by the server last.
     */
    @Test
    public void theSignUpFormRefusesIncompleteEntriesAndATakenEmail() {
        SignupActivity s = start(SignupActivity.class);
        String taken = newEmail();
        signUp(taken, "secret1", 2);
        expectToast(s, R.id.bt_sign_up, R.string.err_enter_first_name);
        type(s, R.id.et_firstname, "Ann");
        expectToast(s, R.id.bt_sign_up, R.string.err_enter_last_name);
        type(s, R.id.et_lastname, "Lee");
        expectToast(s, R.id.bt_sign_up, R.string.err_enter_email);
        type(s, R.id.et_email, "ann@");
        expectToast(s, R.id.bt_sign_up, R.string.err_valid_email);
        type(s, R.id.et_email, taken);
        expectToast(s, R.id.bt_sign_up, R.string.err_enter_mobile);
        // Six digits are refused and seven pass, so the shortest number this form accepts has
        // seven digits.
        type(s, R.id.et_phone, "123456");
        expectToast(s, R.id.bt_sign_up, R.string.err_enter_valid_number);
        type(s, R.id.et_phone, "1234567");
        expectToast(s, R.id.bt_sign_up, R.string.err_enter_password);
        // Five characters are refused and six pass, the same password length the reset and change
        // forms enforce.
        type(s, R.id.et_password, "abc12");
        expectToast(s, R.id.bt_sign_up, R.string.err_enter_valid_password);
        type(s, R.id.et_password, "abc123");
        expectToast(s, R.id.bt_sign_up, R.string.err_validate_terms_condition);
        press(s, R.id.cb_terms);
        press(s, R.id.bt_sign_up);
        // The email passed the local format check, so the refusal comes from the server and leaves
        // no user stored and no screen started.
        waitForToast("This email is already registered.");
        assertNull(globals().getUserDetails());
        assertNull(nextStarted());
    }

    @Test
    public void theSignInFormRefusesIncompleteEntries() {
        LoginActivity login = start(LoginActivity.class);
        expectToast(login, R.id.bt_sign_in, R.string.err_enter_email);
        type(login, R.id.et_email, "ann.mail.com");
        expectToast(login, R.id.bt_sign_in, R.string.err_valid_email);
        type(login, R.id.et_email, "ann@mail.com");
        expectToast(login, R.id.bt_sign_in, R.string.err_enter_password);
        // A null intent shows that none of the refused attempts left the sign-in screen.
        assertNull(nextStarted());
    }

    @Test
    public void theForgotPasswordFormRefusesBadAndUnknownEmails() {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        expectToast(forgot, R.id.bt_send_otp, R.string.err_enter_email);
        type(forgot, R.id.et_email, "ann@");
        expectToast(forgot, R.id.bt_send_otp, R.string.err_valid_email);
        type(forgot, R.id.et_email, newEmail());
        // The address is well formed but has no account, so the refusal arrives as a server
        // message instead of a local toast.
        press(forgot, R.id.bt_send_otp);
        waitForToast("No account is registered with this email.");
        assertNull(nextStarted());
    }

    @Test
    public void theResetPasswordFormRefusesShortAndUnmatchedPasswords() {
        // The reset screen is opened directly with a real user's UserId extra, as the code screen
        // would do, so that a valid form would reach the server.
        ResetPasswordActivity reset = start(new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)
                .putExtra("UserId", signUp(newEmail(), "secret1", 2).getUserId()), ResetPasswordActivity.class);
        expectToast(reset, R.id.bt_reset_password, R.string.err_enter_password);
        type(reset, R.id.et_password, "abc12");
        expectToast(reset, R.id.bt_reset_password, R.string.err_enter_confirm_password);
        type(reset, R.id.et_confirm_password, "abc12");
        expectToast(reset, R.id.bt_reset_password, R.string.err_enter_valid_password);
        // The length error stays while the confirmation is still five characters, so both fields
        // must reach six characters before they are compared.
        type(reset, R.id.et_password, "abc123");
        expectToast(reset, R.id.bt_reset_password, R.string.err_enter_valid_password);
        type(reset, R.id.et_confirm_password, "abc124");
        expectToast(reset, R.id.bt_reset_password, R.string.err_password_not_match);
        // No reset succeeded, so no dialog was shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theChangePasswordFormRefusesBadEntriesAndAWrongOldPassword() {
        signedIn(2);
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        expectToast(change, R.id.bt_save, R.string.err_enter_old_password);
        type(change, R.id.et_old_password, "wrong1");
        expectToast(change, R.id.bt_save, R.string.err_enter_new_password);
        type(change, R.id.et_new_password, "abc12");
        expectToast(change, R.id.bt_save, R.string.err_enter_confirm_password);
        type(change, R.id.et_confirm_password, "abc12");
        expectToast(change, R.id.bt_save, R.string.err_enter_valid_password);
        // Setting the new password equal to the old one is refused with its own toast before
        // matching with the confirmation is checked.
        type(change, R.id.et_new_password, "wrong1");
        expectToast(change, R.id.bt_save, R.string.err_enter_not_same);
        type(change, R.id.et_new_password, "abc123");
        expectToast(change, R.id.bt_save, R.string.err_password_not_match);
        type(change, R.id.et_confirm_password, "abc123");
        // Every local rule now passes, so only the server can reject the old password; the user
        // stays signed in and no sign-out dialog opens.
        press(change, R.id.bt_save);
        waitForToast("Your old password is not correct.");
        assertNotNull(globals().getUserDetails());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Fills every sign-up field and ticks the terms box with a single press, leaving the form
     * ready to submit.
     */
    private static void fillSignUp(SignupActivity s, String email, String phone, String password) {
        type(s, R.id.et_firstname, "Ann");
        type(s, R.id.et_lastname, "Lee");
        type(s, R.id.et_email, email);
        type(s, R.id.et_phone, phone);
        type(s, R.id.et_password, password);
        press(s, R.id.cb_terms);
    }

    /**
     * The one-element array lets the lambda hand back the non-null intent it found, since a lambda
     * cannot assign a local variable.
     */
    private static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Confirms the stand-in's message, which signs the user out, then signs in again. */
    private static void signedOutThenSignIn(String message, String email, String password) {
        // The dialog follows the server's reply, so it is polled for before being read.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(globals().getUserDetails());
        Intent toLogin = nextStarted();
        // CLEAR_TASK on the intent to the sign-in screen means the signed-out screens are not kept
        // behind it.
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        LoginActivity login = follow(toLogin, LoginActivity.class);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        press(login, R.id.bt_sign_in);
        waitFor(() -> globals().getUserDetails() != null);
        // The main screen is followed only after the user is stored, because the intent to it is
        // started after the sign-in reply.
        follow(nextStarted(), NavigationActivity.class);
        assertEquals(email, globals().getUserDetails().getEmail());
    }
}
