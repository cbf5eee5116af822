/*
 * Shows a list of studio reviews, one row per StudioReviewModel, and passes user actions on a row
 * up to a StudioReviewActions owner. The owner supplies the list through doRefresh(). Each bind
 * fills the row from that list by position: name, date, comment, rating, avatar and a nested list
 * of replies. The two constructor flags and the logged-in user decide which controls appear.
 * Clicks come in through the holder, which looks up the current review by adapter position and
 * forwards it. Reply edit and delete clicks from the nested RatingReplyAdapter also come back
 * through the holder, which adds the parent review where needed.
 */
package com.app.mlab.studio_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.model.ViewReplyModel;
import com.app.mlab.model.studio_details.StudioReviewModel;
import com.app.mlab.utility.GlobalMethodClass;
import com.app.mlab.utility.Globals;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class StudioReviewAdapter extends RecyclerView.Adapter<StudioReviewAdapter.ViewHolder> {
    Context context;
    List<StudioReviewModel> reviewModelList;
    /**
     * When both flags are false, every row shows the reply button; if either flag is true, the
     * button is hidden.
     */
    boolean isFromStudioDetails = true, isFromCustomerDashboard = true;
    StudioReviewActions studioReviewActions;
    Globals globals;

    public StudioReviewAdapter(Context context, boolean isFromStudioDetails, StudioReviewActions reviewActions, boolean isFromCustomerDashboard) {
        this.context = context;
        this.isFromStudioDetails = isFromStudioDetails;
        this.studioReviewActions = reviewActions;
        this.isFromCustomerDashboard = isFromCustomerDashboard;
        // The application object must be a Globals, or this cast throws ClassCastException; it
        // supplies the logged-in user that setDataToView compares against each review.
        this.globals = (Globals) context.getApplicationContext();
    }

    /**
     * Stores the caller's list reference, not a copy, and redraws every row. It must be called
     * before the RecyclerView asks for the item count.
     */
    public void doRefresh(List<StudioReviewModel> reviewModelList) {
        this.reviewModelList = reviewModelList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_rating_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToView(position);
    }

    @Override
    public int getItemCount() {
        // Calls size() on the list set by doRefresh, so a null list here throws.
        return reviewModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements RatingReplyAdapter.StudioReplyActions {
        @BindView(R.id.tv_customer_name)
        AppCompatTextView tv_customer_name;
        @BindView(R.id.tv_rating_date)
        AppCompatTextView tv_rating_date;
        @BindView(R.id.tv_comment)
        AppCompatTextView tv_comment;
        @BindView(R.id.tv_reply)
        AppCompatTextView tv_reply;
        @BindView(R.id.iv_customer_profile)
        AppCompatImageView iv_customer_profile;
        @BindView(R.id.library_normal_ratingbar)
        MaterialRatingBar rb_studio;
        @BindView(R.id.ll_operation)
        LinearLayout ll_operation;
        @BindView(R.id.rv_reply)
        RecyclerView rv_reply;
        RatingReplyAdapter ratingReplyAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, including for recycled holders, so every optional view is set to
         * either VISIBLE or GONE and nothing from a previous review is left showing.
         */
        public void setDataToView(int position) {
            StudioReviewModel reviewModel = reviewModelList.get(position);
            tv_customer_name.setText(reviewModel.getFirstName() + " " +reviewModel.getLastName());
            tv_rating_date.setText(GlobalMethodClass.changeDateFormateWith3WordMonth(reviewModel.getReviewDate()));
            // A null or empty comment hides the text view instead of showing a blank line.
            if (reviewModel.getComment() != null && !reviewModel.getComment().isEmpty()) {
                tv_comment.setText(reviewModel.getComment());
                tv_comment.setVisibility(View.VISIBLE);
            } else {
                tv_comment.setVisibility(View.GONE);
            }
            rb_studio.setRating(reviewModel.getBusinessRating());
            // Makes the bar display-only, so a touch cannot change the shown rating.
            rb_studio.setIsIndicator(true);
            Glide.with(context)
                    .load(reviewModel.getDisplayImageURL())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(iv_customer_profile);

            // A null reply list hides the nested list; a non-null list, even an empty one, shows
            // it and refreshes the nested adapter.
            if (reviewModelList.get(position).getReply() != null) {
                rv_reply.setVisibility(View.VISIBLE);
                setAdapterForReply(reviewModelList.get(position).getReply());
            } else {
                rv_reply.setVisibility(View.GONE);
            }

            if (!isFromStudioDetails && !isFromCustomerDashboard) {
                tv_reply.setVisibility(View.VISIBLE);
            } else {
                tv_reply.setVisibility(View.GONE);
            }
            // Edit and delete controls appear only on reviews whose user id equals the logged-in
            // user's id; equals() is called on the logged-in id, so that id must not be null.
            if (globals.getUserDetails().getUserId().equals(reviewModel.getUserId())) {
                ll_operation.setVisibility(View.VISIBLE);
            } else {
                ll_operation.setVisibility(View.GONE);
            }
        }

        /**
         * Creates one RatingReplyAdapter per holder on first use, with this holder as its
         * callback, and reuses it when the holder is recycled; only the data changes, through
         * doRefresh. The layout manager and adapter are set again on every call.
         */
        private void setAdapterForReply(List<ViewReplyModel> reply) {
            if (ratingReplyAdapter == null) {
                ratingReplyAdapter = new RatingReplyAdapter(context, this);
            }
            rv_reply.setHasFixedSize(true);
            rv_reply.setLayoutManager(new LinearLayoutManager(context));
            rv_reply.setAdapter(ratingReplyAdapter);
            ratingReplyAdapter.doRefresh(reply);
        }

        @OnClick(R.id.tv_reply)
        void onClickReply() {
            // getAdapterPosition() returns NO_POSITION (-1) while the holder is detached or an
            // update is pending, and get(-1) would throw, so the click is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            studioReviewActions.onReplyClick(reviewModelList.get(getAdapterPosition()));
        }

        @OnClick(R.id.tv_edit)
        void onEditClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            studioReviewActions.onEditClick(reviewModelList.get(getAdapterPosition()));
        }

        @OnClick(R.id.tv_delete)
        void onDeleteClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            studioReviewActions.onDeleteClick(reviewModelList.get(getAdapterPosition()));
        }

        @Override
        public void onEditReplyClick(ViewReplyModel viewReplyModel) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            studioReviewActions.onEditReplyClick(reviewModelList.get(getAdapterPosition()), viewReplyModel);
        }

        @Override
        public void onDeleteReplyClick(ViewReplyModel viewReplyModel) {
            // Deleting a reply needs only the reply itself, so no review position is looked up.
            studioReviewActions.onDeleteReplyClick(viewReplyModel);
        }
    }

    /**
     * Callbacks the adapter's owner implements; ViewAllRatingActivity implements them for the full
     * ratings screen.
     */
    interface StudioReviewActions {
        void onDeleteClick(StudioReviewModel studioReviewModel);

        void onEditClick(StudioReviewModel studioReviewModel);

        void onReplyClick(StudioReviewModel studioReviewModel);

        void onEditReplyClick(StudioReviewModel studioReviewModel, ViewReplyModel viewReplyModel);

        void onDeleteReplyClick(ViewReplyModel viewReplyModel);
    }
}
