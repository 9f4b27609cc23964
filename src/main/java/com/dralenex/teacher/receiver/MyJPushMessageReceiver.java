/*
 * Handles JPush broadcasts by branching on the intent action. Registration IDs, rich-push
 * callbacks and connection changes are only logged. A custom message is treated as a login-expired
 * signal for a logged-in user: it shows a non-cancelable dialog over the foreground activity, or
 * logs out and opens LoginActivity directly. Arriving notifications whose url carries isPopup=1 go
 * to Push.showDialog, and opened notifications go to Push.pushJumpActivity. The receiver sets
 * JBYApplication.showJPushLoginExpired while its dialog is up, skips its prompt while
 * showInterfaceLoginExpired is true, and catches and logs any exception.
 */
package com.dralenex.teacher.receiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Logger;
import com.dralenex.teacher.utils.SPHelper;
import com.dralenex.teacher.utils.Tools;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送广播类
 *
 */
public class MyJPushMessageReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-MyJPushMessageReceiver";
	/**
	 * Holds the login-expired dialog while it is shown; a non-null value blocks another dialog
	 * from this instance, and the button handler resets it to null so later messages can prompt
	 * again.
	 */
	private AlertDialog alertDialog;

	@Override
	public void onReceive(final Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
				final String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
				// Messages without extras are ignored, as are messages while the user is logged
				// out, so only a logged-in session is ever expired.
				if (TextUtils.isEmpty(extras)) {
					return;
				}
				SPHelper sp = SPHelper.getInstance(context);
				boolean loginState = sp.getUserLogin();
				if (!loginState) {// 判断登录状态
					return;
				}
				// The dialog text comes from the "loginPast" key; optString yields "" if the key
				// is absent, while malformed JSON throws and ends in the outer catch.
				final String loginPast = new JSONObject(extras).optString("loginPast");
				// Posting to the main looper runs the dialog and activity start on the UI thread
				// after onReceive returns.
				Handler handler = new Handler(context.getMainLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {
						LogUtils.e("接收到推送下来的自定义消息= JBYApplication.foregroundActivity="+JBYApplication.foregroundActivity);
						// The dialog is shown only if none is already up, an activity is in the
						// foreground, and the interface-side expiry prompt is not flagged; a null
						// flag counts as not shown.
						if (alertDialog == null && JBYApplication.foregroundActivity != null&&(JBYApplication.showInterfaceLoginExpired==null||!JBYApplication.showInterfaceLoginExpired)) {
							JBYApplication.showJPushLoginExpired = true;
							// A dialog needs an activity window, so the foreground activity hosts
							// it instead of the receiver's context.
							AlertDialog.Builder builder = new AlertDialog.Builder(JBYApplication.foregroundActivity, AlertDialog.THEME_HOLO_LIGHT);
							builder.setCancelable(false);
							builder.setTitle("提示");
							builder.setMessage(loginPast);
							builder.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int position) {
									JBYApplication.showJPushLoginExpired = false;
									// The user is logged out before LoginActivity opens;
									// FLAG_ACTIVITY_NEW_TASK is needed because the receiver's
									// context is not an activity.
									Tools.loginOut(false);
									Intent intent = new Intent(context, LoginActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent);
									dialog.dismiss();
									alertDialog = null;//一定要这么做，否则就出现第一次点击确定后，再也没有弹出框
								}
							});

							alertDialog = builder.create();
							alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							alertDialog.show();
						}else if(JBYApplication.foregroundActivity==null&&(JBYApplication.showInterfaceLoginExpired==null||!JBYApplication.showInterfaceLoginExpired)){
							Tools.loginOut(false);
							Intent intent = new Intent(context, LoginActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("loginPast",true);
							intent.putExtra("loginPastContent",loginPast);
							context.startActivity(intent);
						}
					}
				});
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				final int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
				final String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
				if (TextUtils.isEmpty(extras)) {
					return;
				}
				final String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
				final String content = bundle.getString(JPushInterface.EXTRA_ALERT);
				String url = new JSONObject(extras).optString("url");
				Uri uri = Uri.parse(url);
				String isPopup = uri.getQueryParameter("isPopup");
				if (JBYApplication.foregroundActivity != null && "1".equals(isPopup)) {
					String verson=JBYApplication.foregroundActivity.getLocalClassName();
					// If the front activity's local class name contains any of these four names,
					// the dialog is delayed by 2000 ms; otherwise it is shown at once.
					if (verson.contains("UpdateStudentInfoActivity")||verson.contains("UpdateParentInfoActivity")||verson.contains("UpdateTeacherInfoActivity")||verson.contains("ForgetPasswordActivity")) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									// The foreground activity is read again after the delay, so
									// the dialog goes to whichever activity is in front by then.
									Push.showDialog(JBYApplication.foregroundActivity, title, content, notifactionId, extras);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}, 2000);
					}else {
						Push.showDialog(JBYApplication.foregroundActivity, title, content, notifactionId, extras);
					}
				}
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
				Logger.d(TAG, "[MyReceiver] 用户点击打开了通知,extras====" + extras);
				// Tapping a notification passes its raw extras string on, and the target page is
				// resolved or deferred until login.
				Push.pushJumpActivity(extras, context);
			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

			} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
				boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
				Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
			} else {
				Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e) {
			LogUtils.e(e);
		}

	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// The notification ID is read as an int and the connection flag as a boolean, since
		// getString would give null for them; EXTRA_EXTRA is expanded into one line per inner JSON
		// key.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				int id = bundle.getInt(key);
				sb.append("\nkey:" + key + ", value:" + id);
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				boolean connected = bundle.getBoolean(key);
				sb.append("\nkey:" + key + ", value:" + connected);
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// Empty extras are logged and skipped, and invalid JSON is logged and adds no
				// lines, so building the log text never aborts onReceive.
				if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
					Logger.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Logger.e(TAG, "Get message extra JSON error!");
				}

			} else {
				// Any other non-string value appears here as "null", because Bundle.getString
				// returns null on a type mismatch.
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
