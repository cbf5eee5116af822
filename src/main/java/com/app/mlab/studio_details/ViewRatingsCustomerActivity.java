/*
 * Shows a business's ratings to a customer and lets them post, edit or delete their own review.
 * init reads the business id, or a review to edit, from the intent and calls doRequestForRating,
 * which fills the average, the count and the review list. onResume, pull-to-refresh and each
 * successful post or delete call that fetch again. selectedReviewModel is the shared edit state:
 * while it is set, its rating id goes with every post. Each request is a PostRequest sent with the
 * stored user's access token, and its reply is parsed with Gson in the listener.
 */
package com.app.mlab.studio_details;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.api.HttpRequestHandler;
import com.app.mlab.api.PostRequest;
import com.app.mlab.api.ResponseListener;
import com.app.mlab.model.AllRatingResponseModel;
import com.app.mlab.model.SimpleMessageResponseModel;
import com.app.mlab.model.ViewReplyModel;
import com.app.mlab.model.studio_details.StudioReviewModel;
import com.app.mlab.utility.Constants;
import com.app.mlab.utility.GlobalMethodClass;
import com.app.mlab.utility.Globals;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;

public class ViewRatingsCustomerActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, StudioReviewAdapter.StudioReviewActions{

    @BindView(R.id.home_toolbar)
    Toolbar home_toolbar;
    @BindView(R.id.home_toolbar_title)
    AppCompatTextView home_toolbar_title;
    @BindView(R.id.iv_navigation)
    AppCompatImageView iv_navigation;
    @BindView(R.id.et_comment)
    AppCompatEditText et_comment;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.rv_review)
    RecyclerView rv_review;
    @BindView(R.id.tv_ratings)
    AppCompatTextView tv_ratings;
    @BindView(R.id.tv_ratings_count)
    AppCompatTextView tv_ratings_count;
    @BindView(R.id.rb_average)
    MaterialRatingBar rb_average;
    @BindView(R.id.rb_rating)
    MaterialRatingBar rb_rating;
    @BindView(R.id.nsMain)
    NestedScrollView nsMain;



    /**
     * Application object cast in init; it supplies the user details whose access token every
     * request carries.
     */
    Globals globals;
    /**
     * Key for the ratings fetch and for every post; onResume refetches only when it is non-empty.
     */
    String businessId;
    /**
     * Replaced as a whole by each successful fetch, then handed to the adapter.
     */
    private List<StudioReviewModel> studioReviewModelList = new ArrayList<>();
    StudioReviewAdapter studioReviewAdapter;
    /**
     * Null means the next post creates a review; once set by the intent or onEditClick, its rating
     * id is sent with later posts.
     */
    StudioReviewModel selectedReviewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_ratings_customer_screen);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        globals = (Globals) getApplicationContext();
        setToolbar();
        swipe_refresh.setOnRefreshListener(this);
        if (getIntent() != null) {
            businessId = getIntent().getStringExtra("BusinessId");
            // When a review is passed in, the form is prefilled with it and its business id
            // replaces the BusinessId extra.
            if (getIntent().hasExtra(Constants.ReviewModel))
            {
                selectedReviewModel= (StudioReviewModel) getIntent().getSerializableExtra(Constants.ReviewModel);
                et_comment.setText(selectedReviewModel.getComment());
                rb_rating.setRating(selectedReviewModel.getBusinessRating());
                businessId = selectedReviewModel.getBusinessId()  ;
            }

            doRequestForRating();
        }
    }

    private void setToolbar() {
        setSupportActionBar(home_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        iv_navigation.setImageResource(R.drawable.ic_back);
        home_toolbar_title.setText(getString(R.string.text_View_rating_title));
        // The toolbar's own navigation icon goes back, while the separate iv_navigation image is
        // handled by navigationClick.
        home_toolbar.setNavigationOnClickListener(view -> onBackPressed());


    }

    @OnClick(R.id.bt_post)
    void onPostClick() {
        // A rating of zero means the bar was never set, or was reset after a post, so posting is
        // refused with a prompt; an empty comment is allowed.
        if(rb_rating.getRating() == 0.0f)
        {
            Globals.showToast(getActivity(),getString(R.string.text_give_rating));
            return;
        }
        doRequestForComments(rb_rating.getRating(), et_comment.getText().toString());
    }

    private void doRequestForComments(float rating, String comments) {

        // An empty rating id is sent for a new review, otherwise the id of the review being
        // edited.
        JSONObject request = HttpRequestHandler.getInstance().getCommentsJSon(businessId, rating, comments, selectedReviewModel == null ? "" : selectedReviewModel.getRatingId());
        PostRequest postRequest = new PostRequest(getActivity(), request,
                getString(R.string.add_rating_url),
                true,
                true,
                new ResponseListener() {
                    @Override
                    public void onSucceedToPostCall(String result) {
                        SimpleMessageResponseModel simpleMessageResponseModel = new Gson().fromJson(result, SimpleMessageResponseModel.class);
                        // On success the form is reset and the list is fetched again so the saved
                        // review appears; on failure the server's message is shown.
                        if (simpleMessageResponseModel.isSuccess()) {
                            rb_rating.setRating(0.0f);
                            et_comment.setText("");
                            doRequestForRating();
                        } else {
                            Globals.showToast(getActivity(), simpleMessageResponseModel.getMessage());
                        }

                    }

                    @Override
                    public void onFailedToPostCall(int error_code, String error, String errorReason) {
                    }
                });
        postRequest.execute(globals.getUserDetails().getAccessToken());
    }

    private void doRequestForRating() {
        JSONObject request = HttpRequestHandler.getInstance().getStudioDetailsJson(businessId);
        PostRequest postRequest = new PostRequest(getActivity(), request,
                getString(R.string.all_rating_url),
                true,
                true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String result) {
                // Stopped on both success and failure, so a pull-to-refresh spinner never stays
                // on.
                swipe_refresh.setRefreshing(false);
                AllRatingResponseModel allRatingResponseModel = new Gson().fromJson(result, AllRatingResponseModel.class);
                // Views are left unchanged when the flag is false.
                if (allRatingResponseModel.getFlag()) {
                    studioReviewModelList = allRatingResponseModel.getData().getAllRating();
                    Double averageRating = allRatingResponseModel.getData().getBusinessRating();
                    // Text shows the average rounded to one decimal, while the bar below gets the
                    // unrounded value as a float.
                    String averageRatingString = GlobalMethodClass.roundToOneDecimalPoints(averageRating);
                    tv_ratings.setText(averageRatingString);
                    // Text is the resource string, a space, the list size and a closing
                    // parenthesis; with 3 reviews it ends in " 3)".
                    tv_ratings_count.setText(getString(R.string.text_review_count) + " " + studioReviewModelList.size() + ")");
                    rb_average.setRating(averageRating.floatValue());
                    setStudioReviewAdapter();
                }
            }

            @Override
            public void onFailedToPostCall(int error_code, String error, String errorReason) {
                swipe_refresh.setRefreshing(false);
            }
        });
        postRequest.execute(globals.getUserDetails().getAccessToken());
    }


    @Override
    public void onRefresh() {
        swipe_refresh.setRefreshing(true);
        doRequestForRating();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen, but only when a business id is known.
        if (businessId != null && !businessId.isEmpty()) {


            doRequestForRating();
        }
    }

    @OnClick(R.id.iv_navigation)
    void navigationClick() {
        this.finish();
    }

    private void setStudioReviewAdapter() {
        // Created once and reused, so later fetches only hand it the new list; the layout manager
        // and adapter are set again on each call.
        if (studioReviewAdapter == null) {
            studioReviewAdapter = new StudioReviewAdapter(getActivity(), false, this,true);
        }
        studioReviewAdapter.doRefresh(studioReviewModelList);
        rv_review.setHasFixedSize(true);
        rv_review.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_review.setAdapter(studioReviewAdapter);
    }

    @Override
    public void onEditClick(StudioReviewModel studioReviewModel) {


        // Loads the chosen review into the form, keeps it as the edit target and scrolls the page
        // to the top.
        et_comment.setText(studioReviewModel.getComment());
        rb_rating.setRating(studioReviewModel.getBusinessRating());
        selectedReviewModel = studioReviewModel;
        nsMain.smoothScrollTo(0, 0);

    }

    @Override
    public void onDeleteClick(StudioReviewModel studioReviewModel) {
        doRequestToDeleteReview(studioReviewModel);
    }

    private void doRequestToDeleteReview(StudioReviewModel studioReviewModel) {
        // Sends an empty first argument with the review's rating id to the DeleteCommentReply
        // endpoint; a successful delete triggers a refetch.
        JSONObject request = HttpRequestHandler.getInstance().getDeleteJSon("",studioReviewModel.getRatingId());
        PostRequest postRequest = new PostRequest(getActivity(), request,
                getString(R.string.DeleteCommentReply),
                true,
                true,
                new ResponseListener() {
                    @Override
                    public void onSucceedToPostCall(String result) {
                        SimpleMessageResponseModel simpleMessageResponseModel = new Gson().fromJson(result, SimpleMessageResponseModel.class);
                        if (simpleMessageResponseModel.isSuccess()) {
                            doRequestForRating();

                        } else {
                            Globals.showToast(getActivity(), simpleMessageResponseModel.getMessage());
                        }

                    }

                    @Override
                    public void onFailedToPostCall(int error_code, String error, String errorReason) {
                    }
                });
        postRequest.execute(globals.getUserDetails().getAccessToken());
    }

    /**
     * Reply actions from the adapter have no effect on this screen.
     */
    @Override
    public void onReplyClick(StudioReviewModel studioReviewModel) {

    }

    @Override
    public void onEditReplyClick(StudioReviewModel selectedReview, ViewReplyModel viewReplyModel)
    {

    }

    @Override
    public void onDeleteReplyClick(ViewReplyModel viewReplyModel) {

    }

    /**
     * Lets the anonymous listeners reach the activity, since a bare this inside them refers to the
     * listener.
     */
    private ViewRatingsCustomerActivity getActivity() {
        return ViewRatingsCustomerActivity.this;
    }
}
