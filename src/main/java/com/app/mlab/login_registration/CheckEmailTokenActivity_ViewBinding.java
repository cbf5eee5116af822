/*
 * Connects CheckEmailTokenActivity's annotated fields and click handlers to the views in its
 * layout. The constructor looks up each required view by id and assigns it to the activity. It
 * attaches debouncing click listeners that call navigationClick and onSubmitClick, and keeps those
 * clicked views in fields. unbind uses those fields to detach the listeners and clears the
 * activity's references. unbind may be called only once.
 */
package com.app.mlab.login_registration;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class CheckEmailTokenActivity_ViewBinding implements Unbinder {
  private CheckEmailTokenActivity target;

  private View view7f090059;

  private View view7f0900dc;

  public CheckEmailTokenActivity_ViewBinding(CheckEmailTokenActivity target) {
    // This form uses the window's decor view as the search root, so it only works after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public CheckEmailTokenActivity_ViewBinding(final CheckEmailTokenActivity target, View source) {
    this.target = target;

    View view;
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    // iv_navigation is both a field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", AppCompatEditText.class);
    // The submit button has a handler but no field, so view7f090059 is its only reference.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onSubmitClick'");
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    CheckEmailTokenActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_toolbar = null;
    target.home_toolbar_title = null;
    target.iv_navigation = null;
    target.et_verification_code = null;

    // Listeners are removed so the views stop holding callbacks into the finished activity.
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
  }
}
