/*
 * Displays a list of image files as RecyclerView rows, loading each one through Glide, and reports
 * taps on a row's delete icon by position to a StudioImageActions callback. The owner passes the
 * list to doRefresh, which keeps that same list object and redraws every row, so after the owner
 * removes an item another doRefresh call is needed for the rows to match. getItemCount reads the
 * list directly, so doRefresh has to run before the RecyclerView first asks for items.
 */
package com.app.mlab.add_studio;

import android.content.Context;
import android.net.Uri;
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
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class StudioImageAdapter extends RecyclerView.Adapter<StudioImageAdapter.ViewHolder> {

    StudioImageActions studioImageActions;
    Context context;
    /**
     * The same list object the caller passed to doRefresh, not a copy.
     */
    ArrayList<File> studioImageList;


    public StudioImageAdapter(Context context, StudioImageActions studioImageActions) {
        this.context = context;
        this.studioImageActions = studioImageActions;

    }

    public void doRefresh(ArrayList<File> studioImageList) {

        this.studioImageList = studioImageList;

        // Redraws every row rather than only the ones that changed.
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View adapter_view = LayoutInflater.from(context).inflate(R.layout.adapter_studio_images, parent, false);
        // Each holder gets the shared callback so its delete tap can reach the owner.
        return new ViewHolder(adapter_view, studioImageActions);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            holder.setDataToView(position);

    }

    @Override
    public int getItemCount() {
        return studioImageList.size();
    }

    /**
     * Inner, non-static class so it can read the adapter's context and current list while binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_studio_image)
        AppCompatImageView iv_studio_image;
        @BindView(R.id.iv_delete)
        AppCompatImageView iv_delete;

        StudioImageActions studioImageActions;

        public ViewHolder(View itemView, StudioImageActions studioImageActions) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.studioImageActions = studioImageActions;
        }

        public void setDataToView(int position) {

            // Converts the File to a file Uri for Glide; the placeholder drawable shows until the
            // image has loaded.
            Glide.with(context)
                    .load(Uri.fromFile(studioImageList.get(position)))
                    .placeholder(R.drawable.ic_studio_placeholder)
                    .into(iv_studio_image);

        }

        @OnClick(R.id.iv_delete)
        void onClickDelete() {
            // A holder whose row is being removed or not yet laid out reports NO_POSITION, and
            // such taps are dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            // Sends the current adapter position, which reflects changes made since the row was
            // bound, rather than the position it was bound with.
            studioImageActions.onDeleteImageClick(getAdapterPosition());

        }
    }

    /**
     * Implemented by the owner, which decides what a delete at that index does to its list.
     */
    public interface StudioImageActions {
        void onDeleteImageClick(int position);
    }

}
