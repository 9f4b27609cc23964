/*
 * Tests resetting the password from the settings. openReset() checks that the stored phone number
 * is filled in, asks for a code and waits for its toast, then enters the code and both passwords
 * and submits. Matching passwords reach the reset endpoint and lead to the login screen; different
 * ones are refused by a toast with no request.
 */
package com.dralenex.teacher.module_wo;

import android.app.Activity;
import android.widget.EditText;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_wo.activity.ForgetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Resetting the password from the settings, with the stored phone number. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Path under which the backend records and answers reset requests.
     */
    private static final String RESET = "ApiInterface/Version1_1/Teacher/setNewPassword";

    private Activity openReset(String pwd, String again) {
        Me.signIn(2);
        MainActivity main = Me.tab();
        Me.click(main, R.id.tv_setting);
        AppHost.settle();
        // The second settings item (position 1) opens the reset screen.
        Me.pickItem(1);
        Activity reset = AppHost.next(main);
        assertEquals(ForgetPasswordActivity.class, reset.getClass());
        // The phone number is prefilled with the "userphone" value that Me.signIn stores.
        assertEquals("13800000000", ((EditText) reset.findViewById(R.id.et_reset_pwd_phone)).getText().toString());
        Me.click(reset, R.id.tv_send_code);
        // Sending the code is asynchronous, so the test waits for its confirmation toast before
        // filling in the form.
        AppHost.waitFor(() -> "验证码已发送".equals(AppHost.toast()));
        ((EditText) reset.findViewById(R.id.et_reset_pwd_code)).setText("123456");
        ((EditText) reset.findViewById(R.id.et_new_password)).setText(pwd);
        ((EditText) reset.findViewById(R.id.et_new_password_again)).setText(again);
        Me.click(reset, R.id.btn_reset_pwd);
        return reset;
    }

    @Test
    public void teacherResetsThePasswordAndLogsInAgain() {
        BackendServer backend = AppHost.backend();
        Activity reset = openReset("newsecret", "newsecret");
        // A successful reset leads on to the login screen.
        assertEquals(LoginActivity.class, AppHost.next(reset).getClass());
        // The code request names its purpose as "forgetPassword".
        assertEquals("forgetPassword", backend.last("ApiInterface/Version1_2/Common/sendVerifyCodeEncrypt").params.get("method"));
        assertEquals("13800000000", backend.last(RESET).params.get("telephone"));
        assertEquals("123456", backend.last(RESET).params.get("verify_code"));
        assertEquals("newsecret", backend.last(RESET).params.get("newpassword"));
        assertEquals("密码重置成功", AppHost.toast());
    }

    @Test
    public void differentPasswordsAreRefusedAndNothingSent() {
        BackendServer backend = AppHost.backend();
        // The passwords differ in their last character only. The toast is read at once, and the
        // absence of a reset request shows the check runs before anything is sent.
        openReset("newsecret", "newsecre7");
        assertEquals("两次密码输入不一致", AppHost.toast());
        assertNull(backend.last(RESET));
    }
}
