/*
 * Connects a StudioUpdateRulesAdapter.ViewHolder to its row layout for ButterKnife. The
 * constructor fills the text field and the add/remove icon field, then routes icon taps to
 * onActionButtonClick. unbind clears those fields and the listener, and it may run only once.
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

public class StudioUpdateRulesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudioUpdateRulesAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the add/remove icon after the holder's
   * field is nulled.
   */
  private View view7f0900d6;

  @UiThread
  public StudioUpdateRulesAdapter$ViewHolder_ViewBinding(
      final StudioUpdateRulesAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.et_rules = Utils.findRequiredViewAsType(source, R.id.et_rules, "field 'et_rules'", AppCompatEditText.class);
    // Fetched as a plain View because it serves both the iv_add_rule field and the click handler.
    // A missing id throws at bind time instead of failing later on a tap.
    view = Utils.findRequiredView(source, R.id.iv_add_rule, "field 'iv_add_rule' and method 'onActionButtonClick'");
    target.iv_add_rule = Utils.castView(view, R.id.iv_add_rule, "field 'iv_add_rule'", AppCompatImageView.class);
    view7f0900d6 = view;
    // The debounce helps keep a fast double tap from adding two rules or removing two rows.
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
    StudioUpdateRulesAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_rules = null;
    target.iv_add_rule = null;

    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
  }
}
