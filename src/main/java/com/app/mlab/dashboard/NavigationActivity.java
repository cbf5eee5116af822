/*
 * onCreate inflates the layout, binds the views and then runs init. init takes the Globals
 * application object and uses the stored user's type to set the toolbar, the add studio menu item
 * and the dashboard fragment, in that order. The location icon opens the Places autocomplete
 * picker. Its result comes back in onActivityResult, which updates the toolbar address and passes
 * the coordinates to a shown CustomerDashBoardFragment. Drawer items close the drawer and start
 * other screens; add studio goes to AddStudioActivity or SubscribeActivity depending on the user's
 * subscription flag.
 */
package com.app.mlab.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.add_studio.AddStudioActivity;
import com.app.mlab.add_studio.SubscribeActivity;
import com.app.mlab.dashboard.business_dashboard.BusinessDashBoardFragment;
import com.app.mlab.dashboard.customer_dashboard.CustomerDashBoardFragment;
import com.app.mlab.model.UserModel;
import com.app.mlab.profile.ViewProfileActivity;
import com.app.mlab.settings.ChangePasswordActivity;
import com.app.mlab.settings.FeedbackActivity;
import com.app.mlab.settings.PrivacyAboutUSActivity;
import com.app.mlab.utility.BaseAppCompactActivity;
import com.app.mlab.utility.Constants;
import com.app.mlab.utility.Globals;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen after sign-in or sign-up. It shows the customer dashboard for a customer
 * (user type 2) and the business dashboard for a business user (user type 1), and its drawer
 * opens the profile, add studio, settings, legal pages and sign out.
 */
