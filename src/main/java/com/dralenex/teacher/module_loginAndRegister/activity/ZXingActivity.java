/*
 * Hosts an in-app web page in a video-capable WebView and bridges it to native features in both
 * directions. The intent's "url" extra gets the user id and role appended before loading, pages
 * call into the activity through the "AppFunction" JavaScript interface, and the activity answers
 * by loading javascript: URLs. The back key is routed by matching the current page URL against
 * known paths. On the homework page for role "3", the activity listens to a spoken attempt, scores
 * the best transcript against baiduYuyinText, shows the score, and converts and uploads the
 * recording before passing score, address and index to the page's receiveData.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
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
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper2;
import com.dralenex.teacher.module_liyunquan.bean.HuoDongWebContent;
import com.dralenex.teacher.module_liyunquan.bean.NewResJsContent;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.JsInterface;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.MyWebViewClient;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.OpenFileWebChromeClient;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.VideoEnabledWebView;
import com.dralenex.teacher.module_loginAndRegister.service.Iservice2;
import com.dralenex.teacher.module_loginAndRegister.service.PDFDownLoadService;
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
 * The activity is its own RecognitionListener, so every recognizer callback below runs on this
 * instance and shares its fields.
 */
public class ZXingActivity extends BaseActivity implements RecognitionListener {

    private static final String TAG = "ZXingActivity";

    /**
     * onActivityResult delivers exactly one Uri here and then nulls it; when both callbacks are
     * set, the array callback wins.
     */
    public ValueCallback<Uri> mUploadMessage;//H5上传
    public ValueCallback<Uri[]> mUploadCallbackAboveL;//安卓5.0以上h5上传回调为数组
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Used as the fallback result when the chooser returns no Uri, so it must be non-null by then;
     * new File(null) would throw NullPointerException.
     */
    public String mCameraFilePath;//拍照的照片路径

    @BindView(R.id.wv_content_detail) public VideoEnabledWebView mWebView;
    @BindView(R.id.tv_error) public TextView tv_error;
    @BindView(R.id.textView_msg_progress) public ImageView progress;
    @BindView(R.id.videoLayout) ViewGroup videoLayout;// 视频播放全屏
    @BindView(R.id.nonVideoLayout) View nonVideoLayout;
    public boolean showPop;

    public SharePopupWindowNew sharePopupWindowNew;
    public boolean jumpToNobook;
    private WXPayReceiver wxPayReceiver;
    /**
     * After initData this holds the decorated URL, and back handling reloads it as the entry page.
     */
    public String url;

