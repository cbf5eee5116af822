/*
 * Binds the edit-profile screen's views to EditProfileActivity's fields and routes three clicks to
 * its methods. The constructor looks up each id under the given root view and assigns the result
 * to the matching activity field. Clickable views are also kept in fields of this class so that
 * unbind can later detach their listeners. unbind clears every assigned activity field and every
 * listener, and it can succeed only once per instance because it nulls target first.
 */
package com.app.mlab.profile;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which marks the binding as cleared.
   */
  private EditProfileActivity target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View ivNavigationView;

  private View btSaveView;

  private View ivAddProfileView;

  /**
   * Starts the search at the window's decor view, so each id is looked up across the whole
   * activity layout.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source or the view has the wrong type,
   * and the quoted description ends up in that error message.
   */
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    ivNavigationView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls navigationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationClick();
      }
    });
    target.et_firstname = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'et_firstname'", AppCompatEditText.class);
    target.et_lastname = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'et_lastname'", AppCompatEditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", AppCompatEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", AppCompatEditText.class);
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_user_profile, "field 'iv_profile'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onSaveProfileClick'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", AppCompatButton.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveProfileClick();
      }
    });
    // This is the same iv_user_profile view assigned to iv_profile above; here it also gets a
    // listener, so tapping the picture calls onProfileClick.
    view = Utils.findRequiredView(source, R.id.iv_user_profile, "method 'onProfileClick'");
    ivAddProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_toolbar = null;
    target.home_toolbar_title = null;
    target.iv_navigation = null;
    target.et_firstname = null;
    target.et_lastname = null;
    target.et_email = null;
    target.et_phone = null;
    target.iv_profile = null;
    target.bt_save = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    ivAddProfileView.setOnClickListener(null);
    ivAddProfileView = null;
  }
}
