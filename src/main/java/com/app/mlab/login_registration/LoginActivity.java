/*
 * Login screen. It validates the email and password, then posts them with the FCM device token to
 * the login endpoint. On success it stores the returned user in Globals and replaces the whole
 * task with NavigationActivity. A forgot-password link opens ForgotPasswordActivity on top of this
 * screen, while a sign-up span opens SignupActivity and closes this one. Leaving with Back takes
 * two presses within two seconds, tracked in isFirstBackPress.
 */
package com.app.mlab.login_registration;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.api.HttpRequestHandler;
import com.app.mlab.api.PostRequest;
import com.app.mlab.api.ResponseListener;
import com.app.mlab.dashboard.NavigationActivity;
import com.app.mlab.model.UserResponseModel;
import com.app.mlab.utility.BaseAppCompactActivity;
import com.app.mlab.utility.Constants;
import com.app.mlab.utility.GlobalMethodClass;
import com.app.mlab.utility.Globals;
import com.google.gson.Gson;

import org.json.JSONObject;

public class LoginActivity extends BaseAppCompactActivity {

    private Globals globals;

    /**
     * Set by the first back press and cleared by a runnable posted for two seconds later. A second
     * press while it is true finishes the activity.
     */
    private boolean isFirstBackPress = false;

    @BindView(R.id.et_email)
    AppCompatEditText et_email;

    @BindView(R.id.et_password)
    AppCompatEditText et_password;

    @BindView(R.id.tv_forgot_password)
    AppCompatTextView tv_forgot_password;

    @BindView(R.id.tv_sign_up)
    AppCompatTextView tv_sign_up;

    @BindView(R.id.bt_sign_in)
    AppCompatButton bt_sign_in;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        globals = (Globals) getApplicationContext();
        setSpannableLink();
    }

    @OnClick(R.id.bt_sign_in)
    void onSignInClick() {
        if (isValid()) {
            doRequestForLogin();
        }
    }

    @OnClick(R.id.tv_forgot_password)
    void onClickForgotPassword() {
        // Disabling the link for 1000 ms makes it ignore further taps in that window, so quick
        // repeated taps do not open several forgot-password screens.
        tv_forgot_password.setEnabled(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                tv_forgot_password.setEnabled(true);
            }
        }, 1000);
        // start forgot password activity..
        GlobalMethodClass.hideKeyboard(this);
        startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
    }

    private void doRequestForLogin() {
        String deviceToken = globals.getFCM_DeviceToken();
        JSONObject jsonObject = HttpRequestHandler.getInstance().getLoginJson(et_email.getText().toString(),
                et_password.getText().toString(), deviceToken, 1);

        PostRequest postRequest = new PostRequest(LoginActivity.this, jsonObject, getString(R.string.login_url), true, true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String responseJSON) {
                UserResponseModel responseModel = new Gson().fromJson(responseJSON, UserResponseModel.class);
                if (responseModel.isSuccess()) {
                    // User details are stored in Globals before any next screen is started.
                    globals.setUserDetails(responseModel.getData());

                    // Only a business user whose getSubscribe is false gets Constants.IsFromAuth
                    // set to true. Every other successful login opens NavigationActivity without
                    // that extra.
                    if (responseModel.getData().getUserType() == Constants.USER_TYPE_BUSINESS && !responseModel.getData().getSubscribe()) {
                        // a business user without a subscription
                        Intent intent = new Intent(getActivity(), NavigationActivity.class);
                        intent.putExtra(Constants.IsFromAuth, true);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), NavigationActivity.class));
                    }

                    // finishAffinity closes this activity and those below it in the task, so Back
                    // from NavigationActivity cannot return to login.
                    finishAffinity();
                } else {
                    // When the reply reports failure, the user stays here and sees the server's
                    // message.
                    Globals.showToast(getActivity(), responseModel.getMessage());
                }
            }

            @Override
            public void onFailedToPostCall(int statusCode, String responseJSON, String failureError) {

            }
        });
        postRequest.execute();
    }

    private boolean isValid() {
        // The checks run in order (empty email, email format, empty password), and only the first
        // failure's toast is shown.
        if (et_email.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_email));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString()).matches()) {
            Globals.showToast(this, getString(R.string.err_valid_email));
            return false;
        } else if (et_password.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_password));
            return false;
        }
        return true;
    }

    public void setSpannableLink() {
        SpannableString s = new SpannableString(getString(R.string.text_sign_up_user));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                GlobalMethodClass.hideKeyboard(getActivity());
                startActivity(new Intent(getActivity(), SignupActivity.class));
                // The login screen is finished, so it is not left underneath the sign-up screen.
                finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link keeps the default span styling from super but without an underline.
                ds.setUnderlineText(false);
            }
        };
        // Only the last seven characters of text_sign_up_user are clickable. For a 20-character
        // string the span covers indices 13 to 20. The string must be at least seven characters
        // long, or setSpan rejects the negative start.
        s.setSpan(clickableSpan, s.length() - 7, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_sign_up.setText(s, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what lets the span receive taps. The transparent highlight hides
        // the tap highlight.
        tv_sign_up.setMovementMethod(LinkMovementMethod.getInstance());
        tv_sign_up.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Anonymous classes call this because a bare this inside them would refer to the inner class,
     * not the activity.
     */
    public LoginActivity getActivity() {
        return LoginActivity.this;
    }


    @Override
    public void onBackPressed() {
        onPressBackFirst();
    }

    private void onPressBackFirst() {
        // Example: a press at 0 s shows the exit toast. A press at 1.5 s finishes the activity,
        // while a press at 2.5 s shows the toast again.
        if (isFirstBackPress) {
            finish();
        } else {
            isFirstBackPress = true;
            Globals.showToast(this, getString(R.string.text_double_exit));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFirstBackPress = false;
                }
            }, 2000);
        }
    }
}
