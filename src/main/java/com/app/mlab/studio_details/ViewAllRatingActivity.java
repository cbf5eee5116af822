/*
 * Screen that lists every rating for the business id passed in the intent, with the average score
 * and review count, and lets the user reply to a review or edit and delete replies. init() loads
 * ratings through doRequestForRating, which fills a StudioReviewAdapter. Row clicks come back
 * through the StudioReviewActions methods. These store the chosen review (and reply, when
 * editing), show the reply card and open the keyboard. Pressing Done sends the reply, and success
 * reloads the list. A global layout listener watches keyboard height to hide the reply card once
 * the keyboard closes. It shares shouldHide with the click handlers.
 */
package com.app.mlab.studio_details;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import com.app.mlab.utility.BaseAppCompactActivity;
import com.app.mlab.utility.GlobalMethodClass;
import com.app.mlab.utility.Globals;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;

public class ViewAllRatingActivity extends BaseAppCompactActivity implements SwipeRefreshLayout.OnRefreshListener, StudioReviewAdapter.StudioReviewActions {
    @BindView(R.id.home_toolbar_title)
    AppCompatTextView home_toolbar_title;
    @BindView(R.id.iv_navigation)
    AppCompatImageView iv_navigation;
    @BindView(R.id.home_toolbar)
    Toolbar home_toolbar;
    @BindView(R.id.tv_ratings_count)
    AppCompatTextView tv_ratings_count;
    @BindView(R.id.tv_ratings)
    AppCompatTextView tv_ratings;
    @BindView(R.id.rb_average)
    MaterialRatingBar rb_average;
    @BindView(R.id.rv_review)
    RecyclerView rv_review;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.et_reply)
    AppCompatEditText et_reply;
    @BindView(R.id.cv_reply)
    CardView cv_reply;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    String businessId;
    StudioReviewAdapter studioReviewAdapter;
    /**
     * Review the reply box currently targets; set by the reply and edit-reply clicks, and
     * doRequestForReply sends nothing while it is null.
     */
    StudioReviewModel selectedReviewModel;
    Globals globals;
    private List<StudioReviewModel> studioReviewModelList = new ArrayList<>();
    /**
     * Reply being edited, or null when a new reply is being written. The edit-reply click sets it;
     * it is cleared after a successful send or when the keyboard closes.
     */
    ViewReplyModel viewReplyModel;
    /**
     * Set to true once the keyboard has been seen open, and reset to false by each reply click so
     * layout passes made before the keyboard rises cannot hide the card that was just shown.
     */
    boolean shouldHide = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_view_ratings);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        globals = (Globals) getApplicationContext();
        setToolbar();
        swipe_refresh.setOnRefreshListener(this);
        // The ratings request is made only when an intent is present; a missing "BusinessId" extra
        // leaves businessId null and it is still sent.
        if (getIntent() != null) {
            businessId = getIntent().getStringExtra("BusinessId");
            doRequestForRating();
        }
        keyboardVisibilityAction();
        replyViewKeyboardAction();
    }

    private void replyViewKeyboardAction() {
        // Returns true for every editor action, so the action is always consumed, but only
        // IME_ACTION_DONE sends the reply.
        et_reply.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                doRequestForReply();
            }
            return true;
        });
    }

    private void doRequestForReply() {
        if (selectedReviewModel != null) {
            // The reply id is an empty string for a new reply and the stored reply's id when
            // editing; the text is trimmed before sending.
            JSONObject reply = HttpRequestHandler.getInstance().getReplyJSon(viewReplyModel == null ? "" : viewReplyModel.getRatingReplyId(), businessId, selectedReviewModel.getRatingId(), et_reply.getText().toString().trim());
            new PostRequest(getActivity(), reply, getString(R.string.reply_rating_comments_url), true, true, new ResponseListener() {
                @Override
                public void onSucceedToPostCall(String response) {
                    SimpleMessageResponseModel simpleMessageResponseModel = new Gson().fromJson(response, SimpleMessageResponseModel.class);
                    if (simpleMessageResponseModel.isSuccess()) {
                        // On success the box is cleared and the list reloaded so the new or edited
                        // reply shows up, and the edit target is dropped so the next reply counts
                        // as new.
                        et_reply.setText("");
                        doRequestForRating();
                        viewReplyModel = null;
                    } else {
                        Globals.showToast(getActivity(), simpleMessageResponseModel.getMessage());
                    }
                }

                @Override
                public void onFailedToPostCall(int statusCode, String response, String message) {

                }
            }).execute(globals.getUserDetails().getAccessToken());
        }
    }

    private void keyboardVisibilityAction() {
        // Runs on every layout pass. The keyboard counts as open when the root height minus the
        // visible frame height exceeds 500; for example, a 2000-tall root with a visible frame of
        // 1200 gives 800, which shows the card and sets shouldHide.
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            ll_main.getWindowVisibleDisplayFrame(r);
            int heightDiff = ll_main.getRootView().getHeight() - (r.bottom - r.top);
            // With the keyboard closed (difference of 500 or less), the card is hidden and any
            // edit target dropped, but only after the keyboard has been seen open since the last
            // reply click.
            if (heightDiff <= 500) {
                // We are done with the keyboard, hide the reply layout
                if (shouldHide) {
                    cv_reply.setVisibility(View.GONE);
                    viewReplyModel = null;
                }
            } else {
                cv_reply.setVisibility(View.VISIBLE);
                shouldHide = true;
            }
        });
    }

    private void doRequestForRating() {
        JSONObject reviewRatingJSON = HttpRequestHandler.getInstance().getStudioDetailsJson(businessId);
        new PostRequest(getActivity(), reviewRatingJSON, getString(R.string.all_rating_url), true, true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String response) {
                // Both callbacks stop the refresh spinner, so a pull-to-refresh never stays
                // spinning after a response.
                swipe_refresh.setRefreshing(false);
                AllRatingResponseModel allRatingResponseModel = new Gson().fromJson(response, AllRatingResponseModel.class);
                if (allRatingResponseModel.getFlag()) {
                    // Replaces the list reference with the server's list; the adapter receives
                    // this new reference through setStudioReviewAdapter.
                    studioReviewModelList = allRatingResponseModel.getData().getAllRating();
                    Double averageRating = allRatingResponseModel.getData().getBusinessRating();
                    String averageRatingString = GlobalMethodClass.roundToOneDecimalPoints(averageRating);
                    tv_ratings.setText(averageRatingString);
                    // The count is appended between the resource text and a closing parenthesis;
                    // with 3 reviews the text ends in " 3)".
                    tv_ratings_count.setText(getString(R.string.text_review_count) + " " + studioReviewModelList.size() + ")");
                    // The label shows the rounded string, while the bar gets the unrounded average
                    // as a float.
                    rb_average.setRating(averageRating.floatValue());
                    setStudioReviewAdapter();
                }
            }

            @Override
            public void onFailedToPostCall(int statusCode, String response, String message) {
                swipe_refresh.setRefreshing(false);
            }
        }).execute(globals.getUserDetails().getAccessToken());
    }

    private void setToolbar() {
        setSupportActionBar(home_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        iv_navigation.setImageResource(R.drawable.ic_back);
        home_toolbar_title.setText(getString(R.string.text_View_rating_title));
        // The toolbar navigation goes back through onBackPressed, while the iv_navigation image
        // view below calls finish() directly.
        home_toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @OnClick(R.id.iv_navigation)
    void navigationClick() {
        finish();
    }

    private void setStudioReviewAdapter() {
        if (studioReviewAdapter == null) {
            // Both flags are false, so every row shows its reply button. The adapter is created
            // once and reused on each reload.
            studioReviewAdapter = new StudioReviewAdapter(getActivity(), false, this, false);
        }
        // The data is refreshed before the layout manager and adapter are set again on each
        // reload.
        studioReviewAdapter.doRefresh(studioReviewModelList);
        rv_review.setHasFixedSize(true);
        rv_review.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_review.setAdapter(studioReviewAdapter);
    }

    @Override
    public void onRefresh() {
        swipe_refresh.setRefreshing(true);
        doRequestForRating();
    }

    @Override
    public void onDeleteClick(StudioReviewModel studioReviewModel) {

    }

    @Override
    public void onEditClick(StudioReviewModel studioReviewModel) {

    }

    @Override
    public void onReplyClick(StudioReviewModel studioReviewModel) {
        // Clearing shouldHide stops the layout listener from hiding the card before the keyboard
        // has opened.
        shouldHide = false;
        selectedReviewModel = studioReviewModel;
        et_reply.setHint(getString(R.string.replying_to) + " " + studioReviewModel.getFirstName() + " " + studioReviewModel.getLastName() + "...");
        cv_reply.setVisibility(View.VISIBLE);
        et_reply.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_reply, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onEditReplyClick(StudioReviewModel studioReviewModel, ViewReplyModel viewReplyModel) {
        // Unlike onReplyClick, this fills the box with the existing reply text and puts the cursor
        // at its end, and it stores the reply so doRequestForReply sends its id.
        shouldHide = false;
        et_reply.setHint(getString(R.string.replying_to) + " " + studioReviewModel.getFirstName() + " " + studioReviewModel.getLastName() + "...");
        cv_reply.setVisibility(View.VISIBLE);
        et_reply.setText(viewReplyModel.getReply());
        et_reply.requestFocus();
        et_reply.setSelection(et_reply.getText().length());
        selectedReviewModel = studioReviewModel;
        this.viewReplyModel = viewReplyModel;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_reply, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onDeleteReplyClick(ViewReplyModel viewReplyModel) {
        // Asks for confirmation first; only the positive button sends the delete request, and the
        // negative button does nothing.
        GlobalMethodClass.openAlertDialog(getActivity(), getString(R.string.text_delete_reply), getString(R.string.text_yes), getString(R.string.text_no), new Globals.OnDialogClickListener() {
            @Override
            public void OnDialogPositiveClick(int customTag) {
                doRequestToDeleteReply(viewReplyModel);
            }

            @Override
            public void OnDialogNegativeClick() {

            }
        });
    }

    private void doRequestToDeleteReply(ViewReplyModel viewReplyModel) {
        JSONObject deleteReplyJSON = HttpRequestHandler.getInstance().getDeleteJSon(viewReplyModel.getRatingReplyId(), "");
        new PostRequest(getActivity(), deleteReplyJSON, getString(R.string.DeleteCommentReply), true, true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String response) {
                SimpleMessageResponseModel simpleMessageResponseModel = new Gson().fromJson(response, SimpleMessageResponseModel.class);
                if (simpleMessageResponseModel.isSuccess()) {
                    // A successful delete reloads the whole ratings list rather than removing the
                    // reply from the adapter locally.
                    doRequestForRating();
                } else {
                    Globals.showToast(getActivity(), simpleMessageResponseModel.getMessage());
                }
            }

            @Override
            public void onFailedToPostCall(int statusCode, String response, String message) {

            }
        }).execute(globals.getUserDetails().getAccessToken());
    }

    /**
     * Returns the activity itself, for anonymous listener classes where this would refer to the
     * listener instead.
     */
    private ViewAllRatingActivity getActivity() {
        return this;
    }
}
