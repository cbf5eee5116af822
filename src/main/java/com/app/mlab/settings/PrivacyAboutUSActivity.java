/*
 * Displays one web page inside the app, with a back icon in a custom toolbar. onCreate sets the
 * layout, binds the views and then runs init. init reads the extras before it builds the toolbar
 * and loads the page, so both the title and the URL come from the starting intent.
 */
package com.app.mlab.settings;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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

    private String url;
    /**
     * Both flags default to false when the extra is absent, which falls through to the privacy
     * title.
     */
    private boolean isPrivacyUrl;
    private boolean isTermsUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_about_us);
        // Binding must follow setContentView, since the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        url = getIntent().getStringExtra("url");
        isPrivacyUrl = getIntent().getBooleanExtra("isPrivacyUrl", false);
        isTermsUrl = getIntent().getBooleanExtra("isTermsUrl", false);
        setToolbar();
        setWebView();
    }

    private void setToolbar() {
        setSupportActionBar(home_toolbar);
        if (getSupportActionBar() != null) {
            // The action bar's own title and up arrow are turned off because the layout's title
            // view and navigation icon take their place.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        iv_navigation.setImageResource(R.drawable.ic_back);
        // The terms title shows only when isTermsUrl is true and isPrivacyUrl is false. For
        // example, both true or both false show the privacy title.
        if (isTermsUrl && !isPrivacyUrl) {
            home_toolbar_title.setText(getString(R.string.nav_terms_conditions));
        } else {
            home_toolbar_title.setText(getString(R.string.nav_privacy_policy));
        }
    }

    private void setWebView() {
        // The pages' links stay in this screen instead of opening a browser.
        wv_privacy.setWebViewClient(new WebViewClient());
        wv_privacy.loadUrl(url);
    }

    @OnClick(R.id.iv_navigation)
    void navigationClick() {
        // Closing the activity returns to the previous screen.
        finish();
    }
}
