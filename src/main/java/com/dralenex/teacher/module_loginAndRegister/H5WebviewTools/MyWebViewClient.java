/*
 * Steers a WebView hosted by ZXingActivity, reading and writing that activity's public fields
 * instead of keeping state of its own. Page start shows the progress bar and may open a one-time
 * reminder popup. Link clicks go to system apps, to other activities, or back to the WebView. Page
 * finish queries the page's JavaScript to decide whether the native title bar and the right-hand
 * button appear. The showTitle flag it stores is read again by the chrome client when leaving
 * fullscreen.
 */
package com.dralenex.teacher.module_loginAndRegister.H5WebviewTools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.bean.HuoDongWebContent;
import com.dralenex.teacher.module_loginAndRegister.activity.X5TestActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_wo.activity.NobookWebviewActivity;
import com.dralenex.teacher.utils.LogUtil;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.MD5;
import com.dralenex.teacher.utils.Tools;

public class MyWebViewClient extends WebViewClient {


    private ZXingActivity activity;

    public MyWebViewClient(ZXingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, final String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progress.setVisibility(View.VISIBLE);

        // Runs on every page start, but the reminder itself appears at most once per activity,
        // guarded by showPop.
        notPerfectReminder(url);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.e(" MyWebViewClient " + " shouldOverrideUrlLoading " + " url=" + url);
        if ((url != null && url.startsWith("mailto:")) || url.startsWith("geo:")
                || url.startsWith("tel:")) {
            // Mail, map and phone links go to whatever system app handles ACTION_VIEW, and
            // returning true keeps the WebView from loading them.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } else if (url.contains("workUpload") && android.os.Build.VERSION.RELEASE.contains("4.4")) {
            // Upload pages on releases whose version string contains "4.4" open in X5TestActivity,
            // with the URL passed as the "url" extra.
            Intent intent = new Intent(activity, X5TestActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
            return true;
        } else if (url.contains("a=redirectNobook")) {
//            1、获取当前时间戳
            final long currentTimeStamp = System.currentTimeMillis() / 1000;
            //2.MD5
            String userId = "YOUR_NOBOOK_APP_ID";
            // The signature is the MD5 of the id, the timestamp in seconds and the secret, joined
            // in that order. The same timestamp goes into the URL, so a matching link gains
            // "&time=<seconds>&token=<md5>".
            String token = userId + currentTimeStamp + "YOUR_NOBOOK_APP_SECRET";
            byte[] digest = token.getBytes();
            final String s = MD5.getMessageDigest(digest);
            //3.拼接时间戳和签名
            final String finalUrl = url + "&time=" + currentTimeStamp + "&token=" + s;


            // The target activity starts after 500 ms on the current thread's handler, then
            // jumpToNobook and finish() stop this activity from redirecting again. True is
            // returned either way, so the WebView never loads the unsigned link.
            if (!activity.jumpToNobook) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent nobookIntent = new Intent(activity, NobookWebviewActivity.class);
                        nobookIntent.putExtra("url", finalUrl);
                        activity.startActivity(nobookIntent);
                        activity.jumpToNobook = true;
                        activity.finish();
                    }
                }, 500);
            }


            return true;
        } else {
            return false;
        }

    }

    //    页面加载结束
    @Override
    public void onPageFinished(WebView view, String url) {
        // evaluateJavascript needs API 19. Results arrive JSON-encoded, so a missing showWebNav
        // comes back as the quoted string "undefined", and that shows the native title. The
        // progress bar is hidden only inside this callback.
        if (activity.mWebView != null && Build.VERSION.SDK_INT >= 19) {
            activity.mWebView.evaluateJavascript("typeof(showWebNav)", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.e("=====调用js:typeof(showWebNav)()返回值:" + value);
                    if ("\"undefined\"".equals(value)) {
                        activity.showTitle();
                        activity.showTitle = true;
                    } else {
                        activity.hideTitle();
                        activity.showTitle = false;
                    }
                    activity.progress.setVisibility(View.GONE);

                }
            });
        }


        if (Build.VERSION.SDK_INT >= 19 && activity.mWebView != null) {
            activity.mWebView.evaluateJavascript("rightUI()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.e("=====调用js:rightUI()返回值:" + value);
                    // A function that returns nothing yields the text null, which becomes a real
                    // null, so both that and an empty result clear the content. The right button
                    // is hidden only if newResJsContent is also null.
                    if ("null".equals(value)) {
                        value = null;
                    }
                    if (TextUtils.isEmpty(value)) {
                        activity.huoDongWebContent = null;
                        if (activity.newResJsContent == null) {
                            activity.mTv_right.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Any other result must be JSON that matches HuoDongWebContent; Gson
                        // throws on malformed JSON.
                        activity.huoDongWebContent = new Gson().fromJson(value, HuoDongWebContent.class);
                        if (activity.huoDongWebContent != null) {
                            activity.mTv_right.setVisibility(View.VISIBLE);
                            activity.setRightBg(R.drawable.icon_gengduo);
                        }
                    }
                }
            });
        }


        // These steps run on every SDK level. The activity refreshes its right-side data, the page
        // receives allLocalVid through changeRightSign, and the title falls back to the WebView's
        // current title.
        activity.getJsRightData(false);

        if (activity.mWebView != null) {
            activity.mWebView.loadUrl("javascript:changeRightSign('" + activity.allLocalVid + "')");
        }

