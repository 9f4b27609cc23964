/*
 * Shows a class timetable web page for one class id in a WebView, with a loading image over it.
 * jumpToKeChengBiaoActivity passes the class id in the "classId" extra. initData reads that id,
 * sets the title, turns on JavaScript and wide-viewport fitting, tags the User-Agent with the app
 * version, and loads a constant base URL followed by the id. The WebViewClient keeps navigation
 * inside the view and hides the loading image once a page finishes.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;

public class KeChengBiaoActivity extends BaseActivity {
    private static final String TAG = "TDetailActivity";
    @BindView(R.id.web_tea_res)
    WebView mWebView;
    @BindView(R.id.loading)
    ImageView progress;

    private String token;
    private String userId;
    private String role;
    private String resId;
    private String mClassId;

    /**
     * context must be an Activity; any other Context makes the cast throw ClassCastException.
     */
    public static void jumpToKeChengBiaoActivity(Context context, String classid) {
        Intent intent = new Intent(context, KeChengBiaoActivity.class);
        intent.putExtra("classId",classid);
        ((Activity) context).startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_guiji);
    }

    @Override
    public void initData() {
        mClassId = getIntent().getStringExtra("classId");
        initTitle();
        userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role = Tools.getValueInSharedPreference(KeChengBiaoActivity.this, "user_data", "userrole");

        mWebView.getSettings().setJavaScriptEnabled(true);//指定网页可以执行JavaScript
        mWebView.getSettings().setUseWideViewPort(true);//使用宽视口
        mWebView.getSettings().setLoadWithOverviewMode(true);//网页自适应屏幕
        //添加基本参数
        String userAgentString = mWebView.getSettings().getUserAgentString();
        // The suffix carries the app version from Tools.getAppVersion and a fixed "1.1", and the
        // page's server sees it in each request's User-Agent header.
        mWebView.getSettings().setUserAgentString(userAgentString + String.format("?App=JingBanYun&os=Android&version=%s&v=%s",
                Tools.getAppVersion(KeChengBiaoActivity.this, 0), "1.1"));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading image is shown unless the view already reports full progress, and
                // onPageFinished hides it again.
                if (view.getProgress() >= 100) {
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }
        });
        LogUtils.e("-============================" + Constants.KECHENGBIAO_URL + mClassId);
        // The class id is appended directly to the base URL, so a missing extra yields the base
        // URL followed by "null".
        mWebView.loadUrl(Constants.KECHENGBIAO_URL + mClassId);
    }

    private void initTitle() {
        setTitleText("班级课表");
    }

    @Override
    protected void onPause() {
        // The page is reloaded each time the screen pauses, before the base pause runs.
        mWebView.reload();
        super.onPause();
    }
}
