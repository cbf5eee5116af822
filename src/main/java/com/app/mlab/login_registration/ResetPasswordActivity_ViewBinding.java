/*
 * Connects ResetPasswordActivity to its layout by looking up each bound view, casting it to the
 * field's type and assigning it. It also attaches click listeners that call navigationClick and
 * onClickResetPassword. unbind reverses all of this, clearing the fields and listeners so the
 * views stop pointing back at the activity.
 */
package com.app.mlab.login_registration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View view7f0900dc;

  private View view7f090054;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", AppCompatEditText.class);
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    // Kept so that unbind can remove this listener later.
    view7f0900dc = view;
    // The debouncing listener ignores clicks that arrive in quick succession, which limits double
    // taps on the back icon and the reset button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reset_password, "method 'onClickResetPassword'");
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind is rejected, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.et_confirm_password = null;
    target.home_toolbar = null;
    target.home_toolbar_title = null;
    target.iv_navigation = null;

    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
  }
}
