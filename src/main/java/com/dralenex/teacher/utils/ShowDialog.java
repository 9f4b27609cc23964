package com.dralenex.teacher.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;

/**
 * The app's plain prompts. A context that is not an activity (a push receiver) shows them over the activity in
 * front, if there is one.
 */
public class ShowDialog {

    private ShowDialog() {
    }

    /**
     * Dialogs need an activity window. With no activity in front, the call shows nothing.
     */
    private static Context dialogContext(Context context) {
        if (context instanceof Activity) {
            return context;
        }
        return JBYApplication.foregroundActivity;
    }

    /**
     * create().show() can throw when the activity is finishing, and the prompt is then only
     * logged.
     */
    private static void show(AlertDialog.Builder builder) {
        try {
            builder.create().show();
        } catch (Exception e) {
            LogUtil.e("ShowDialog: " + e.getMessage());
        }
    }

    /** A message with one confirm button. */
    public static void showConfirmDialog(Context context, String title, String content) {
        Context c = dialogContext(context);
        if (c == null) {
            return;
        }
        show(new AlertDialog.Builder(c).setTitle(title).setMessage(content).setPositiveButton("确定", null));
    }

    /** A message with confirm (runs the listener) and cancel. */
    public static void showConfirmAndCancleDialog(Context context, String title, String content,
                                                  DialogInterface.OnClickListener confirmListener) {
        Context c = dialogContext(context);
        if (c == null) {
            return;
        }
        show(new AlertDialog.Builder(c).setTitle(title).setMessage(content)
                .setPositiveButton("确定", confirmListener)
                .setNegativeButton("取消", null));
    }

    /** The reminder ("alarm") push: its title, with the reminder id kept for the record. */
    public static void showNaoNingDialog(Context context, String title, String id) {
        // The id is only logged. The dialog shows the title alone.
        LogUtil.i("reminder push id=" + id);
        Context c = dialogContext(context);
        if (c == null) {
            return;
        }
        show(new AlertDialog.Builder(c).setTitle("提醒").setMessage(title).setPositiveButton("知道了", null));
    }

    /** A visitor tried a member function: offers the login screen. */
    public static void showVisitorDialog(final Context context) {
        // This is captured for the click handler, which starts the login screen from the same
        // context.
        final Context c = dialogContext(context);
        if (c == null) {
            return;
        }
        show(new AlertDialog.Builder(c).setTitle("提示").setMessage("游客无法使用此功能，请登录后使用")
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The visitor session is cleared without unbinding push. The login screen
                        // then starts as a new task that replaces the current one, so Back does
                        // not return to visitor screens.
                        Tools.loginOut(false);
                        Intent intent = new Intent(c, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        c.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null));
    }

    /** The account has not been granted the function. */
    public static void showVipDialog(Context context) {
        Context c = dialogContext(context);
        if (c == null) {
            return;
        }
        show(new AlertDialog.Builder(c).setTitle("提示").setMessage("您的账号暂未开通此功能，请联系管理员开通")
                .setPositiveButton("确定", null));
    }
}