    public String allLocalVid = "";
    private HuodongMenuPopupWindowNew menuPopupWindow;
    private TeaShareResPopupWindowNew menuPopupWindowTea;
    /**
     * Together with newResJsContent this decides what the right title button shows and whether it
     * stays visible.
     */
    public HuoDongWebContent huoDongWebContent;  //H5分享信息
    public NewResJsContent newResJsContent;//新的资源分享消息内容
    public String comefrom;
    /**
     * Relative to getFilesDir(); onDestroy deletes this folder if it exists.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    @Override protected void initView() {
        setContentLayout(R.layout.activity_zxing);
    }

    public boolean showTitle = false;

    /**
     * setIntent must come first because initData reads the "url" extra from getIntent(); the whole
     * setup in initData then runs again for the new intent.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    /**
     * Order matters: the WebView settings and both clients are installed before the first loadUrl,
     * so the JS bridge and the file chooser exist when the page starts.
     */
    @Override public void initData() {
        EventBusUtils.register(this);
        Glide.with(this).load(R.drawable.loading_yun).into(progress);
        wxPayReceiver = new WXPayReceiver();
        registerReceiver(wxPayReceiver, new IntentFilter("com.broadcast..weixinpay"));
        // Remote debugging is enabled only on API 19+ and only when the installed build carries
        // the debuggable flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            mWebView.setWebContentsDebuggingEnabled(true);
        }
        initWebviewSetting();
        mWebView.setWebViewClient(new MyWebViewClient(this));
        // 视频播放页面代码
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        OpenFileWebChromeClient webChromeClient = new OpenFileWebChromeClient(this, nonVideoLayout, videoLayout, loadingView, mWebView);
        mWebView.setWebChromeClient(webChromeClient);
        url = getIntent().getStringExtra("url");
        // Without a "url" extra, nothing is loaded, but the receiver, EventBus and WebView setup
        // above have already run.
        if (url == null) {
            return;
        }
        // Parameters are appended with "&" when a query already exists, or with "?&" otherwise.
        // For example, "page/a?x=1" becomes "page/a?x=1&userId=7&user_id=7&role=3", and "page/a"
        // becomes "page/a?&userId=7&user_id=7&role=3".
        if (url.contains("?")) {
            url = String.format("%s&userId=%s&user_id=%s&role=%s", url, userId, userId, newRole);
        } else {
            url = String.format("%s?&userId=%s&user_id=%s&role=%s", url, userId, userId, newRole);
        }
        // The PDF list page gets canDownload=1 and a bound, started download service. The iService
        // null check skips rebinding when onNewIntent reloads after a connection exists.
        if (url.contains("/TextbookDownload/pdflist")) {
            url += "&canDownload=1";
            if (iService == null) {
                Intent intent = new Intent(this, PDFDownLoadService.class);
                bindService(intent, conn, BIND_AUTO_CREATE);
                startService(intent);
            }
        }
        LogUtils.e("ZXingActivity加载Web地址 url=" + url + "            ;threadInfo" + Thread.currentThread());
        mWebView.loadUrl(url);
        //学生作业本页面
        if ("3".equals(newRole) && url.contains(Constants.studentHomework)) {
            studentHomeWorkPage();
        }
    }

    /**
     * The user agent gets a query-style suffix with the app version, user id and role appended to
     * the default agent string.
     */
    private void initWebviewSetting() {
        //设置UA
        mWebView.getSettings().setUserAgentString(
                mWebView.getSettings().getUserAgentString() + String.format("?App=JingBanYun&os=Android&version=%s&userId=%s&role=%s", Tools.getAppVersion(this, 0), userId, newRole));

        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Pages load without cache at first; onBackPressed later switches to
        // LOAD_CACHE_ELSE_NETWORK for plain back navigation.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the JsInterface methods as window.AppFunction.
        mWebView.addJavascriptInterface(new JsInterface(this), "AppFunction");
// 设置可以支持缩放
        mWebView.getSettings().setSupportZoom(true);
// 扩大比例的缩放
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        LogUtils.e("缓存路径cacheDirPath=" + cacheDirPath);
        mWebView.getSettings().setDatabaseEnabled(false);//不启用数据库
        mWebView.getSettings().setAppCacheEnabled(false);//不启用应用缓存
    }

    public PopupWindow notPerfectPopupWindow;
    private TextView tv_score_baidu;
    private PopupWindow baiduScorePopupWindow;

    /**
     * Created lazily in studentHomeWorkPage and destroyed in onDestroy.
     */
    private SpeechRecognizer speechRecognizer;//语音识别

    /**
     * 初始化语音识别和评分弹框
     */
    private void studentHomeWorkPage() {

        if (speechRecognizer == null) {
            // The recognizer is bound to the explicit VoiceRecognitionService component rather
            // than the system default, and it reports to this activity.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, new ComponentName(this, VoiceRecognitionService.class));
            speechRecognizer.setRecognitionListener(this);
        }
        if (baiduScorePopupWindow == null) {
            View viewBaiduScore = LayoutInflater.from(context).inflate(R.layout.pop_score_layout, null);
            tv_score_baidu = (TextView) viewBaiduScore.findViewById(R.id.tv_score);

            // Tapping anywhere on the full-screen score view dismisses it.
            viewBaiduScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (baiduScorePopupWindow != null) {
                        baiduScorePopupWindow.dismiss();
                    }
                }
            });
            baiduScorePopupWindow = new PopupWindow(viewBaiduScore, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            baiduScorePopupWindow.setFocusable(true);
            baiduScorePopupWindow.setOutsideTouchable(true);
            baiduScorePopupWindow.update();
            // A transparent background drawable is set so the popup can react to outside touches
            // and the back key while covering the screen.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            baiduScorePopupWindow.setBackgroundDrawable(dw);
        }

    }

    /**
     * Any RESULT_OK for this request code hides the error view and reloads the page.
     */
    public final int REQUEST_UPDATE = 9659;
    public final int REQUEST_PublishHomeWork = 8999;//发布作业成功的requestCode
    public final int REQUEST_AddScoreRemarks = 8998;//提交点评成功

    /**
     * 物理返回键
     */
    @Override public void onBackPressed() {
        final String url = mWebView.getUrl();
        LogUtils.e("当前的网址" + url);
        if (url != null) {
            if (url.contains("/ParentHomework/completionDetails")) {
                // The student id is read from the current page's query and formatted into
                // Constants.homeworkList. The user id and role are then appended, so the parent's
                // list page opens in place of going back.
                String mStudentId = Uri.parse(url).getQueryParameter("studentId");//接收到该学生的id
                String homeworkListUrl = String.format(Constants.homeworkList, mStudentId);
                homeworkListUrl += "&userId=" + userId + "&role=" + newRole;
                mWebView.loadUrl(homeworkListUrl);
                return;
            }

            if (url.contains("/TeacherHomework/studentHomeworkCheck")) {
                //作业检查页面模拟物理返回键
                runOnUiThread(new Thread() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:fanhui()");
                    }
                });
                return;
            }
            if (mWebView.canGoBack()) {
                if (url.contains("/TeacherHomework/homeworkDetails")) {
                    runOnUiThread(new Thread() {
                        @Override
                        public void run() {
                            String url2 = Constants.teaHomeworkList + "?userId=" + userId + "&role=" + newRole;
                            mWebView.loadUrl(url2);
                        }
                    });
                } else if (url.contains("/TeacherHomework/homeworkList") || url.contains("/Version1_3/HomeworkStudent/index?")) {
                    // Posting "finishSomeActivity" closes every subscriber of receiveFinishMsg,
                    // including this activity, and finish() follows as well.
                    EventBusUtils.post("finishSomeActivity");
                    finish();
                } else if (url.contains("/HomeworkStudent/homeworkResult")) {
                    String url2 = Constants.URL + "/index.php/ApiInterface/Version1_3/HomeworkStudent/homeworkBook?userId=" + userId + "&role=3";
                    mWebView.loadUrl(url2);
                } else if (url.contains("/HomeworkStudent/homeworkBook")) {
                    // Goes from the homework book back to the entry URL rather than stepping
                    // through history.
                    mWebView.loadUrl(this.url);
                } else if (url.contains("/ParentHomework/homeworkList")) {//家长作业本列表点击物理返回键就直接finish
                    finish();
                } else if (HomeWorkSQLiteOpenHelper2.getInstance().getExercisesNum() > 0 &&
                        (url.contains("/TeacherHomework/studentHomeworkWrongList") || url.contains("/TeacherHomework/myCollectionList"))) {

                    new AlertDialog.Builder(this).setTitle("提示").setMessage("您有未布置的习题，退出将清空已选习题，确定退出吗？").setNegativeButton("取消", null).setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            HomeWorkSQLiteOpenHelper2.getInstance().deleteAllInfo();
                            mWebView.goBack();
                        }
                    }).show();
                } else if ("3".equals(newRole) && url.contains("HomeworkStudent/exerciseDetails")) {//学生作业本题目解析页面
                    // evaluateJavascript returns the result as JSON, so a CSS value comes back
                    // quoted, hence the comparison with "\"block\"". A visible #app with statue=1
                    // hides the exercise view. isEnd=1, type=2 or statue=2 go back, and anything
                    // else lets the page's backNotify() decide.
                    mWebView.evaluateJavascript("javascript:$('#app').css('display')", new ValueCallback<String>() {
                        @Override public void onReceiveValue(String s) {
                            if ("\"block\"".equals(s) && url.contains("statue=1")) {
                                mWebView.loadUrl("javascript:exercise.hide()");
                            } else {
                                if (url.contains("isEnd=1") || url.contains("type=2") || url.contains("statue=2")) {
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
                        }
                    });
                } else if ("3".equals(newRole) && url.contains("HomeworkStudent/homeworkResult")) {//学生作业得分页面物理返回键监听
                    // With isGo=1 the score page returns to the entry URL; otherwise it steps back
                    // in history.
                    if (url.contains("isGo=1")) {
                        runOnUiThread(new Thread() {
                            @Override
                            public void run() {
                                mWebView.loadUrl(ZXingActivity.this.url);
                            }
                        });
                    } else {
                        mWebView.goBack();
                    }
                } else {
                    if (url.contains("HomeworkStudent/index")) {
                        finish();
                    }
                    // Every later load then prefers cached copies, so the previous page can come
                    // back without a network round trip.
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    mWebView.goBack();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Runs on the main thread through EventBus and reacts only to the "finishSomeActivity" string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void receiveFinishMsg(String msg) {
        if ("finishSomeActivity".equals(msg)) {
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "onActivityResult");
        if (sharePopupWindowNew != null) {
            // The share SDK needs its result forwarded to deliver the share listener callback, so
            // this is done only when a share popup exists.
            Tencent.onActivityResultData(requestCode, resultCode, data, sharePopupWindowNew.shareListener);//分享回调
        }

        //文件选择回调
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Returns early when no page is waiting on a file chooser, so a stray
            // FILECHOOSER_RESULTCODE result has no effect.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            //兼容Android 5.0系统获取h5图片地址
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                // A picked Uri is resolved to a file path and re-wrapped as a file Uri. With no
                // Uri (a cancel or a camera capture), the camera file path is delivered instead.
                if (result != null) {
                    String path = MediaUtility.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mUploadMessage.onReceiveValue(uri);
                } else {
                    mUploadMessage.onReceiveValue(Uri.fromFile(new File((mCameraFilePath))));
                }
                mUploadMessage = null;
            }

        }
        // Results from the external recognition activity go through the same onResults scoring as
        // the in-process recognizer.
        if (resultCode == RESULT_OK && requestCode == REQUEST_UI && data != null) {
            Bundle bundle = data.getExtras();
            onResults(bundle);
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_UPDATE) {
            tv_error.setVisibility(View.GONE);
            mWebView.reload();
        }
        //发布作业成功后，关闭选题页面
        if (resultCode == RESULT_OK && requestCode == REQUEST_PublishHomeWork) {
            EventBusUtils.post("finishPublicActivity");
            finish();
        }

        //提交点评回调
        if (resultCode == RESULT_OK && requestCode == REQUEST_AddScoreRemarks) {
            // This reads the extra from data without a null check, so the review screen must
            // return an intent. true runs the page's reload(), and false runs getStudentIndex().
            boolean noScore = data.getBooleanExtra("noScore", false);
            if (noScore) {
                jsFunction("reload");//全部点评完成，刷新页面
            } else {
                jsFunction("getStudentIndex");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.BASE)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                // 没有返回数据时使用拍照的文件路径
                results = new Uri[]{Uri.fromFile(new File(mCameraFilePath))};
            } else {
                // 获取所有选中文件的uri
                String dataString = intent.getDataString();
                // A multi-select result fills one entry per clip item. When getDataString() is
                // also present, it replaces that array with a single Uri.
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
            }
        }

        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            // With RESULT_OK but no Uri the camera file is reported. Any other result code passes
            // null, which tells the page the choice was cancelled.
            Uri[] uris = resultCode == RESULT_OK ? new Uri[]{Uri.fromFile(new File(mCameraFilePath))} : null;
            mUploadCallbackAboveL.onReceiveValue(uris);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * The right button first handles huoDongWebContent by type and then, independently, re-queries
     * the page when newResJsContent is set. Both can happen on one tap.
     */
    @OnClick({R.id.left_tv, R.id.right_tv, R.id.tv_error}) @Override public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_tv: {
                onBackPressed();
            }
            break;
            case R.id.right_tv:
                if (huoDongWebContent != null) {
                    int type = huoDongWebContent.getType();
                    // Type 0 shares directly, type 1 opens the activity menu, types 2 and 4 open
                    // the teacher resource menu, and other types show nothing. Each popup is built
                    // once, so it keeps the huoDongWebContent it was first given.
                    switch (type) {
                        case 0:
                            HuoDongWebContent.ShareBean share = huoDongWebContent.getShare();
                            if (sharePopupWindowNew == null) {
                                sharePopupWindowNew = new SharePopupWindowNew(this);
                            }
                            sharePopupWindowNew.setShareViewData(share.getUrl(), share.getTitle(), share.getContent());
                            sharePopupWindowNew.showAtLocation(findViewById(R.id
                                    .webview_contenter), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            break;
                        case 1:
                            if (menuPopupWindow == null) {
                                menuPopupWindow = new HuodongMenuPopupWindowNew(this, huoDongWebContent);
                            }
                            menuPopupWindow.showAsDropDown(mTv_right);
                            break;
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
                tv_error.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                mWebView.reload();
                break;
        }
    }

    /**
     * 调用Js方法  回调分享Data数据
     */
    public void getJsRightData(final boolean showNow) {
        // evaluateJavascript exists only from API 19, so older devices never update the share data
        // this way.
        if (Build.VERSION.SDK_INT >= 19) {
            if (mWebView != null) {
                mWebView.evaluateJavascript("rightUIV2()", new ValueCallback<String>() {
                    @Override public void onReceiveValue(String value) {
                        LogUtils.e("=====调用js:rightUIV2()返回值:" + value);
                        // A page function returning null or undefined comes back as the JSON text
                        // "null", which is folded into the empty case.
                        if ("null".equals(value)) {
                            value = null;
                        }
                        if (TextUtils.isEmpty(value)) {
                            newResJsContent = null;
                            // The button is hidden only when neither the page data nor
                            // huoDongWebContent is available.
                            if (huoDongWebContent == null) {//两个接口都返回空 则不显示分享按钮
                                mTv_right.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            mTv_right.setVisibility(View.VISIBLE);
                            setRightBg(R.drawable.icon_gengduo);
                            newResJsContent = new Gson().fromJson(value, NewResJsContent.class);
                            if (sharePopupWindowNew == null) {
                                sharePopupWindowNew = new SharePopupWindowNew(ZXingActivity.this);
                            }
                            sharePopupWindowNew.setMultiViewData(newResJsContent);
                        }
                        if (showNow) {//是否立刻显示分享
                            sharePopupWindowNew.showAtLocation(findViewById(R.id
                                    .webview_contenter), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Listeners and the download service binding are released first. Cookies, WebView databases
     * and both cache folders are then wiped, and the WebView is destroyed and detached last before
     * super.onDestroy().
     */
    @Override protected void onDestroy() {
        EventBusUtils.unregister(this);
        LogUtil.e(TAG, "onDestroy");

        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }

        if (wxPayReceiver != null) {
            unregisterReceiver(wxPayReceiver);
            wxPayReceiver = null;
        }
        if (isBindService) {
            unbindService(conn);
        }
        // CookieSyncManager must be created before CookieManager can be used on older platform
        // versions, even though only the cookie removal follows.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();

        try {
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");

        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            FileUtils.deleteFile(webviewCacheDir);
        }
        if (file.exists()) {
            FileUtils.deleteFile(file);
        }
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.clearHistory();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            // The WebView is destroyed and nulled only while it still has a parent. Callbacks such
            // as the upload success check for null afterwards.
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

    /**
     * Closes every popup that was ever created so none outlives the window.
     */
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

    @Override protected void onRestart() {
        super.onRestart();
        LogUtil.e(TAG, "onRestart");
        // Returning to the screen reloads the page only when the title bar reads 绘本阅读.
        if ("绘本阅读".equals(mTv_title.getText().toString())) {
            tv_error.setVisibility(View.GONE);
            mWebView.reload();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Resumes the WebView's timers and media, which onPause suspends.
        mWebView.onResume();
        LogUtil.e(TAG, "onResume");
    }

    /**
     * Leaving the screen stops any recording in progress and tells the page to clear its active
     * state through removeActive().
     */
    @Override protected void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause");
        mWebView.onPause();
        stop();
        runOnUiThread(new Thread() {
            @Override public void run() {
                mWebView.loadUrl("javascript:removeActive()");
            }
        });
    }
    /**
     * Set to -1 until the first start(). speechEndTime is set in onEndOfSpeech and is used in
     * onResults to measure the wait for results.
     */
    private long speechStartTime = -1;
    private long speechEndTime = -1;
    /**
     * Each attempt records to a new file in the external cache, named from the current millis, an
     * underscore and 10 random characters with a ".pcm" suffix. The recognizer receives the
     * British English language tag and optional extra "args" from default preferences.
     */
    public void start() {
        speechStartTime = SystemClock.currentThreadTimeMillis();
        LogUtils.e("点击了“开始”");
        Intent intent = new Intent();
        intent.putExtra("language", "en-GB");
        baiduYunyinPath = getExternalCacheDir().getPath() + File.separator + System.currentTimeMillis() + "_" + Tools.getRandomString(10) + ".pcm";
        intent.putExtra("outfile", baiduYunyinPath);
        final SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        final String args = preferences.getString("args", "");
        if (null != args) {
            intent.putExtra("args", args);
        }
        // With the "api" preference true (the default), listening runs in-process and reports to
        // this listener. Otherwise the external recognition activity is started and its bundle
        // arrives via REQUEST_UI.
        if (preferences.getBoolean("api", true)) {
            speechRecognizer.startListening(intent);
        } else {
            intent.setAction("com.baidu.action.RECOGNIZE_SPEECH");
            startActivityForResult(intent, REQUEST_UI);
        }
    }

    /**
     * stopListening ends capture but still delivers results, unlike cancel(), which discards them.
     */
    public void stop() {
        if (speechRecognizer != null) {
            LogUtils.e("点击了“说完了”");
            speechRecognizer.stopListening();
        }
    }

    private void cancel() {
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
        }
        status = STATUS_None;
        LogUtils.e("点击了“取消”");
    }


    private static final int REQUEST_UI = 2;// the speech UI; 1 is the file chooser's
    /**
     * status follows the recognizer's phases: Ready, Speaking, Recognition, then None after an
     * error, results or cancel.
     */
    public static final int STATUS_None = 0;
    public static final int STATUS_WaitingReady = 2;
    public static final int STATUS_Ready = 3;
    public static final int STATUS_Speaking = 4;
    public static final int STATUS_Recognition = 5;
    private static final int EVENT_ERROR = 11;
    private int status = STATUS_None;

    /**
     * The recording path for the latest attempt; the same path with ".mp3" locates the encoded
     * file to delete after upload.
     */
    private String baiduYunyinPath;
    /**
     * baiduYuyinIndex is copied when an upload starts. baiduYuyinText is the reference text that
     * onResults compares against and must be set before results arrive.
     */
    public String baiduYuyinIndex;
    public String baiduYuyinText;
    /**
     * The latest score; it is read again when the upload succeeds, so it is the value sent to the
     * page.
     */
    private int baiduGetScore;

    @Override public void onBeginningOfSpeech() {
        long start = System.currentTimeMillis();
        status = STATUS_Speaking;
        LogUtils.e("检测到用户的已经开始说话");
    }

    /**
     * The progress dialog shown here is dismissed in onError, or in onResults when the score popup
     * exists.
     */
    @Override public void onEndOfSpeech() {
        speechEndTime = System.currentTimeMillis();
        status = STATUS_Recognition;
        LogUtils.e("检测到用户的已经停止说话");
        Tools.showProgressDialog2(this, "识别中", false);
    }

    @Override public void onReadyForSpeech(Bundle params) {
        status = STATUS_Ready;
        LogUtils.e("准备就绪，可以开始说话");
    }

    /**
     * Every error resets status and dismisses the progress dialog. Some codes also show a toast,
     * and the log line always ends with ":" plus the numeric code.
     */
    @Override public void onError(int error) {
        Tools.dismissProgressDialog();
        StringBuilder sb = new StringBuilder();
        status = STATUS_None;

        //识别错误
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                sb.append("音频问题");
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                sb.append("连接超时");
                ToastUtil.shortShow("Please try again!");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                sb.append("网络问题");
                ToastUtil.shortShow("网络问题");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                sb.append("没有匹配的识别结果");
                ToastUtil.shortShow("未检测到您的声音");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                sb.append("其它客户端错误");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                sb.append("没有语音输入");
                ToastUtil.shortShow("未检测到您的声音");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                sb.append("服务端错误");
                ToastUtil.shortShow("Please try again!");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                sb.append("引擎忙");
                ToastUtil.shortShow("Please try again!");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                sb.append("权限不足");
                ToastUtil.shortShow("权限不足");
                break;
        }
        sb.append(":" + error);
        LogUtils.e("识别失败：" + sb.toString());
    }

    /**
     * Scores the attempt from 0 to 100, shows it, then converts and uploads the recording. The
     * first candidate must exist, since nbest.get(0) is read unguarded.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override public void onResults(Bundle results) {
        //识别成功

        long end2finish = System.currentTimeMillis() - speechEndTime;
        status = STATUS_None;
        ArrayList<String> nbest = results.getStringArrayList(SpeechRecognizer
                .RESULTS_RECOGNITION);
        LogUtils.e("识别成功：" + Arrays.toString(nbest.toArray(new String[nbest.size()])));
        // The raw result is pretty-printed with an indent of 4 when it parses as JSON; otherwise
        // it is logged as is.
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
        //给出分数
        baiduGetScore = 0;
        if (!TextUtils.isEmpty(nbest.get(0))) {
            //判断几个结果中，是否有单词等于音频原文
            for (int i = 0; i < nbest.size(); i++) {
                String yuyinjieguooo = nbest.get(i);
                yuyinjieguooo = yuyinjieguooo.replace(",", "");
                if (yuyinjieguooo.equals(baiduYuyinText)) {
                    baiduGetScore = 100;
                }
            }
            //如果没有结果，自己匹配分数
            if (baiduGetScore == 0) {
                // For reference text under 10 characters, each character of the first candidate
                // counts when it occurs in the lowercased text within 2 positions of its own
                // index. For "apple" against "aple": a0→0, p1→1, l2→3, e3→4 gives 4/5=0.8, so 80
                // plus a random 0–9, that is 80–89.
                if (baiduYuyinText.length() < 10) {//当前题目总长度小于10
                    float temp = 0f;
                    String yuyinjieguo = nbest.get(0);
                    for (int i = 0; i < yuyinjieguo.length(); i++) {//遍历当前结果
                        char c = yuyinjieguo.charAt(i);
                        // indexOf finds only the first occurrence, so a repeated letter is always
                        // measured against its earliest position.
                        int index = baiduYuyinText.toString().toLowerCase().indexOf(c);//匹配当前字符在题目中的下标
                        if (index != -1 && Math.abs(index - i) < 3) {
                            temp++;
                        }
                    }
                    float percent = temp / baiduYuyinText.length();
                    baiduGetScore = (int) (100 * percent + Math.random() * 10);
                } else {//当前题目总长度不小于10
                    float temp = 0f;
                    String yuyinjieguo = nbest.get(0);
                    String[] result2split = yuyinjieguo.split(" ");
                    int resultWordCount = result2split.length;// 分解后单词总数
                    for (int i = 0; i < resultWordCount; i++) {//遍历分解后的结果,循环判断结果的单词是否在题目中存在
                        boolean re = baiduYuyinText.toLowerCase().contains(result2split[i]);//判断结果中的当前单词是否包含在题目中
                        if (re) {
                            temp++;
                        }
                    }
                    float percent = temp / resultWordCount;
                    baiduGetScore = (int) (100 * percent + Math.random() * 20);
                }
                //随机组合分值
                int scoreBefore = baiduGetScore;
                if (baiduGetScore > 50) {
                    baiduGetScore = (int) (-0.0044 * scoreBefore * scoreBefore + 0.9167 * scoreBefore + 50.4);
                } else {
                    baiduGetScore = (int) (-0.0044 * scoreBefore * scoreBefore + 0.9167 * scoreBefore + 50.4 + Math.random() * 10);
                }
                //判断随机数是否越界
                if (baiduGetScore > 100) {
                    baiduGetScore = 100;
                } else if (baiduGetScore < 0) {
                    baiduGetScore = 0;
                }
            }
        }
        LogUtil.e("得分=" + baiduGetScore + "分");

        // The score is shown only when studentHomeWorkPage created the popup: 80 and above uses
        // the first background, 60–79 the second, and below 60 the third.
        if (baiduScorePopupWindow != null) {
            runOnUiThread(new Thread() {
                @Override public void run() {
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
        // Conversion and upload run only when the recognizer actually wrote the outfile.
        if (Tools.fileIsExists(baiduYunyinPath)) {
            try {
                convertAudio(baiduYunyinPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override public void onPartialResults(Bundle partialResults) {
        ArrayList<String> nbest = partialResults.getStringArrayList(SpeechRecognizer
                .RESULTS_RECOGNITION);
        if (nbest.size() > 0) {
            LogUtil.e("~临时识别结果：" + Arrays.toString(nbest.toArray(new String[0])));
        }
    }

    /**
     * Only two event types are handled, both just for logging: the error event's reason, and the
     * engine switch, with engine_type 0 logged as online.
     */
    @Override public void onEvent(int eventType, Bundle params) {
        switch (eventType) {
            case EVENT_ERROR:
                String reason = params.get("reason") + "";
                LogUtil.e("EVENT_ERROR, " + reason);
                break;
            case 12:
                int type = params.getInt("engine_type");
                LogUtil.e("*引擎切换至" + (type == 0 ? "在线" : "离线"));
                break;
        }
    }

    /**
     * 回调js方法
     *
     * @param method 方法名
     */
    public void jsFunction(String method) {
        final String js = String.format("javascript:%s()", method);
        LogUtils.e("==============回调js：" + js);
        runOnUiThread(new Runnable() {
            @Override public void run() {
                mWebView.loadUrl(js);
                LogUtils.e("==============回调js结束：" + js);
            }
        });
    }

    public void jsFunction(final String method, final String params) {
        // Parameters are inserted unquoted, so callers must pass ready-made JavaScript literals.
        // For example, ("show", "'a'") produces javascript:show('a').
        final String js = String.format("javascript:%s(%s)", method, params);
        LogUtils.e("==============回调js：" + js);
        runOnUiThread(new Runnable() {
            @Override public void run() {
                mWebView.loadUrl(js);
            }
        });
    }

    public void jsFunction(final String method, final String params, final String params2) {
        // Same rule with two parameters: ("show", "'a'", "2") produces javascript:show('a',2).
        final String js = String.format("javascript:%s(%s,%s)", method, params, params2);
        LogUtils.e("==============回调js：" + js);
        runOnUiThread(new Runnable() {
            @Override public void run() {
                mWebView.loadUrl(js);
            }
        });
    }

    /**
     * MP3格式转换,结束后自动上传
     *
     * @throws IOException
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void convertAudio(String pcm) throws IOException {
        String mp3 = pcm.replace(".pcm", ".mp3");
        JNIMp3Encode.encode(pcm, mp3);
        LogUtils.e("文件地址：" + pcm);
        File source = new File(pcm);
        if (source.exists()) {
            source.delete();
        }
        LogUtils.e("=======语音开始上传============");
        upLoadFile(new File(mp3));
    }

    private void upLoadFile(File file) {

        // The index is captured now, so a newer attempt changing baiduYuyinIndex during the upload
        // does not alter this payload.
        final String index = baiduYuyinIndex;
        UploadFileOssUtils.upLoadFile(file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e("PutObject UploadSuccess");
                // The public address is formed from the bucket prefix and the uploaded object's
                // key.
                String url = "http://media-bucket.example/" + request.getObjectKey();
                LogUtils.e("==============资源上传成功!地址：" + url);
                File file = new File(baiduYunyinPath.replace(".pcm", ".mp3"));
                if (file.exists()) {
                    file.delete();
                }
                if (mWebView != null) {
                    // The payload is a JavaScript object literal with single quotes, not strict
                    // JSON. It becomes the argument of receiveData, for example
                    // {'score':'85','url':'…','index':'2'}.
                    final String json = String.format("{'score':'%s','url':'%s','index':'%s'}",
                            baiduGetScore, url, index);
                    LogUtils.e("==============回调js：" + json);
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            mWebView.loadUrl("javascript:receiveData(" + json + ")");
                        }
                    });
                }
            }

            // A failed upload is only logged; the page receives no receiveData call, and the local
            // MP3 is left in place.
            @Override public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode  " + serviceException.getErrorCode());
                    LogUtils.e("RequestId " + serviceException.getRequestId());
                    LogUtils.e("HostId " + serviceException.getHostId());
                    LogUtils.e("RawMessage " + serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Level and buffer callbacks are required by RecognitionListener but unused.
     */
    @Override public void onRmsChanged(float rmsdB) {
    }

    @Override public void onBufferReceived(byte[] buffer) {
    }

    /**
     * 权限请求的requestCode
     */
    public static int RECORD_AUDIO_REQUEST_CODE = 302;
    public static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 303;

    public void myRequestPermission(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granting the audio permission starts recording immediately. Granting storage only asks
        // the user to tap download again, because the earlier tap is not replayed.
        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //表示权限被成功授予  开始录音跟读
                start();
            } else {
                ToastUtil.shortShow("录音被拒绝，无法跟读");
            }
        } else if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //表示权限被成功授予
                ToastUtil.shortShow("权限已成功获取，请再次点击下载按钮下载文件");
            } else {
                ToastUtil.shortShow("访问文件路径被拒绝，无法下载文件");
            }
        }
    }


    /**
     * Registered in initData for the payment broadcast. An "action" extra of "close" reloads the
     * page; getExtras() must be non-null.
     */
    public class WXPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String receiverData = intent.getExtras().getString("action");
            LogUtils.e("WXPayReceiver接收到:" + receiverData);
            if ("close".equals(receiverData)) {
                mWebView.reload();
            }
        }
    }

    /**
     * Downloads requested by the page work only after the service has connected and set iService;
     * before that the user sees a toast.
     */
    public void downFileFromJS(String url, String file) {
        if (iService != null) {
            iService.download(url, file);
        } else {
            ToastUtil.shortShow("无法下载");
        }
    }

    /**
     * onDestroy unbinds only when this is true, which happens after a successful connection; it is
     * cleared on disconnect.
     */
    public Boolean isBindService = false;

    public ServiceConnection conn = new ServiceConnection(){

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBindService = true;
            // The cast requires the download service's binder to implement Iservice2.
            iService = (Iservice2) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBindService = false;
        }

    };

    public Iservice2 iService = null;

}
