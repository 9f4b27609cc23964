/*
 * Shows a page from the "url" extra in a Tencent X5 WebView that is built in code and added to
 * content_layout. Links followed inside the page load in the same view, Back walks the page
 * history before it closes the screen, and the view is destroyed along with the activity. Each
 * page title the view receives replaces the screen title unless a "comefrom" title was given.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.utils.LogUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a page ("url") in Tencent's X5 web view, for the pages the system WebView of old devices can't show (the
 * work upload page on Android 4.4, blackboard notices). The title is "comefrom" when given, else the page's own.
 */
public class X5TestActivity extends BaseActivity {

    private WebView webView;
    private String comefrom;

    @Override
    protected void initView() {
        // Created in code with the activity as its context, so it has to be added to
        // content_layout to be shown at all.
        webView = new WebView(this);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        contentLayout.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        comefrom = getIntent().getStringExtra("comefrom");
        if (!TextUtils.isEmpty(comefrom)) {
            setTitleText(comefrom);
        }
        LogUtils.e("X5 url=" + url);
        // JavaScript and DOM storage are turned on for the page's scripts; wide viewport plus
        // overview mode fits a desktop-width page to the screen width.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each followed link inside this
                // view instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(comefrom)) {
                    setTitleText(title);
                }
            }
        });
        // An absent or empty url leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the pages opened inside the view first, and the screen closes only
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the web view's resources before the activity goes; the view can't be used after
        // this call.
        webView.destroy();
        super.onDestroy();
    }
}
