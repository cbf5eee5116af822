/*
 * Shows one studio's details, fetched from the server by the business id passed in the intent, and
 * lets a customer rate it or an owner edit it. Each successful details response fills the data
 * field, then the image pager, review, rule and link lists, the text views and a static map. The
 * edit, dial, rate and map handlers check that data is set, so they do nothing until a response
 * has arrived. Adding a rating and deleting a review both post to the server and, on success,
 * fetch the details again so the screen shows the new totals.
 */
package com.app.mlab.studio_details;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.add_studio.UpdateStudioActivity;
import com.app.mlab.api.HttpRequestHandler;
import com.app.mlab.api.PostRequest;
import com.app.mlab.api.ResponseListener;
import com.app.mlab.model.SimpleMessageResponseModel;
import com.app.mlab.model.ViewReplyModel;
import com.app.mlab.model.studio_details.StudioDataModel;
import com.app.mlab.model.studio_details.StudioDetailsResponseModel;
import com.app.mlab.model.studio_details.StudioImageModel;
import com.app.mlab.model.studio_details.StudioReviewModel;
import com.app.mlab.utility.BaseAppCompactActivity;
import com.app.mlab.utility.Constants;
import com.app.mlab.utility.GlobalMethodClass;
import com.app.mlab.utility.Globals;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;

/**
 * The activity is its own page listener for the image pager, which keeps the "n/total" label in
 * sync, and the action callback for the review adapter.
 */
public class StudioDetailsActivity extends BaseAppCompactActivity implements ViewPager.OnPageChangeListener, StudioReviewAdapter.StudioReviewActions {
    @BindView(R.id.home_toolbar)
    Toolbar home_toolbar;
    @BindView(R.id.iv_navigation)
    AppCompatImageView iv_navigation;
    @BindView(R.id.home_toolbar_title)
    AppCompatTextView home_toolbar_title;
    @BindView(R.id.vp_studio_pics)
    ViewPager vp_studio_pics;
    @BindView(R.id.tv_studio_page)
    AppCompatTextView tv_studio_page;
    @BindView(R.id.rb_average)
    MaterialRatingBar rb_average;
    @BindView(R.id.tv_ratings)
    AppCompatTextView tv_ratings;
    @BindView(R.id.tv_reviews)
    AppCompatTextView tv_reviews;
    @BindView(R.id.bt_edit_studio)
    AppCompatButton bt_edit_studio;
    @BindView(R.id.tv_add_rating)
    AppCompatTextView tv_add_rating;
    @BindView(R.id.tv_studio_name)
    AppCompatTextView tv_studio_name;
    @BindView(R.id.tv_studio_owner)
    AppCompatTextView tv_studio_owner;
    @BindView(R.id.tv_contact)
    AppCompatTextView tv_contact;
    @BindView(R.id.tv_hours)
    AppCompatTextView tv_hours;
    @BindView(R.id.tv_studio_rent)
    AppCompatTextView tv_studio_rent;
    @BindView(R.id.tv_location)
    AppCompatTextView tv_location;
    @BindView(R.id.tv_business_rate)
    AppCompatTextView tv_business_rate;
    @BindView(R.id.tv_about_studio)
    AppCompatTextView tv_about_studio;
    @BindView(R.id.rv_studio_link)
    RecyclerView rv_studio_link;
    @BindView(R.id.tv_comment)
    AppCompatTextView tv_comment;
    @BindView(R.id.cv_studio_review)
    CardView cv_studio_review;
    @BindView(R.id.rv_studio_rules)
    RecyclerView rv_studio_rules;
    @BindView(R.id.cv_studio_rules)
    CardView cv_studio_rules;
    @BindView(R.id.cv_about_studio)
    CardView cv_about_studio;
    @BindView(R.id.cv_comment)
    CardView cv_comment;
    @BindView(R.id.tv_view_all)
    AppCompatTextView tv_view_all;
    @BindView(R.id.rv_review)
    RecyclerView rv_review;
    /**
     * Read from the "BusinessId" extra and sent with the details, rating and view-all requests;
     * onResume skips the refresh while it is null or empty.
     */
    String businessId;

