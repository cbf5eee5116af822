/*
 * Binds the change-password screen's views to ChangePasswordActivity's fields and connects the
 * back icon and the save button to navigationClick and onClickSave. The constructor searches the
 * given root for each id. The two clickable views are kept here so unbind can detach their
 * listeners. unbind nulls target first, so a second call throws; it then clears the six fields and
 * both listeners.
 */
package com.app.mlab.settings;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private ChangePasswordActivity target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View ivNavigationView;

  private View btSaveView;

  /**
   * Searches the whole window by starting at the decor view.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw if an id is missing or of the wrong type, naming the field or method from the
   * description string.
   */
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    ivNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationClick();
      }
    });
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", AppCompatEditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", AppCompatEditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", AppCompatEditText.class);
    // The save button has no field on the activity; this view reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClickSave'");
    btSaveView = view;
    // A tap that arrives while an earlier one is still being handled is dropped, so it does not
    // start a second validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_toolbar = null;
    target.home_toolbar_title = null;
    target.iv_navigation = null;
    target.et_old_password = null;
    target.et_new_password = null;
    target.et_confirm_password = null;

    // Detaching listeners releases the activity captured by the anonymous classes.
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