public class NavigationActivity extends BaseAppCompactActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * ButterKnife.bind in onCreate fills these fields; they are null until then.
     */
    @BindView(R.id.home_toolbar)
    Toolbar home_toolbar;
    @BindView(R.id.home_toolbar_title)
    AppCompatTextView home_toolbar_title;
    @BindView(R.id.home_toolbar_address)
    AppCompatTextView home_toolbar_address;
    @BindView(R.id.iv_navigation)
    AppCompatImageView iv_navigation;
    @BindView(R.id.iv_location)
    AppCompatImageView iv_location;
    @BindView(R.id.drawer_layout)
    AdvanceDrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;

    /**
     * Tags the place picker's result so onActivityResult handles only that one.
     */
    private static final int REQUEST_SELECT_PLACE = 1000;

    private Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        // Must follow setContentView, which creates the views being looked up, and precede init,
        // which uses the bound fields.
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        // Set first: setToolbar, setNavigationMenu and setDashboardFragment all read the user
        // through it. The cast needs the app's Application class to be Globals.
        globals = (Globals) getApplicationContext();
        setToolbar();
        setNavigationMenu();
        setDashboardFragment();
        // Only on the first creation: a recreated screen (rotation) must not open the
        // subscription screen a second time.
        if (savedInstanceState == null && getIntent().getBooleanExtra(Constants.IsFromAuth, false)) {
            // A business user without a subscription, straight from sign-in or sign-up. The
            // subscription screen shows Skip with this extra, and Skip comes back here.
            Intent intent = new Intent(getActivity(), SubscribeActivity.class);
            intent.putExtra(Constants.IsFromAuth, true);
            startActivity(intent);
        }
    }

    private boolean isCustomer() {
        UserModel user = globals.getUserDetails();
        // With no stored user both checks are false, so the toolbar and fragment take the business
        // branch and the add studio item is hidden; the same holds for a user type that matches
        // neither constant.
        return user != null && user.getUserType() == Constants.USER_TYPE_CUSTOMER;
    }

    private boolean isBusiness() {
        UserModel user = globals.getUserDetails();
        return user != null && user.getUserType() == Constants.USER_TYPE_BUSINESS;
    }

    private void setToolbar() {
        setSupportActionBar(home_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The action bar's own title is off because home_toolbar_title shows the title
            // instead.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // The toolbar layout already shows the menu icon on iv_navigation and the location icon
        // on iv_location.
        iv_navigation.setVisibility(View.VISIBLE);
        // Example: user type 2 shows the find studio title, the choose location text and the
        // location icon; any other case shows the my studios title with both of those hidden.
        if (isCustomer()) {
            home_toolbar_title.setText(getString(R.string.nav_title_find_studio));
            home_toolbar_address.setVisibility(View.VISIBLE);
            home_toolbar_address.setText(getString(R.string.nav_choose_location));
            iv_location.setVisibility(View.VISIBLE);
        } else {
            home_toolbar_title.setText(getString(R.string.nav_title_my_studios));
            home_toolbar_address.setVisibility(View.GONE);
            iv_location.setVisibility(View.GONE);
        }
    }

    private void setNavigationMenu() {
        navigationView.setNavigationItemSelectedListener(this);
        // Only a business user can add a studio.
        navigationView.getMenu().findItem(R.id.nav_add_studio).setVisible(isBusiness());
    }

    private void setDashboardFragment() {
        // After a recreation the fragment manager already restored the shown fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_container) != null) {
            return;
        }
        Fragment fragment;
        if (isCustomer()) {
            fragment = new CustomerDashBoardFragment();
        } else {
            fragment = new BusinessDashBoardFragment();
        }
        // replace keeps at most one dashboard in frame_container, which onActivityResult looks up
        // by that id.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .commit();
    }

    @OnClick(R.id.iv_navigation)
    void navigationClick() {
        drawer.openDrawer(GravityCompat.START);
    }

    @OnClick(R.id.iv_location)
    void locationClick() {
        // Initialized on the first tap only; later taps reuse the same Places setup.
        if (!Places.isInitialized()) {
            Places.initialize(getActivity(), getString(R.string.google_api_key));
        }
        // Only these fields are requested, and onActivityResult reads just the address and LatLng.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(getActivity());
        startActivityForResult(intent, REQUEST_SELECT_PLACE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the toolbar address and the list as they were.
        if (requestCode == REQUEST_SELECT_PLACE && resultCode == RESULT_OK && data != null) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            // A place without coordinates is dropped whole, so the address text does not change
            // either.
            if (place.getLatLng() != null) {
                home_toolbar_address.setText(place.getAddress());
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
                // instanceof also covers an empty container; only a customer dashboard runs the
                // location search.
                if (fragment instanceof CustomerDashBoardFragment) {
                    ((CustomerDashBoardFragment) fragment).searchLocationData(place.getLatLng().latitude, place.getLatLng().longitude);
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every item, sign out included, before the chosen action starts.
        drawer.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_profile) {
            startActivity(new Intent(getActivity(), ViewProfileActivity.class));
        } else if (id == R.id.nav_add_studio) {
            onAddStudioClick();
        } else if (id == R.id.nav_change_password) {
            startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
        } else if (id == R.id.nav_feedback) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        } else if (id == R.id.nav_privacy_policy) {
            // Same extras as the sign-up screen's privacy policy link.
            startActivity(new Intent(getActivity(), PrivacyAboutUSActivity.class)
                    .putExtra("url", getString(R.string.privacy_policy_url))
                    .putExtra("isPrivacyUrl", true));
        } else if (id == R.id.nav_terms) {
            // Same extras as the sign-up screen's terms link.
            startActivity(new Intent(getActivity(), PrivacyAboutUSActivity.class)
                    .putExtra("url", getString(R.string.terms_condition_url))
                    .putExtra("isPrivacyUrl", false)
                    .putExtra("isTermsUrl", true));
        } else if (id == R.id.nav_sign_out) {
            globals.logoutAction(getActivity());
        }
        // Nothing stays highlighted: every item opens another screen.
        return false;
    }

    private void onAddStudioClick() {
        // Checked at each tap against the stored user, not once when the screen opened.
        if (globals.getUserDetails().getSubscribe()) {
            startActivity(new Intent(getActivity(), AddStudioActivity.class));
        } else {
            // Without the IsFromAuth extra the subscription screen shows its back arrow, not Skip.
            startActivity(new Intent(getActivity(), SubscribeActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer shut does it leave the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The activity itself, used as the Context for the intents and the Places calls.
     */
    public NavigationActivity getActivity() {
        return NavigationActivity.this;
    }
}
