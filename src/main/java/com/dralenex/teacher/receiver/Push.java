/*
 * Turns JPush extras JSON into user-facing actions. showDialog, used for arriving notifications,
 * works only while the app is in the foreground and the user is logged in. It clears the tray
 * notification and shows one of three dialog kinds chosen by the "category" field.
 * pushJumpActivity, used when a notification is opened or a link dialog is confirmed, routes
 * through jump when logged in. When logged out it opens LoginActivity and stores the raw message
 * in JBYApplication.jpush_message with jpush set to true. jump maps category codes to activities,
 * and category "3" is resolved further by goAndroidActivity from the url's "vcname" query
 * parameter.
 */
package com.dralenex.teacher.receiver;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.module_banjixing.activity.ClassTransferActivity;
import com.dralenex.teacher.module_banjixing.activity.JointClassActivity;
import com.dralenex.teacher.module_banjixing.activity.StudentClassActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;
import com.dralenex.teacher.module_banjixing.activity.ZiJianClassMemberActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.EBookActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.SPHelper;
import com.dralenex.teacher.utils.ShowDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送通知监听的方法抽出类
 */
public class Push {

    /**
     * 显示弹框方法
     *
     * @param context        上下文
     * @param title          标题
     * @param content        提醒内容
     * @param notifactionId  通知消息id
     * @param extras         可以传参的Extras
     * @throws JSONException
     */
    public static void showDialog(final Context context, String title, String content, int notifactionId, final String extras) throws JSONException {
        // Both checks come first; if either fails the method does nothing, not even clearing the
        // notification.
        boolean loginState = SPHelper.getInstance(context).getUserLogin();
        LogUtils.e("Push: loginState==" + loginState);
        // 判断前台，判断登录状态
        if (JBYApplication.isForeground() && loginState) {
            LogUtils.e("[MyReceiver] 清除推送下来的通知的ID: " + notifactionId);
            // The notification is removed from the tray before the dialog appears, so its content
            // is shown only in the dialog.
            JPushInterface.clearNotificationById(context, notifactionId);
            LogUtils.e("extras Push;" + extras);
            // Malformed extras throw JSONException to the caller; missing keys give "" through
            // optString, so an absent category falls to the default case.
            JSONObject json = new JSONObject(extras);
            String category = json.optString("category");
            String url = json.optString("url");
            String id = json.optString("id");
            LogUtils.e("extras Push: category=" + category + ",url=" + url + ",id=" + id);
            // A notification with this exact title is shown under the generic title "收到新消息"
            // instead.
            if ("示例平台".equals(title)) {
                title = "收到新消息";
            }
            switch (category) {//判断类型
                case "101"://闹钟通知类型
                    // optString returns "" rather than null for a missing key, so an absent id
                    // reaches the dialog as "".
                    if (id != null) {
                        ShowDialog.showNaoNingDialog(context, title, id);
                    }
                    break;
                case "1"://纯文本类型
                    ShowDialog.showConfirmDialog(context, title, content);
                    break;
                default://链接类型
                    // Any category other than "101" and "1", including an empty one, gets a
                    // confirm/cancel dialog whose listener calls pushJumpActivity with the same
                    // extras.
                    ShowDialog.showConfirmAndCancleDialog(context, title, content, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            pushJumpActivity(extras, context);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 接收穿透消息跳转，到指定的页面
     *
     * @param jpush_message content
     * @param context       上下文
     */
    public static void pushJumpActivity(String jpush_message, Context context) {
        // Any failure, such as malformed JSON or an activity start error, is caught and only
        // logged, so callers never see it.
        try {
            JSONObject object = new JSONObject(jpush_message);
            String category = "";
            String url = "";
            // 判断包含category
            if (jpush_message.contains("category")) {
                category = object.optString("category");
            }
            //判断包含url
            if (jpush_message.contains("url")) {
                url = object.optString("url");
            }
            SPHelper sp = SPHelper.getInstance(context);
            boolean loginState = sp.getUserLogin();
            LogUtils.e("Push: loginState==" + loginState);
            //判断登录状态
            if (loginState) {
                // 已登录
                jump(context, category, url);
            } else {
                //未登录,登录后实现自动跳转
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                Toast.makeText(context, "请登录帐号", Toast.LENGTH_SHORT).show();
                JBYApplication.jpush_message = jpush_message;
                JBYApplication.jpush = true;
            }
        } catch (Exception e) {
            LogUtils.e("透传消息解析出异常了！" + e.getMessage());
        }
    }

    /**
     * 跳转执行
     *
     * @param context  上下文
     * @param category categoty
     * @param uri      uri
     */
    public static void jump(Context context, String category, String uri) {
        // Only "6", "2" and "3" open a page; "1", "101" and unknown codes do nothing here, since
        // showDialog already shows dialogs for those kinds.
        switch (category) {//判断类型category
            case "1"://纯文本类型
                break;
            case "6"://電子書類型
                Intent intent = new Intent(context, EBookActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "101"://闹钟通知类型
                break;
            case "2"://扫描二维码URL
                Intent intentZxing = new Intent(context, ZXingActivity.class);
                intentZxing.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The QR page receives the pushed url unchanged under the extra key "url".
                intentZxing.putExtra("url", uri);
                context.startActivity(intentZxing);
                break;
            case "3"://Android调转Activity规则
                goAndroidActivity(context, uri);
                break;
            default:
                break;
        }

    }

    /**
     * Android版本跳转页面
     *
     * @param link uri
     */
    private static void goAndroidActivity(Context context, String link) {
        Uri parse = Uri.parse(link);
        String vcname = parse.getQueryParameter("vcname");
        String status = parse.getQueryParameter("status");
        String classid = parse.getQueryParameter("classid");
        String student_id = parse.getQueryParameter("student_id");
        String student_name = parse.getQueryParameter("student_name");
        // Without vcname there is no target, and nothing is started.
        if (vcname == null)
            return;
        Intent intent = new Intent();
        // NEW_TASK is required because the context passed in may be the receiver's context rather
        // than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (vcname) {
            case "class_list": // [跳转到我的班级页面]
                intent.setClass(context, TeacherClassManagerActivity.class);
                break;
            case "class_person"://跳转到单个班级详情页
                intent.setClass(context, ZiJianClassMemberActivity.class);
                intent.putExtra("classId", classid);
                intent.putExtra("status", status);
                break;
            case "receive_class_list": //跳转到转让班级列表页
                intent.setClass(context, ClassTransferActivity.class);
                intent.putExtra("status", status);
                break;
            case "student_add_class_list": //跳转到添加班级列表页
                intent.setClass(context, JointClassActivity.class);
                break;
            // "student_class_list" opens the same TeacherClassManagerActivity as "class_list".
            case "student_class_list": //跳转到学生班级列表页
                intent.setClass(context, TeacherClassManagerActivity.class);
                break;
            case "parent_class_list": //跳转到家长班级列表页
                intent.setClass(context, StudentClassActivity.class);
                // These extras are null when student_id or student_name is missing from the link.
                intent.putExtra("userId", student_id);
                intent.putExtra("userName", student_name);
                break;
            default:
                break;
        }
        context.startActivity(intent);

    }
}
