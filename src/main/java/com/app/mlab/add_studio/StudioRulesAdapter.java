/*
 * Lists studio rules as editable rows, each a text field plus an icon that asks to add a rule on
 * the last row and to remove that rule on any other row, through StudioRulesAction. Text typed
 * into a row is written directly into the matching StudioRulesModel of the shared list by a
 * TextWatcher that belongs to the holder. Each bind first moves that watcher to the row's position
 * and only then fills the field. The owner must call doRefresh before the list is first laid out,
 * since getItemCount reads the list directly.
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
import com.app.mlab.model.studio_details.StudioRulesModel;

import java.util.List;
import java.util.Objects;

public class StudioRulesAdapter extends RecyclerView.Adapter<StudioRulesAdapter.ViewHolder> {

    StudioRulesAction studioRulesAction;
    Context context;
    /**
     * Held by reference, so the owner's list and this adapter see the same model objects.
     */
    List<StudioRulesModel> rulesList;

    public StudioRulesAdapter(Context context, StudioRulesAction studioRulesAction) {
        this.context = context;
        this.studioRulesAction = studioRulesAction;
    }

    public void doRefresh(List<StudioRulesModel> rulesList) {
        this.rulesList = rulesList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View adapter_view = LayoutInflater.from(context).inflate(R.layout.adapter_studio_rules, parent, false);
        // One watcher per holder, created together with it and reused on every rebind.
        return new ViewHolder(adapter_view, studioRulesAction, new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Must come before setDataToView: setText there triggers afterTextChanged, and a stale
        // position would copy the new row's text into the old row's model.
        holder.rules_watcher.updatePosition(position);
        holder.setDataToView(position);
    }

    @Override
    public int getItemCount() {
        return rulesList.size();
    }

    interface StudioRulesAction {
        void onCancelClick(int position);

        void onAddClick();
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
         * Also fires for the setText during binding, which just stores the row's own description
         * back into it.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // A null Editable is saved as an empty description.
            String rules = s != null ? s.toString() : "";
            StudioRulesModel rulesModel = rulesList.get(position);
            rulesModel.setRulesDescription(rules);
            rulesList.set(position, rulesModel);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_rules)
        AppCompatEditText et_rules;
        @BindView(R.id.iv_add_rule)
        AppCompatImageView iv_add_rule;

        StudioRulesAction studioRulesAction;
        CustomEditTextListener rules_watcher;

        public ViewHolder(View itemView, StudioRulesAction studioRulesAction, CustomEditTextListener rules_watcher) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.studioRulesAction = studioRulesAction;
            this.rules_watcher = rules_watcher;
            // Attached only once here, so a recycled holder never carries more than one watcher.
            this.et_rules.addTextChangedListener(this.rules_watcher);

        }

        public void setDataToView(int position) {

            et_rules.setText(rulesList.get(position).getRulesDescription());
            // Moves the cursor to the end of the text; requireNonNull throws if getText returns
            // null.
            et_rules.setSelection(Objects.requireNonNull(et_rules.getText()).length());

            // Only the last row shows the add icon; with two rules, row 0 shows remove and row 1
            // shows add.
            if (position == rulesList.size() - 1) {
                iv_add_rule.setImageResource(R.drawable.ic_add_feature);
            } else {
                iv_add_rule.setImageResource(R.drawable.ic_remove_feature);
            }

            // Unlike the links list, the last row's text field takes focus here, but only when
            // there is more than one rule.
            if (rulesList.size() > 1 && getAdapterPosition() == rulesList.size() - 1) {
                et_rules.requestFocus();
            }

        }

        @OnClick(R.id.iv_add_rule)
        void onActionButtonClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            // A tap on the last row asks the owner to add a rule; a tap on any earlier row asks it
            // to remove the rule at that current position.
            if (getAdapterPosition() == rulesList.size() - 1) {
                studioRulesAction.onAddClick();
            } else {
                studioRulesAction.onCancelClick(getAdapterPosition());
            }

        }
    }
}
