/*
 * Shows a studio's images in a list, loading each one with Glide into an image view with a
 * placeholder shown until it arrives, and reports delete taps to the owning screen. The owner
 * hands over the list through doRefresh, which swaps the reference and redraws every row. Each
 * ViewHolder reads that shared list by position. Delete taps reach the StudioImageActions callback
 * with the row's position at tap time.
 */
package com.app.mlab.add_studio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.model.studio_details.StudioImageModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class StudioUpdateImageAdapter extends RecyclerView.Adapter<StudioUpdateImageAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. Only doRefresh sets it, so doRefresh must run before the
     * adapter is asked for its count, because getItemCount reads this list directly.
     */
    List<StudioImageModel> studioImageList;
    StudioImageActions studioImageActions;
    Context context;

    public StudioUpdateImageAdapter(Context context, StudioImageActions studioImageActions) {
        this.context = context;
        this.studioImageActions = studioImageActions;
    }

    public void doRefresh(List<StudioImageModel> studioImageList) {
        this.studioImageList = studioImageList;
        // notifyDataSetChanged redraws every row, because the adapter cannot tell which entries of
        // the new list differ from the old one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_studio_images, parent, false);
        return new ViewHolder(view, studioImageActions);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToView(position);
    }

    @Override
    public int getItemCount() {
        return studioImageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_studio_image)
        AppCompatImageView iv_studio_image;

        @BindView(R.id.iv_delete)
        AppCompatImageView iv_delete;

        StudioImageActions studioImageActions;

        public ViewHolder(@NonNull View itemView, StudioImageActions studioImageActions) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.studioImageActions = studioImageActions;
        }

        /**
         * Binding only loads the image. The delete icon needs no per-row state because
         * onClickDelete reads the position when the tap happens.
         */
        public void setDataToView(int position) {
            Glide.with(context)
                    .load(studioImageList.get(position).getBusinessImageUrl())
                    .placeholder(R.drawable.ic_studio_placeholder)
                    .into(iv_studio_image);
        }

        @OnClick(R.id.iv_delete)
        void onClickDelete() {
            // The position is read at tap time instead of being captured at bind time, so it
            // follows rows that moved. A tap while a layout is pending, when it is
            // RecyclerView.NO_POSITION, removes nothing. What to remove is left to the callback owner.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            studioImageActions.onDeleteImageClick(getAdapterPosition());
        }

    }

    /**
     * Implemented by the screen that owns the list. It receives the index of the row whose delete
     * icon was tapped.
     */
    public interface StudioImageActions {
        void onDeleteImageClick(int position);
    }
}
