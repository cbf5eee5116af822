/*
 * Presents a studio's rules as an editable list in which every row's typing is written straight
 * back into the shared model list. The last row carries an add button and every other row carries
 * a remove button. Each ViewHolder owns one CustomEditTextListener, and onBindViewHolder moves it
 * to the row's current position before the text is set, so the right StudioRulesModel is updated.
 * Add and remove taps are only reported to the StudioRulesAction owner; the adapter itself never
 * changes the list's size.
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

public class StudioUpdateRulesAdapter extends RecyclerView.Adapter<StudioUpdateRulesAdapter.ViewHolder> {

    /**
     * Shared by reference with the owner, and the watchers change its elements in place. The
     * owner's list therefore holds typed text without any extra call.
     */
    List<StudioRulesModel> rulesList;
    StudioRulesAction studioRulesAction;

    Context context;

    public StudioUpdateRulesAdapter(Context context, StudioRulesAction studioRulesAction) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_studio_rules, parent, false);
        // Each holder gets a fresh watcher, so each EditText writes to exactly one position at a
        // time instead of all rows sharing one index.
        return new ViewHolder(view, studioRulesAction, new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Order matters. setText in setDataToView fires afterTextChanged, so the watcher must
        // already point at this position, or this row's text would be written into the model of
        // the row the holder showed before.
        holder.rules_watcher.updatePosition(position);
        holder.setDataToView(position);
    }

    @Override
    public int getItemCount() {
        return rulesList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_rules)
        AppCompatEditText et_rules;

        @BindView(R.id.iv_add_rule)
        AppCompatImageView iv_add_rule;

        StudioRulesAction studioRulesAction;

        CustomEditTextListener rules_watcher;

        public ViewHolder(@NonNull View itemView, StudioRulesAction studioRulesAction, CustomEditTextListener rules_watcher) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.studioRulesAction = studioRulesAction;
            this.rules_watcher = rules_watcher;
            // Attached once for the holder's lifetime. Rebinding only moves the watcher's
            // position, so recycled views never stack extra listeners.
            this.et_rules.addTextChangedListener(rules_watcher);
        }

        public void setDataToView(int position) {
            et_rules.setText(rulesList.get(position).getRulesDescription());
            // Example with three rules: positions 0 and 1 show the remove icon and position 2
            // shows the add icon. With a single rule, position 0 is the last row and shows add.
            if (position == rulesList.size() - 1) {
                iv_add_rule.setImageResource(R.drawable.ic_add_feature);
            } else {
                iv_add_rule.setImageResource(R.drawable.ic_remove_feature);
            }
        }

        @OnClick(R.id.iv_add_rule)
        void onActionButtonClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Mirrors the icon rule at tap time. A tap on the last row asks for a new rule; any
            // other row asks for its own removal by its current adapter position.
            if (getAdapterPosition() == rulesList.size() - 1) studioRulesAction.onAddClick();
            else studioRulesAction.onCancelClick(getAdapterPosition());
        }
    }

    interface StudioRulesAction {
        void onAddClick();

        void onCancelClick(int position);
    }

    public class CustomEditTextListener implements TextWatcher {

        /**
         * Index into rulesList that this watcher writes to. It is moved by updatePosition on every
         * bind.
         */
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A null Editable is stored as an empty string, so this watcher never writes null into
            // a model.
            String rules = editable != null ? editable.toString() : "";
            rulesList.get(position).setRulesDescription(rules);
        }
    }
}
