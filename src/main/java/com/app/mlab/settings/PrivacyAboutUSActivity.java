package com.app.mlab.settings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mlab.R;
import com.app.mlab.utility.BaseAppCompactActivity;

/**
 * Shows the privacy policy or the terms and conditions page. Started with the extras "url" (the
 * page to load), "isPrivacyUrl" and "isTermsUrl" (which title the toolbar shows).
 */
public class PrivacyAboutUSActivity extends BaseAppCompactActivity {

    @BindView(R.id.home_toolbar)
    Toolbar home_toolbar;
    @BindView(R.id.home_toolbar_title)
    AppCompatTextView home_toolbar_title;
    @BindView(R.id.iv_navigation)
    AppCompatImageView iv_navigation;
    @BindView(R.id.wv_privacy)
    WebView wv_privacy;
    @BindView(R.id.pb_privacy)
    ProgressBar pb_privacy;

    private String url;
    private boolean isPrivacyUrl;
    private boolean isTermsUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_about_us);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            isPrivacyUrl = getIntent().getBooleanExtra("isPrivacyUrl", false);
            isTermsUrl = getIntent().getBooleanExtra("isTermsUrl", false);
        }
        setToolbar();
        setWebView();
    }

    private void setToolbar() {
        setSupportActionBar(home_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        iv_navigation.setImageResource(R.drawable.ic_back);
        if (isTermsUrl && !isPrivacyUrl) {
            home_toolbar_title.setText(getString(R.string.nav_terms_conditions));
        } else {
            home_toolbar_title.setText(getString(R.string.nav_privacy_policy));
        }
    }

    private void setWebView() {
        wv_privacy.getSettings().setJavaScriptEnabled(true);
        wv_privacy.getSettings().setDomStorageEnabled(true);
        // Pages and the links inside them stay in this screen instead of opening a browser.
        wv_privacy.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pb_privacy.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_privacy.setVisibility(View.GONE);
            }
        });
        if (url != null && !url.isEmpty()) {
            wv_privacy.loadUrl(url);
        } else {
            pb_privacy.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_navigation)
    void navigationClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (wv_privacy.canGoBack()) {
            wv_privacy.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public PrivacyAboutUSActivity getActivity() {
        return this;
    }
}
