/*
 * Hosts the app's web pages inside a video-capable WebView and connects them to native features:
 * share popups, file and camera pickers, a payment-close broadcast, and spoken-English scoring for
 * student homework. initData builds the page URL from the intent extra plus the inherited userId
 * and newRole, configures the WebView and loads the page. Pages call native code through the
 * AppFunction JavaScript bridge, and native code answers by loading javascript: URLs, mostly
 * through jsFunction. For speech, studentHomeWorkPage must run first to create the recognizer and
 * the score popup; start then records to a .pcm file, onResults scores the transcript against
 * baiduYuyinText, and the recording is encoded to mp3, uploaded and reported to the page through
 * receiveData. onBackPressed chooses where Back goes from the current page URL rather than plain
 * history, and onDestroy wipes cookies, WebView caches and popups.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v13.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.speech.VoiceRecognitionService;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper2;
import com.dralenex.teacher.module_liyunquan.bean.HuoDongWebContent;
import com.dralenex.teacher.module_liyunquan.bean.NewResJsContent;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.JsInterface;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.MyWebViewClient;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.OpenFileWebChromeClient;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.VideoEnabledWebView;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.EventBusUtils;
import com.dralenex.teacher.utils.FileUtils;
import com.dralenex.teacher.utils.JNIMp3Encode;
import com.dralenex.teacher.utils.LogUtil;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.MediaUtility;
import com.dralenex.teacher.utils.ToastUtil;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.utils.UploadFileOssUtils;
import com.dralenex.teacher.view.HuodongMenuPopupWindowNew;
import com.dralenex.teacher.view.SharePopupWindowNew;
import com.dralenex.teacher.view.TeaShareResPopupWindowNew;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Uses layout helpers, the title views mTv_title and mTv_right, and userId, newRole and context
 * from ZXingActivity. Implements RecognitionListener so the recognizer created in
 * studentHomeWorkPage reports straight to this activity.
 */
public class ZXingActivity333 extends ZXingActivity implements RecognitionListener {
    private static final String TAG = "ZXingActivity";
    @BindView(R.id.nonVideoLayout)
    View nonVideoLayout;
    @BindView(R.id.videoLayout)
    ViewGroup videoLayout;
    @BindView(R.id.wv_content_detail)
    public VideoEnabledWebView mWebView;
    @BindView(R.id.textView_msg_progress)
    public ImageView progress;
    @BindView(R.id.tv_error)
    public TextView tv_error;
    public String url;
    public String allLocalVid = "";//本地标识
    private HuodongMenuPopupWindowNew menuPopupWindow;
    private TeaShareResPopupWindowNew menuPopupWindowTea;
    public SharePopupWindowNew sharePopupWindowNew;
    public HuoDongWebContent huoDongWebContent;
    public NewResJsContent newResJsContent;
    public String comefrom;
    /**
     * Registered in initData and unregistered, then nulled, in onDestroy; its onReceive reloads
     * the page when a payment flow reports close.
     */
    private WXPayReceiver wxPayReceiver;
    public boolean jumpToNobook;
    public boolean showPop;
    public boolean showTitle = false;


