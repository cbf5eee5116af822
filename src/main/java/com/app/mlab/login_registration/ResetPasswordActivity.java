/*
 * Shows a form where the user types a new password twice and, after local checks, posts it
 * together with the user id and the emailed code from the launching screen to the reset-password
 * URL, where the server checks the code. ButterKnife binds the views in onCreate before init reads
 * the application-wide Globals and the extras, so the toolbar setup and click handlers work on
 * fields that are already bound. A reset click runs isValid and only then builds the request. A
 * successful reply opens a one-button dialog, and confirming it logs the user out through Globals;
 * a refused one shows the server's message.
 */
package com.app.mlab.login_registration;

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

/**
 * Class use to reset password
 */

public class ResetPasswordActivity extends BaseAppCompactActivity {

    @BindView(R.id.iv_navigation)
    AppCompatImageView iv_navigation;
    @BindView(R.id.home_toolbar_title)
    AppCompatTextView home_toolbar_title;
    @BindView(R.id.home_toolbar)
    Toolbar home_toolbar;

    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.et_confirm_password)
    AppCompatEditText et_confirm_password;

    /**
     * Set once in init from the "UserId" and "ForgotToken" intent extras. They stay null if the
     * launching intent did not supply them, and are sent unchanged; the server checks the code.
     */
    String userId, forgotToken;
    Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Must run after setContentView, because binding looks up views in the inflated layout;
        // init and setToolbar then use those fields.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        globals = (Globals) getApplicationContext();
        userId = getIntent().getStringExtra("UserId");
        forgotToken = getIntent().getStringExtra("ForgotToken");
        setToolbar();
    }

    private void setToolbar() {
        setSupportActionBar(home_toolbar);
        if (getSupportActionBar() != null) {
            // The action bar's own title and up arrow are hidden because the layout supplies its
            // own back icon and title text view.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        iv_navigation.setImageResource(R.drawable.ic_back);
        home_toolbar_title.setText("");
    }

    @OnClick(R.id.bt_reset_password)
    void onClickResetPassword() {
        if (isValid()) {
            doRequestForResetPassword();
        }
    }

    @OnClick(R.id.iv_navigation)
    void navigationClick() {
        finish();
    }

    private void doRequestForResetPassword() {
        JSONObject jsonObject = HttpRequestHandler.getInstance().getResetPasswordJSon(userId, forgotToken, et_password.getText().toString());
        new PostRequest(this, jsonObject, getString(R.string.reset_password_url), true, true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String responseString) {
                // Gson maps the raw body onto UserResponseModel, and only a true success flag
                // leads to the dialog.
                UserResponseModel model = new Gson().fromJson(responseString, UserResponseModel.class);
                if (model.isSuccess()) {
                    // The empty negative label leaves a single OK button; OnDialogNegativeClick is
                    // empty only to satisfy the listener interface.
                    GlobalMethodClass.openAlertDialog(getActivity(), model.getMessage(), getString(R.string.text_ok), "", new Globals.OnDialogClickListener() {
                        @Override
                        public void OnDialogPositiveClick(int position) {
                            globals.logoutAction(getActivity());
                        }

                        @Override
                        public void OnDialogNegativeClick() {

                        }
                    });
                } else {
                    Globals.showToast(getActivity(), model.getMessage());
                }
            }

            @Override
            public void onFailedToPostCall(int statusCode, String response, String message) {

            }
        }).execute();
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows. Example: "abc12"
     * in both fields fails the six-character check before the match check is reached. "abcdef" and
     * "abcdeg" pass both length checks and fail at the match.
     */
    private boolean isValid() {
        if (et_password.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_password));
            return false;
        } else if (et_confirm_password.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_confirm_password));
            return false;
        } else if (et_password.getText().toString().length() < 6) {
            Globals.showToast(this, getString(R.string.err_enter_valid_password));
            return false;
        } else if (et_confirm_password.getText().toString().length() < 6) {
            Globals.showToast(this, getString(R.string.err_enter_valid_password));
            return false;
        } else if (!et_password.getText().toString().equals(et_confirm_password.getText().toString())) {
            Globals.showToast(this, getString(R.string.err_password_not_match));
            return false;
        }
        return true;
    }

    /**
     * Lets the anonymous listeners reach the activity instance, since inside them this refers to
     * the listener object.
     */
    public ResetPasswordActivity getActivity(){
        return ResetPasswordActivity.this;
    }
}
