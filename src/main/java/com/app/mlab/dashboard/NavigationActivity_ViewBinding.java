/*
 * Binds the navigation activity's toolbar, title, address text, drawer, navigation view and two
 * image buttons into its fields, and routes the two buttons' clicks to its handler methods. The
 * constructor searches for each id under the source view and assigns the matching field on the
 * target. The two clickable views are also kept in private fields so that unbind can remove their
 * listeners. unbind may run only once: it clears the target reference first, so a second call
 * throws.
 */
package com.app.mlab.dashboard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

public class NavigationActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared.
   */
  private NavigationActivity target;

  /**
   * Kept only so unbind can detach the navigation click listener from this view.
   */
  private View viewSource;

  private View viewSource1;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    View view;
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    target.home_toolbar_address = Utils.findRequiredViewAsType(source, R.id.home_toolbar_address, "field 'home_toolbar_address'", AppCompatTextView.class);
    // Looked up untyped first so that the same view can be cast into the field and also given the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    viewSource = view;
    // The debouncing listener forwards to navigationClick and filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_location' and method 'locationClick'");
    target.iv_location = Utils.castView(view, R.id.iv_location, "field 'iv_location'", AppCompatImageView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick();
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", AdvanceDrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    // The target is read and nulled before any field is cleared, so a repeated unbind fails at
    // once instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_toolbar = null;
    target.home_toolbar_title = null;
    target.home_toolbar_address = null;
    target.iv_navigation = null;
    target.iv_location = null;
    target.drawer = null;
    target.navigationView = null;

    // Removing the listeners stops the views from keeping a reference to the anonymous listeners,
    // which capture the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
