/*
 * Exercises the main screen's drawer, the policy and terms pages, and sign-out, including the
 * forced sign-out after the backend issues a newer token. The helpers open the drawer, tap an item
 * and return the intent it started, so each test can check the target class or follow the intent
 * to a real activity. assertSignedOut bundles what a sign-out must leave behind: no stored user, a
 * finishing screen and a sign-in screen on a fresh task.
 */
package com.app.mlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.mlab.add_studio.AddStudioActivity;
import com.app.mlab.add_studio.SubscribeActivity;
import com.app.mlab.dashboard.NavigationActivity;
import com.app.mlab.login_registration.LoginActivity;
import com.app.mlab.login_registration.SignupActivity;
import com.app.mlab.model.UserModel;
import com.app.mlab.profile.EditProfileActivity;
import com.app.mlab.profile.ViewProfileActivity;
import com.app.mlab.settings.ChangePasswordActivity;
import com.app.mlab.settings.FeedbackActivity;
import com.app.mlab.settings.PrivacyAboutUSActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class NavigationTest extends AppTestBase {

    /**
     * The drawer view is looked up anew on each call, so it works on whichever main screen is
     * passed.
     */
    private static NavigationView drawer(NavigationActivity main) {
        return main.findViewById(R.id.nav_view);
    }

    /** Opens the drawer and taps the item. */
    private static Intent select(NavigationActivity main, int item) {
        press(main, R.id.iv_navigation);
        drawer(main).getMenu().performIdentifierAction(item, 0);
        return nextStarted();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Follows the intent to the page screen and checks both the URL its web view loaded and its
     * toolbar title against the given string resources.
     */
    private static void assertPage(Intent intent, int url, int title) {
        PrivacyAboutUSActivity page = follow(intent, PrivacyAboutUSActivity.class);
        WebView web = page.findViewById(R.id.wv_privacy);
        assertEquals(str(url), shadowOf(web).getLastLoadedUrl());
        assertEquals(str(title), text(page, R.id.home_toolbar_title));
    }

    private static void assertSignedOut(Activity from, Intent intent) {
        assertNull(globals().getUserDetails());
        assertTrue(from.isFinishing());
        // Masking with both flags before comparing requires each flag to be set while ignoring any
        // other flags on the intent.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, intent.getFlags() & flags);
        LoginActivity login = follow(intent, LoginActivity.class);
        // The sign-in button being shown proves the followed intent opened a usable sign-in
        // screen.
        assertTrue(login.findViewById(R.id.bt_sign_in).isShown());
    }

    @Test
    public void privacyPolicyAndTermsLinksLoadTheirPages() {
        SignupActivity signup = start(SignupActivity.class);
        TextView terms = signup.findViewById(R.id.tv_terms);
        // The same terms text holds two links, clicked by their visible text, and each one opens
        // the page screen with its own URL and title.
        clickLink(terms, "Privacy Policy");
        assertPage(nextStarted(), R.string.privacy_policy_url, R.string.nav_privacy_policy);
        clickLink(terms, "Conditions of Use");
        assertPage(nextStarted(), R.string.terms_condition_url, R.string.nav_terms_conditions);

        signedIn(2);
        NavigationActivity main = start(NavigationActivity.class);
        assertPage(select(main, R.id.nav_privacy_policy), R.string.privacy_policy_url, R.string.nav_privacy_policy);
        assertPage(select(main, R.id.nav_terms), R.string.terms_condition_url, R.string.nav_terms_conditions);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndSignOutForgetsTheUser() {
        UserModel owner = signedIn(1);
        NavigationActivity main = start(NavigationActivity.class);
        assertOpens(ViewProfileActivity.class, select(main, R.id.nav_profile));
        // The owner is not yet subscribed, so the add-studio item opens the subscribe screen.
        assertOpens(SubscribeActivity.class, select(main, R.id.nav_add_studio));
        owner.setSubscribe(true);
        // After the owner is marked subscribed, the same item opens the add-studio screen instead.
        assertOpens(AddStudioActivity.class, select(main, R.id.nav_add_studio));
        assertOpens(ChangePasswordActivity.class, select(main, R.id.nav_change_password));
        assertOpens(FeedbackActivity.class, select(main, R.id.nav_feedback));

        signedIn(2);
        NavigationActivity customer = start(NavigationActivity.class);
        // A customer's drawer hides the add-studio item, which leaves sign-out to be tested on
        // this screen.
        assertFalse(drawer(customer).getMenu().findItem(R.id.nav_add_studio).isVisible());
        assertSignedOut(customer, select(customer, R.id.nav_sign_out));
    }

    @Test
    public void anExpiredTokenSignsOut() {
        UserModel user = signedIn(2);
        JsonObject login = new JsonObject();
        login.addProperty("Email", user.getEmail());
        login.addProperty("Password", "secret1");
        login.addProperty("DeviceType", 1);
        // Signing in again for the same user through a direct request renews the token, so the
        // token the app still holds is out of date.
        post("Login", login, null); // a sign-in elsewhere: the stand-in issues a new token

        FeedbackActivity feedback = start(FeedbackActivity.class);
        type(feedback, R.id.et_comments, "Hello");
        press(feedback, R.id.bt_submit);
        // The feedback request is refused for the old token, and the app clears the stored user in
        // response, which is what is awaited here.
        waitFor(() -> globals().getUserDetails() == null);
        assertEquals(str(R.string.err_session_expired), ShadowToast.getTextOfLatestToast());
        assertSignedOut(feedback, nextStarted());
        // No feedback row exists for this user, so the refused request stored nothing.
        assertTrue(backend.feedback().stream().noneMatch(f -> f.userId().equals(user.getUserId())));

        // Toasts are cleared and the old user with its outdated token is put back, so the edit
        // screen's check starts fresh.
        ShadowToast.reset();
        globals().setUserDetails(user);
        EditProfileActivity edit = start(EditProfileActivity.class);
        type(edit, R.id.et_firstname, "Bea");
        press(edit, R.id.bt_save);
        waitFor(() -> globals().getUserDetails() == null);
        assertEquals(str(R.string.err_session_expired), ShadowToast.getTextOfLatestToast());
        assertSignedOut(edit, nextStarted());
        // The first name is still the one given at sign-up, so the refused edit changed nothing on
        // the backend.
        assertEquals("Ann", backend.findUserByEmail(user.getEmail()).getFirstName());
        // The request logger recorded a reply whose Flag was false, the refusal that triggered the
        // sign-out.
        assertTrue(ShadowLog.getLogsForTag("PRETTY_LOGGER").stream().anyMatch(line -> line.msg.contains("\"Flag\": false")));
    }
}