    private StudioDetailsLinkAdapter studioDetailsLinkAdapter;
    private StudioRulesAdapter studioRulesAdapter;
    Globals globals;
    private AppCompatButton bt_continue;
    private AppCompatImageView iv_dialog_close;
    /**
     * Null until the first details response succeeds, then replaced by each later one.
     */
    private StudioDataModel data;
    List<StudioReviewModel> studioReviewModelList = new ArrayList<>();
    List<StudioImageModel> studioImageList = new ArrayList<>();
    StudioReviewAdapter studioReviewAdapter;
    /**
     * Defaults to true when the extra is missing, so the screen takes the customer view unless the
     * caller passes false.
     */
    boolean isFromCustomerDashboard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_details);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        globals = ((Globals) getApplicationContext());
        setToolbar();
        // An owner view shows only the edit button and a customer view shows only the "add rating"
        // link; neither is hidden again, so the mode stays fixed for the activity's life.
        if (getIntent() != null) {
            businessId = getIntent().getStringExtra("BusinessId");
            isFromCustomerDashboard = getIntent().getBooleanExtra("isFromCustomerDashboard", true);
            if (!isFromCustomerDashboard) {
                bt_edit_studio.setVisibility(View.VISIBLE);
            } else {
                tv_add_rating.setVisibility(View.VISIBLE);
            }
        }
        doRequestForStudioDetails();
    }

    private void setToolbar() {
        setSupportActionBar(home_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        iv_navigation.setImageResource(R.drawable.ic_back);
        home_toolbar_title.setText(getString(R.string.text_studio_detail));
    }

    @OnClick(R.id.iv_navigation)
    void navigationClick() {
        finish();
    }

    @OnClick(R.id.tv_view_all)
    void onViewAllClick() {
        // The flag picks the customer ratings screen or the owner's full ratings list; both
        // receive the same business id.
        Intent i = new Intent(getActivity(), isFromCustomerDashboard ? ViewRatingsCustomerActivity.class : ViewAllRatingActivity.class);
        i.putExtra("BusinessId", businessId);
        startActivity(i);
    }

    /**
     * Passes the whole current data model to the update screen; before the first response data is
     * null and the tap is ignored.
     */
    @OnClick(R.id.bt_edit_studio)
    void onEditStudio() {
        if (data == null) {
            return;
        }
        Intent intent = new Intent(StudioDetailsActivity.this, UpdateStudioActivity.class);
        intent.putExtra("studioDetails", data);
        startActivity(intent);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; a missing or empty number makes the tap do nothing.
     */
    @OnClick(R.id.tv_contact)
    void onPhoneClick() {
        if (data != null && data.getBusinessContactNo() != null && !data.getBusinessContactNo().isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getBusinessContactNo()));
            startActivity(intent);
        }
    }

    /**
     * The rating text and the add-rating link share this handler; the dialog opens only for a
     * logged-in customer, so an owner tapping the rating sees nothing.
     */
    @OnClick({R.id.tv_business_rate, R.id.tv_add_rating})
    void onBusinessRateClick() {
        if (data != null && globals.getUserDetails().getUserType() == Constants.USER_TYPE_CUSTOMER) {
            showRatingbarDialog();
        }
    }

    @OnClick(R.id.tv_location)
    void onLocationClick() {
        if (data != null) {
            sendToMap(new LatLng(data.getLatitude(), data.getLongitude()));
        }
    }


    /**
     * Serves the first load, onResume and the refresh after a rating or delete. The listener is an
     * anonymous class, so getActivity() supplies the activity wherever a context is needed.
     */
    private void doRequestForStudioDetails() {
        JSONObject jsonObject = HttpRequestHandler.getInstance().getStudioDetailsJson(businessId);
        new PostRequest(getActivity(), jsonObject, getString(R.string.get_studio_details_url), true, true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String response) {
                StudioDetailsResponseModel responseModel = new Gson().fromJson(response, StudioDetailsResponseModel.class);
                // A false flag leaves the screen untouched, so an earlier successful load stays on
                // display.
                if (responseModel.getFlag()) {
                    // data must be set before setDataToAdapter, which reads the rated-user count
                    // from it.
                    data = responseModel.getData();
                    studioReviewModelList = data.getAllRating();
                    studioImageList = data.getBusinessImage();
                    setDataToAdapter();
                    setStudioRuleAdapter(data);
                    setStudioLinkAdapter(data);
                    rb_average.setRating(data.getBusinessRating().floatValue());
                    rb_average.setIsIndicator(true);
                    // Rounded once and reused for both the header rating and the business-rate
                    // text, so the two always show the same value.
                    String rating = GlobalMethodClass.roundToOneDecimalPoints(data.getBusinessRating());
                    tv_ratings.setText(rating);
                    tv_reviews.setText(data.getRatedUserCount() + " " + getString(R.string.text_reviews));
                    tv_studio_name.setText(data.getBusinessName());
                    tv_studio_owner.setText(" " + data.getBusinessOwner());
                    tv_contact.setText(data.getBusinessContactNo());
                    // For example start "10:00 am" and end "6:00 pm" display as "10:00 AM to 6:00
                    // PM".
                    tv_hours.setText(data.getStartTime().toUpperCase() + " to " + data.getEndTime().toUpperCase());
                    String dollar = getString(R.string.text_dollar);
                    tv_studio_rent.setText(dollar + GlobalMethodClass.roundToTwoDecimalPoints(data.getBusinessRentAmount()));
                    tv_location.setText(data.getBusinessAddress());
                    if (!data.getBusinessDescription().isEmpty()) {
                        tv_about_studio.setText(data.getBusinessDescription());
                        cv_about_studio.setVisibility(View.VISIBLE);
                    } else {
                        cv_about_studio.setVisibility(View.GONE);
                    }
                    // The comment card is hidden when the comment is null or empty, so an old
                    // comment does not stay visible after a refresh.
                    if (data.getBusinessComment() != null && !data.getBusinessComment().isEmpty()) {
                        tv_comment.setText(data.getBusinessComment());
                        cv_comment.setVisibility(View.VISIBLE);
                    } else {
                        cv_comment.setVisibility(View.GONE);
                    }
                    tv_business_rate.setText(rating);

                    // The map fragment is looked up on each response, and getMapAsync is called
                    // again every time, adding a marker to the same map on each refresh.
                    setupMap((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_source_address), new LatLng(data.getLatitude(), data.getLongitude()));
                }
            }

            @Override
            public void onFailedToPostCall(int errorCode, String errorResponse, String errorMessage) {

            }
        }).execute(globals.getUserDetails().getAccessToken());
    }

    /**
     * Fills the image pager and review list from the fields set by the latest response.
     */
    private void setDataToAdapter() {
        setStudioImageSlider(studioImageList);
        // "View all" shows when reviews exist, but the rated-user check below can hide it again;
        // for example 2 reviews with a count of 0 end up hidden.
        if (studioReviewModelList != null && studioReviewModelList.size() != 0) {
            tv_view_all.setVisibility(View.VISIBLE);
        } else {
            tv_view_all.setVisibility(View.GONE);
        }
        setStudioReviewAdapter(studioReviewModelList);
        if (data.getRatedUserCount() == 0) {
            tv_view_all.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is created once and refreshed with each response's links. With no links the
     * method returns early, leaving any earlier list in place.
     */
    private void setStudioLinkAdapter(StudioDataModel data) {
        if (data.getBusinessLink() != null && !data.getBusinessLink().isEmpty()) {
            if (studioDetailsLinkAdapter == null)
                studioDetailsLinkAdapter = new StudioDetailsLinkAdapter(this);
            studioDetailsLinkAdapter.doRefresh(data.getBusinessLink());
            rv_studio_link.setHasFixedSize(true);
            rv_studio_link.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rv_studio_link.setAdapter(studioDetailsLinkAdapter);

        }
    }

    /**
     * The rules card is only made visible here, never hidden, so it stays as the layout set it
     * when there are no rules.
     */
    private void setStudioRuleAdapter(StudioDataModel data) {
        if (data.getBusinessRule() != null && !data.getBusinessRule().isEmpty()) {
            cv_studio_rules.setVisibility(View.VISIBLE);
            if (studioRulesAdapter == null) {
                studioRulesAdapter = new StudioRulesAdapter(this);
            }
            studioRulesAdapter.doRefresh(data.getBusinessRule());
            rv_studio_rules.setHasFixedSize(true);
            rv_studio_rules.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rv_studio_rules.setAdapter(studioRulesAdapter);
        }
    }

    /**
     * A new pager adapter is built each time because the image list object is replaced on every
     * response.
     */
    private void setStudioImageSlider(List<StudioImageModel> studioImageList) {
        StudioImageAdapter studioImageAdapter = new StudioImageAdapter(getActivity(), studioImageList);
        vp_studio_pics.setAdapter(studioImageAdapter);
        // Removing before adding keeps one listener after repeated refreshes; otherwise each
        // response would register the activity again.
        vp_studio_pics.removeOnPageChangeListener(this);
        vp_studio_pics.addOnPageChangeListener(this);
        // Left-to-right evaluation adds the ints first: current item 0 with 3 images gives "1/3",
        // not "01/3".
        tv_studio_page.setText(vp_studio_pics.getCurrentItem() + 1 + "/" + studioImageList.size());
    }

    /**
     * One adapter is kept across refreshes and given the new list; the true argument and the
     * dashboard flag are fixed when it is first built.
     */
    private void setStudioReviewAdapter(List<StudioReviewModel> list) {
            if (studioReviewAdapter == null) {
                studioReviewAdapter = new StudioReviewAdapter(getActivity(),true,this,isFromCustomerDashboard);
            }
            studioReviewAdapter.doRefresh(list);
            rv_review.setHasFixedSize(true);
            rv_review.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rv_review.setAdapter(studioReviewAdapter);

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Reads the pager's current item instead of the position argument and divides by the latest
     * image list, so page 2 of 4 shows "3/4".
     */
    @Override
    public void onPageSelected(int position) {
        int pos = vp_studio_pics.getCurrentItem() + 1;
        tv_studio_page.setText(pos + "/" + studioImageList.size());

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The dialog is not cancelable, so back and outside taps do nothing; only the close icon or a
     * valid submit dismisses it.
     */
    public void showRatingbarDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_rating);
        // Without a window the layout and background cannot be set, so no dialog is shown.
        if (dialog.getWindow() == null) {
            return;

        }
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        iv_dialog_close = dialog.findViewById(R.id.iv_dialog_close);
        final RatingBar rb_rating = dialog.findViewById(R.id.rb_rating);
        final AppCompatEditText et_comments = dialog.findViewById(R.id.et_comments);
        bt_continue = dialog.findViewById(R.id.bt_continue);
        // Prefilled with the user's own earlier rating and comment from the latest response, so
        // submitting again edits that rating.
        rb_rating.setRating(data.getOwnRating());
        et_comments.setText(data.getOwnComment());

        bt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero rating is rejected with a toast and the dialog stays open; the comment
                // may be empty.
                if (rb_rating.getRating() == 0) {
                    Globals.showToast(getActivity(), getString(R.string.text_give_rating));
                    return;
                }
                dialog.dismiss();
                // The dialog closes before the request starts, so a server error toast shows over
                // the details screen.
                doRequestForComments(rb_rating.getRating(), et_comments.getText().toString());
            }
        });

        iv_dialog_close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Posts the rating and comment for the current business id and, on success, fetches the
     * details again so the average, counts and review list update.
     */
    private void doRequestForComments(float rating, String comments) {
        JSONObject jsonObject = HttpRequestHandler.getInstance().getCommentsJSon(businessId, rating, comments, "");
        new PostRequest(getActivity(), jsonObject, getString(R.string.add_rating_url), true, true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String response) {
                SimpleMessageResponseModel responseModel = new Gson().fromJson(response, SimpleMessageResponseModel.class);
                if (responseModel.isSuccess()) {
                    doRequestForStudioDetails();
                } else {
                    // A refused rating only shows the server's message; the screen keeps its
                    // current data.
                    Globals.showToast(getActivity(), responseModel.getMessage());
                }
            }

            @Override
            public void onFailedToPostCall(int errorCode, String errorResponse, String errorMessage) {

            }
        }).execute(globals.getUserDetails().getAccessToken());
    }

    /**
     * Does nothing when the fragment is not in the layout; otherwise the map is set up once it is
     * ready.
     */
    private void setupMap(SupportMapFragment mMapFragment, LatLng latLng) {
        if (mMapFragment != null) {
            mMapFragment.getMapAsync(new MapAsync(latLng));
        }
    }

    @Override
    public void onReplyClick(StudioReviewModel model) {
    }

    /**
     * Opens the customer ratings screen with the tapped review model, unlike the view-all link,
     * which passes only the business id.
     */
    @Override
    public void onEditClick(StudioReviewModel model) {
        Intent i = new Intent(getActivity(),ViewRatingsCustomerActivity.class);
        i.putExtra(Constants.ReviewModel, model);
        startActivity(i);
    }

    @Override
    public void onDeleteClick(StudioReviewModel model) {
        doRequestToDeleteReview(model);
    }

    @Override
    public void onEditReplyClick(StudioReviewModel model, ViewReplyModel replyModel) {

    }

    @Override
    public void onDeleteReplyClick(ViewReplyModel replyModel) {

    }

    /**
     * Sends the review's rating id to the delete endpoint and refetches details on success, so the
     * review list and counts drop the removed entry.
     */
    private void doRequestToDeleteReview(StudioReviewModel model) {
        JSONObject jsonObject = HttpRequestHandler.getInstance().getDeleteJSon("", model.getRatingId());
        new PostRequest(getActivity(), jsonObject, getString(R.string.DeleteCommentReply), true, true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String response) {
                SimpleMessageResponseModel responseModel = new Gson().fromJson(response, SimpleMessageResponseModel.class);
                if (responseModel.isSuccess()) {
                    doRequestForStudioDetails();
                } else {
                    Globals.showToast(getActivity(), responseModel.getMessage());
                }
            }

            @Override
            public void onFailedToPostCall(int errorCode, String errorResponse, String errorMessage) {

            }
        }).execute(globals.getUserDetails().getAccessToken());
    }

    /**
     * Lets anonymous listeners and lambdas refer to the activity, since plain this inside them is
     * the listener object.
     */
    public StudioDetailsActivity getActivity() {
        return StudioDetailsActivity.this;
    }

    /**
     * Holds the studio position from the response that asked for the map, so a later refresh gets
     * its own callback with its own position.
     */
    private class MapAsync implements OnMapReadyCallback {
        private LatLng latLng;

        MapAsync(LatLng latLng) {
            this.latLng = latLng;
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // All gestures are turned off, so the map is a fixed preview and taps act only as
            // links to the full map.
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            addMarker(googleMap, latLng);
        }


        private void addMarker(GoogleMap googleMap, LatLng latLng) {
            // The first move places the camera at zoom 5 without animation, and the later
            // animation zooms in to 10, giving a short zoom-in when the map appears.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5));

            MarkerOptions location = new MarkerOptions();
            location.position(latLng);
            location.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_pin_red));
            googleMap.addMarker(location);
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
            // Returning false lets the map still run its default marker handling after the
            // location is opened.
            googleMap.setOnMarkerClickListener(marker -> {

                sendToMap(latLng);
                return false;
            });
            // Any tap on the map opens the studio's location, not the tapped point
            googleMap.setOnMapClickListener(clickedLatLng -> sendToMap(latLng));

        }


    }

    /**
     * Builds a map query with the coordinates, e.g. 40.5 and -74.2 become "q=loc:40.5,-74.2 ()",
     * and lets the system choose a maps app or browser to view it.
     */
    public void sendToMap(LatLng latLng) {
        String location = "http://maps.google.com/maps?q=loc:" + latLng.latitude
                + "," + latLng.longitude + " ()";
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(location));
        startActivity(i);
    }

    /**
     * Fetches the details again each time the screen returns to the front, so edits made in the
     * update or ratings screens appear here. onResume also runs after onCreate, so the first
     * launch sends the request twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (businessId != null && !businessId.isEmpty()) {
            doRequestForStudioDetails();
        }

    }
}
