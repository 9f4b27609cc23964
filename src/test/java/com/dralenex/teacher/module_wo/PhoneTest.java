/*
 * Drives the phone-number change flow under Robolectric from the settings screen, checking which
 * screens open and what the BackendServer records for the send-code and modify endpoints. Every
 * test starts with openPhone, which returns the first step's activity. The main path sends a code
 * for the old number, moves to step two, sends a code for the new number, submits, and checks the
 * stored phone. The other tests cover the route for an old number that cannot take a code, and
 * Next being refused when no code was sent.
 */
package com.dralenex.teacher.module_wo;

import android.app.Activity;
import android.widget.EditText;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_wo.activity.UpdateCellPhone2Activity;
import com.dralenex.teacher.module_wo.activity.UpdateCellPhoneActivity;
import com.dralenex.teacher.module_wo.activity.UpdateUnavailablePhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Changing the phone number from the settings: the old number's code, then the new number's. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    /**
     * Both steps post to this one endpoint and differ only in their method parameter
     * (modifyTelephoneStep1 or modifyTelephoneStep2), so the assertions read backend.last(CODE)
     * and check method.
     */
    private static final String CODE = "ApiInterface/Version1_2/Common/sendVerifyCodeEncrypt";
    private static final String MODIFY = "ApiInterface/Version1_2/Common/modifyTelephone";

    /**
     * Every test starts here; the settings click is settled before pickItem(0), and the class
     * check makes a wrong first screen fail at this point.
     */
    private Activity openPhone() {
        Me.signIn(2);
        MainActivity main = Me.tab();
        Me.click(main, R.id.tv_setting);
        AppHost.settle();
        Me.pickItem(0);
        Activity step1 = AppHost.next(main);
        assertEquals(UpdateCellPhoneActivity.class, step1.getClass());
        return step1;
    }

    @Test
    public void teacherChangesThePhoneNumber() {
        BackendServer backend = AppHost.backend();
        Activity step1 = openPhone();
        // The label is read before the click so that the later assertNotEquals proves the click
        // changed it.
        assertEquals("获取验证码", ((android.widget.TextView) step1.findViewById(R.id.tv_send_code)).getText().toString());
        Me.click(step1, R.id.tv_send_code);
        // The wait needs both the recorded request and the toast; waiting on the request alone
        // could let the assertions run before the reply reached the screen.
        AppHost.waitFor(() -> backend.last(CODE) != null && "验证码已发送".equals(AppHost.toast()));
        // The code goes to the old number, which is never typed on this screen.
        assertEquals("13800000000", backend.last(CODE).params.get("telephone"));
        assertEquals("modifyTelephoneStep1", backend.last(CODE).params.get("method"));
        assertNotEquals("获取验证码", ((android.widget.TextView) step1.findViewById(R.id.tv_send_code)).getText().toString());
        ((EditText) step1.findViewById(R.id.et_update_phone_code)).setText("123456");
        Me.click(step1, R.id.btn_next);
        Activity step2 = AppHost.next(step1);
        assertEquals(UpdateCellPhone2Activity.class, step2.getClass());

        ((EditText) step2.findViewById(R.id.et_update_phone)).setText("13900000000");
        assertEquals("获取验证码", ((android.widget.TextView) step2.findViewById(R.id.tv_send_code)).getText().toString());
        Me.click(step2, R.id.tv_send_code);
        // backend.last(CODE) is already non-null from step one, so this wait keys on the method
        // switching to step two instead of on null.
        AppHost.waitFor(() -> "modifyTelephoneStep2".equals(backend.last(CODE).params.get("method")));
        ((EditText) step2.findViewById(R.id.et_update_phone_code)).setText("654321");
        Me.click(step2, R.id.btn_next);
        // The screen finishing is the sign that the modify call went through, so its parameters
        // are read only after this.
        AppHost.waitFor(step2::isFinishing);
        assertEquals("13800000000", backend.last(MODIFY).params.get("originalTelephone"));
        assertEquals("13900000000", backend.last(MODIFY).params.get("newTelephone"));
        assertEquals("654321", backend.last(MODIFY).params.get("verifyCode"));
        // The new number must also be written under userphone in the user_data preferences.
        assertEquals("13900000000", step2.getSharedPreferences("user_data", 0).getString("userphone", null));
    }

    @Test
    public void anOldNumberThatTakesNoCodeIsChangedWithThePassword() {
        BackendServer backend = AppHost.backend();
        Activity step1 = openPhone();
        Me.click(step1, R.id.tv_nouse_phone);
        Activity other = AppHost.next(step1);
        assertEquals(UpdateUnavailablePhoneActivity.class, other.getClass());
        ((EditText) other.findViewById(R.id.et_reset_pwd_phone)).setText("13900000000");
        AppHost.tap(other.findViewById(R.id.tv_send_code));
        AppHost.waitFor(() -> backend.last(CODE) != null);
        ((EditText) other.findViewById(R.id.et_code)).setText("654321");
        ((EditText) other.findViewById(R.id.et_pwd)).setText("secret");
        Me.click(other, R.id.tv_reset_send);
        AppHost.waitFor(other::isFinishing);
        // This route posts to the same modify endpoint, with method 1 and the typed password next
        // to the new number.
        assertEquals("1", backend.last(MODIFY).params.get("method"));
        assertEquals("secret", backend.last(MODIFY).params.get("password"));
        assertEquals("13900000000", backend.last(MODIFY).params.get("newTelephone"));
    }

    @Test
    public void nextWithoutACodeSendsNothing() {
        BackendServer backend = AppHost.backend();
        Activity step1 = openPhone();
        // With no code requested, Next must show a toast, start no activity, and send no request
        // to verifyCodeForModifyTelephone.
        Me.click(step1, R.id.btn_next);
        assertEquals("请获取验证码", AppHost.toast());
        assertNull(shadowOf(step1).getNextStartedActivity());
        assertNull(backend.last("ApiInterface/Version1_2/Common/verifyCodeForModifyTelephone"));
    }
}