    /******************************* 调用浏览器打开相册start  ************************************/
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending file-chooser callbacks from the page, in a single-Uri form and a Uri-array form.
     * onActivityResult serves whichever one is set, preferring the array form, and nulls it once
     * answered so the page is not answered twice.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Path of the photo the camera was asked to write; used as the fallback answer whenever the
     * chooser returns no data or is cancelled.
     */
    public String mCameraFilePath;
    /**
     * Subdirectory of getFilesDir() that is only logged during setup and is deleted with its
     * contents in onDestroy.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Recognizer event code handled in onEvent, where its params carry a reason value.
     */
    private static final int EVENT_ERROR = 11;
    /**
     * Request code for the recognition UI activity that start launches when API mode is off. It
     * has the same value, 1, as FILECHOOSER_RESULTCODE, so onActivityResult tells the two apart by
     * whether the result intent carries RESULTS_RECOGNITION.
     */
    private static final int REQUEST_UI = 1;
    /**
     * Dismissed together with the other popups in onDestroy.
     */
    public PopupWindow notPerfectPopupWindow;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_zxing);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, because initData reads the url extra from
        // getIntent(); without it a reused activity would load the old URL again.
        setIntent(intent);
        initData();
    }

    @Override
    public void initData() {
        // Registering lets receiveFinishMsg react to the finishSomeActivity event; onDestroy
        // unregisters.
        EventBusUtils.register(this);
        Glide.with(ZXingActivity333.this).load(R.drawable.loading_yun).into(progress);//加载动画
        wxPayReceiver = new WXPayReceiver();
        registerReceiver(wxPayReceiver, new IntentFilter("com.broadcast..weixinpay"));
        // Remote WebView debugging is turned on only for debuggable builds on API 19 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            VideoEnabledWebView.setWebContentsDebuggingEnabled(true);//注意：API19即4.4的webview调试的开启方法
        }
        // Settings and the JS bridge are installed before loadUrl so the first page already sees
        // the custom user agent and AppFunction.
        initWebviewSetting();
        mWebView.setWebViewClient(new MyWebViewClient(this));

        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        OpenFileWebChromeClient openFileWebChromeClient = new OpenFileWebChromeClient(this, nonVideoLayout, videoLayout, loadingView, mWebView);
        mWebView.setWebChromeClient(openFileWebChromeClient);

        url = getIntent().getStringExtra("url");
        // Without a url extra no page is loaded and the student speech setup is skipped, although
        // the WebView is already configured.
        if (url == null) {
            return;
        }

        // Identity is appended as query parameters, and a URL without a query gets '?&' so the
        // separator stays valid. For example .../index with userId 7 and role 3 becomes
        // .../index?&userId=7&user_id=7&role=3, while .../index?a=1 becomes
        // .../index?a=1&userId=7&user_id=7&role=3.
        if (url.contains("?")) {
            url = String.format("%s&userId=%s&user_id=%s&role=%s", url, userId, userId, newRole);
        } else {
            url = String.format("%s?&userId=%s&user_id=%s&role=%s", url, userId, userId, newRole);
        }
        LogUtils.e("ZXingActivity加载Web地址 url=" + url + "            ;threadInfo" + Thread.currentThread());
        mWebView.loadUrl(url);

        //特殊规则
        if ("3".equals(newRole)) {
            // Only role "3" on a URL containing Constants.studentHomework gets the speech
            // recognizer and the score popup; on any other page start() has no recognizer to use.
            if (url.contains(Constants.studentHomework)) {
                studentHomeWorkPage();
            }
        }
    }

    private void initWebviewSetting() {
        // The user agent keeps the stock string and appends app, OS, version, userId and role
        // after a '?', so pages can read identity from it as well as from the URL.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + String.format("?App=JingBanYun&os=Android&version=%s&userId=%s&role=%s",Tools.getAppVersion(this,0),userId, newRole));
        mWebView.getSettings().setAllowFileAccess(true);    //允许访问文件
        mWebView.getSettings().setLoadWithOverviewMode(true);   // 缩放至屏幕的大小
        // Caching starts disabled (network-only loads, no database or app cache); onBackPressed
        // switches to cache-first just before going back, and the next initData sets no-cache
        // again.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式1
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes JsInterface to page scripts as the global AppFunction; it is added before
        // loadUrl so the first page can see it.
        mWebView.addJavascriptInterface(new JsInterface(this), "AppFunction");
        //设置自适应屏幕，两者合用
        mWebView.getSettings().setSupportZoom(true); //support zoom
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 缩放操作
        mWebView.getSettings().setLoadWithOverviewMode(true); //  缩放至屏幕的大小
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        LogUtils.e("缓存路径cacheDirPath=" + cacheDirPath);
        mWebView.getSettings().setDatabaseEnabled(false);//缓存模式2
        mWebView.getSettings().setAppCacheEnabled(false);//缓存模式3
    }

    /**
     * Created once by studentHomeWorkPage and destroyed in onDestroy; it stays null on every other
     * page, so start() depends on that setup.
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * baiduYuyinIndex is echoed back to the page with the upload result. baiduYuyinText is the
     * reference sentence that onResults scores against, and it must be non-null before a result
     * arrives.
     */
    public String baiduYuyinIndex;
    public String baiduYuyinText;
    private PopupWindow baiduScorePopupWindow;
    private TextView tv_score_baidu;

    /**
     * Lazily builds the recognizer bound to VoiceRecognitionService and the full-screen score
     * popup; the null checks make repeat calls reuse both, for example when onNewIntent opens such
     * a page again.
     */
    private void studentHomeWorkPage() {
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, new ComponentName(this, VoiceRecognitionService.class));
            speechRecognizer.setRecognitionListener(this);
        }

        if (baiduScorePopupWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_score_layout, null);
            // Tapping anywhere on the popup content closes it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (baiduScorePopupWindow != null) {
                        baiduScorePopupWindow.dismiss();
                    }
                }
            });
            tv_score_baidu = (TextView) view.findViewById(R.id.tv_score);
            baiduScorePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            baiduScorePopupWindow.setFocusable(true);
            baiduScorePopupWindow.setOutsideTouchable(true);
            baiduScorePopupWindow.update();
            // A background drawable, here fully transparent, is set because on older platforms a
            // PopupWindow needs one before outside touches and Back can dismiss it.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            baiduScorePopupWindow.setBackgroundDrawable(dw);
        }
    }

    @Override
    public void onBackPressed() {
        /********************************* WebView回退拦截规则 *********************************************/
        final String url = mWebView.getUrl() == null ? "" : mWebView.getUrl();//当前页面的url;
        LogUtils.e("当前的网址" + url);
        // A parent's completion page goes to that student's homework list instead of history; the
        // list URL is built from the page's studentId query parameter plus userId and role.
        if (url != null && url.contains("/ParentHomework/completionDetails")) {
            Uri uri = Uri.parse(url);
            String stu_id = uri.getQueryParameter("studentId");
            String wait_homeworkList = String.format(Constants.homeworkList, stu_id) + "&userId=" + userId + "&role=" + newRole;
            mWebView.loadUrl(wait_homeworkList);
            return;
        } else if (url.contains("/TeacherHomework/studentHomeworkCheck")) {
            runOnUiThread(new Thread() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:fanhui()");
                }
            });
        } else {
            if (mWebView.canGoBack()) {
                // From homework details the teacher is taken to the homework list rather than to
                // the previous page.
                if (url.contains("/TeacherHomework/homeworkDetails")) {
                    runOnUiThread(new Thread() {
                        @Override
                        public void run() {
                            String teaHomeworkListUrl = Constants.teaHomeworkList + "?userId=" + userId + "&role=" + newRole;
                            mWebView.loadUrl(teaHomeworkListUrl);
                        }
                    });
                } else if (url.contains("/TeacherHomework/homeworkList")
                        || url.contains("/Version1_3/HomeworkStudent/index?")) {
                    // Leaving the top-level homework lists closes this activity and every
                    // subscriber of finishSomeActivity, this one included.
                    EventBusUtils.post("finishSomeActivity");
                    finish();
                } else if (url.contains("/HomeworkStudent/homeworkResult")) {
                    // A student's result page returns to the homework book with role fixed at 3.
                    // From the book, Back reloads the initial URL held in the field, not the local
                    // copy.
                    String bookUrl = Constants.URL + "/index.php/ApiInterface/Version1_3/HomeworkStudent/homeworkBook?userId=" + userId + "&role=3";
                    mWebView.loadUrl(bookUrl);
                } else if (url.contains("/HomeworkStudent/homeworkBook")) {
                    mWebView.loadUrl(this.url);
                } else if (url.contains("/ParentHomework/homeworkList")) {
                    finish();
                } else if (HomeWorkSQLiteOpenHelper2.getInstance().getExercisesNum() > 0
                        && (url.contains("/TeacherHomework/studentHomeworkWrongList") //布置作业选取错题
                        || url.contains("/TeacherHomework/myCollectionList")//布置作业选取收藏
                )) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示").setMessage("您有未布置的习题，退出将清空已选习题，确定退出吗？").setNegativeButton("取消", null).setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HomeWorkSQLiteOpenHelper2.getInstance().deleteAllInfo();//退出时删除数据
                            ZXingActivity333.this.mWebView.goBack();
                        }
                    }).show();

                } else if ("3".equals(newRole) && url.contains("HomeworkStudent/exerciseDetails")) {
                    // evaluateJavascript returns the result JSON-encoded, so a visible #app
                    // arrives as the quoted string "block". With statue=1 and #app visible the
                    // page is told to hide it; with isEnd=1, type=2 or statue=2 history goes back;
                    // otherwise the page's backNotify() decides.
                    mWebView.evaluateJavascript("javascript:$('#app').css('display')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if ("\"block\"".equals(value) && url.contains("statue=1")) {//先通知页面隐藏中间部分
                                mWebView.loadUrl("javascript:exercise.hide()");
                            } else if (url.contains("isEnd=1") || url.contains("type=2") || url.contains("statue=2")) {//作业学习结束之前不能返回
                                mWebView.goBack();
                            } else {
                                runOnUiThread(new Thread() {
                                    @Override
                                    public void run() {
                                        mWebView.loadUrl("javascript:backNotify()");
                                    }
                                });
                            }
                        }
                    });
                } else if ("3".equals(newRole) && url.contains("HomeworkStudent/homeworkResult")) {
                    // With isGo=1 the result page returns to the initial URL; otherwise Back is a
                    // normal history step.
                    if (url.contains("isGo=1")) {
                        runOnUiThread(new Thread() {
                            @Override
                            public void run() {
                                mWebView.loadUrl(ZXingActivity333.this.url);
                            }
                        });
                    } else {
                        mWebView.goBack();
                    }
                } else {
                    // On the student index the activity finishes, but goBack still runs.
                    // Cache-first mode is set first so the previous page is served from cache when
                    // possible.
                    if (url.contains("HomeworkStudent/index")) {
                        finish();
                    }
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存模式1
                    mWebView.goBack();
                }

            } else {
                // With no history left, Back closes the activity.
                finish();
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFinishMsg(String msg) {
        if ("finishSomeActivity".equals(msg)) {
            finish();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are dispatched by request code. The checks below are independent ifs, so one
        // result can reach more than one branch.
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtil.e(TAG, "onActivityResult");

        if (sharePopupWindowNew != null) {
            // Whenever a share popup exists, every result is passed to the Tencent SDK with the
            // popup's listener, whatever the request code.
            Tencent.onActivityResultData(requestCode, resultCode, intent, sharePopupWindowNew.shareListener);
        }
        /******************************* 调用浏览器打开相册start  ************************************/
        if (requestCode == FILECHOOSER_RESULTCODE) {

            // There is nothing to answer if no chooser is pending.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;

            // A cancelled or empty result becomes null here, which makes the legacy branch fall
            // back to the camera file.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                // The content Uri is resolved to a filesystem path and wrapped again as a file Uri
                // for the legacy callback.
                if (result != null) {
                    String path = MediaUtility.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mUploadMessage.onReceiveValue(uri);
                } else {
                    mUploadMessage.onReceiveValue(Uri.fromFile(new File(mCameraFilePath)));
                }
                mUploadMessage = null;
            }
        }
        /******************************* 调用浏览器打开相册end   ************************************/
        if (resultCode == RESULT_OK && requestCode == REQUEST_UI && intent != null
                && intent.getStringArrayListExtra(SpeechRecognizer.RESULTS_RECOGNITION) != null) {
            // Result from the recognition UI activity. Its extras carry the same
            // RESULTS_RECOGNITION list the listener path delivers, so scoring reuses onResults.
            Bundle b = intent.getExtras();
            onResults(b);
        }
        // An OK result from the update screen hides the error text and reloads the page.
        if (resultCode == RESULT_OK && requestCode == REQUEST_UPDATE) {
            tv_error.setVisibility(View.GONE);
            mWebView.reload();
        }

        // After homework is published, screens listening for finishPublicActivity are closed along
        // with this one.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PublishHomeWork) {
            EventBusUtils.post("finishPublicActivity");
            finish();
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_AddScoreRemarks) {
            // Expects an intent with an OK result. noScore true reloads the page; otherwise the
            // page's getStudentIndex() refreshes the student view.
            boolean noScore = intent.getBooleanExtra("noScore", false);
            if (noScore) {
                jsFunction("reload");
            } else {
                jsFunction("getStudentIndex");
            }
        }
    }

    /**
     * These are instance constants, not static ones; each one selects one branch of
     * onActivityResult.
     */
    public final int REQUEST_UPDATE = 9659;
    public final int REQUEST_PublishHomeWork = 8999;
    public final int REQUEST_AddScoreRemarks = 8998;

    /******************************* 调用浏览器打开相册start  ************************************/
    @TargetApi(Build.VERSION_CODES.BASE)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{Uri.fromFile(new File(mCameraFilePath))};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks: three chosen images give a three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any ClipData array with that single Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Both branches answer and clear the callback. A cancel or an empty pick is answered with
        // the camera file path rather than null.
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            results = new Uri[]{Uri.fromFile(new File(mCameraFilePath))};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }


    @Override
    @OnClick({R.id.left_tv, R.id.right_tv, R.id.tv_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            // The right button serves two sources. huoDongWebContent selects a popup by type: 0 is
            // a plain share, 1 the activity menu, 2 and 4 the teacher menu, and any other type
            // shows nothing. A non-null newResJsContent also queries the page again and shows the
            // share popup.
            case R.id.right_tv:
                if (huoDongWebContent != null) {
                    switch (huoDongWebContent.getType()) {
                        // 通用分享
                        case 0:
                            HuoDongWebContent.ShareBean shareBean = huoDongWebContent.getShare();
                            if (sharePopupWindowNew == null) {
                                sharePopupWindowNew = new SharePopupWindowNew(this);
                            }
                            sharePopupWindowNew.setShareViewData(shareBean.getUrl(), shareBean.getTitle(), shareBean.getContent());
                            sharePopupWindowNew.showAtLocation(findViewById(R.id.webview_contenter),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            break;
                        //学生活动分享
                        case 1:
                            // Each menu is built once with the content current at that moment and
                            // reused on later taps; a new huoDongWebContent does not rebuild it.
                            if (menuPopupWindow == null) {
                                menuPopupWindow = new HuodongMenuPopupWindowNew(this, huoDongWebContent);
                            }
                            menuPopupWindow.showAsDropDown(mTv_right);
                            break;
                        //老师分享
                        case 2:
                        case 4:
                            if (menuPopupWindowTea == null) {
                                menuPopupWindowTea = new TeaShareResPopupWindowNew(this, huoDongWebContent);
                            }
                            menuPopupWindowTea.showAsDropDown(mTv_right);
                            break;
                    }
                }
                if (newResJsContent != null) {
                    getJsRightData(true);
                }
                break;

            case R.id.tv_error:
                // Tapping the error text retries: it hides the error, shows the loading animation
                // and reloads.
                tv_error.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                mWebView.reload();
                break;

        }
    }


    @Override
    public void getJsRightData(final boolean showNow) {
        /***************** 获取分享数据start  ****************/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mWebView != null) {
                mWebView.evaluateJavascript("rightUIV2()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.e("=====调用js:rightUIV2()返回值:" + value);
                        if ("null".equals(value)) {
                            value = null;
                        }
                        // No data hides the button only when huoDongWebContent is not also using
                        // it. With data, the button shows the more icon and the parsed content is
                        // loaded into the reused share popup.
                        if (TextUtils.isEmpty(value)) {
                            newResJsContent = null;
                            if (huoDongWebContent == null) {
                                mTv_right.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            mTv_right.setVisibility(View.VISIBLE);
                            setRightBg(R.drawable.icon_gengduo);
                            newResJsContent = new Gson().fromJson(value, NewResJsContent.class);
                            if (sharePopupWindowNew == null) {
                                sharePopupWindowNew = new SharePopupWindowNew(ZXingActivity333.this);
                            }
                            sharePopupWindowNew.setMultiViewData(newResJsContent);
                        }

                        // showNow is true when the right button was tapped, so the popup opens as
                        // soon as the reply arrives.
                        if (showNow) {
                            sharePopupWindowNew.showAtLocation(findViewById(R.id.webview_contenter),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                });
            }
        }

        /***************** 获取分享数据end  ****************/
    }

    @Override
    protected void onDestroy() {
        // Teardown order: detach listeners and the recognizer, clear cookies, WebView databases
        // and cache directories, destroy the WebView, and dismiss popups before super.onDestroy().
        EventBusUtils.unregister(this);
        LogUtil.e(TAG, "onDestroy");
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        if (wxPayReceiver != null) {
            unregisterReceiver(wxPayReceiver);
            wxPayReceiver = null;
        }

        /********************************* WebView清理规则 *********************************************/
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        // Deleting these databases can throw; a failure is only printed and the rest of the
        // cleanup continues.
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String cacheDirName = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        File appCacheDir = new File(cacheDirName);
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        if (webviewCacheDir.exists()) {
            FileUtils.deleteFile(webviewCacheDir);
        }
        if (appCacheDir.exists()) {
            FileUtils.deleteFile(appCacheDir);
        }
        //清理webview的结构
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.clearHistory();
            // The WebView is destroyed and detached only while it still has a parent. The field is
            // then nulled, and the upload callback checks mWebView for null before calling the
            // page.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                mWebView.setTag(null);
                mWebView.removeAllViews();
                mWebView.destroy();
                parent.removeView(mWebView);
                mWebView = null;
            }
        }
        dismissPopupWindow();
        super.onDestroy();
    }

    private void dismissPopupWindow() {
        if (sharePopupWindowNew != null) {
            sharePopupWindowNew.dismiss();
        }
        if (menuPopupWindow != null) {
            menuPopupWindow.dismiss();
        }
        if (menuPopupWindowTea != null) {
            menuPopupWindowTea.dismiss();
        }
        if (baiduScorePopupWindow != null) {
            baiduScorePopupWindow.dismiss();
        }
        if (notPerfectPopupWindow != null) {
            notPerfectPopupWindow.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e(TAG, "onRestart");
        // Only the page titled 绘本阅读 is reloaded on return, with any error text hidden.
        if ("绘本阅读".equals(mTv_title.getText().toString())) {
            tv_error.setVisibility(View.GONE);
            mWebView.reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the processing that WebView.onPause paused.
        mWebView.onResume();
        LogUtil.e(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause");
        // Leaving the screen pauses the WebView, stops any recording and calls the page's
        // removeActive(), the same script onResults calls after scoring.
        mWebView.onPause();
        stop();
        runOnUiThread(new Thread() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:removeActive()");
            }
        });
    }

    /**
     * Only microphone access is requested, and a grant starts recording at once.
     */
    private String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
    private static int RECORD_AUDIO_REQUEST_CODE = 302;
    /**
     * Recognizer state set by the callbacks. It moves from Ready to Speaking to Recognition and
     * returns to None after a cancel, an error or a result; the numbers are codes, not an order.
     */
    public static final int STATUS_None = 0;
    public static final int STATUS_Ready = 3;
    public static final int STATUS_Recognition = 5;
    public static final int STATUS_Speaking = 4;
    public static final int STATUS_WaitingReady = 2;
    private int status = STATUS_None;
    /**
     * Wall-clock time at the end of speech, set in onEndOfSpeech and used in onResults to measure
     * the wait for a result.
     */
    private long speechEndTime = -1;
    private long speechStartTime = -1;
    /**
     * Score of the latest result, from 0 to 100. The upload callback reads it again when it
     * finishes, so the score goes out with the uploaded file.
     */
    private int baiduGetScore;
    /**
     * Path of the current recording. Each start() makes a new name from the current time and ten
     * random characters, and the mp3 uses the same name ending in .mp3.
     */
    private String baiduYunyinPath;

    @Override
    public void start() {
        speechStartTime = SystemClock.currentThreadTimeMillis();
        LogUtils.e("点击了“开始”");

        Intent intent = new Intent();
        intent.putExtra("language", "en-GB");
        baiduYunyinPath = getExternalCacheDir().getPath() + File.separator + System.currentTimeMillis() + "_" + Tools.getRandomString(10) + ".pcm";
        intent.putExtra("outfile", baiduYunyinPath);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String args = sp.getString("args", "");

        if (null != args) {
            intent.putExtra("args", args);
        }

        boolean isApiMode = sp.getBoolean("api", true);
        if (isApiMode) {
            speechRecognizer.startListening(intent);
        } else {
            intent.setAction("com.baidu.action.RECOGNIZE_SPEECH");
            startActivityForResult(intent, REQUEST_UI);
        }

    }

    @Override
    public void stop() {
        if (speechRecognizer != null) {
            LogUtils.e("点击了“说完了”");
            speechRecognizer.stopListening();
        }
    }

    /**
     * Drops the current session without producing a result.
     */
    private void cancel() {
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
        }
        status = STATUS_None;
        LogUtils.e("点击了“取消”");
    }


    @Override
    public void onReadyForSpeech(Bundle bundle) {
        status = STATUS_Ready;
        LogUtils.e("准备就绪，可以开始说话");
    }

    @Override
    public void onBeginningOfSpeech() {
        System.currentTimeMillis();
        status = STATUS_Speaking;
        LogUtils.e("检测到用户的已经开始说话");
    }

    @Override
    public void onEndOfSpeech() {
        speechEndTime = System.currentTimeMillis();
        status = STATUS_Recognition;
        LogUtils.e("检测到用户的已经停止说话");
        // This progress dialog is closed by onError, or by onResults when the score popup exists.
        Tools.showProgressDialog2(this, "识别中", false);
    }

    @Override
    public void onError(int errorType) {
        Tools.dismissProgressDialog();
        status = STATUS_None;
        StringBuilder sb = new StringBuilder();
        switch (errorType) {
            case SpeechRecognizer.ERROR_AUDIO:
                sb.append("音频问题");
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                sb.append("连接超时");
                ToastUtil.shortShow("Please try again!");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                sb.append("没有匹配的识别结果");
                ToastUtil.shortShow("未检测到您的声音");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                sb.append("权限不足");
                ToastUtil.shortShow("权限不足");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                sb.append("网络问题");
                ToastUtil.shortShow("网络问题");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                sb.append("引擎忙");
                ToastUtil.shortShow("Please try again!");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                sb.append("服务端错误");
                ToastUtil.shortShow("Please try again!");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                sb.append("其它客户端错误");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                sb.append("没有语音输入");
                ToastUtil.shortShow("未检测到您的声音");
                break;
        }
        sb.append(":" + errorType);
        LogUtils.e("识别失败：" + sb.toString());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onResults(Bundle results) {
        long end2finish = System.currentTimeMillis() - speechEndTime;
        status = STATUS_None;
        ArrayList<String> nbest = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        LogUtils.e("识别成功：" + Arrays.toString(nbest.toArray(new String[nbest.size()])));
        // origin_result is the engine's raw JSON. If it does not parse it is logged as text, so
        // logging never interrupts scoring.
        String json_res = results.getString("origin_result");
        try {
            LogUtil.e("origin_result=\n" + new JSONObject(json_res).toString(4));
        } catch (Exception e) {
            LogUtil.e("origin_result=[warning: bad json]\n" + json_res);
        }
        String strEnd2Finish = "";
        if (end2finish < 60 * 1000) {
            strEnd2Finish = "(waited " + end2finish + "ms)";
        }
        baiduGetScore = 0;
        // An empty top candidate leaves the score at 0 and skips all scoring.
        if (!TextUtils.isEmpty(nbest.get(0))) {
            // Exact match: any candidate equal to the reference once commas are removed scores 100
            // and skips the curve. The comparison is case-sensitive.
            for (int i = 0; i < nbest.size(); i++) {
                if (nbest.get(i).replace(",", "").equals(baiduYuyinText)) {
                    baiduGetScore = 100;
                }
            }
            //英文评分计算
            if (baiduGetScore == 0) {
                int temp = 0;
                float numberOfSame = 0;
                // References under 10 characters are scored by characters. Each character of the
                // top candidate counts if it occurs in the lowercased reference and its first
                // occurrence is within 2 places of its own position. Example: for reference cat
                // and candidate cap, c at 0 and a at 1 match but p does not, giving 2/3*100 = 66.7
                // plus a random 0 to 10.
                if (baiduYuyinText.length() < 10) {
                    String resStr = nbest.get(0);
                    for (int i = 0; i < resStr.length(); i++) {
                        char ch = resStr.charAt(i);
                        temp = baiduYuyinText.toString().toLowerCase().indexOf(ch);
                        if (temp != -1 && Math.abs(temp - i) < 3) {
                            numberOfSame++;
                        }
                    }
                    baiduGetScore = (int) (numberOfSame / baiduYuyinText.length() * 100 + Math.random() * 10);
                } else {
                    String[] arr = nbest.get(0).split(" ");
                    for (int i = 0; i < arr.length; i++) {
                        if (baiduYuyinText.toLowerCase().contains(arr[i])) {
                            numberOfSame++;
                        }
                    }
                    baiduGetScore = (int) (numberOfSame / arr.length * 100 + Math.random() * 20);
                }
                //分数进行曲线变化
                if (baiduGetScore > 50) {
                    // 曲线公式：50.4 + 0.9167*x - 0.0044*x*x
                    baiduGetScore = (int) (-0.0044 * baiduGetScore * baiduGetScore + baiduGetScore * 0.9167 + 50.4);
                } else {
                    // 曲线公式：50.4 + 0.9167*x - 0.0044*x*x，另加随机分
                    baiduGetScore = (int) (-0.0044 * baiduGetScore * baiduGetScore + baiduGetScore * 0.9167 + 50.4 + Math.random() * 10);
                }
                // The curve 50.4 + 0.9167x - 0.0044x² lifts raw scores. Raw 0 becomes 50 to 60,
                // raw 50 becomes 85 to 95, raw 66 becomes 91 and raw 100 becomes 98, with the peak
                // near raw 104. The clamp keeps the result within 0 to 100.
                if (baiduGetScore > 100) {
                    baiduGetScore = 100;
                } else if (baiduGetScore < 0) {
                    baiduGetScore = 0;
                }

            }
        }
        LogUtil.e("得分=" + baiduGetScore + "分");

        // The popup exists only after studentHomeWorkPage. It shows the score on a background
        // chosen by band: 80 and up, 60 to 79, or below 60. The progress dialog is closed only in
        // this branch.
        if (baiduScorePopupWindow != null) {
            runOnUiThread(new Thread() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:removeActive()");
                }
            });
            tv_score_baidu.setText(String.valueOf(baiduGetScore));
            if (baiduGetScore >= 80) {
                tv_score_baidu.setBackgroundResource(R.drawable.wodefenshu1);
            } else if (baiduGetScore >= 60 && baiduGetScore < 80) {
                tv_score_baidu.setBackgroundResource(R.drawable.wodefenshu2);
            } else {
                tv_score_baidu.setBackgroundResource(R.drawable.wodefenshu3);
            }
            Tools.dismissProgressDialog();
            baiduScorePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        // The recording is encoded and uploaded only if the .pcm file exists at the current path;
        // an encoding IOException is printed and the upload is skipped.
        if (Tools.fileIsExists(baiduYunyinPath)) {
            try {
                convertAudio(baiduYunyinPath);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        // Interim candidates are only logged; scoring waits for onResults.
        ArrayList<String> nbest = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (nbest.size() > 0) {
            LogUtil.e("~临时识别结果：" + Arrays.toString(nbest.toArray(new String[0])));
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        // Recognizer events: code 11 logs the reason, and code 12 logs an engine_type switch,
        // reporting 0 as online and any other value as offline. Other codes are ignored.
        switch (eventType) {
            case EVENT_ERROR:
                String reason = params.get("reason") + "";
                LogUtil.e("EVENT_ERROR, " + reason);
                break;
            case 12:
                int eventstatus = params.getInt("engine_type");
                LogUtil.e("*引擎切换至" + (eventstatus == 0 ? "在线" : "离线"));
                break;
        }
    }

    @Override
    public void jsFunction(String function) {
        final String url = String.format("javascript:%s()", function);
        LogUtils.e("==============回调js：" + url);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    @Override
    public void jsFunction(String function, String param) {
        // The argument is inserted verbatim, so callers must pass a JavaScript literal: the
        // arguments show and 'a' run show('a'), while a bare a would be read as a variable.
        final String url = String.format("javascript:%s(%s)", function, param);
        LogUtils.e("==============回调js：" + url);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    @Override
    public void jsFunction(String function, String param1, String param2) {
        // Both arguments are inserted verbatim with a comma between them; for example f, 1 and 'x'
        // run f(1,'x').
        final String url = String.format("javascript:%s(%s,%s)", function, param1, param2);
        LogUtils.e("==============回调js：" + url);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    //pcm转为mp3后删除pcm文件并上传
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void convertAudio(String path) throws IOException {
        // Encodes the .pcm into an .mp3 beside it through the native encoder on the thread that
        // delivered onResults, deletes the .pcm, then uploads the mp3.
        final String mp3Path = path.replace(".pcm", ".mp3");
        JNIMp3Encode.encode(path, mp3Path);
        LogUtils.e("文件地址：" + path);
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        LogUtils.e("=======语音开始上传============");
        upLoadFile(new File(mp3Path));
    }

    private void upLoadFile(final File file) {
        // The index is captured now, so the page receives the index that was current for this
        // recording even if the field changes before the upload finishes.
        final String currentIndex = baiduYuyinIndex;
        UploadFileOssUtils.upLoadFile(file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e("PutObject UploadSuccess");
                // The address is a fixed bucket base followed by the object key from the upload
                // request.
                final String url = "http://demo-bucket.oss.example/" + request.getObjectKey();
                LogUtils.e("==============资源上传成功!地址：" + url);
                // Deletes the local mp3, whose name is rebuilt from baiduYunyinPath as it is when
                // the upload completes.
                File deleteFile = new File(baiduYunyinPath.replace(".pcm", ".mp3"));
                if (deleteFile.exists()) {
                    deleteFile.delete();
                }
                if (mWebView != null) {
                    // The payload is a JavaScript object literal in single quotes, evaluated as
                    // code in the receiveData call rather than parsed as JSON. The score is the
                    // field value when the upload completes.
                    final String json = String.format("{'score':'%s','url':'%s','index':'%s'}", baiduGetScore, url, currentIndex);
                    LogUtils.e("==============回调js：" + json);
                    // Upload callbacks may arrive off the UI thread, so the page call is posted to
                    // it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:receiveData(" + json + ")");
                        }
                    });
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Request exception
                if (clientException != null) {
                    // Local exception, such as a network exception
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // Service exception
                    LogUtils.e("ErrorCode  " + serviceException.getErrorCode());
                    LogUtils.e("RequestId " + serviceException.getRequestId());
                    LogUtils.e("HostId " + serviceException.getHostId());
                    LogUtils.e("RawMessage " + serviceException.getRawMessage());
                }
            }
        });
    }

    public void myRequestPermission() {
        // Asks for RECORD_AUDIO. The answer arrives in onRequestPermissionsResult, which starts
        // recording when access is granted.
        ActivityCompat.requestPermissions(this, permissions, RECORD_AUDIO_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            // An empty grant array counts as a denial and shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                start();
            } else {
                ToastUtil.shortShow("录音被拒绝，无法跟读");
            }
        }
    }

    /**
     * Raw audio buffers and volume levels are not used.
     */
    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    //微信支付回调广播接收器
    public class WXPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the action extra from the broadcast. Only close is handled, and it reloads the
            // activity's WebView, which this inner class reaches through the enclosing instance.
            Bundle extras = intent.getExtras();
            String action = extras.getString("action");
            LogUtils.e("WXPayReceiver接收到:" + action);
            if (action != null) {
                switch (action) {
                    case "close":
                        mWebView.reload();
                        break;
                }
            }
        }
    }
}
