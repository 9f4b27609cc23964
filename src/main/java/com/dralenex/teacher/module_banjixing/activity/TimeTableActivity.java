/*
 * Shows two timetables in one WebView and switches between them with a radio group. initData
 * builds both URLs from the stored user id and the intent's classId and isAuth extras, and sets up
 * the WebView. It then loads the teacher timetable and, from then on, reloads whichever URL
 * matches the checked button. JavaScript alerts appear as a native dialog that cannot be
 * cancelled. onDestroy clears cookies, cache and WebView databases before destroying the view.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 描述：课程表
 */

public class TimeTableActivity extends BaseActivity {


    @BindView(R.id.rg_timeTable)
    RadioGroup rg_timeTable;
    @BindView(R.id.rbtn_tea_timeTable)
    RadioButton rbtn_tea_timeTable;
    @BindView(R.id.rbtn_class_timeTable)
    RadioButton rbtn_class_timeTable;
    @BindView(R.id.wv_timeTable)
    WebView wv_timeTable;
    /**
     * Both URLs are formatted once in initData and reused on every radio switch, so later changes
     * to the extras have no effect.
     */
    private String teachertimetable_url;//老师的课程表网址
    private String classtimetable_url;//班级的课程表网址

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_time_table);
    }

    @Override
    public void initData() {
        initTitle();
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        String classId = getIntent().getStringExtra("classId");
        String isAuth = getIntent().getStringExtra("isAuth");
        // 是否为校建的标志
        if ("1".equals(isAuth)) {
            // Only an isAuth of exactly "1" picks the template that takes just the user id. Any
            // other value, including a missing extra, uses the template that takes the user id and
            // the class id; "1".equals(null) is false rather than throwing.
            teachertimetable_url = String.format(Constants.XIAOJIAN_TEACHERTIMETABLE_URL, userId);
        } else {
            teachertimetable_url = String.format(Constants.ZIJIAN_TEACHERTIMETABLE_URL, userId, classId);
        }
        classtimetable_url = String.format(Constants.CLASSTIMETABLE_URL, classId);
        wv_timeTable.getSettings().setJavaScriptEnabled(true);
        // 设置此属性，可任意比例缩放
        wv_timeTable.getSettings().setUseWideViewPort(true);
        String ua = wv_timeTable.getSettings().getUserAgentString();
        // The suffix is appended to the WebView's existing user agent instead of replacing it. It
        // carries the platform, the version from Tools.getAppVersion and a fixed "1.1".
        wv_timeTable.getSettings().setUserAgentString(ua + String.format("?App=JingBanYun&os=Android&version=%s&v=%s", Tools.getAppVersion(this,0), "1.1"));
        wv_timeTable.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(TimeTableActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }
        });
        // The teacher timetable is shown first, before any radio change fires.
        wv_timeTable.loadUrl(teachertimetable_url);
        rg_timeTable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than these two buttons is ignored and the page stays as it
                // is.
                switch (checkedId) {
                    case R.id.rbtn_tea_timeTable:
                        LogUtils.e("网址:" + teachertimetable_url);
                        wv_timeTable.loadUrl(teachertimetable_url);
                        break;
                    case R.id.rbtn_class_timeTable:
                        LogUtils.e("网址:" + classtimetable_url);
                        wv_timeTable.loadUrl(classtimetable_url);
                        break;
                }
            }
        });
    }

    private void initTitle() {
        setTitleText("课程表");
        setLayoutBg(R.color.teacher_yellow);
    }

    @Override
    protected void onDestroy() {
        // createInstance is called before CookieManager is used. removeAllCookie wipes every
        // cookie the WebView holds, not only this page's.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        if (wv_timeTable != null) {
            wv_timeTable.clearCache(true);
            // These remove the app's own database files with these names.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
            ViewGroup parent = null;
            parent = (ViewGroup) wv_timeTable.getParent();
            // The view is destroyed and detached only while it still has a parent, so a view that
            // is already detached is left untouched.
            if (parent != null) {
                wv_timeTable.destroy();
                parent.removeView(wv_timeTable);
            }
        }
        // The base class teardown runs last, after the WebView has been cleaned up.
        super.onDestroy();
    }
}
