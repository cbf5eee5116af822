/*
 * Collects feedback from the signed-in user and posts it to the server. init prefills first name,
 * last name and email from the stored user details, and sets a white status bar and a back icon. A
 * submit tap runs isValid, then sends all four inputs as JSON with the stored access token. A
 * successful response closes the screen, and the server message is shown as a toast in either
 * case.
 */
package com.app.mlab.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Patterns;

import androidx.appcompat.widget.AppCompatButton;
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
import com.app.mlab.model.SimpleMessageResponseModel;
import com.app.mlab.model.UserModel;
import com.app.mlab.utility.BaseAppCompactActivity;
import com.app.mlab.utility.Globals;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FeedbackActivity extends BaseAppCompactActivity {
  @BindView(R.id.home_toolbar)
  Toolbar home_toolbar;
  @BindView(R.id.home_toolbar_title)
  AppCompatTextView home_toolbar_title;
  @BindView(R.id.iv_navigation)
  AppCompatImageView iv_navigation;

  @BindView(R.id.et_firstname)
  AppCompatEditText et_firstname;
  @BindView(R.id.et_lastname)
  AppCompatEditText et_lastname;
  @BindView(R.id.et_email)
  AppCompatEditText et_email;
  @BindView(R.id.et_comments)
  AppCompatEditText et_comments;

  @BindView(R.id.bt_submit)
  AppCompatButton bt_submit;

  private Globals globals;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    // The cast holds only if Globals is the app's application class.
    globals = (Globals) getApplicationContext();
    setToolbar();
    setValuesToTextView();
  }


  private void setValuesToTextView() {
    // Prefilled values can still be edited; what is sent is read from the inputs at submit time.
    UserModel model = globals.getUserDetails();
    et_firstname.setText(model.getFirstName());
    et_lastname.setText(model.getLastName());
    et_email.setText(model.getEmail());
  }

  private void setToolbar() {
    getWindow().setStatusBarColor(Color.WHITE);
    setSupportActionBar(home_toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
    iv_navigation.setImageResource(R.drawable.ic_back);
    home_toolbar_title.setText(getResources().getString(R.string.text_feedback));
    home_toolbar.setNavigationOnClickListener(view -> onBackPressed());
  }

  @OnClick(R.id.iv_navigation)
  void navigationClick() {
    finish();
  }

  @OnClick(R.id.bt_submit)
  void OnClickSubmit() {
    // Nothing is sent when a check fails, because isValid has already shown a toast.
    if (isValid())
      doRequestForFeedback();
  }

  private void doRequestForFeedback() {
    // Inputs are read at this moment, after validation has passed.
    JSONObject jsonObject = HttpRequestHandler.getInstance().getFeedbackJSon(et_firstname.getText().toString(), et_lastname.getText().toString(),
        et_email.getText().toString(), et_comments.getText().toString());
    PostRequest request = new PostRequest(this, jsonObject, getString(R.string.feedback_url), true, true, new ResponseListener() {
      @Override
      public void onSucceedToPostCall(String response) {
        SimpleMessageResponseModel responseModel = new Gson().fromJson(response, SimpleMessageResponseModel.class);
        // finish only schedules closing, so the toast below still runs and shows the message on
        // success as well as on failure.
        if (responseModel.isSuccess())
          finish();
        Globals.showToast(getActivity(), responseModel.getMessage());
      }

      // Empty, so a failed post leaves the form as it is, with no message from this class.
      @Override
      public void onFailedToPostCall(int statusCode, String response, String message) {
      }
    });
    // Uses the stored user's access token, the same source used to prefill the fields.
    request.execute(globals.getUserDetails().getAccessToken());
  }


  /**
   * The first failed check wins. Last name is never checked, so it may be empty. A non-empty email
   * that doesn't match Android's EMAIL_ADDRESS pattern gets its own message.
   */
  private boolean isValid() {
    if (et_firstname.getText().toString().isEmpty()) {
      Globals.showToast(this, getString(R.string.err_enter_first_name));
      return false;
    } else if (et_email.getText().toString().isEmpty()) {
      Globals.showToast(this, getString(R.string.err_enter_email));
      return false;
    } else if (!Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString()).matches()) {
      Globals.showToast(this, getString(R.string.err_valid_email));
      return false;
    } else if (et_comments.getText().toString().isEmpty()) {
      Globals.showToast(this, getString(R.string.err_enter_feedback));
      return false;
    }
    return true;
  }

  /**
   * Used inside the response listener, where this would refer to the listener.
   */
  public FeedbackActivity getActivity() {
    return this;
  }
}
