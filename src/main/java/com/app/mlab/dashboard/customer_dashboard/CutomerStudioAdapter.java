/*
 * Supplies studio rows to a RecyclerView and reports taps back through the StudioActions callback.
 * The owner passes in a list through doRefresh, which stores that same list reference and redraws
 * every row. getItemCount and the holders read this list, so it must be set before the
 * RecyclerView asks for items. Each holder fills its views from studioList at its position and,
 * when tapped, passes its current adapter position to the callback.
 */
package com.app.mlab.dashboard.customer_dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mlab.R;
import com.app.mlab.model.DashboardStudioModel;
import com.app.mlab.utility.GlobalMethodClass;
import com.app.mlab.utility.Globals;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class CutomerStudioAdapter extends RecyclerView.Adapter<CutomerStudioAdapter.ViewHolder> {
    Context context;
    /**
     * Null until doRefresh is first called; both dashboard fragments call it before attaching the
     * adapter.
     */
    List<DashboardStudioModel> studioList;
    Globals globals;
    StudioActions studioActions;


    /**
     * Stores the caller's list without copying it, so the caller's indexes match row positions.
     * notifyDataSetChanged rebinds every row rather than working out which rows changed.
     */
    public void doRefresh(List<DashboardStudioModel> list) {
        this.studioList = list;
        notifyDataSetChanged();
    }


    public CutomerStudioAdapter(Context context, StudioActions studioActions) {
        this.context = context;
        this.studioActions = studioActions;
        // The cast requires the application class to be Globals.
        globals = (Globals) context.getApplicationContext();
    }

    @NonNull
    @Override
    public CutomerStudioAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_dashboard_customer, parent, false);
        // Every holder receives the same callback that was passed to the constructor.
        return new ViewHolder(view, studioActions);
    }

    @Override
    public void onBindViewHolder(@NonNull CutomerStudioAdapter.ViewHolder holder, int position) {
        holder.setDataToView(position);
    }

    @Override
    public int getItemCount() {
        return studioList.size();
    }

    /**
     * Non-static, so it can read the adapter's context and its current studioList.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_studio_name)
        AppCompatTextView tv_studio_name;

        @BindView(R.id.tv_studio_address)
        AppCompatTextView tv_studio_address;

        @BindView(R.id.tv_Studio_rent)
        AppCompatTextView tv_Studio_rent;

        @BindView(R.id.tv_business_rate)
        AppCompatTextView tv_rate;

        @BindView(R.id.iv_Studio_image)
        AppCompatImageView iv_Studio_image;

        StudioActions studioActions;

        public ViewHolder(@NonNull View itemView, StudioActions studioActions) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.studioActions = studioActions;
            itemView.setOnClickListener(this);
        }

        public void setDataToView(int index) {
            DashboardStudioModel model = studioList.get(index);
            // The shared helper formats the rating to one decimal place before it is displayed.
            String businessTotalRate = GlobalMethodClass.roundToOneDecimalPoints(model.getBusinessRating());
            tv_rate.setText(businessTotalRate);
            tv_studio_name.setText(model.getBusinessName());
            tv_studio_address.setText(model.getBusinessAddress());
            // The rent is shown as the text_dollar string followed by the raw amount.
            tv_Studio_rent.setText(context.getString(R.string.text_dollar) + model.getBusinessRentAmount());
            // The placeholder shows while the image loads, and DiskCacheStrategy.ALL caches both
            // the source image and the transformed image on disk.
            Glide.with(context).load(model.getBusinessImage())
                    .placeholder(R.drawable.ic_studio_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_Studio_image);
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while the item is being removed or the list is being
            // rebound; such taps are dropped, so the callback never receives -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            studioActions.onClickStudio(getAdapterPosition());
        }
    }

    public interface StudioActions {
        void onClickStudio(int index);
    }
}
