/*
 * Connects LoginActivity's annotated fields and click handlers to its layout. The sign-up text and
 * both input fields are only looked up and assigned. The forgot-password link and the sign-in
 * button also get debouncing listeners that call onClickForgotPassword and onSignInClick, and
 * those two views are kept so unbind can detach them. unbind nulls every assigned field and may
 * run only once.
 */
package com.app.mlab.login_registration;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0901c1;

  private View view7f090057;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The root is the window's decor view, so this needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // tv_sign_up gets no click listener here, because its taps are handled by the ClickableSpan
    // that LoginActivity sets.
    target.tv_sign_up = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tv_sign_up'", AppCompatTextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", AppCompatEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    // Each clickable view with a field is found once, then cast for the field and reused as the
    // listener source.
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tv_forgot_password' and method 'onClickForgotPassword'");
    target.tv_forgot_password = Utils.castView(view, R.id.tv_forgot_password, "field 'tv_forgot_password'", AppCompatTextView.class);
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sign_in, "field 'bt_sign_in' and method 'onSignInClick'");
    target.bt_sign_in = Utils.castView(view, R.id.bt_sign_in, "field 'bt_sign_in'", AppCompatButton.class);
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sign_up = null;
    target.et_email = null;
    target.et_password = null;
    target.tv_forgot_password = null;
    target.bt_sign_in = null;

    // Removing the listeners keeps the views from holding callbacks into a destroyed activity.
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
  }
}
