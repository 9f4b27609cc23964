/*
 * Sends JPush broadcasts to the app's own package under Robolectric and checks what each leads to:
 * the activity that an opened notification starts for its category, the login detour for a
 * logged-out user, with the push kept in JBYApplication until login, the in-app dialog for a
 * received notification, and the dialog for an expired login. signIn sets up a logged-in teacher
 * from the login JSON on disk without going through the login screen. push sends a broadcast,
 * settles, and returns the next activity the application started.
 */
package com.dralenex.teacher.receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.module_banjixing.activity.ZiJianClassMemberActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.EBookActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.AppEnvironment;
import com.dralenex.teacher.utils.SPHelper;
import com.dralenex.teacher.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push broadcasts, sent as the push service sends them to the manifest's receiver: the screen or dialog they lead to. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /**
     * Sent inside the push extras and expected back unchanged as the url extra.
     */
    private static final String PAGE = AppEnvironment.baseUrl() + "/files/h5page.html";

    private final Application app = RuntimeEnvironment.getApplication();

    private void signIn() throws Exception {
        // The path is relative to the working directory of the test run; saveUserInfo stores the
        // reply with the password and role 2, and setUserLogin(true) then sets the login flag.
        String login = new String(Files.readAllBytes(Paths.get("stubs/server/data/ApiInterface/Version1_2/Teacher/login.json")), "UTF-8");
        Tools.saveUserInfo(login, "secret", "2", false);
        SPHelper.getInstance(app).setUserLogin(true);
    }

    private Intent push(String action, String extras) {
        // The category and package address the app's own receiver, and the JSON goes under
        // EXTRA_EXTRA, where the receiver reads category and url.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app.sendBroadcast(intent);
        AppHost.settle();
        // The intent is read from the application because the receiver starts activities from
        // there, not from an activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void openedNotificationOpensTheScreenItNames() throws Exception {
        AppHost.backend();
        signIn();
        // Category 2 with a url starts ZXingActivity with the same url.
        Intent web = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"category\":\"2\",\"url\":\"" + PAGE + "\"}");
        assertEquals(ZXingActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(PAGE, web.getStringExtra("url"));
        Intent members = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"category\":\"3\",\"url\":\"app://go?vcname=class_person&classid=7&status=1\"}");
        assertEquals(ZiJianClassMemberActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("7", members.getStringExtra("classId"));
        // Category 6 needs no url and starts EBookActivity.
        Intent books = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"category\":\"6\"}");
        assertEquals(EBookActivity.class.getName(), books.getComponent().getClassName());
    }

    @Test
    public void openedNotificationWhenLoggedOutAsksToLogInThenOpensAfterIt() {
        AppHost.backend();
        // loginOut(false) makes sure no user is logged in before the push.
        Tools.loginOut(false);
        String extras = "{\"category\":\"6\"}";
        Intent login = push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("请登录帐号", AppHost.toast());
        // The push is kept in JBYApplication so that it can be opened after login.
        assertTrue(JBYApplication.jpush);
        assertEquals(extras, JBYApplication.jpush_message);
        // LoginActivity is started with the intent the push produced, then logged in through its
        // own form.
        Activity screen = AppHost.start(LoginActivity.class, login);
        ((EditText) screen.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.et_password)).setText("secret");
        screen.findViewById(R.id.btn_login).performClick();
        Activity main = AppHost.next(screen);
        // After login, the screen that opens starts EBookActivity from the kept message, and the
        // jpush flag is cleared.
        assertEquals(EBookActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(JBYApplication.jpush);
    }

    @Test
    public void popupNotificationInTheAppShowsTheDialogThatLeadsOn() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity front = AppHost.start(ZXingActivity.class, new Intent().putExtra("url", PAGE));
        // Unlike push(), this broadcast has no category; the id, title, alert and extras fill the
        // dialog and its link.
        Intent sent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 5)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "班级通知")
                .putExtra(JPushInterface.EXTRA_ALERT, "明天上午开家长会")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"category\":\"2\",\"url\":\"" + PAGE + "?isPopup=1\"}");
        app.sendBroadcast(sent);
        AppHost.settle();
        // The dialog shows the alert text, not the title.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("明天上午开家长会", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // The page is started from the activity in front, and the url keeps its isPopup=1 query.
        Intent web = shadowOf(front).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(PAGE + "?isPopup=1", web.getStringExtra("url"));
    }

    @Test
    public void loginExpiredMessageShowsTheDialogThenTheLogin() throws Exception {
        AppHost.backend();
        signIn();
        AppHost.start(ZXingActivity.class, new Intent().putExtra("url", PAGE));
        // A custom message with loginPast carries the text the dialog shows.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"loginPast\":\"您的账号已在其他设备登录\"}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // Confirming starts LoginActivity from the application and clears the login flag.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SPHelper.getInstance(app).getUserLogin());
    }
}