//            设置标题
        activity.setTitleText(view.getTitle());


    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        LogUtils.e("-MyWebViewClient->onReceivedError()--\n" + " errorCode=" + errorCode + " \ndescription=" + description + " \nfailingUrl=" + failingUrl);
        // Each reported load error shows the error view; this client never hides it again.
        activity.tv_error.setVisibility(View.VISIBLE);
    }

    /**
     * 拦截请求
     * Android 5.0版本以后
     *
     * @param view
     * @param request
     * @return
     */
    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      WebResourceRequest request) {
        // Once the activity's URL contains the fixed host string, every request of the page is
        // blocked, whatever its own URL. It gets an empty response with no MIME type, encoding or
        // data. Otherwise the WebView loads the request normally.
        if (!activity.url.contains("221.179.131.72")) {
            return super.shouldInterceptRequest(view, request);
        } else {
            return new WebResourceResponse(null, null, null);
        }
    }

    /**
     * 拦截请求
     * Android 5.0版本以前
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView,
                                                      String url) {
        // Same rule for the older callback, except that it tests the requested URL itself rather
        // than the activity's URL.
        if (!url.contains("221.179.131.72")) {
            return super.shouldInterceptRequest(webView, url);
        } else {
            return new WebResourceResponse(null, null, null);
        }
    }

    //    某个网址 有老师信息不完善的老师弹窗提示
    public void notPerfectReminder(String url) {
        // Only URLs containing "/Public/wb/" qualify. showPop is set after the first qualifying
        // page whether or not the popup appeared, so later pages never show it. The stored value
        // has the form "userId#role", and the popup is skipped only when both parts match: "42#2"
        // for user 42 in role 2. A value without "#" makes split[1] throw
        // ArrayIndexOutOfBoundsException.
        if (url.contains("/Public/wb/")) {
//            如果不存在 或者没有对应的id值就直接显示
            if (!activity.showPop) {
                String user_data = Tools.getValueInSharedPreference(activity, "user_data", "not_show_nobook_reminder");
                if (!TextUtils.isEmpty(user_data)) {
                    String[] split = user_data.split("#");
                    if (!split[0].equals(activity.userId) || !split[1].equals(activity.newRole)) {
                        showPop();

                    }
                } else {
                    showPop();

                }
                activity.showPop = true;
            }

        }

    }

    /**
     * Builds the reminder as a full-screen, focusable popup centred on the decor view. It is
     * stored in notPerfectPopupWindow so every handler below can dismiss it; a tap anywhere on the
     * content also dismisses it.
     */
    private void showPop() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_not_perfect_layout, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.notPerfectPopupWindow != null) {
                    activity.notPerfectPopupWindow.dismiss();
                }
            }
        });
        Button btn_close = (Button) contentView.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.notPerfectPopupWindow != null && activity.notPerfectPopupWindow.isShowing()) {
                    activity.notPerfectPopupWindow.dismiss();
                }
            }
        });
        Button btn_not_show_again = (Button) contentView.findViewById(R.id.btn_not_show_again);
        btn_not_show_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the current user and role before dismissing; notPerfectReminder compares
                // against this value on later visits.
                Tools.setValueInSharedPreference(activity, "user_data", "not_show_nobook_reminder", activity.userId + "#" + activity.newRole);
                if (activity.notPerfectPopupWindow != null && activity.notPerfectPopupWindow.isShowing()) {
                    activity.notPerfectPopupWindow.dismiss();
                }
            }
        });


        activity.notPerfectPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置 PopupWindow 可获取焦点
        activity.notPerfectPopupWindow.setFocusable(true);
        // 设置非PopupWindow区域可触摸
        activity.notPerfectPopupWindow.setOutsideTouchable(true);
        // 刷新状态
        activity.notPerfectPopupWindow.update();
        ColorDrawable dw = new ColorDrawable(0x99FFFFFF);
        activity.notPerfectPopupWindow.setBackgroundDrawable(dw);
        activity.notPerfectPopupWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);

    }
}
