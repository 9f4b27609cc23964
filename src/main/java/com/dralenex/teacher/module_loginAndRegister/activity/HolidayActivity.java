/*
 * Full-screen ad page: it shows a web page from the "url" extra and closes after a countdown, when
 * the user taps skip, or when the page script calls goNext. The first finished page load starts a
 * countdown of "time" seconds, default 5. The page calls goNext through the "AppFunction"
 * JavaScript object with JSON. goNext logs an analytics event for the stored user role, reads
 * vcname, id, name, classid and isauth from the JSON's url, maps vcname to a numbered target,
 * checks that target's permission, and opens the matching screen. All detail targets go through
 * getDetails, which opens ZXingActivity with the JSON's separate webUrl.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.activity.BlackBoardActivity;
import com.dralenex.teacher.module_banjixing.activity.ClassTransferActivity;
import com.dralenex.teacher.module_banjixing.activity.CreateClassActivity;
import com.dralenex.teacher.module_banjixing.activity.JointClassActivity;
import com.dralenex.teacher.module_banjixing.activity.ParentDuxueNewActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;
import com.dralenex.teacher.module_banjixing.activity.XiaoJianClassMemberActivity;
import com.dralenex.teacher.module_banjixing.activity.ZiJianClassMemberActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.EBookActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.EBookDetailActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.JingBanResourceActivity2;
import com.dralenex.teacher.module_jiaoxuejia.activity.ShareResourceActivity;
import com.dralenex.teacher.module_liyunquan.activity.HuoDongActivity;
import com.dralenex.teacher.module_liyunquan.activity.ZiXunActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.ShareBean;
import com.dralenex.teacher.utils.CountDownTimerUtils2;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.umeng.analytics.MobclickAgent;

/**
 * 广告页页面
 */
public class HolidayActivity extends BaseActivity {
    @BindView(R.id.wv_holiday)
    WebView mWebView;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    /**
     * Countdown length in seconds. It stays 5 when the "time" extra is missing or not numeric.
     */
    int countTime = 5;
    /**
     * Set after the first countdown starts so that later page-finished events do not start
     * another.
     */
    boolean showTime;

    @Override
    protected void initView() {

        // Fullscreen is set before the content layout so the ad covers the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentLayout(R.layout.activity_holiday2);
    }

