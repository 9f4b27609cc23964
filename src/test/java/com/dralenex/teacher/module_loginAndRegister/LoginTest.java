package com.dralenex.teacher.module_loginAndRegister;

import android.app.Activity;
import android.widget.EditText;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login as a teacher against the backend stand-in, and the checks that send nothing. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String LOGIN = "ApiInterface/Version1_2/Teacher/login";

    private Activity fill(String phone, String password) {
        Activity login = AppHost.start(LoginActivity.class);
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
        assertEquals("13800000000", backend.last(LOGIN).params.get("telephone"));
        assertEquals("secret", backend.last(LOGIN).params.get("pwd"));
        assertTrue(SPHelper.getInstance(login).getUserLogin());
        assertTrue(AppHost.shows(main), AppHost.shows(main).contains("我的"));
    }

    @Test
    public void wrongPhoneOrEmptyPasswordSendsNothing() {
        BackendServer backend = AppHost.backend();
        fill("12345", "secret");
        assertEquals("请输入正确的电话号码", AppHost.toast());
        fill("13800000000", "");
        assertEquals("请输入密码", AppHost.toast());
        assertNull(backend.last(LOGIN));
    }
}
