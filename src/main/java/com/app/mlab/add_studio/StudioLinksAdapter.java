/*
 * Shows an editable list of link rows, each a website field plus an icon that asks to add a row
 * when on the last row and to remove the row otherwise, through the StudioLinkAction callback.
 * Edits flow straight back into the shared StudioLinksModel list. Each holder owns one
 * TextWatcher, attached once when the holder is created, and each bind points that watcher at the
 * row's current position. The owner supplies the list with doRefresh before the RecyclerView asks
 * for its size, and decides in its callbacks how the list grows or shrinks.
 */
package com.app.mlab.add_studio;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.model.studio_details.StudioLinksModel;

import java.util.List;
import java.util.Objects;

public class StudioLinksAdapter extends RecyclerView.Adapter<StudioLinksAdapter.ViewHolder> {

    StudioLinkAction studioLinkAction;
    Context context;
    /**
     * The caller's own list; typing changes its models in place.
     */
    List<StudioLinksModel> linkList;


    public StudioLinksAdapter(Context context, StudioLinkAction studioLinkAction) {
        this.context = context;
        this.studioLinkAction = studioLinkAction;
    }

    public void doRefresh(List<StudioLinksModel> linkList) {
        this.linkList = linkList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View adapter_view = LayoutInflater.from(context).inflate(R.layout.adapter_studio_link, parent, false);
        // A fresh watcher for each holder, so each watcher tracks only the row its holder shows.
        return new ViewHolder(adapter_view, studioLinkAction, new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position must be updated before setDataToView, because the setText there fires
        // afterTextChanged; in the other order, a holder recycled from row 2 to row 5 would write
        // row 5's text into row 2's model.
        holder.link_watcher.updatePosition(position);
        holder.setDataToView(position);
    }

    @Override
    public int getItemCount() {
        return linkList.size();
    }

    interface StudioLinkAction {
        void onCancelLinkClick(int position);

        void onAddLinkClick();
    }

    public class CustomEditTextListener implements TextWatcher {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Runs on every change, including the setText during binding, which writes a row's own
         * text back unchanged.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // A null Editable is stored as an empty link.
            String link = s != null ? s.toString() : "";
            StudioLinksModel linksModel = linkList.get(position);
            linksModel.setLink(link);
            linkList.set(position, linksModel);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_website)
        AppCompatEditText et_website;
        @BindView(R.id.iv_add_link)
        AppCompatImageView iv_add_link;
        StudioLinksAdapter.StudioLinkAction studioLinkAction;
        /**
         * Fixed for the holder's lifetime; only the watcher's position changes on rebind.
         */
        CustomEditTextListener link_watcher;

        public ViewHolder(View itemView, StudioLinksAdapter.StudioLinkAction studioLinkAction, CustomEditTextListener link_watcher) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.studioLinkAction = studioLinkAction;
            this.link_watcher = link_watcher;
            // Added once here rather than in bind, so recycled holders never collect extra
            // watchers.
            this.et_website.addTextChangedListener(this.link_watcher);
        }

        public void setDataToView(int position) {

            this.et_website.setText(linkList.get(position).getLink());
            // Puts the cursor after the last character; requireNonNull throws if the field has no
            // text object.
            this.et_website.setSelection(Objects.requireNonNull(this.et_website.getText()).length());

            // The last row shows the add icon and every other row the remove icon; with three
            // rows, rows 0 and 1 show remove and row 2 shows add.
            if (position == linkList.size() - 1) {
                this.iv_add_link.setImageResource(R.drawable.ic_add_feature);
            } else {
                this.iv_add_link.setImageResource(R.drawable.ic_remove_feature);
            }

            // When there is more than one row, the last row's icon takes focus.
            if (linkList.size() > 1 && getAdapterPosition() == linkList.size() - 1) {
                this.iv_add_link.requestFocus();
            }

        }

        @OnClick(R.id.iv_add_link)
        void onActionButtonClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            // Decided from the live position: in a list of three, a tap on row 2 asks to add a row
            // and a tap on row 0 asks to remove row 0.
            if (getAdapterPosition() == linkList.size() - 1) {
                studioLinkAction.onAddLinkClick();
            } else {
                studioLinkAction.onCancelLinkClick(getAdapterPosition());
            }

        }
    }
}
