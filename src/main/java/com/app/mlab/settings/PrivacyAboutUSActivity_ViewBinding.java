/*
 * Binds a PrivacyAboutUSActivity to its layout. The toolbar, its title, the back icon and the web
 * view are looked up by id and stored in the activity's fields, and taps on the back icon go to
 * navigationClick. unbind nulls those fields, removes the one listener, and may run only once per
 * binding.
 */
package com.app.mlab.settings;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class PrivacyAboutUSActivity_ViewBinding implements Unbinder {
  private PrivacyAboutUSActivity target;

  private View ivNavigationView;

  @UiThread
  public PrivacyAboutUSActivity_ViewBinding(PrivacyAboutUSActivity target) {
    // The decor view root lets the lookups reach any view in the window once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyAboutUSActivity_ViewBinding(final PrivacyAboutUSActivity target, View source) {
    this.target = target;

    View view;
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    // One lookup serves both the field and the click listener, cast to the field's type; a
    // mismatch throws with the field's name.
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    ivNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    // The web view has no click handler, so it is only stored.
    target.wv_privacy = Utils.findRequiredViewAsType(source, R.id.wv_privacy, "field 'wv_privacy'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyAboutUSActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_toolbar = null;
    target.home_toolbar_title = null;
    target.iv_navigation = null;
    target.wv_privacy = null;

    // Removed through the kept view because the activity's field is already null.
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
  }
}