    @Override
    public void initData() {
        hideTitle();
        String url = getIntent().getStringExtra("url");
        try {
            // Integer.valueOf throws NumberFormatException for null or non-numeric text. The catch
            // keeps the default, so "abc" leaves 5 and "3" gives 3.
            countTime = Integer.valueOf(getIntent().getStringExtra("time"));
        } catch (Exception e) {
        }

        // With a null or empty url nothing is loaded and no JavaScript bridge is added, but the
        // clients below are still set.
        if (url != null && !"".equals(url)) {
            LogUtils.e("加载Web地址 url=" + url + "            ;threadInfo" + Thread.currentThread());
            mWebView.loadUrl(url);
            // Exposes this activity's @JavascriptInterface methods, here goNext, to page script
            // under the name AppFunction.
            mWebView.addJavascriptInterface(this, "AppFunction");
            String defaultUserAgent = mWebView.getSettings().getUserAgentString();
            // The suffix carries the app version from Tools and a fixed v of 1.1, appended
            // directly after the default user agent.
            String paramStr = String.format("?App=JingBanYun&os=Android&version=%s&v=%s", Tools.getAppVersion(this, 0),
                    "1.1");
            mWebView.getSettings().setUserAgentString(defaultUserAgent + paramStr);
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the first onPageFinished event starts the countdown.
                if (!showTime) {//防止重复加载
                    LogUtils.e("倒计时长" + countTime * 1000);
                    // Total time is countTime seconds plus one second, ticking every second: 5
                    // gives 6000 ms with ticks at 1000 ms. The timer is given this activity and
                    // the skip label.
                    CountDownTimerUtils2 mCountDownTimerUtils2 = new CountDownTimerUtils2(HolidayActivity.this, tv_jump,
                            countTime * 1000 + 1000, 1000L);
                    mCountDownTimerUtils2.start();
                    showTime = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load links itself instead of passing them to
                // another app.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                //用网页标题作为页面标题
                LogUtils.e("ANDROID_LAB=====TITLE=" + title);
                // Each page title received from the web page is shown as the screen title.
                setTitleText(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // JavaScript alerts get the default WebChromeClient handling.
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @OnClick(R.id.tv_jump)
    void click(View view) {
        // Tapping skip closes the ad page without opening anything else.
        finish();
    }

    /**
     * 网页回调，按链接中的参数跳转到对应页面
     */
    @JavascriptInterface
    public void goNext(String data) {
        // The role comes from the "user_data" shared preferences. It decides the analytics event
        // here and the target screen in case 11.
        String role = Tools.getValueInSharedPreference(this, "user_data", "userrole");
        // Only role codes 0, 1, 2 and 5 log an event. A missing or other role logs nothing and
        // navigation still goes ahead.
        if (role != null) {
            switch (role) {
                case "0":
                    MobclickAgent.onEvent(context, "ad_teather");
                    break;
                case "1":
                    MobclickAgent.onEvent(context, "ad_student");
                    break;
                case "2":
                    MobclickAgent.onEvent(context, "ad_parents");
                    break;
                case "5":
                    MobclickAgent.onEvent(context, "ad_youke");
                    break;

            }
        }

        LogUtils.e("goNext:  data=" + data);
        // The JSON carries two links: url, whose query parameters pick the target, and webUrl,
        // which detail screens open.
        ShareBean shareBean = new Gson().fromJson(data, ShareBean.class);
        // Each missing query parameter comes back as null, and each use below handles null or
        // empty.
        Uri uri = Uri.parse(shareBean.getUrl());
        String vcname = uri.getQueryParameter("vcname");
        String id = uri.getQueryParameter("id");
        String name = uri.getQueryParameter("name");
        String classId = uri.getQueryParameter("classid"); // 班级id
        String isauth = uri.getQueryParameter("isauth"); // 是否是校班系 1表示是校班系
        String webUrl = shareBean.getWebUrl();
        Intent mIntent = null;
        int current = -1;
        // A null vcname is changed to "" because a switch on a null String throws
        // NullPointerException. Any unmatched name leaves current at -1.
        switch (vcname == null ? "" : vcname) {
            case "hot_news":
                current = 0;
                break;
            case "hot_news_detail":
                current = 1;
                break;
            case "activity":
                current = 2;
                break;
            case "activity_detail":
                current = 3;
                break;
            case "resourse":
                current = 4;
                break;
            case "resourse_detail":
                current = 5;
                break;
            case "teacher_share":
                current = 6;
                break;
            case "teacher_detail":
                current = 7;
                break;
            case "books":
                current = 8;
                break;
            case "book_detail":
                current = 9;
                break;
            case "black_board":
                current = 10;
                break;
            case "teacher_class_manerage":
                current = 11;
                break;
            case "teacher_class_member":
                current = 12;
                break;
            case "teacher_class_create":
                current = 13;
                break;
            case "teacher_class_add":
                current = 14;
                break;
            case "teacher_class_receive":
                current = 15;
                break;
        }
        // Example: vcname "books" gives 8, and with permission 10 it opens EBookActivity. Unknown
        // names or a failed permission check leave mIntent null, so the page only closes.
        switch (current) {
            case 0:// 资讯
                // Each target is guarded by a numeric permission code from Tools. Without it
                // nothing opens.
                if (Tools.hasPermission(context, 5)) {
                    mIntent = new Intent(this, ZiXunActivity.class);
                }

                break;
            case 1: // 资讯详情
                if (Tools.hasPermission(context, 5)) {
                    // The detail cases 1, 3, 5 and 7 all open the webUrl page through getDetails,
                    // not a native screen.
                    mIntent = getDetails(webUrl);
                }
                break;
            case 2: // 活动
                if (Tools.hasPermission(context, 6)) {
                    mIntent = new Intent(this, HuoDongActivity.class);
                }
                break;
            case 3: // 活动详情
                if (Tools.hasPermission(context, 6)) {
                    mIntent = getDetails(webUrl);
                }
                break;
            case 4: // 资源分享
                if (Tools.hasPermission(context, 8)) {
                    mIntent = new Intent(this, JingBanResourceActivity2.class);
                    // The comefrom extra is passed to JingBanResourceActivity2 along with this
                    // intent.
                    mIntent.putExtra("comefrom", "JiaoxueFra_BJ");
                }
                break;
            case 5: // 资源详情
                if (Tools.hasPermission(context, 8)) {
                    mIntent = getDetails(webUrl);
                }
                break;
            case 6: // 教学分享
                if (Tools.hasPermission(context, 11)) {
                    mIntent = new Intent(this, ShareResourceActivity.class);
                }
                break;
            case 7: // 教学详情
                if (Tools.hasPermission(context, 11)) {
                    mIntent = getDetails(webUrl);
                }
                break;
            case 8: // 数字教材
                if (Tools.hasPermission(context, 10)) {
                    mIntent = new Intent(this, EBookActivity.class);
                }
                break;
            case 9: // 电子教材详情
                // Book detail also needs a non-empty id. The title falls back to the default label
                // when name is empty.
                if (Tools.hasPermission(context, 10) && !TextUtils.isEmpty(id)) {
                    mIntent = new Intent(this, EBookDetailActivity.class);
                    mIntent.putExtra("bookId", id);
                    mIntent.putExtra("title", TextUtils.isEmpty(name) ? "数字教材" : name);
                }
                break;
            case 10: // 数字黑板
                if (Tools.hasPermission(context, 13)) {
                    mIntent = new Intent(this, BlackBoardActivity.class);

                }
                break;
            case 11: // 班级管理
                // The class-management target depends on the role: roles 0 and 1 open
                // TeacherClassManagerActivity under permissions 16 and 19, role 2 opens
                // ParentDuxueNewActivity under 22, and any other role opens nothing.
                if (role != null) {
                    switch (role) {
                        case "0":
                            if (Tools.hasPermission(context, 16)) {
                                mIntent = new Intent(this, TeacherClassManagerActivity.class);
                            }
                            break;
                        case "1":
                            if (Tools.hasPermission(context, 19)) {
                                mIntent = new Intent(this, TeacherClassManagerActivity.class);
                            }
                            break;
                        case "2":
                            if (Tools.hasPermission(context, 22)) {
                                mIntent = new Intent(this, ParentDuxueNewActivity.class);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 12:
                if (Tools.hasPermission(context, 16)) {
                    // An empty classid returns before finish, so the ad page stays open in this
                    // case only.
                    if (TextUtils.isEmpty(classId)) {
                        return;
                    }
                    // Only an isauth of exactly "1" opens the XiaoJian member screen. A null or
                    // any other value opens the ZiJian member screen, both with the same classId.
                    if ("1".equals(isauth)) { // 校班系
                        mIntent = new Intent(this, XiaoJianClassMemberActivity.class);
                        mIntent.putExtra("classId", classId);
                    } else {
                        mIntent = new Intent(context, ZiJianClassMemberActivity.class);
                        mIntent.putExtra("classId", classId);
                    }
                }
                break;
            case 13:
                if (Tools.hasPermission(context, 16)) {
                    mIntent = new Intent(this, CreateClassActivity.class);
                }
                break;
            case 14:
                if (Tools.hasPermission(context, 16)) {
                    mIntent = new Intent(this, JointClassActivity.class);
                }
                break;
            case 15:
                if (Tools.hasPermission(context, 16)) {
                    mIntent = new Intent(this, ClassTransferActivity.class);
                }
                break;

        }
        // An intent is started only if one of the cases built it. It is started through the
        // base-class context.
        if (mIntent != null) {
            context.startActivity(mIntent);
        }
        // Every path reaches this line except the empty-classid return, so the ad page closes
        // whether or not a screen opened.
        finish();
    }

    @NonNull
    private Intent getDetails(String webUrl) {
        Intent mIntent;
        LogUtils.e("传过去的url地址========" + webUrl);
        mIntent = new Intent(context, ZXingActivity.class);
        mIntent.putExtra("url", webUrl);
        return mIntent;
    }

}
