/*
 * Lets a new user register as a customer or a business, then signs them in and moves on to the
 * main navigation screen. onCreate binds the views, and init prepares the sign-in and terms links.
 * The customer and business tiles switch userType and restyle themselves through changeUser. The
 * sign-up button runs isValid and only then posts the names, email, password, phone, userType and
 * FCM device token. On success the returned user is stored in Globals and every earlier activity
 * in the task is closed; back presses go through a two-press exit guard.
 */
package com.app.mlab.login_registration;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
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
import com.app.mlab.settings.PrivacyAboutUSActivity;
import com.app.mlab.utility.BaseAppCompactActivity;
import com.app.mlab.utility.Constants;
import com.app.mlab.utility.GlobalMethodClass;
import com.app.mlab.utility.Globals;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Class use to sign up for user
 */

public class SignupActivity extends BaseAppCompactActivity {

    @BindView(R.id.tv_sign_in)
    AppCompatTextView tv_sign_in;
    @BindView(R.id.tv_terms)
    AppCompatTextView tv_terms;

    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.ll_business)
    LinearLayout ll_business;

    @BindView(R.id.tv_customer)
    AppCompatTextView tv_customer;
    @BindView(R.id.tv_business)
    AppCompatTextView tv_business;
    @BindView(R.id.tv_header)
    AppCompatTextView tv_header;

    @BindView(R.id.et_firstname)
    AppCompatEditText et_firstname;
    @BindView(R.id.et_lastname)
    AppCompatEditText et_lastname;
    @BindView(R.id.et_email)
    AppCompatEditText et_email;
    @BindView(R.id.et_phone)
    AppCompatEditText et_phone;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;

    @BindView(R.id.cb_terms)
    AppCompatCheckBox cb_terms;
    @BindView(R.id.bt_sign_up)
    AppCompatButton bt_sign_up;

    private Globals globals;
    /**
     * Set by the tile handlers; the default customer type agrees with the initial customer state.
     */
    int userType = Constants.USER_TYPE_CUSTOMER;
    /**
     * True only during the 2000 ms window that follows a first back press.
     */
    private boolean isFirstBackPress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        globals = (Globals) getApplicationContext();
        setSpannableLink();
        setSpannableTermsLink();
    }

    @OnClick(R.id.bt_sign_up)
    void onSignUpClick() {
        if (isValid()) {
            doRequestForSignUp();
        }
    }

    @OnClick(R.id.ll_customer)
    void onCustomerClick() {
        // userType is set before any request is built, so the most recent tile tap decides the
        // account type that is sent.
        userType = Constants.USER_TYPE_CUSTOMER;
        tv_header.setText(R.string.text_sign_up_cutomer_account);
        changeUser(ll_customer, tv_customer, ll_business, tv_business);
        tv_customer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_customer_active, 0, 0, 0);
        tv_business.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_business, 0, 0, 0);
    }


    @OnClick(R.id.ll_business)
    void onBusinessClick() {
        userType = Constants.USER_TYPE_BUSINESS;
        tv_header.setText(R.string.hint_sign_up_business_account);
        changeUser(ll_business, tv_business, ll_customer, tv_customer);
        tv_business.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_business_active, 0, 0, 0);
        tv_customer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_customer, 0, 0, 0);
    }

    /**
     * Method use to setUI for business and customer user
     */
    public void changeUser(LinearLayout ll_active, AppCompatTextView tv_active, LinearLayout ll_inactive, AppCompatTextView tv_inactive) {
        // Gives the chosen tile the bordered background and purple text and clears the other tile,
        // so only one looks selected. The callers swap the icons.
        ll_active.setBackgroundResource(R.drawable.button_border);
        tv_active.setTextColor(getResources().getColor(R.color.color_purple));
        ll_inactive.setBackground(null);
        tv_inactive.setTextColor(getResources().getColor(R.color.color_dark_gray));
    }

    /**
     * Do request for sign up
     */
    private void doRequestForSignUp() {
        // The device token is read at request time and passed on exactly as Globals holds it.
        String deviceToken = globals.getFCM_DeviceToken();
        // The literal 1 is passed as given; userType is the only value in this call that follows
        // the tile selection.
        JSONObject jsonObject = HttpRequestHandler.getInstance().getSignupJson(et_firstname.getText().toString(), et_lastname.getText().toString(), et_email.getText().toString(), et_password.getText().toString(), et_phone.getText().toString(), 1, userType, deviceToken);
        new PostRequest(this, jsonObject, getString(R.string.sign_up_url), true, true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String responseString) {
                UserResponseModel model = new Gson().fromJson(responseString, UserResponseModel.class);
                if (model.isSuccess()) {
                    // User details are saved before navigating, so the next screen can read the
                    // signed-in user from Globals.
                    globals.setUserDetails(model.getData());
                    // Any type other than a customer gets the IsFromAuth extra; customers open
                    // NavigationActivity without it.
                    if (model.getData().getUserType() == Constants.USER_TYPE_CUSTOMER) {
                        startActivity(new Intent(SignupActivity.this, NavigationActivity.class));
                    } else {
                        startActivity(new Intent(SignupActivity.this, NavigationActivity.class).putExtra(Constants.IsFromAuth, true));
                    }
                    // finishAffinity closes this activity and those below it in the task, so
                    // pressing back on the navigation screen does not return to sign-up or login.
                    finishAffinity();
                } else {
                    // A rejected sign-up shows the server's message and leaves the form filled in
                    // for another try.
                    Globals.showToast(SignupActivity.this, model.getMessage());
                }
            }

            @Override
            public void onFailedToPostCall(int statusCode, String response, String message) {

            }
        }).execute();
    }

    /**
     * Method use to set link for Sign In user
     */
    public void setSpannableLink() {
        SpannableString ss = new SpannableString(getString(R.string.text_sign_in_user));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                GlobalMethodClass.hideKeyboard(SignupActivity.this);
                startActivity(new Intent(SignupActivity.this, LoginActivity.class));
                // Finishing after starting LoginActivity keeps the two screens from stacking on
                // the back stack.
                finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link drawing from super but turns off the underline.
                ds.setUnderlineText(false);
            }
        };
        // Only the last seven characters of the sign-in text become clickable; for a 30-character
        // string the span covers indexes 23 to 30. If the string resource's wording changes, this
        // offset must change with it.
        ss.setSpan(clickableSpan, ss.length() - 7, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_sign_in.setText(ss, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight removes the tap flash.
        tv_sign_in.setMovementMethod(LinkMovementMethod.getInstance());
        tv_sign_in.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Method use to validate user information
     */
    private boolean isValid() {
        // Fields are checked top to bottom, and the first failure shows its toast and stops.
        // Example: phone "12345" passes the empty check but fails the 7-to-15 length rule, while
        // "+1234567" passes. The password needs at least six characters, and the terms box is
        // checked last.
        if (et_firstname.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_first_name));
            return false;
        } else if (et_lastname.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_last_name));
            return false;
        } else if (et_email.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_email));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString()).matches()) {
            Globals.showToast(this, getString(R.string.err_valid_email));
            return false;
        } else if (et_phone.getText().toString().isEmpty())  {
            Globals.showToast(this, getString(R.string.err_enter_mobile));
            return false;
        } else if (et_phone.getText().toString().length() < 7 || et_phone.getText().toString().length() > 15) {
            Globals.showToast(this, getString(R.string.err_enter_valid_number));
            return false;
        }else if (et_password.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_password));
            return false;
        } else if (et_password.getText().toString().length() < 6) {
            Globals.showToast(this, getString(R.string.err_enter_valid_password));
            return false;
        } else if (!cb_terms.isChecked()) {
            Globals.showToast(this, getString(R.string.err_validate_terms_condition));
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour; super is not called, so only onPressBackFirst
        // decides whether to finish.
        onPressBackFirst();
    }

    private void onPressBackFirst() {
        // The first press arms the flag, and a Handler clears it after 2000 ms. A second press
        // inside that window finishes the activity, and a press after it starts the cycle over.
        if (!isFirstBackPress) {
            isFirstBackPress = true;
            Globals.showToast(this, getString(R.string.text_double_exit));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFirstBackPress = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }

    /**
     * Method use to set link for Terms and condition
     */
    public void setSpannableTermsLink() {
        SpannableString ss = new SpannableString(getString(R.string.text_terms_condition));
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The extras tell PrivacyAboutUSActivity which page to load; the terms link below
                // sets isTermsUrl and clears isPrivacyUrl instead.
                startActivity(new Intent(SignupActivity.this, PrivacyAboutUSActivity.class).putExtra("url", SignupActivity.this.getString(R.string.privacy_policy_url)).putExtra("isPrivacyUrl", true));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan termsClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SignupActivity.this, PrivacyAboutUSActivity.class).putExtra("url", SignupActivity.this.getString(R.string.terms_condition_url)).putExtra("isPrivacyUrl",  false).putExtra("isTermsUrl", true));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Offsets count from the end of the terms text: the last 14 characters open the privacy
        // policy, and the range from length minus 36 to length minus 19 opens the terms. For a
        // 50-character string those are indexes 36 to 50 and 14 to 31, with a five-character gap
        // between them.
        ss.setSpan(privacyClickSpan, ss.length() - 14, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(termsClickSpan, ss.length() - 36, ss.length() - 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The bold spans repeat the two clickable ranges exactly, so each link is bold; all four
        // ranges must move together if the text changes.
        ss.setSpan(new StyleSpan(Typeface.BOLD), ss.length() - 14, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), ss.length() - 36, ss.length() - 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_terms.setText(ss, TextView.BufferType.SPANNABLE);
        // As with the sign-in link, the movement method makes the spans tappable and the
        // transparent highlight hides the tap flash.
        tv_terms.setMovementMethod(LinkMovementMethod.getInstance());
        tv_terms.setHighlightColor(Color.TRANSPARENT);
        tv_terms.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

}
