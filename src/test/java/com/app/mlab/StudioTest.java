/*
 * Drives the customer and business dashboards, the studio details screen and both ratings lists
 * under Robolectric against the test backend, checking both what the screens show and what the
 * backend holds afterwards. Each test first seeds data through direct backend calls (addStudio,
 * rate, user), then sets the signed-in user in the app's globals, and only then opens a screen,
 * because the screens load for whoever is signed in when they start. Names carry a random tag so
 * that searches and assertions can pick out the studios a test made from those other tests left on
 * the same server. Rows are read by forcing a layout of each RecyclerView, and refreshes are
 * triggered by hand where no real gesture can run.
 */
package com.app.mlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.mlab.add_studio.UpdateStudioActivity;
import com.app.mlab.dashboard.NavigationActivity;
import com.app.mlab.model.UserModel;
import com.app.mlab.model.ViewReplyModel;
import com.app.mlab.studio_details.StudioDetailsActivity;
import com.app.mlab.studio_details.ViewAllRatingActivity;
import com.app.mlab.studio_details.ViewRatingsCustomerActivity;
import com.app.mlab.utility.Constants;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cc.cloudist.acplibrary.ACProgressFlower;
import mlab.backend.BackendServer;

/** The dashboards, the studio details and the ratings screens. */
public class StudioTest extends AppTestBase {
    /**
     * Short names for the two user types; which one is signed in decides which dashboard
     * NavigationActivity shows and which controls the details screen offers, as the tests below
     * assert.
     */
    private static final int CUSTOMER = Constants.USER_TYPE_CUSTOMER, BUSINESS = Constants.USER_TYPE_BUSINESS;

    // ---- helpers ----

    /**
     * Adds a studio of the owner, without pictures, to the stand-in; a full one has a contact, description,
     * comment, two rules and a link. Returns its id.
     */
    private static String addStudio(UserModel owner, String name, double lat, double lng, boolean full) {
        // The full form fills every optional field so the details test can check each card; the
        // bare form passes null for them, and emptyListsAndBlankFieldsAreHidden relies on those
        // cards then being hidden.
        if (full) {
            // The address repeats the name, and the backend's customer search matches on name or
            // address, so a search by the tag finds the studio through either field.
            return createStudio(owner, 0, name, name + " Street 1", lat, lng, "25.5", "10:00 am", "08:00 pm",
                    "5550001111", "Quiet room", "Bring drums", List.of("No smoking", "No food"), List.of("www.band.com"));
        }
        return createStudio(owner, 0, name, name + " Street 1", lat, lng, "25.5", "10:00 am", "08:00 pm",
                null, null, null, null, null);
    }

    /**
     * Posts a rating directly to the backend as that user, with no screen involved, so a screen
     * opened afterwards already finds it; the body has no RatingId, so a second call for the same
     * user and studio updates that user's rating instead of adding another.
     */
    private static void rate(UserModel user, String studioId, float stars, String comment) {
        JsonObject body = new JsonObject();
        body.addProperty("BusinessId", studioId);
        body.addProperty("Rating", stars);
        body.addProperty("Comment", comment);
        post("AddRating", body, user.getAccessToken());
    }

    /**
     * Each call makes a new account with a new email, so two calls never share studios or ratings.
     */
    private static UserModel user(int type) {
        return signUp(newEmail(), "secret1", type);
    }

    /**
     * The two extras the details screen reads: which studio to load, and whether it was opened
     * from the customer dashboard, which decides the customer-side or owner-side controls.
     */
    private static Intent details(String studioId, boolean fromCustomer) {
        return new Intent().putExtra("BusinessId", studioId).putExtra("isFromCustomerDashboard", fromCustomer);
    }

