/*
 * Lists the replies under a review in a RecyclerView. The owner supplies the list through
 * doRefresh, which redraws every row. Each holder fills its views from the list entry at its
 * position, and shows the edit and delete actions when the reply's user id matches the signed-in
 * user's. Taps on those actions read the entry again at the row's current position and pass it to
 * the StudioReplyActions callback.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.model.ViewReplyModel;
import com.app.mlab.utility.GlobalMethodClass;
import com.app.mlab.utility.Globals;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * The replies under one review. Edit and delete are shown only on the replies the signed-in user
 * wrote, and their taps go to the StudioReplyActions owner (the review row).
 */
public class RatingReplyAdapter extends RecyclerView.Adapter<RatingReplyAdapter.ViewHolder> {
    Context context;
    /**
     * Null until doRefresh runs; getItemCount reads its size, so doRefresh must come before the
     * list is laid out.
     */
    List<ViewReplyModel> replyList;
    StudioReplyActions studioReplyActions;
    Globals globals;

    public RatingReplyAdapter(Context context, StudioReplyActions studioReplyActions) {
        this.context = context;
        this.studioReplyActions = studioReplyActions;
        // The application object must be the app's Globals class, or this cast throws when the
        // adapter is built.
        this.globals = (Globals) context.getApplicationContext();
    }

    public void doRefresh(List<ViewReplyModel> replyList) {
        this.replyList = replyList;
        // Redraws every row, since no finer change is reported; the caller's list is stored as is.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still using the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_rating_reply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToView(position);
    }

    @Override
    public int getItemCount() {
        return replyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_reply_profile)
        AppCompatImageView iv_reply_profile;
        @BindView(R.id.tv_reply_name)
        AppCompatTextView tv_reply_name;
        @BindView(R.id.tv_reply_date)
        AppCompatTextView tv_reply_date;
        @BindView(R.id.tv_reply_text)
        AppCompatTextView tv_reply_text;
        @BindView(R.id.ll_reply_operation)
        LinearLayout ll_reply_operation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setDataToView(int position) {
            ViewReplyModel replyModel = replyList.get(position);
            // The names are joined with one space; for example, "Ann" and "Lee" give "Ann Lee".
            tv_reply_name.setText(replyModel.getFirstName() + " " + replyModel.getLastName());
            tv_reply_date.setText(GlobalMethodClass.changeDateFormateWith3WordMonth(replyModel.getReplyDate()));
            tv_reply_text.setText(replyModel.getReply());
            // Glide loads the avatar in the background and caches it on disk, showing the
            // placeholder until the image arrives.
            Glide.with(context)
                    .load(replyModel.getDisplayImageURL())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(iv_reply_profile);

            // Both branches set visibility because holders are reused. Without the GONE branch, a
            // row that once showed the user's own reply would keep its actions for another user's
            // reply.
            if (globals.getUserDetails().getUserId().equals(replyModel.getUserId())) {
                ll_reply_operation.setVisibility(View.VISIBLE);
            } else {
                ll_reply_operation.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.tv_reply_edit)
        void onEditClick() {
            // NO_POSITION occurs while the row is being removed or before a data change is laid
            // out; the tap is ignored instead of reading a wrong or missing entry.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The position is read at tap time rather than saved at bind time, so it reflects
            // moves since the row was bound.
            studioReplyActions.onEditReplyClick(replyList.get(getAdapterPosition()));
        }

        @OnClick(R.id.tv_reply_delete)
        void onDeleteClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            studioReplyActions.onDeleteReplyClick(replyList.get(getAdapterPosition()));
        }
    }

    /**
     * Implemented by whatever owns the list, to handle edit and delete for the chosen reply.
     */
    public interface StudioReplyActions {
        void onEditReplyClick(ViewReplyModel viewReplyModel);

        void onDeleteReplyClick(ViewReplyModel viewReplyModel);
    }
}
