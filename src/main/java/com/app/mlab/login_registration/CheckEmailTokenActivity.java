/*
 * Second step of password recovery. It reads the user id from the ForgotPasswordResponseModel
 * stored in the extras under "verification_code" and asks the user for the code sent to their
 * email. On submit it passes the id and the typed code to ResetPasswordActivity as "UserId" and
 * "ForgotToken".
 */
package com.app.mlab.login_registration;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.model.ForgotPasswordResponseModel;
import com.app.mlab.utility.BaseAppCompactActivity;
import com.app.mlab.utility.Globals;

public class CheckEmailTokenActivity extends BaseAppCompactActivity {

    private Globals globals;

    @BindView(R.id.home_toolbar)
    Toolbar home_toolbar;

    @BindView(R.id.home_toolbar_title)
    AppCompatTextView home_toolbar_title;

    @BindView(R.id.iv_navigation)
    AppCompatImageView iv_navigation;

    @BindView(R.id.et_verification_code)
    AppCompatEditText et_verification_code;

    /**
     * Stays null when the activity is started without extras, and is then forwarded as a null
     * "UserId".
     */
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_token);
        // Binding must happen before init, because setToolbar dereferences the bound toolbar
        // views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        globals = (Globals) getApplicationContext();

        setToolbar();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This key must match the one ForgotPasswordActivity uses when it puts the model into
            // the bundle.
            ForgotPasswordResponseModel responseModel = (ForgotPasswordResponseModel) bundle.getSerializable("verification_code");
            userId = responseModel.getData().getUserId();
        }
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

    @OnClick(R.id.bt_submit)
    void onSubmitClick() {
        if (isValid()) {
//            NextScreen
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            intent.putExtra("UserId", userId);
            // The code is sent exactly as typed, without trimming. Because isValid only rejects an
            // empty field, a code made only of spaces gets through.
            intent.putExtra("ForgotToken", et_verification_code.getText().toString());
            startActivity(intent);

        }
    }

    @OnClick(R.id.iv_navigation)
    void navigationClick() {
        finish();
    }

    private boolean isValid() {
        // Only emptiness is checked here, with no format or length rule.
        if (et_verification_code.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_verification_Code));
            return false;
        }
        return true;
    }
}
