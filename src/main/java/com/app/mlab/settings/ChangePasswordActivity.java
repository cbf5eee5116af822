/*
 * Lets the signed-in user change their password. A save tap runs isValid, which reads the three
 * inputs, shows a toast for the first rule broken and stores the old and new passwords in fields.
 * Only then does doRequestForChangePassword build the JSON body from those fields and post it with
 * the stored access token. A successful response shows the server message in a dialog whose OK
 * button logs the user out through Globals; an unsuccessful one shows the message as a toast.
 */
package com.app.mlab.settings;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.api.HttpRequestHandler;
import com.app.mlab.api.PostRequest;
import com.app.mlab.api.ResponseListener;
import com.app.mlab.model.UserResponseModel;
import com.app.mlab.utility.BaseAppCompactActivity;
import com.app.mlab.utility.GlobalMethodClass;
import com.app.mlab.utility.Globals;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseAppCompactActivity {

  @BindView(R.id.home_toolbar)
  Toolbar home_toolbar;
  @BindView(R.id.home_toolbar_title)
  AppCompatTextView home_toolbar_title;
  @BindView(R.id.iv_navigation)
  AppCompatImageView iv_navigation;

  @BindView(R.id.et_old_password)
  AppCompatEditText et_old_password;
  @BindView(R.id.et_new_password)
  AppCompatEditText et_new_password;
  @BindView(R.id.et_confirm_password)
  AppCompatEditText et_confirm_password;

  private Globals globals;
  /**
   * Filled by isValid and read by doRequestForChangePassword, so the request must follow a passing
   * validation.
   */
  private String old_password;
  private String new_password;
  private String confirm_password;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_password);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    globals = (Globals) getApplicationContext();
    setToolbar();
  }

  private void setToolbar() {
    setSupportActionBar(home_toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
    iv_navigation.setImageResource(R.drawable.ic_back);
    home_toolbar_title.setText(getResources().getString(R.string.text_change_password));
    home_toolbar.setNavigationOnClickListener(view -> onBackPressed());
  }

  @OnClick(R.id.bt_save)
  void onClickSave() {
    // The request is sent only when every check passes.
    if (isValid()) {
      doRequestForChangePassword();
    }
  }

  @OnClick(R.id.iv_navigation)
  void navigationClick() {
    finish();
  }

  private void doRequestForChangePassword() {
    // The body uses the values captured by the last isValid call, not a fresh read of the inputs.
    JSONObject jsonObject = HttpRequestHandler.getInstance().getChangePasswordJSon(old_password, new_password);
    PostRequest request = new PostRequest(this, jsonObject, getString(R.string.change_password_url), true, true, new ResponseListener() {
      @Override
      public void onSucceedToPostCall(String response) {
        // Parses the response into UserResponseModel; isSuccess decides between the dialog and a
        // toast.
        UserResponseModel responseModel = new Gson().fromJson(response, UserResponseModel.class);
        if (responseModel.isSuccess()) {
          GlobalMethodClass.openAlertDialog(getActivity(), responseModel.getMessage(), getString(R.string.text_ok), "", new Globals.OnDialogClickListener() {
            @Override
            public void OnDialogPositiveClick(int button) {
              // Pressing OK logs the user out via Globals.
              globals.logoutAction(getActivity());
            }

            @Override
            public void OnDialogNegativeClick() {

            }
          });
        } else {
          Globals.showToast(getActivity(), responseModel.getMessage());
        }
      }

      // The failure callback is empty, so this screen itself shows nothing when the post fails.
      @Override
      public void onFailedToPostCall(int statusCode, String response, String message) {
      }
    });
    // The token comes from the stored user details and is the only argument given to execute.
    request.execute(globals.getUserDetails().getAccessToken());
  }

  /**
   * Checks run in a fixed order and stop at the first failure, each with its own toast. Example:
   * old "abcdef", new "abc12" and confirm "abc12" pass the three emptiness checks, then fail the
   * length check because 5 < 6.
   */
  private boolean isValid() {
    old_password = et_old_password.getText().toString();
    new_password = et_new_password.getText().toString();
    if (old_password.isEmpty()) {
      Globals.showToast(this, getString(R.string.err_enter_old_password));
      return false;
    } else if (new_password.isEmpty()) {
      Globals.showToast(this, getString(R.string.err_enter_new_password));
      return false;
    } else if (et_confirm_password.getText().toString().isEmpty()) {
      Globals.showToast(this, getString(R.string.err_enter_confirm_password));
      return false;
    } else if (old_password.length() < 6 || new_password.length() < 6) {
      Globals.showToast(this, getString(R.string.err_enter_valid_password));
      return false;
    } else if (old_password.equals(new_password)) {
      Globals.showToast(this, getString(R.string.err_enter_not_same));
      return false;
    } else if (!new_password.equals(et_confirm_password.getText().toString())) {
      Globals.showToast(this, getString(R.string.err_password_not_match));
      return false;
    }
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Lets the anonymous listeners pass this activity where a context is needed.
   */
  public ChangePasswordActivity getActivity() {
    return this;
  }
}
