/*
 * Binds the profile-view screen's views to ViewProfileActivity's fields and connects the back icon
 * and the edit button to its click methods. The constructor finds each id under the given root and
 * assigns it. The two clickable views are also kept here so unbind can detach their listeners.
 * unbind nulls target first, so a second call throws; it then clears all seven fields and both
 * listeners.
 */
package com.app.mlab.profile;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewProfileActivity_ViewBinding implements Unbinder {
  private ViewProfileActivity target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View ivNavigationView;

  private View btEditProfileView;

  /**
   * Uses the decor view as the root, so ids are searched across the whole window.
   */
  public ViewProfileActivity_ViewBinding(ViewProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw if an id is missing or of the wrong type, naming the field or method from the
   * description string.
   */
  public ViewProfileActivity_ViewBinding(final ViewProfileActivity target, View source) {
    this.target = target;

    View view;
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    // Looked up once and used both as the iv_navigation field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    ivNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationClick();
      }
    });
    target.iv_user_profile = Utils.findRequiredViewAsType(source, R.id.iv_user_profile, "field 'iv_user_profile'", CircleImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", AppCompatTextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", AppCompatTextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", AppCompatTextView.class);
    // Only a click target: the activity has no field for the edit button, so the view is kept here
    // alone.
    view = Utils.findRequiredView(source, R.id.bt_edit_profile, "method 'editProfileClick'");
    btEditProfileView = view;
    // A tap that arrives while the previous one is still being handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editProfileClick();
      }
    });
  }

  @Override
  public void unbind() {
    ViewProfileActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_toolbar = null;
    target.home_toolbar_title = null;
    target.iv_navigation = null;
    target.iv_user_profile = null;
    target.tv_username = null;
    target.tv_mobile = null;
    target.tv_email = null;

    // Detaching listeners releases the activity captured by the anonymous classes.
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
    btEditProfileView.setOnClickListener(null);
    btEditProfileView = null;
  }
}
