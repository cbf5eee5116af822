/*
 * First step of password recovery. It validates an email and posts it to the forgot-password
 * endpoint, using a body built by HttpRequestHandler and sent through PostRequest. On a successful
 * reply it opens CheckEmailTokenActivity with the parsed ForgotPasswordResponseModel in the extras
 * under "verification_code". The server's message is shown as a toast whether or not the reply
 * reports success.
 */
package com.app.mlab.login_registration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;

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
import com.app.mlab.model.ForgotPasswordResponseModel;
import com.app.mlab.utility.BaseAppCompactActivity;
import com.app.mlab.utility.Globals;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseAppCompactActivity {

    private Globals globals;

    @BindView(R.id.home_toolbar)
    Toolbar home_toolbar;

    @BindView(R.id.home_toolbar_title)
    AppCompatTextView home_toolbar_title;

    @BindView(R.id.iv_navigation)
    AppCompatImageView iv_navigation;

    @BindView(R.id.et_email)
    AppCompatEditText et_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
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
        home_toolbar_title.setText("");
        home_toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }


    @OnClick(R.id.bt_send_otp)
    void onClickSendOTP() {
        // When validation fails, isValid has already shown the matching toast, so no request is
        // sent.
        if (isValid()) {
            doRequestForSendOTP();
        }
    }

    @OnClick(R.id.iv_navigation)
    void navigationClick() {
        finish();
    }


    private void doRequestForSendOTP() {
        // The body uses the same raw field text that isValid just checked.
        JSONObject jsonObject = HttpRequestHandler.getInstance().getForgotEmailJson(et_email.getText().toString());

        PostRequest postRequest = new PostRequest(ForgotPasswordActivity.this, jsonObject, getString(R.string.forgot_password_url), true, true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String responseJSON) {
                // pass the response model on to the verification code screen
                ForgotPasswordResponseModel responseModel = new Gson().fromJson(responseJSON, ForgotPasswordResponseModel.class);
                // The toast below runs in both branches. On failure the user stays here and sees
                // the server's message. On success the message appears as the code screen opens.
                if (responseModel.isSuccess()) {
                    Intent intent = new Intent(ForgotPasswordActivity.this, CheckEmailTokenActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole model travels as a Serializable under the key that
                    // CheckEmailTokenActivity reads back.
                    bundle.putSerializable("verification_code", responseModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                Globals.showToast(ForgotPasswordActivity.this, responseModel.getMessage());
            }

            @Override
            public void onFailedToPostCall(int statusCode, String responseJSON, String failureError) {

            }
        });
        // The request is built and started on each valid click. The binding's debounce is the only
        // guard against repeated taps.
        postRequest.execute();
    }

    private boolean isValid() {
        if (et_email.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_email));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString()).matches()) {
            Globals.showToast(this, getString(R.string.err_valid_email));
            return false;
        }
        return true;
    }
}
