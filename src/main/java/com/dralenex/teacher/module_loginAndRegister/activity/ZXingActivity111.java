/*
 * Hosts a web page in a WebView and bridges it to native features. initData takes the page URL
 * from the launching intent, appends the user id and role, applies the WebView settings, and
 * exposes JsInterface to page scripts as "AppFunction". Native code calls back into the page by
 * loading "javascript:" URLs, and it reads share-menu data through evaluateJavascript. For role
 * "3" on the student homework page, a speech recognizer is prepared. start() records speech to a
 * .pcm file, and onResults scores the recognized text against baiduYuyinText, shows the score,
 * converts the recording to MP3, uploads it and passes score, URL and index to the page. onDestroy
 * clears cookies, WebView databases and cache folders, destroys the WebView and dismisses every
 * popup.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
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

public class ZXingActivity111 extends ZXingActivity implements RecognitionListener{
	private static final String TAG = "ZXingActivity";
	/**
	 * Request code for the record-audio permission prompt; onRequestPermissionsResult matches it
	 * before starting recognition.
	 */
	private static int RECORD_AUDIO_REQUEST_CODE = 302;

	@BindView(R.id.wv_content_detail)
	public VideoEnabledWebView mWebView;
	@BindView(R.id.tv_error)
	public TextView tv_error;
	@BindView(R.id.textView_msg_progress)
	public ImageView progress;
	/**
	 * 页面地址
	 */
	public String url;

	/**
	 * Request code whose RESULT_OK result hides tv_error and reloads the page in onActivityResult.
	 */
	public final int REQUEST_UPDATE = 9659;

	public String comefrom;


	/**
	 * 构造
	 */
	public ZXingActivity111() {
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.activity_zxing);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets the following initData read the "url" extra of the new
		// intent instead of the one that first started the activity.
		setIntent(intent);
		initData();
	}

	@Override
	public void initData() {
		// Registration lets receiveFinishMsg get posted strings; onDestroy unregisters it.
		EventBusUtils.register(this);
		Glide.with(this).load(R.drawable.loading_yun).into(progress);
		//赋值给 ImageView

		// 注册一个处理微信支付adroid注册广播接收者
		wxPayReceiver = new WXPayReceiver();
		// The receiver reloads the page when it gets action "close"; onDestroy unregisters it and
		// nulls the field.
		registerReceiver(wxPayReceiver, new IntentFilter("com.broadcast..weixinpay"));
		// Remote WebView debugging is turned on only on KitKat or later and only when the app is
		// built debuggable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			VideoEnabledWebView.setWebContentsDebuggingEnabled(true);
		}
		// Settings, the user agent and the "AppFunction" bridge are applied before loadUrl, so the
		// first request and page already see them.
		initWebviewSetting();
		mWebView.setWebViewClient(new MyWebViewClient(this));
		View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);

		// The chrome client gets the normal and the video layouts plus a loading view, so it can
		// switch the page to full-screen video and back.
		OpenFileWebChromeClient webChromeClient = new OpenFileWebChromeClient(this,nonVideoLayout, videoLayout, loadingView, mWebView);

		mWebView.setWebChromeClient(webChromeClient);

		url = getIntent().getStringExtra("url");
		// Without a "url" extra nothing is loaded, and the speech recognizer and score popup are
		// not prepared either.
		if (url == null) return;

		// The parameters are joined with "&" when a query string exists. For example, "a.html?x=1"
		// with userId 5 and role 3 becomes "a.html?x=1&userId=5&user_id=5&role=3". Without a "?",
		// the result is "a.html?&userId=5&user_id=5&role=3".
		if (url.contains("?")) {
			url = String.format("%s&userId=%s&user_id=%s&role=%s", url, userId, userId, newRole);
		} else {
			url = String.format("%s?&userId=%s&user_id=%s&role=%s", url, userId, userId, newRole);
		}
		LogUtils.e("ZXingActivity加载Web地址 url=" + url + "            ;threadInfo" + Thread.currentThread());
		mWebView.loadUrl(url);

		//学生加载页面检查要注册语音识别类
		if ("3".equals(newRole) && url.contains(Constants.studentHomework)) {
			// Only role "3" on a URL containing Constants.studentHomework gets the recognizer and
			// popup. Elsewhere speechRecognizer stays null, so stop() does nothing and onResults
			// shows no score.
			studentHomeWorkPage();
		}
	}

	/**
	 * 初始化浏览器设置
	 */
	private void initWebviewSetting() {
		// The app tag, version, userId and role are appended to the WebView's default user agent,
		// not substituted for it.
		String userAgent = String.format("?App=JingBanYun&os=Android&version=%s&userId=%s&role=%s", Tools.getAppVersion(this, 0), userId, newRole);
		mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + userAgent);
		mWebView.getSettings().setAllowFileAccess(true); // 允许加载本地文件html
		mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		// LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
		mWebView.getSettings().setJavaScriptEnabled(true); // 可用JS
		// Page scripts reach JsInterface through the global name "AppFunction". Its callbacks run
		// off the UI thread, which is why the jsFunction overloads post to runOnUiThread.
		mWebView.addJavascriptInterface(new JsInterface(this), "AppFunction");
		mWebView.getSettings().setSupportZoom(true);  //支持页面缩放
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.getSettings().setLoadWithOverviewMode(true);

		//页面文件存储缓存
		String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME; //缓存目录
		LogUtils.e("缓存路径cacheDirPath=" + cacheDirPath);
		// DOM storage stays on while the database and app cache are off. The path set here is the
		// same webcache folder that onDestroy deletes.
		mWebView.getSettings().setDomStorageEnabled(true); //启用dom
		mWebView.getSettings().setDatabasePath(cacheDirPath);
		mWebView.getSettings().setAppCachePath(cacheDirPath);
		mWebView.getSettings().setDatabaseEnabled(false); //关闭数据库
		mWebView.getSettings().setAppCacheEnabled(false); //关闭应用缓存
	}

	private void studentHomeWorkPage() {
		// Created lazily and kept, so repeated onNewIntent calls reuse one recognizer. This
		// activity is its listener for every RecognitionListener callback.
		if (speechRecognizer == null) {
			// The explicit ComponentName binds to the Baidu VoiceRecognitionService rather than
			// the platform's default recognizer.
			speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, new ComponentName(this, VoiceRecognitionService.class));
			speechRecognizer.setRecognitionListener(this);
		}

		if (baiduScorePopupWindow == null) {
			View popView = LayoutInflater.from(context).inflate(R.layout.pop_score_layout, null);
			// A tap anywhere on the full-screen score view dismisses it.
			popView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (baiduScorePopupWindow != null) {
						baiduScorePopupWindow.dismiss();
					}
				}
			});
			// onResults writes the score into this view and picks its background.
			tv_score_baidu = (TextView) popView.findViewById(R.id.tv_score);
			// MATCH_PARENT in both directions makes the popup cover the whole window.
			baiduScorePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			baiduScorePopupWindow.setFocusable(true);
			// 设置PopupWindow可触摸补充：
			baiduScorePopupWindow.setOutsideTouchable(true);
			baiduScorePopupWindow.update();
			// The background is fully transparent (alpha 0), so only the inflated layout is
			// visible over the page.
			ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
			baiduScorePopupWindow.setBackgroundDrawable(colorDrawable);
		}
	}

	@Override
	public void onBackPressed() {
		// Back handling with history works as follows. On an exerciseDetails page for role "3",
		// when neither "isEnd=1" nor "type=2" is in the URL, the page's backNotify() decides and
		// nothing navigates. Otherwise the WebView goes back. Any URL containing
		// "StudentHomework/index" closes the activity even with history left. Without history, the
		// activity always finishes.
		if (mWebView.canGoBack()) {
			String url = mWebView.getUrl();
			LogUtils.e("当前的网址" + url);
			//判断是否学生去做作业了
			if ("3".equals(newRole) && url.contains("StudentHomework/exerciseDetails")) {
				if (!url.contains("isEnd=1") && !url.contains("type=2")) {
					// The Thread object only serves as a Runnable here: runOnUiThread runs it on
					// the UI thread and no thread is started.
					runOnUiThread(new Thread() {
						@Override
						public void run() {
							mWebView.loadUrl("javascript:backNotify()");
						}
					});
				} else {
					LogUtils.e("没有做作业");
					mWebView.goBack();
				}
			} else {
				LogUtils.e("没有做作业");
				if (url.contains("StudentHomework/index")) {
					finish();
				} else {
					mWebView.goBack(); // goBack()表示返回WebView的上一页面
				}

			}

		} else {
			finish(); // 结束当前页面
		}
	}

	/**
	 * 关闭当前页面
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void receiveFinishMsg(String eventMsg) {

		// EventBus delivers on the main thread, and only the exact string "finishSomeActivity"
		// closes this activity.
		if ("finishSomeActivity".equals(eventMsg)) {
			finish();
		}
	}


	/***
	 * 关于上传图片的回调
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.e(TAG, "onActivityResult");
		//QQ分享回调
		if (sharePopupWindowNew != null) {
			// The QQ share listener lives in the share popup, so share results are forwarded only
			// once that popup exists.
			Tencent.onActivityResultData(requestCode, resultCode, data, sharePopupWindowNew.shareListener);
		}
		//上传图文
		if (requestCode == FILECHOOSER_RESULTCODE) {
			// With no pending chooser callback, the method returns at once, and the speech and
			// update branches below are skipped for this request code.
			if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
			// The result is null when the chooser was cancelled or returned no intent.
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			// The Uri[] callback takes precedence, and the single-Uri callback is used only when
			// it is absent.
			if (mUploadCallbackAboveL != null) {
				onActivityResultAboveL(requestCode, resultCode, data);
			} else if (mUploadMessage != null) {
				if (result != null) {
					String uriString = MediaUtility.getPath(getApplicationContext(), result);
					result = Uri.fromFile(new File(uriString));
					mUploadMessage.onReceiveValue(result);
				} else {
					// With no picked URI, the camera capture at mCameraFilePath is returned, so
					// that path must have been set before the chooser opened.
					mUploadMessage.onReceiveValue(Uri.fromFile(new File(mCameraFilePath)));
				}
				// Clearing the callback ensures each chooser request is answered only once.
				mUploadMessage = null;
			}
		}

		/*************百度语音回调**************/
		if (resultCode == RESULT_OK) {
			// When start() used the recognition activity ("api" preference false), the recognized
			// list arrives in the extras and is scored by the same onResults.
			if (requestCode == REQUEST_UI && data != null
					&& data.getStringArrayListExtra(SpeechRecognizer.RESULTS_RECOGNITION) != null) {
				onResults(data.getExtras());
			}
		}

		/*************百度语音回调**************/
		//更新返回后刷新webview
		if (resultCode == RESULT_OK && requestCode == REQUEST_UPDATE) {
			// The error view is hidden before reloading, so a stale error does not cover the
			// refreshed page.
			tv_error.setVisibility(View.GONE);
			mWebView.reload();
		}

	}

	/**
	 * Builds the Uri[] answer for the file chooser. On RESULT_OK with no intent, the camera file
	 * is returned. Clip data yields one URI per item, for example three picks give three URIs. A
	 * non-null data string then replaces that with a single URI. Cancellation delivers null, and
	 * the callback is always cleared so the WebView can open another chooser.
	 */
	@TargetApi(Build.VERSION_CODES.BASE)
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {

		if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
			return;
		}

		Uri[] results = null;

		if (resultCode == RESULT_OK) {

			if (intent == null) {
				results = new Uri[]{Uri.fromFile(new File(mCameraFilePath))};

			} else {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}

				// When both a data string and clip data are present, the data string wins and the
				// clip items are dropped.
				if (dataString != null)
					results = new Uri[]{Uri.parse(dataString)};
			}
		}

		if (results != null) {
			mUploadCallbackAboveL.onReceiveValue(results);
			mUploadCallbackAboveL = null;
		} else {
			mUploadCallbackAboveL.onReceiveValue(null);
			mUploadCallbackAboveL = null;
		}

		return;
	}

	/**
	 * ButterKnife routes the back, retry and right-hand buttons here.
	 */
	@OnClick({R.id.left_tv, R.id.tv_error, R.id.right_tv})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.left_tv:
				onBackPressed();
				break;
			case R.id.right_tv:

				//分享开始
				if (huoDongWebContent != null) {
					//分享数据处理，按类型显示不同弹窗
					switch (huoDongWebContent.getType()) {
						// Type 0 is a single share: the popup is created once and refilled with
						// the share URL, title and content on every click.
						case 0:
							HuoDongWebContent.ShareBean share = huoDongWebContent.getShare();
							if (sharePopupWindowNew == null) {
								sharePopupWindowNew = new SharePopupWindowNew(ZXingActivity111.this);
							}
							sharePopupWindowNew.setShareViewData(share.getUrl(), share.getTitle(), share.getContent());
							sharePopupWindowNew.showAtLocation(findViewById(R.id.webview_contenter), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							break;
						//分享合集
						case 1:
							// Type 1 builds the menu popup once with the huoDongWebContent present
							// at that moment, then reuses it on later clicks.
							if (menuPopupWindow == null) {
								menuPopupWindow = new HuodongMenuPopupWindowNew(ZXingActivity111.this, huoDongWebContent);
							}
							menuPopupWindow.showAsDropDown(mTv_right);
							break;
						// Types 2 and 4 share the teacher resource popup. Any other type value
						// shows no popup.
						case 2:
						case 4:
							if (menuPopupWindowTea == null) {
								menuPopupWindowTea = new TeaShareResPopupWindowNew(ZXingActivity111.this, huoDongWebContent);
							}
							menuPopupWindowTea.showAsDropDown(mTv_right);
							break;
					}
				}
				//分享结束

				if (newResJsContent != null) {
					//多种形式的分享，先加载JS再显示
					getJsRightData(true);
				}
				break;
			// Retry hides the error, shows the loading animation and reloads the current page.
			case R.id.tv_error:
				tv_error.setVisibility(View.GONE);
				progress.setVisibility(View.VISIBLE);
				mWebView.reload();
				break;
		}
	}

	/**
	 * Asks the page's rightUIV2() for share data; below KitKat nothing happens. An empty answer
	 * clears newResJsContent and hides the right button unless huoDongWebContent is set. Otherwise
	 * the JSON is parsed with Gson into NewResJsContent and handed to the share popup. When
	 * showNow is true, the popup opens at the bottom after this update.
	 */
	@Override
	public void getJsRightData(boolean showNow) {
		//判断是否显示右上角
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (mWebView != null) {
				mWebView.evaluateJavascript("rightUIV2()", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						LogUtils.e("=====调用js:rightUIV2()返回值:" + value);
						// evaluateJavascript returns a JSON-encoded value, so a script null or
						// undefined arrives as the four-letter string "null" and is turned into a
						// real null here.
						if ("null".equals(value)) value = null;
						if (TextUtils.isEmpty(value)) {
							//没有数据时隐藏右上角
							newResJsContent = null;

							if (huoDongWebContent == null)
								mTv_right.setVisibility(View.INVISIBLE);
						} else {
							mTv_right.setVisibility(View.VISIBLE);
							setRightBg(R.drawable.icon_gengduo);
							newResJsContent = new Gson().fromJson(value, NewResJsContent.class);
							if (sharePopupWindowNew == null) {
								sharePopupWindowNew = new SharePopupWindowNew(ZXingActivity111.this);
							}
							sharePopupWindowNew.setMultiViewData(newResJsContent);
						}
						if (showNow)
							sharePopupWindowNew.showAtLocation(findViewById(R.id.webview_contenter), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
				});
			}

		}

	}

	/**
	 * 释放语音识别、广播、webview及弹窗
	 */
	@Override
	protected void onDestroy() {
		// Teardown order: EventBus, recognizer and receiver first, then cookies, databases and
		// cache folders, then the WebView, and popups last, with super.onDestroy at the very end.
		EventBusUtils.unregister(this);
		LogUtil.e(TAG, "onDestroy");
		//百度语音
		if (null != speechRecognizer) {
			speechRecognizer.destroy();
		}
		//微信支付广播
		if (wxPayReceiver != null) {
			unregisterReceiver(wxPayReceiver);
			wxPayReceiver = null;
		}

		// createInstance prepares cookie syncing on older platforms before CookieManager is used.
		// removeAllCookie clears cookies for every WebView in the app, not just this page.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();

		// Database deletion failures are only printed, so the cache and WebView cleanup below
		// still runs.
		try {
			//删除webview数据库
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}

		//删除webview缓存
		File path = new File(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
		// Two folders are removed: the webcache folder under the files directory set in
		// initWebviewSetting, and a webviewCache folder under the cache directory.
		File changeablePath = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
		if (changeablePath.exists()) {
			FileUtils.deleteFile(changeablePath);
		}
		if (path.exists()) {
			FileUtils.deleteFile(path);
		}

		if (mWebView != null) {
			mWebView.clearCache(true);
			mWebView.removeAllViews();
			mWebView.clearHistory();
			// The WebView is destroyed and detached only when it still has a parent. Nulling the
			// field makes later null checks, such as the one in the upload callback, skip it.
			ViewGroup vg = (ViewGroup) (mWebView.getParent());
			if (vg != null) {
				mWebView.setTag(null);
				mWebView.removeAllViews();
				mWebView.destroy();
				vg.removeView(mWebView);
				mWebView = null;
			}
		}
		// Open popups are dismissed so none stays attached to the window of a finishing activity.
		dismissPopupWindow();
		super.onDestroy();
	}

	private void dismissPopupWindow() {
		//关闭窗口
		if (sharePopupWindowNew != null)
			sharePopupWindowNew.dismiss();
		if (menuPopupWindow != null)
			menuPopupWindow.dismiss();
		if (menuPopupWindowTea != null)
			menuPopupWindowTea.dismiss();
		if (baiduScorePopupWindow != null)
			baiduScorePopupWindow.dismiss();
		if (notPerfectPopupWindow != null)
			notPerfectPopupWindow.dismiss();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.e(TAG, "onRestart");
		//绘本阅读页面返回时刷新webview
		if ("绘本阅读".equals(mTv_title.getText().toString())) {
			tv_error.setVisibility(View.GONE);
			mWebView.reload();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the lifecycle to the WebView, paired with mWebView.onPause in onPause.
		mWebView.onResume();
		LogUtil.e(TAG, "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.e(TAG, "onPause");
		mWebView.onPause();
		//百度语音
		stop();

		// On every pause, listening is stopped first and then the page's removeActive() is called.
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				mWebView.loadUrl("javascript:removeActive()");
			}
		});
	}


	/**
	 * 开始百度语音识别
	 */
	@Override
	public void start() {
		// Starts recognition in English (en-GB) and records to a new .pcm file. The "api"
		// preference, true by default, chooses the in-process recognizer, which must already exist
		// from studentHomeWorkPage. With it false, the recognition activity is launched and its
		// answer comes back through REQUEST_UI.
		speechStartTime = SystemClock.currentThreadTimeMillis();
		LogUtils.e("点击了“开始”");

		Intent intent = new Intent();

		// 设置识别语种
		intent.putExtra("language", "en-GB");
		// The file name is "<millis>_<10 random chars>.pcm" in the external cache. The field keeps
		// this path for onResults, convertAudio and the upload callback.
		baiduYunyinPath = getExternalCacheDir().getPath() + File.separator + System.currentTimeMillis() + "_" + Tools.getRandomString(10) + ".pcm";
		intent.putExtra("outfile", baiduYunyinPath);  //录音输出文件
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// The default is "", so args is never null and the extra is always set.
		String args = pref.getString("args", "");
		if (null != args) {
			intent.putExtra("args", args);
		}
		if (pref.getBoolean("api", true)) {
			speechRecognizer.startListening(intent);
		} else {
			intent.setAction("com.baidu.action.RECOGNIZE_SPEECH");
			startActivityForResult(intent, REQUEST_UI);
		}
	}

	@Override
	public void stop() {
		// stopListening ends capture only: the result still arrives later through onResults or
		// onError.
		if (speechRecognizer != null) {
			//点击了“说完了”
			LogUtils.e("点击了“说完了”");
			speechRecognizer.stopListening();
		}
	}

	private void cancel() {
		if (speechRecognizer != null) speechRecognizer.cancel();
		status = STATUS_None;
		LogUtils.e("点击了“取消”");
	}

	private SpeechRecognizer speechRecognizer;
	/**
	 * The listener callbacks move this through Ready, Speaking and Recognition, and it returns to
	 * None on a result or an error.
	 */
	private int status = STATUS_None;

	public static final int STATUS_None = 0;
	public static final int STATUS_WaitingReady = 2;
	public static final int STATUS_Ready = 3;
	public static final int STATUS_Speaking = 4;
	public static final int STATUS_Recognition = 5;

	@Override
	public void onReadyForSpeech(Bundle params) {
		status = STATUS_Ready;
		LogUtils.e("准备就绪，可以开始说话");
	}

	/**
	 * 检测到用户的已经开始说话
	 */
	@Override
	public void onBeginningOfSpeech() {
		System.currentTimeMillis();
		status = STATUS_Speaking;
		LogUtils.e("检测到用户的已经开始说话");
	}

	/**
	 * Stays -1 until onEndOfSpeech runs. onResults measures the wait from this value.
	 */
	private long speechEndTime = -1;
	private long speechStartTime = -1;

	@Override
	public void onRmsChanged(float rmsdB) {
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
	}

	/**
	 * 检测到用户的已经停止说话
	 */
	@Override
	public void onEndOfSpeech() {
		speechEndTime = System.currentTimeMillis();
		status = STATUS_Recognition;
		LogUtils.e("检测到用户的已经停止说话");
		// This dialog is dismissed in onError, or in onResults when the score popup exists.
		Tools.showProgressDialog2(this, "识别中", false);

	}

	/**
	 * 网络问题2 或者没有匹配的识别结果7 或者引擎忙8 , 或者没有语音输入 6, 或者没有权限9 或者 服务端错误4 或者超时1 或者 音频问题3
	 */
	@Override
	public void onError(final int error) {
		// Each known error code gets a log label, and most also show a toast. ERROR_AUDIO and
		// ERROR_CLIENT are only logged. For example, a network error logs its label followed by
		// ":2" and toasts it.
		Tools.dismissProgressDialog();
		status = STATUS_None;
		StringBuilder sb = new StringBuilder();
		switch (error) {
			case SpeechRecognizer.ERROR_AUDIO:
				sb.append("音频问题");
				break;
			case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
				sb.append("没有语音输入");
				ToastUtil.shortShow("未检测到您的声音");
				break;
			case SpeechRecognizer.ERROR_CLIENT:
				sb.append("其它客户端错误");
				break;
			case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
				sb.append("权限不足");
				ToastUtil.shortShow("权限不足");
				break;
			case SpeechRecognizer.ERROR_NETWORK:
				sb.append("网络问题");
				ToastUtil.shortShow("网络问题");
				break;
			case SpeechRecognizer.ERROR_NO_MATCH:
				sb.append("没有匹配的识别结果");
				ToastUtil.shortShow("未检测到您的声音");
				break;
			case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
				sb.append("引擎忙");
				ToastUtil.shortShow("Please try again!");
				break;
			case SpeechRecognizer.ERROR_SERVER:
				sb.append("服务端错误");
				ToastUtil.shortShow("Please try again!");
				break;
			case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
				sb.append("连接超时");
				ToastUtil.shortShow("Please try again!");
				break;
		}
		// The numeric code is always appended, so codes outside the switch still log as ":<code>".
		sb.append(":" + error);
		LogUtils.e("识别失败：" + sb.toString());
	}


	/**
	 * 识别结果：计算得分，显示分数并上传录音
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void onResults(Bundle results) {
		// If speechEndTime is still -1, as on the REQUEST_UI path, this difference is huge, and
		// the under-60-second check below leaves strEnd2Finish empty.
		long end2finish = System.currentTimeMillis() - speechEndTime;
		status = STATUS_None;
		// nbest holds candidate transcripts with the best first. Only the first is used for
		// partial scoring.
		ArrayList<String> nbest = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		LogUtils.e("识别成功：" + Arrays.toString(nbest.toArray(new String[nbest.size()])));
		// origin_result is pretty-printed with an indent of 4 when it parses as JSON, and is
		// logged raw otherwise.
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
		// An empty first candidate leaves the score at 0, skipping both the curve and the clamp.
		if (!TextUtils.isEmpty(nbest.get(0))) {//判断有识别到语音
			for (int i = 0; i < nbest.size(); i++) {
				// An exact match of any candidate after removing commas scores 100 and skips the
				// curve. For example, "Good, morning" matches the target "Good morning".
				if (nbest.get(i).replace(",", "").equals(baiduYuyinText)) {
					baiduGetScore = 100;
				}
			}
			if (baiduGetScore == 0) {
				// Targets shorter than 10 characters use letter matching. Each candidate character
				// counts if it appears in the lowercased target within 3 positions of its own
				// index. Target "apple" with "aple" matches a, p, l and e, giving 4/5*100 = 80
				// plus a random 0–10. Candidate characters are not lowercased, so capitals do not
				// match.
				if (baiduYuyinText.length() < 10) {//判断录入内容是否为短单词
					String str = nbest.get(0);//这里只取第一个值用来作比较
					float matchingLetter = 0;//匹配的字母数
					for (int i = 0; i < str.length(); i++) {
						char a = str.charAt(i);
						int index = baiduYuyinText.toString().toLowerCase().indexOf(a);
						if (index != -1 && Math.abs(index - i) < 3) {  //这里比较第一个值里面的所有字母是否在模板内匹配的到
							matchingLetter++;
						}
					}
					baiduGetScore = (int) ((matchingLetter / baiduYuyinText.length() * 100) + Math.random() * 10);

				} else {
//					短句或者长句多个单词
					String[] split = nbest.get(0).split(" ");
					float matchingStr = 0;
					for (int i = 0; i < split.length; i++) {
						if (baiduYuyinText.toLowerCase().contains(split[i])) {
							matchingStr++;
						}
					}
					baiduGetScore = (int) ((matchingStr / split.length * 100) + Math.random() * 20);
				}
				// 分数转化：二次曲线 a=-0.0044, b=0.9167, c=50.4，不超过50分时另加Math.random() * 10
				if (baiduGetScore > 50) {
					// Curve f(x) = -0.0044x² + 0.9167x + 50.4. For example, x=80 gives 95 and
					// x=100 gives 98. The curve peaks near x=104, so scores of about 50 or more
					// stay below 100, while very large inputs fall, for example x=300 gives -70.
					int baiduGetScore2 = (int) (-0.0044 * baiduGetScore * baiduGetScore + 0.9167 * baiduGetScore + 50.4);
					baiduGetScore = baiduGetScore2;
				} else {
					// At 50 or below, a random 0–10 is added, so x=0 lands between 50 and 60.
					int baiduGetScore2 = (int) (-0.0044 * baiduGetScore * baiduGetScore + 0.9167 * baiduGetScore + 50.4 + Math.random() * 10);
					baiduGetScore = baiduGetScore2;
				}

				//转换后分数异常时,超过100改成100，小于0则归为0分
				if (baiduGetScore > 100) {
					// Out-of-range results are clamped, so an overlong candidate for a short
					// target (x=300, giving -70) ends at 0.
					baiduGetScore = 100;
				} else if (baiduGetScore < 0) {
					baiduGetScore = 0;
				}
			}
		}

		LogUtil.e("得分=" + baiduGetScore + "分");
		// The popup exists only after studentHomeWorkPage. Without it, no score is shown, but the
		// recording is still converted and uploaded.
		if (baiduScorePopupWindow != null) {
			runOnUiThread(new Thread() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:removeActive()");
				}
			});
			tv_score_baidu.setText(String.valueOf(baiduGetScore));
			// Scores of 80 or more get the first background, 60 to 79 the second, and anything
			// lower the third.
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
		// Conversion and upload run only if the recognizer actually wrote the file at
		// baiduYunyinPath.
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
		// Partial results are only logged and never scored.
		ArrayList<String> nbest = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		if (nbest.size() > 0) {
			LogUtil.e("~临时识别结果：" + Arrays.toString(nbest.toArray(new String[0])));
		}

	}

	@Override
	public void onEvent(int eventType, Bundle params) {
		// Event 12 reports an engine switch, where engine_type 0 means online. EVENT_ERROR logs
		// the reason extra.
		switch (eventType) {
			case 12: // 引擎切换
				int type = params.getInt("engine_type");
				LogUtil.e("*引擎切换至" + (type == 0 ? "在线" : "离线"));
				break;
			case EVENT_ERROR:
				String reason = params.get("reason") + "";
				LogUtil.e("EVENT_ERROR, " + reason);
				break;
		}
	}

	/**
	 * 回调js方法
	 */
	@Override
	public void jsFunction(String functionName) {

		// Arguments are pasted into the call verbatim, so string arguments must already be quoted
		// script literals. For example, ("f", "'a'", "2") loads "javascript:f('a',2)". Posting to
		// the UI thread lets bridge callbacks call this.
		final String js = String.format("javascript:%s()", functionName);
		LogUtils.e("==============回调js：" + js);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mWebView.loadUrl(js);
			}
		});

	}

	@Override
	public void jsFunction(String functionName, String v1) {

		final String js = String.format("javascript:%s(%s)", functionName, v1);
		LogUtils.e("==============回调js：" + js);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mWebView.loadUrl(js);
			}
		});

	}

	@Override
	public void jsFunction(String functionName, String v1, String v2) {

		final String js = String.format("javascript:%s(%s,%s)", functionName, v1, v2);
		LogUtils.e("==============回调js：" + js);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mWebView.loadUrl(js);
			}
		});

	}

	/**
	 * 转换为Mp3
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
	private void convertAudio(String wavFilepath) throws IOException {

		// The MP3 sits beside the .pcm with only the extension changed. The .pcm is deleted after
		// encoding, and the MP3 is deleted once the upload succeeds.
		String destPath = wavFilepath.replace(".pcm", ".mp3");
		JNIMp3Encode.encode(wavFilepath, destPath);
		LogUtils.e("文件地址：" + wavFilepath);
		File wavFile = new File(wavFilepath);
		if (wavFile.exists()) wavFile.delete();
		LogUtils.e("=======语音开始上传============");
		upLoadFile(new File(destPath));
	}

	/**
	 * baiduYuyinText is the expected text onResults compares against, and it must be set before
	 * results arrive. baiduYuyinIndex is echoed back to the page.
	 */
	public String allLocalVid = "", baiduYuyinText, baiduYuyinIndex;
	private TextView tv_score_baidu;
	private PopupWindow baiduScorePopupWindow;

	private WXPayReceiver wxPayReceiver;
	public boolean jumpToNobook;

	private static final int EVENT_ERROR = 11;

	/**
	 * Reads the "action" extra and reloads the page only for "close". Other values are only
	 * logged.
	 */
	public class WXPayReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getExtras().getString("action");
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


	/**
	 * 录音文件路径
	 */
	private String baiduYunyinPath;

	/**
	 * The index is captured when the upload starts, while the score is read from the field when
	 * the upload succeeds. On success the page gets an object literal such as
	 * {'score':'85','url':'<base>/<objectKey>','index':'2'} through receiveData.
	 */
	private void upLoadFile(File file) {
		String tempBaiduYuyinIndex = baiduYuyinIndex;

		UploadFileOssUtils.upLoadFile(file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				LogUtils.e("PutObject UploadSuccess");
				// The public file URL is the fixed bucket base followed by the OSS object key of
				// the request.
				String url = "http://upload-bucket.example/" + request.getObjectKey();
				LogUtils.e("==============资源上传成功!地址：" + url);
				File baiduMp3 = new File(baiduYunyinPath.replace(".pcm", ".mp3"));
				if (baiduMp3.exists()) baiduMp3.delete();
				// A null mWebView means onDestroy already ran, so no callback is sent to the page.
				if (mWebView != null) {
					final String json = String.format("{'score':'%s','url':'%s','index':'%s'}", baiduGetScore, url, tempBaiduYuyinIndex);
					LogUtils.e("==============回调js：" + json);

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mWebView.loadUrl("javascript:receiveData(" + json + ")");
						}
					});
				}
			}



			// A failure only logs the client or service details, and the local MP3 stays in the
			// external cache.
			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				// 请求异常
				if (clientExcepion != null) {
					// 本地异常如网络异常等
					clientExcepion.printStackTrace();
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
	 * 录音权限
	 */
	private String[] permissions = new String[]{
			Manifest.permission.RECORD_AUDIO,
	};


	/**
	 * The answer arrives in onRequestPermissionsResult, which starts recognition once permission
	 * is granted.
	 */
	public void myRequestPermission() {
		ActivityCompat.requestPermissions(this, permissions,
				RECORD_AUDIO_REQUEST_CODE);
	}

	/**
	 * Single-URI file chooser callback, answered and cleared in onActivityResult.
	 */
	public ValueCallback<Uri> mUploadMessage;

	/**
	 * Multi-URI file chooser callback, answered and cleared in onActivityResultAboveL.
	 */
	public ValueCallback<Uri[]> mUploadCallbackAboveL;

	/**
	 * Camera capture path returned when the chooser comes back without picked data.
	 */
	public String mCameraFilePath;

	public static final int FILECHOOSER_RESULTCODE = 1; // 文件选择请求码
	private static final int REQUEST_UI = 1; // 发起识别
	/**
	 * Appended to the files directory for the WebView database and app-cache path and deleted in
	 * onDestroy.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache"; //缓存目录

	/**
	 * Its type (0, 1, 2 or 4) picks which share popup the right-hand button opens.
	 */
	public HuoDongWebContent huoDongWebContent;
	private HuodongMenuPopupWindowNew menuPopupWindow;
	public SharePopupWindowNew sharePopupWindowNew;
	private TeaShareResPopupWindowNew menuPopupWindowTea;
	public NewResJsContent newResJsContent;

	public boolean showPop;
	/**
	 * 百度语音得分
	 */
	private int baiduGetScore;
	/**
	 * Dismissed with the other popups in onDestroy when it is set.
	 */
	public PopupWindow notPerfectPopupWindow;

	//上传作业信息
	public final int REQUEST_PublishHomeWork = 8999;
	//评论页面
	public final int REQUEST_AddScoreRemarks = 8998;

	public boolean showTitle;
	@BindView(R.id.videoLayout)
	ViewGroup videoLayout;
	@BindView(R.id.nonVideoLayout)
	View nonVideoLayout;

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		//录音功能的结果返回
		if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
			// An empty grant array, such as an interrupted prompt, is treated like a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//允许
				start();
			} else {
				ToastUtil.shortShow("录音被拒绝，无法跟读");
			}
		}
	}
}