    /**
     * Every screen in these tests is opened through this pair, so each assertion runs after
     * settle() has followed the screen's start.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        T activity = start(intent, type);
        settle();
        return activity;
    }

    /** The rows the list shows, laid out as on a tall screen. */
    private static List<View> rows(View root, int listId) {
        // RecyclerView creates child views only for rows that fit its laid-out height, so the list
        // is measured and laid out at 1080 by 20000 pixels; the few rows these tests create then
        // all get views, and getChildCount() gives the rows shown.
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Reads one TextView from each row in list order, so an equality assertion on the result
     * checks both the content and the order, which the distance-sort checks rely on.
     */
    private static List<String> texts(View root, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(root, listId)) {
            texts.add(text(row, textId));
        }
        return texts;
    }

    /**
     * The decor view is the root of the activity's window, so findViewById on it reaches every
     * view of the layout, but not views inside a separate dialog window.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden; an id absent from the
     * tree makes findViewById return null and this throws NullPointerException instead of
     * returning false.
     */
    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Dialog latestDialog() {
        // ACProgressFlower progress dialogs are filtered out; reduce keeps the last of the
        // remaining dialogs in the order they were shown, and null means no dialog other than
        // those has been shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof ACProgressFlower))
                .reduce((a, b) -> b).orElse(null);
    }

    private static String tag() {
        // The first eight characters of a random UUID are hex digits; prefixing names with them
        // keeps this test's studios apart from any others in the backend.
        return UUID.randomUUID().toString().substring(0, 8);
    }

    // ---- what the screens do ----

    @Test
    public void customerDashboardListsSearchesSortsByPickedPlaceAndRefreshes() throws Exception {
        UserModel owner = user(BUSINESS);
        String t = tag();
        addStudio(owner, "A" + t, 0, 0, false);
        addStudio(owner, "B" + t, 0, 10, false);
        addStudio(owner, "C" + t, 0, 20, false);
        // This studio sits close to the place picked later, but it has its own tag, so the search
        // on t leaves it out; the sorted list must therefore still hold only the three tagged
        // studios.
        addStudio(owner, "Other" + tag(), 0, 19, false);
        globals().setUserDetails(user(CUSTOMER));
        NavigationActivity nav = open(new Intent(), NavigationActivity.class);
        View r = root(nav);
        // Studios from other tests may be listed too, so before the search only inclusion is
        // checked.
        assertTrue(texts(r, R.id.rv_studios, R.id.tv_studio_name).containsAll(List.of("A" + t, "B" + t, "C" + t)));

        ((SearchView) nav.findViewById(R.id.searchView)).setQuery(t, true);
        settle();
        assertEquals(List.of("A" + t, "B" + t, "C" + t), texts(r, R.id.rv_studios, R.id.tv_studio_name));
        // The dashboard shows the 25.5 rent from addStudio with a dollar sign and no padding; the
        // details screen shows the same value as $25.50.
        assertEquals("$25.5", text(rows(r, R.id.rv_studios).get(0), R.id.tv_Studio_rent));

        // The location icon opens the places screen; answer fills in an address, latitude 0 and
        // longitude 19 there and presses OK, which hands the picked place back to the dashboard.
        press(nav.findViewById(R.id.iv_location));
        answer(nav, AutocompleteActivity.class, picker -> {
            type(picker, AutocompleteActivity.ADDRESS_INPUT_ID, "Harbour Road 9");
            type(picker, AutocompleteActivity.LATITUDE_INPUT_ID, "0");
            type(picker, AutocompleteActivity.LONGITUDE_INPUT_ID, "19");
            press(picker, AutocompleteActivity.OK_BUTTON_ID);
        });
        settle();
        assertEquals("Harbour Road 9", text(r, R.id.home_toolbar_address));
        // From (0, 19) the backend sorts by great-circle distance: C at longitude 20 is 1 degree
        // away, B at 10 is 9 degrees and A at 0 is 19 degrees, so the order reverses to C, B, A.
        assertEquals(List.of("C" + t, "B" + t, "A" + t), texts(r, R.id.rv_studios, R.id.tv_studio_name));

        // D at longitude 18.5 is 0.5 degrees from the picked place, nearer than C, so it must come
        // first after the refresh, which shows the reload keeps the picked place for its sort.
        addStudio(owner, "D" + t, 0, 18.5, false);
        SwipeRefreshLayout swipe = nav.findViewById(R.id.swipe_customer);
        pullToRefresh(swipe);
        // Checked between the listener call and settle(), so the spinner is seen running before
        // the reload answers and stopped after it.
        assertTrue(swipe.isRefreshing());
        settle();
        assertEquals(List.of("D" + t, "C" + t, "B" + t, "A" + t), texts(r, R.id.rv_studios, R.id.tv_studio_name));
        assertFalse(swipe.isRefreshing());
    }

