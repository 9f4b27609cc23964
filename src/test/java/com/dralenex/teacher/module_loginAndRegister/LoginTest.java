/*
 * Robolectric tests of LoginActivity, driven through its form. The fill helper types the phone and
 * password and clicks login. Each test then checks the screen that followed, the toast shown, the
 * stored preferences, or the parameters the backend recorded for the teacher, student or parent
 * login endpoint. Every test begins with AppHost.backend(), and some queue a canned answer for an
 * endpoint before the screen starts.
 */
package com.dralenex.teacher.module_loginAndRegister;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.module_wo.activity.ForgetPasswordActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.utils.SPHelper;
import com.dralenex.teacher.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen against the backend stand-in: teacher, student, parent and visitor, the checks that send nothing, the login-expired prompt. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Endpoint paths as the backend records them. backend.last returns null for an endpoint never
     * called, and the tests where nothing must be sent rely on that.
     */
    private static final String LOGIN = "ApiInterface/Version1_2/Teacher/login";
    private static final String STUDENT_LOGIN = "ApiInterface/Version1_2/Student/login";
    private static final String PARENT_LOGIN = "ApiInterface/Version1_2/Parent/login";

    /**
     * Starts a new login screen and fills it. The other overload fills a screen already started,
     * so a role button can be clicked first.
     */
    private Activity fill(String phone, String password) {
        return fill(AppHost.start(LoginActivity.class), phone, password);
    }

    private Activity fill(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void teacherLogsInAndReachesTheMainScreen() {
        BackendServer backend = AppHost.backend();
        Activity login = fill("13800000000", "secret");
        Activity main = AppHost.next(login);
        assertEquals(MainActivity.class, main.getClass());
        // The phone goes as telephone and the password as pwd. After login the user-login flag is
        // set, and a new login screen fills in the phone again but leaves the password empty.
        assertEquals("13800000000", backend.last(LOGIN).params.get("telephone"));
        assertEquals("secret", backend.last(LOGIN).params.get("pwd"));
        assertTrue(SPHelper.getInstance(login).getUserLogin());
        assertTrue(AppHost.shows(main), AppHost.shows(main).contains("我的"));
        Activity again = AppHost.start(LoginActivity.class);
        assertEquals("13800000000", ((EditText) again.findViewById(R.id.et_account)).getText().toString());
        assertEquals("the password is not kept", "", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void wrongPhoneOrEmptyPasswordSendsNothing() {
        BackendServer backend = AppHost.backend();
        // Each failed check shows its own toast and sends nothing. A five-digit phone, an empty
        // password and a student login without a student name are all refused before any request.
        fill("12345", "secret");
        assertEquals("请输入正确的电话号码", AppHost.toast());
        fill("13800000000", "");
        assertEquals("请输入密码", AppHost.toast());
        Activity login = AppHost.start(LoginActivity.class);
        login.findViewById(R.id.rb_student).performClick();
        fill(login, "13800000001", "secret");
        assertEquals("请输入学生姓名", AppHost.toast());
        assertNull(backend.last(LOGIN));
        assertNull(backend.last(STUDENT_LOGIN));
    }

    @Test
    public void rejectedLoginShowsTheBackendsMessageAndStays() {
        BackendServer backend = AppHost.backend();
        // The backend answers status 400 with a message. That message becomes the toast and no
        // activity starts.
        backend.answer(LOGIN, "{\"status\":400,\"message\":\"密码错误\",\"data\":\"\"}");
        Activity login = fill("13800000000", "wrong");
        // The wait covers both the recorded request and the toast before the assertions run.
        AppHost.waitFor(() -> backend.last(LOGIN) != null && "密码错误".equals(AppHost.toast()));
        assertEquals("密码错误", AppHost.toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void studentAndParentLogInThroughTheirOwnEndpoints() {
        BackendServer backend = AppHost.backend();
        Activity login = AppHost.start(LoginActivity.class);
        login.findViewById(R.id.rb_student).performClick();
        ((EditText) login.findViewById(R.id.et_login_name)).setText("李明");
        fill(login, "13800000001", "secret");
        assertEquals(MainActivity.class, AppHost.next(login).getClass());
        assertEquals("李明", backend.last(STUDENT_LOGIN).params.get("student_name"));
        assertEquals("13800000001", backend.last(STUDENT_LOGIN).params.get("parent_tel"));
        assertEquals("1", Tools.getValueInSharedPreference(login, "user_data", "userrole"));

        login = AppHost.start(LoginActivity.class);
        login.findViewById(R.id.rb_parents).performClick();
        fill(login, "13800000002", "secret");
        assertEquals(MainActivity.class, AppHost.next(login).getClass());
        assertEquals("13800000002", backend.last(PARENT_LOGIN).params.get("telephone"));
        assertEquals("2", Tools.getValueInSharedPreference(login, "user_data", "userrole"));
    }

    @Test
    public void visitorEntersTheMainScreenAsVisitorAndIsAskedToLogInForMemberEntries() {
        // The account answer has is_vip 0 and modules 4 and 5. The visitor's tap on the entry
        // opens a dialog asking to log in, and no activity starts.
        AppHost.backend().answer("index.php/api/Account/AccountOwnerAuthList",
                "{\"status\":200,\"message\":\"\",\"data\":{\"is_vip\":0,\"available_module\":[4,5]}}");
        Activity login = AppHost.start(LoginActivity.class);
        login.findViewById(R.id.btn_visitor).performClick();
        MainActivity main = (MainActivity) AppHost.next(login);
        assertTrue(main.getIsVisitor());
        main.findViewById(R.id.tv_xiaoheiban_teacher).performClick();
        AppHost.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("游客无法使用此功能，请登录后使用", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loginExpiredShowsWhyAndForgottenPasswordOpensItsScreen() {
        AppHost.backend();
        // With loginPast set, the screen shows loginPastContent in a dialog at start and sets
        // showJPushLoginExpired. The positive button clears the flag once the main thread settles.
        Intent past = new Intent().putExtra("loginPast", true).putExtra("loginPastContent", "您的账号已在其他设备登录");
        Activity login = AppHost.start(LoginActivity.class, past);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号已在其他设备登录", shadowOf(dialog).getMessage().toString());
        assertTrue(JBYApplication.showJPushLoginExpired);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertFalse(JBYApplication.showJPushLoginExpired);

        // Forgotten password starts ForgetPasswordActivity with role 2. Started with that intent,
        // that screen shows the get-code button and no student-name field.
        login.findViewById(R.id.tv_forgot_pwd).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("2", forgot.getStringExtra("role"));
        String shows = AppHost.shows(AppHost.start(ForgetPasswordActivity.class, forgot));
        assertTrue(shows, shows.contains("[获取验证码]") && !shows.contains("学生姓名"));
    }
}
