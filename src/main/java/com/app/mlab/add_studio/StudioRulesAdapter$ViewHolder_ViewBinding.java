/*
 * Binds a StudioRulesAdapter row's rule text field and action icon to its ViewHolder and sends
 * taps on the icon to onActionButtonClick. unbind clears both fields and the listener, and a
 * second unbind throws.
 */
package com.app.mlab.add_studio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class StudioRulesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudioRulesAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the icon's listener after the holder's field is nulled.
   */
  private View view2131296470;

  @UiThread
  public StudioRulesAdapter$ViewHolder_ViewBinding(final StudioRulesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.et_rules = Utils.findRequiredViewAsType(source, R.id.et_rules, "field 'et_rules'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_rule, "field 'iv_add_rule' and method 'onActionButtonClick'");
    target.iv_add_rule = Utils.castView(view, R.id.iv_add_rule, "field 'iv_add_rule'", AppCompatImageView.class);
    view2131296470 = view;
    // Debounced, so a quick double tap triggers a single add or remove.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioRulesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a later unbind call fail with the exception above.
    this.target = null;

    target.et_rules = null;
    target.iv_add_rule = null;

    // Removing the listener releases its captured reference to the holder.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
