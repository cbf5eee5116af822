/*
 * Shows the signed-in user's name, phone, email and picture, read from the application-wide
 * Globals object. onCreate binds the views, sets up the toolbar with a back icon and fills the
 * fields. onResume fills them again, so details changed on the edit screen appear when the user
 * returns. Tapping edit opens EditProfileActivity, and tapping the back icon closes this screen.
 */
package com.app.mlab.profile;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.model.UserModel;
import com.app.mlab.utility.BaseAppCompactActivity;
import com.app.mlab.utility.Globals;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewProfileActivity extends BaseAppCompactActivity {

  @BindView(R.id.home_toolbar)
  Toolbar home_toolbar;
  @BindView(R.id.home_toolbar_title)
  AppCompatTextView home_toolbar_title;
  @BindView(R.id.iv_navigation)
  AppCompatImageView iv_navigation;

  @BindView(R.id.iv_user_profile)
  CircleImageView iv_user_profile;
  @BindView(R.id.tv_username)
  AppCompatTextView tv_username;
  @BindView(R.id.tv_mobile)
  AppCompatTextView tv_mobile;
  @BindView(R.id.tv_email)
  AppCompatTextView tv_email;

  private Globals globals;
  UserModel userData;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    // The application object is cast to Globals; this works only if Globals is the app's
    // application class.
    globals = (Globals) getApplicationContext();
    setToolbar();
    setProfileData();
  }

  private void setToolbar() {
    setSupportActionBar(home_toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
    iv_navigation.setImageResource(R.drawable.ic_back);
    home_toolbar_title.setText(R.string.text_profile);
    home_toolbar.setNavigationOnClickListener(view -> onBackPressed());
  }

  private void setProfileData() {
    // With no Globals or no stored user, the views keep their layout text.
    if (globals != null && globals.getUserDetails() != null) {
      userData = globals.getUserDetails();
      tv_email.setText(userData.getEmail());
      tv_mobile.setText(userData.getMobile());
      // Joins the two names with one space, so first "A" and last "B" show as "A B".
      tv_username.setText(userData.getFirstName() + " " + userData.getLastName());
      // Glide is skipped for an empty URL, leaving the layout's default image; while it loads, the
      // placeholder is shown.
      if (!userData.getDisplayImageURL().isEmpty())
        Glide.with(this).load(userData.getDisplayImageURL()).placeholder(R.drawable.ic_profile_placeholder).into(iv_user_profile);
    }
  }

  @OnClick(R.id.bt_edit_profile)
  void editProfileClick() {
    startActivity(new Intent(this, EditProfileActivity.class));
  }

  @OnClick(R.id.iv_navigation)
  void navigationClick() {
    finish();
  }

  /**
   * Returns this activity.
   */
  public ViewProfileActivity getActivity() {
    return this;
  }

  /**
   * This also runs right after onCreate, so on first start the data is set twice.
   */
  @Override
  protected void onResume() {
    super.onResume();
    setProfileData();
  }
}
