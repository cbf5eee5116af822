/*
 * Shows a studio's links as rows of text in a RecyclerView. The caller passes the list through
 * doRefresh, and each row shows the link at its position. A tap reads the link again at the row's
 * current position, adds a scheme if it has none and starts a view intent for it.
 */
package com.app.mlab.studio_details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.model.studio_details.StudioLinksModel;

import java.util.List;
import java.util.Locale;

/**
 * The studio's web links on StudioDetailsActivity; a tap opens the link in a browser.
 */
public class StudioDetailsLinkAdapter extends RecyclerView.Adapter<StudioDetailsLinkAdapter.ViewHolder> {
    Context context;
    /**
     * Null until doRefresh is called; getItemCount reads it, so the list must be supplied before
     * layout.
     */
    List<StudioLinksModel> linkList;

    public StudioDetailsLinkAdapter(Context context) {
        this.context = context;
    }

    public void doRefresh(List<StudioLinksModel> linkList) {
        this.linkList = linkList;
        // Redraws all rows, since no finer change is reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_studio_details_link, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToView(position);
    }

    @Override
    public int getItemCount() {
        return linkList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_link)
        AppCompatTextView tv_link;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setDataToView(int position) {
            tv_link.setText(linkList.get(position).getLink());
        }

        @OnClick(R.id.tv_link)
        void onLinkClick() {
            // Taps are ignored while the row has no position, such as during its removal.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            String link = linkList.get(getAdapterPosition()).getLink().trim();
            // Links are stored as typed, often without a scheme ("www.studio.com").
            String lower = link.toLowerCase(Locale.US);
            if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
                link = "http://" + link;
            }
            // ACTION_VIEW with the parsed URI lets the system choose the app that handles web
            // links.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}