    /**
     * What a pull on the list ends in: the layout calls its refresh listener. (Under Robolectric the spinner's
     * view animation, whose end makes that call after a real pull, never runs, so the call is made here.)
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // mListener is a private field of SwipeRefreshLayout and the class exposes no getter,
        // hence reflection; if the library renames the field, getDeclaredField throws
        // NoSuchFieldException, and a layout that never had a listener set gives null and a
        // NullPointerException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void whileTheServerIsDownSpinnersStopAndTheDetailsTapsWait() throws Exception {
        UserModel owner = signedIn(BUSINESS);
        String id = addStudio(owner, "Down" + tag(), 0, 0, false);
        // All three screens are opened and loaded while the server is up; only the refreshes and
        // the details taps then run against the stopped server.
        NavigationActivity business = open(new Intent(), NavigationActivity.class);
        ViewAllRatingActivity ratings = open(new Intent().putExtra("BusinessId", id), ViewAllRatingActivity.class);
        // The customer dashboard needs a customer signed in, so the user is switched only after
        // the two business-side screens have loaded.
        globals().setUserDetails(user(CUSTOMER));
        NavigationActivity customer = open(new Intent(), NavigationActivity.class);
        // stop(0) closes the listening socket at once, so later calls fail to connect instead of
        // receiving an HTTP error answer.
        backend.stop();
        try {
            List<SwipeRefreshLayout> spinners = List.of(business.findViewById(R.id.swipe_business),
                    customer.findViewById(R.id.swipe_customer), ratings.findViewById(R.id.swipe_refresh));
            for (SwipeRefreshLayout spinner : spinners) {
                pullToRefresh(spinner);
            }
            // The test passes only once no spinner is refreshing, so each of the three screens
            // must clear its spinner when its call fails.
            waitFor(() -> spinners.stream().noneMatch(SwipeRefreshLayout::isRefreshing));

            StudioDetailsActivity details = open(details(id, true), StudioDetailsActivity.class);
            // Drops the intents started so far, so the assertNull below sees only what the four
            // taps start.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // The details load has failed, so the location, contact, add-rating and edit taps have
            // no studio to act on; none of them may start an activity or show a dialog.
            for (int view : new int[]{R.id.tv_location, R.id.tv_contact, R.id.tv_add_rating, R.id.bt_edit_studio}) {
                press(details.findViewById(view));
            }
            assertNull(nextStarted());
            assertNull(latestDialog());
        } finally {
            // Runs even when an assertion fails and restarts on the same fixed port, so the
            // following tests find a server in the shared backend field.
            backend = BackendServer.start(BackendServer.PORT);
        }
    }

    @Test
    public void businessDashboardListsTheOwnersStudios() {
        UserModel owner = signedIn(BUSINESS);
        String t = tag();
        String first = addStudio(owner, "Mine1" + t, 0, 0, false);
        addStudio(owner, "Mine2" + t, 0, 0, false);
        // A studio of a different business user, which must not appear in the owner's list.
        addStudio(user(BUSINESS), "Theirs" + t, 0, 0, false);
        NavigationActivity nav = open(new Intent(), NavigationActivity.class);
        assertEquals(List.of("Mine1" + t, "Mine2" + t), texts(root(nav), R.id.rv_my_studios, R.id.tv_studio_name));
        assertFalse(shown(root(nav), R.id.tv_no_business));

        // Tapping a row opens the details for that studio with the flag set to false; the default
        // of true in getBooleanExtra makes a missing extra fail the check.
        press(rows(root(nav), R.id.rv_my_studios).get(0));
        Intent next = nextStarted();
        assertEquals(first, next.getStringExtra("BusinessId"));
        assertFalse(next.getBooleanExtra("isFromCustomerDashboard", true));
    }

    @Test
    public void studioDetailsShowTheStudioAndOpenDialAndMap() {
        UserModel owner = user(BUSINESS);
        String name = "Details" + tag();
        // These coordinates come back in the map intent below.
        String id = addStudio(owner, name, 40.5, -73.25, true);
        // Rated by a different customer from the one signed in below, so the review shown belongs
        // to someone else.
        rate(user(CUSTOMER), id, 4, "Great room");
        globals().setUserDetails(user(CUSTOMER));
        StudioDetailsActivity a = open(details(id, true), StudioDetailsActivity.class);
        View r = root(a);
        assertEquals(name, text(r, R.id.tv_studio_name));
        assertEquals(" Ann Lee", text(r, R.id.tv_studio_owner));
        // The details screen formats the same rent with two decimals and shows the "10:00 am" and
        // "08:00 pm" times in upper case.
        assertEquals("$25.50", text(r, R.id.tv_studio_rent));
        assertEquals("10:00 AM to 08:00 PM", text(r, R.id.tv_hours));
        assertEquals(name + " Street 1", text(r, R.id.tv_location));
        assertEquals("Quiet room", text(r, R.id.tv_about_studio));
        assertEquals("Bring drums", text(r, R.id.tv_comment));
        assertEquals(List.of("No smoking", "No food"), texts(r, R.id.rv_studio_rules, R.id.tv_rent_deposit));
        assertEquals(List.of("www.band.com"), texts(r, R.id.rv_studio_link, R.id.tv_link));
        // A single rating of 4 stars gives an average of 4.0 and a count of 1; the label says
        // "reviews" even for one.
        assertEquals("4.0", text(r, R.id.tv_ratings));
        assertEquals("1 reviews", text(r, R.id.tv_reviews));
        // tv_comment is both the studio's comment card and a field of each review row; read
        // through rows() it gives the review text.
        assertEquals(List.of("Great room"), texts(r, R.id.rv_review, R.id.tv_comment));
        // View all appears once there is a review; with none it is hidden, as
        // emptyListsAndBlankFieldsAreHidden checks.
        assertTrue(shown(r, R.id.tv_view_all));

        press(a.findViewById(R.id.tv_contact));
        Intent dial = nextStarted();
        // The contact tap only opens the dialer with the number and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550001111", dial.getDataString());
        press(a.findViewById(R.id.tv_location));
        assertEquals("http://maps.google.com/maps?q=loc:40.5,-73.25 ()", nextStarted().getDataString());
        press(rows(r, R.id.rv_studio_link).get(0).findViewById(R.id.tv_link));
        assertEquals("http://www.band.com", nextStarted().getDataString());
    }

    @Test
    public void customerRatesFromTheDetailsDialog() {
        String id = addStudio(user(BUSINESS), "Rate" + tag(), 0, 0, false);
        // A first customer's 2-star rating with an empty comment, so the average after the second
        // rating can be traced.
        rate(user(CUSTOMER), id, 2, "");
        globals().setUserDetails(user(CUSTOMER));
        StudioDetailsActivity a = open(details(id, true), StudioDetailsActivity.class);
        press(a.findViewById(R.id.tv_add_rating));
        // latestDialog skips the progress dialog, so this is the rating dialog the tap opened.
        Dialog d = latestDialog();
        ((RatingBar) d.findViewById(R.id.rb_rating)).setRating(4);
        ((EditText) d.findViewById(R.id.et_comments)).setText("Nice");
        press(d.findViewById(R.id.bt_continue));
        settle();
        assertFalse(d.isShowing());
        // The ratings 2 and 4 average to 3.0 over 2 rated users.
        assertEquals(3.0, studio(id).getBusinessRating(), 0.001);
        assertEquals(2, (int) studio(id).getRatedUserCount());
        assertEquals("3.0", text(root(a), R.id.tv_ratings));
        assertEquals("2 reviews", text(root(a), R.id.tv_reviews));

        // For a customer who has already rated, the rating text reopens the dialog filled with
        // their own stars and comment.
        press(a.findViewById(R.id.tv_business_rate));
        Dialog again = latestDialog();
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.rb_rating)).getRating(), 0.01);
        assertEquals("Nice", ((EditText) again.findViewById(R.id.et_comments)).getText().toString());
        ((RatingBar) again.findViewById(R.id.rb_rating)).setRating(5);
        press(again.findViewById(R.id.bt_continue));
        settle();
        // The second post replaces this customer's rating instead of adding one: (2 + 5) / 2 = 3.5
        // with the count still 2.
        assertEquals(3.5, studio(id).getBusinessRating(), 0.001);
    }

    @Test
    public void customerPostsEditsAndDeletesTheOwnRating() {
        String id = addStudio(user(BUSINESS), "Mine" + tag(), 0, 0, false);
        globals().setUserDetails(user(CUSTOMER));
        // This screen has its own rating bar and comment field on the page rather than in a
        // dialog.
        ViewRatingsCustomerActivity a = open(new Intent().putExtra("BusinessId", id), ViewRatingsCustomerActivity.class);
        View r = root(a);
        RatingBar stars = a.findViewById(R.id.rb_rating);
        stars.setRating(5);
        type(a, R.id.et_comment, "Loud");
        press(a.findViewById(R.id.bt_post));
        settle();
        // The studio was just made and has no other rating, so get(0) is this customer's.
        assertEquals("Loud", studio(id).getAllRating().get(0).getComment());
        assertEquals(List.of("Loud"), texts(r, R.id.rv_review, R.id.tv_comment));
        // A successful post resets the rating bar to 0 for the next entry.
        assertEquals(0f, stars.getRating(), 0.01);

        // Edit loads the row's stars and comment back into the screen's fields, so the next post
        // updates that rating.
        press(rows(r, R.id.rv_review).get(0).findViewById(R.id.tv_edit));
        assertEquals("Loud", text(r, R.id.et_comment));
        assertEquals(5f, stars.getRating(), 0.01);
        stars.setRating(3);
        type(a, R.id.et_comment, "Quieter");
        press(a.findViewById(R.id.bt_post));
        settle();
        // Still one rated user, so the edit replaced the rating instead of adding a second one.
        assertEquals(1, (int) studio(id).getRatedUserCount());
        assertEquals(3f, studio(id).getAllRating().get(0).getBusinessRating(), 0.01);
        assertEquals(List.of("Quieter"), texts(r, R.id.rv_review, R.id.tv_comment));
        assertEquals("3.0", text(r, R.id.tv_ratings));

        // Deleting a rating here takes effect without a confirmation dialog, unlike deleting a
        // reply below.
        press(rows(r, R.id.rv_review).get(0).findViewById(R.id.tv_delete));
        settle();
        assertEquals(0, (int) studio(id).getRatedUserCount());
        assertEquals(0, rows(r, R.id.rv_review).size());
        assertEquals("(Reviews: 0)", text(r, R.id.tv_ratings_count));
    }

    @Test
    public void ownerRepliesEditsTheReplyAndDeletesIt() {
        UserModel owner = user(BUSINESS);
        String id = addStudio(owner, "Reply" + tag(), 0, 0, false);
        rate(user(CUSTOMER), id, 4, "Good");
        globals().setUserDetails(owner);
        ViewAllRatingActivity a = open(new Intent().putExtra("BusinessId", id), ViewAllRatingActivity.class);
        View r = root(a);
        // The reply tap reveals the reply card with its input field.
        press(rows(r, R.id.rv_review).get(0).findViewById(R.id.tv_reply));
        assertTrue(shown(r, R.id.cv_reply));
        EditText reply = a.findViewById(R.id.et_reply);
        reply.setText("Thanks");
        // The reply is sent through the keyboard's Done action rather than a button;
        // onEditorAction runs the field's action listener as a real Done key would.
        reply.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        List<ViewReplyModel> held = studio(id).getAllRating().get(0).getReply();
        assertEquals("Thanks", held.get(0).getReply());
        View row = rows(r, R.id.rv_review).get(0);
        // Replies are a nested RecyclerView inside each review row, so rows() is applied to the
        // row view, which lays out the inner list at the same full size.
        View replyRow = rows(row, R.id.rv_reply).get(0);
        assertEquals("Thanks", text(replyRow, R.id.tv_reply_text));

        // Edit puts the reply text back into et_reply; the following Done updates that reply
        // instead of adding another, hence the size of 1.
        press(replyRow.findViewById(R.id.tv_reply_edit));
        assertEquals("Thanks", reply.getText().toString());
        reply.setText("Thanks a lot");
        reply.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        held = studio(id).getAllRating().get(0).getReply();
        assertEquals(1, held.size());
        assertEquals("Thanks a lot", held.get(0).getReply());

        // The row and reply views are fetched again because the list reloaded after the edit and
        // the earlier views may no longer be the ones shown.
        replyRow = rows(rows(r, R.id.rv_review).get(0), R.id.rv_reply).get(0);
        assertEquals("Thanks a lot", text(replyRow, R.id.tv_reply_text));
        press(replyRow.findViewById(R.id.tv_reply_delete));
        // Deleting a reply asks for confirmation in an AlertDialog; the positive button sends the
        // delete.
        press(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(studio(id).getAllRating().get(0).getReply().isEmpty());
        assertEquals(0, rows(rows(r, R.id.rv_review).get(0), R.id.rv_reply).size());
    }

    // ---- rules and branches ----

    @Test
    public void aRatingWithoutStarsIsRefused() {
        String id = addStudio(user(BUSINESS), "NoStars" + tag(), 0, 0, false);
        globals().setUserDetails(user(CUSTOMER));
        StudioDetailsActivity details = open(details(id, true), StudioDetailsActivity.class);
        press(details.findViewById(R.id.tv_add_rating));
        Dialog d = latestDialog();
        ((EditText) d.findViewById(R.id.et_comments)).setText("No stars");
        // A comment without stars is refused with a toast, and the dialog stays open so a star can
        // still be picked.
        press(d.findViewById(R.id.bt_continue));
        assertEquals("Please choose a rating", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());

        // Clears the dialog's toast, so the next check can pass only on a toast from the ratings
        // screen.
        ShadowToast.reset();
        ViewRatingsCustomerActivity screen = open(new Intent().putExtra("BusinessId", id), ViewRatingsCustomerActivity.class);
        type(screen, R.id.et_comment, "No stars");
        press(screen.findViewById(R.id.bt_post));
        settle();
        assertEquals("Please choose a rating", ShadowToast.getTextOfLatestToast());
        // Neither path reached the backend, so no rating exists for the studio.
        assertEquals(0, (int) studio(id).getRatedUserCount());
    }

    @Test
    public void theOwnerAndACustomerSeeDifferentControls() {
        UserModel owner = user(BUSINESS), rater = user(CUSTOMER);
        String id = addStudio(owner, "Sides" + tag(), 0, 0, false);
        rate(rater, id, 5, "Top");

        globals().setUserDetails(owner);
        StudioDetailsActivity mine = open(details(id, false), StudioDetailsActivity.class);
        View r = root(mine);
        assertTrue(shown(r, R.id.bt_edit_studio));
        assertFalse(shown(r, R.id.tv_add_rating));
        // The operation controls of a review row are hidden for the owner, and tapping the rating
        // text opens no rating dialog.
        assertFalse(shown(rows(r, R.id.rv_review).get(0), R.id.ll_operation));
        press(mine.findViewById(R.id.tv_business_rate));
        assertNull(latestDialog());
        press(mine.findViewById(R.id.bt_edit_studio));
        // For the owner, the edit button opens UpdateStudioActivity and view all opens the owner's
        // ratings list, where each review offers a reply control.
        assertEquals(UpdateStudioActivity.class.getName(), nextStarted().getComponent().getClassName());
        press(mine.findViewById(R.id.tv_view_all));
        assertEquals(ViewAllRatingActivity.class.getName(), nextStarted().getComponent().getClassName());
        ViewAllRatingActivity ownersList = open(new Intent().putExtra("BusinessId", id), ViewAllRatingActivity.class);
        assertTrue(shown(rows(root(ownersList), R.id.rv_review).get(0), R.id.tv_reply));

        globals().setUserDetails(rater);
        // On the same studio, the customer who rated it gets no edit button, a rate control, and
        // the operation controls on their own review.
        StudioDetailsActivity theirs = open(details(id, true), StudioDetailsActivity.class);
        r = root(theirs);
        assertFalse(shown(r, R.id.bt_edit_studio));
        assertTrue(shown(r, R.id.tv_add_rating));
        assertTrue(shown(rows(r, R.id.rv_review).get(0), R.id.ll_operation));
        press(theirs.findViewById(R.id.tv_view_all));
        // A customer's view all goes to the customer ratings list, whose rows offer no reply
        // control.
        assertEquals(ViewRatingsCustomerActivity.class.getName(), nextStarted().getComponent().getClassName());
        ViewRatingsCustomerActivity customersList = open(new Intent().putExtra("BusinessId", id), ViewRatingsCustomerActivity.class);
        assertFalse(shown(rows(root(customersList), R.id.rv_review).get(0), R.id.tv_reply));
    }

    @Test
    public void emptyListsAndBlankFieldsAreHidden() {
        UserModel owner = signedIn(BUSINESS);
        NavigationActivity business = open(new Intent(), NavigationActivity.class);
        // A new business user with no studios sees the empty-state text, and the location control
        // is not shown on the business dashboard.
        assertTrue(shown(root(business), R.id.tv_no_business));
        assertFalse(shown(root(business), R.id.iv_location));

        String id = addStudio(owner, "Bare" + tag(), 0, 0, false);
        globals().setUserDetails(user(CUSTOMER));
        NavigationActivity customer = open(new Intent(), NavigationActivity.class);
        ((SearchView) customer.findViewById(R.id.searchView)).setQuery("nothing-like-this", true);
        settle();
        assertTrue(shown(root(customer), R.id.tv_no_studio));
        assertEquals(0, rows(root(customer), R.id.rv_studios).size());

        // The studio was made without the optional fields, so their cards stay hidden, and view
        // all is hidden because there are no reviews.
        StudioDetailsActivity a = open(details(id, true), StudioDetailsActivity.class);
        View r = root(a);
        assertFalse(shown(r, R.id.cv_about_studio));
        assertFalse(shown(r, R.id.cv_comment));
        assertFalse(shown(r, R.id.cv_studio_rules));
        assertFalse(shown(r, R.id.tv_view_all));
        assertEquals("0 reviews", text(r, R.id.tv_reviews));
        // With no contact number, the contact tap starts nothing.
        press(a.findViewById(R.id.tv_contact));
        assertNull(nextStarted());
    }
}
