/*
 * Shows a list of studio rules, one text row per StudioRulesModel, filled from the list set
 * through doRefresh. The RecyclerView calls onCreateViewHolder to inflate each row, and
 * onBindViewHolder hands the position to the holder, which reads the model at that index.
 */
package com.app.mlab.studio_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mlab.R;
import com.app.mlab.model.studio_details.StudioRulesModel;

import java.util.List;

public class StudioRulesAdapter extends RecyclerView.Adapter<StudioRulesAdapter.ViewHolder> {
    Context context;
    List<StudioRulesModel> studioRulesModelsList;

    public StudioRulesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and redraws all rows; it must be called before the
     * RecyclerView is first laid out.
     */
    public void doRefresh(List<StudioRulesModel> studioRulesModelsList) {
        this.studioRulesModelsList = studioRulesModelsList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_features_rules, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToView(position);
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list given to doRefresh, so a null list throws here.
        return studioRulesModelsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rent_deposit)
        AppCompatTextView tv_rent_deposit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the rule description is shown; tv_rent_deposit is reused for it whatever the rule
         * says.
         */
        public void setDataToView(int position) {
            StudioRulesModel studioRulesModel=studioRulesModelsList.get(position);
            tv_rent_deposit.setText(studioRulesModel.getRulesDescription());
        }
    }
}
