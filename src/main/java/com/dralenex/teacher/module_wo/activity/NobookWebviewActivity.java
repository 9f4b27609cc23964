/*
 * Shows the page passed as "url" in a WebView that fills the content area, landscape and without
 * the title bar. JavaScript, DOM storage and media without a tap are enabled, and links open
 * inside the same view. Back steps through page history first, and the WebView is destroyed with
 * the activity.
 */
package com.dralenex.teacher.module_wo.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.utils.LogUtils;

/**
 * The virtual lab page ("url": the signed redirect that MyWebViewClient builds), full screen in landscape; back goes
 * back in the page first.
 */
public class NobookWebviewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void initView() {
        webView = new WebView(this);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        contentLayout.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        hideTitle();
        // Forces landscape whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        String url = getIntent().getStringExtra("url");
        LogUtils.e("nobook url=" + url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets audio and video start without a tap on the page.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the page follows loads in this WebView instead of an outside browser;
                // returning true marks the navigation as handled here.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // With no url nothing is loaded, so the screen stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity to release its resources.
        webView.destroy();
        super.onDestroy();
    }
}
