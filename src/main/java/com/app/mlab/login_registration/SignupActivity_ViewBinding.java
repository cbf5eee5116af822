/*
 * Binds SignupActivity's fields to the views in its layout and wires the customer tile, business
 * tile and sign-up button to onCustomerClick, onBusinessClick and onSignUpClick. All lookups run
 * once in the constructor, so every field is set before the activity's init uses them. unbind
 * later clears all the fields and the three listeners, and it may run only once.
 */
package com.app.mlab.login_registration;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  private View view7f0900ec;

  private View view7f0900eb;

  private View view7f090058;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // Uses the decor view as the search root, which covers the full layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description names both the field
    // and the handler in that error.
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'll_customer' and method 'onCustomerClick'");
    // castView checks the found view against LinearLayout before the field is assigned.
    target.ll_customer = Utils.castView(view, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    // The view is stored so that unbind can detach its listener.
    view7f0900ec = view;
    // The debounced listener ignores taps that arrive in quick succession, which also keeps fast
    // repeated taps from firing duplicate handler calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business, "field 'll_business' and method 'onBusinessClick'");
    target.ll_business = Utils.castView(view, R.id.ll_business, "field 'll_business'", LinearLayout.class);
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessClick();
      }
    });
    // Views without click handlers are only looked up and cast, and a type mismatch throws here.
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", AppCompatTextView.class);
    target.tv_business = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tv_business'", AppCompatTextView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", AppCompatTextView.class);
    target.et_firstname = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'et_firstname'", AppCompatEditText.class);
    target.et_lastname = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'et_lastname'", AppCompatEditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", AppCompatEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", AppCompatEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sign_up, "field 'bt_sign_up' and method 'onSignUpClick'");
    target.bt_sign_up = Utils.castView(view, R.id.bt_sign_up, "field 'bt_sign_up'", AppCompatButton.class);
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
    target.tv_sign_in = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tv_sign_in'", AppCompatTextView.class);
    target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", AppCompatTextView.class);
    target.cb_terms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cb_terms'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupActivity target = this.target;
    // Rejects a second call, because a null target means the first unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views from the torn-down layout.
    target.ll_customer = null;
    target.ll_business = null;
    target.tv_customer = null;
    target.tv_business = null;
    target.tv_header = null;
    target.et_firstname = null;
    target.et_lastname = null;
    target.et_email = null;
    target.et_phone = null;
    target.et_password = null;
    target.bt_sign_up = null;
    target.tv_sign_in = null;
    target.tv_terms = null;
    target.cb_terms = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
  }
}
