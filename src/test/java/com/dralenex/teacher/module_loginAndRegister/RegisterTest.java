/*
 * Robolectric tests of registration. The flow goes from the login screen through role choice,
 * phone and code, name and password, then a province, city, district and school chooser, to the
 * success screen and a login. Helpers find a row by its exact text and click its nearest clickable
 * ancestor, type into fields, and drag the slider past its width. Step two is built with an
 * ActivityController so that the school chooser's result can be delivered through newIntent.
 * Requests are checked through the parameters the backend recorded for each endpoint.
 */
package com.dralenex.teacher.module_loginAndRegister;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.bean.URL;
import com.dralenex.teacher.module_loginAndRegister.activity.ChooseDistrictActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ChooseSchoolActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.RegisterStepOneActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.RegisterStepTwoActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.RegisterSuccessActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.RegisterUserRoleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The register flow from the login screen: role, phone and code, name, school and password, success and login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Endpoint paths as the backend records them, looked up with backend.last.
     */
    private static final String SEND_CODE = "ApiInterface/Version1_2/Common/sendVerifyCodeEncrypt";
    private static final String CHECK_CODE = "ApiInterface/Version1_2/Common/verifyCode";
    private static final String REGISTER = "ApiInterface/Version1_3/Register/fastRegisterTeacher";

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Taps the list row that shows the text, once the list has arrived. */
    private static void tapRow(Activity screen, String text) {
        // A one-element array lets the waitFor lambda keep what it found, so the search is also
        // the wait condition. The assertion prints the shown text if the row never appears.
        View[] found = new View[1];
        AppHost.waitFor(() -> (found[0] = find(screen.getWindow().getDecorView(), text)) != null);
        assertNotNull(text + " in " + AppHost.shows(screen), found[0]);
        View row = found[0];
        // The text usually sits in a child TextView, so the loop climbs parents until one has a
        // click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, or null. A partial
     * match does not count.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Sends a down event at x 1, a move and an up event one pixel past the right edge, 100 ms
     * apart, all at mid-height. For a width of 300, the move goes to 301.
     */
    private static void slideToTheEnd(View slider) {
        long t = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, slider.getWidth() + 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, slider.getWidth() + 1, y, 0));
    }

    /** Step two as the app keeps it: one screen that the school chooser hands its pick back to. */
    private static ActivityController<RegisterStepTwoActivity> stepTwo(Activity from) {
        // The intent that step one started is taken and built with buildActivity().setup(), which
        // runs the activity up to resume. The returned controller later delivers the school pick
        // through newIntent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(RegisterStepTwoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RegisterStepTwoActivity> two = Robolectric.buildActivity(RegisterStepTwoActivity.class, intent).setup();
        AppHost.settle();
        return two;
    }

    @Test
    public void aCityAmongTheDistrictsOpensItsOwnDistrictsAndLeavesTheOthersOpeningTheSchools() {
        // Of the two entries answered for city 3204, the first must open another district chooser
        // and the second the school chooser.
        AppHost.backend().answer("ApiInterface/Version1_3/Register/getDistrictByCity",
                "{\"status\":200,\"message\":\"\",\"data\":[{\"id\":\"320481\",\"name\":\"溧阳市\"},{\"id\":\"320402\",\"name\":\"天宁区\"}]}");
        Activity districts = AppHost.start(ChooseDistrictActivity.class,
                new Intent().putExtra("requestType", URL.District).putExtra("requestUrl", URL.District.getUrl() + "3204"));
        tapRow(districts, "溧阳市");
        assertEquals(ChooseDistrictActivity.class.getName(), shadowOf(districts).getNextStartedActivity().getComponent().getClassName());
        tapRow(districts, "天宁区");
        assertEquals(ChooseSchoolActivity.class.getName(), shadowOf(districts).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTeacherRegistersThroughRoleCodeSchoolAndPasswordThenLogsIn() {
        BackendServer backend = AppHost.backend();
        Activity login = AppHost.start(LoginActivity.class);
        login.findViewById(R.id.btn_register).performClick();
        Activity role = AppHost.next(login);
        assertEquals(RegisterUserRoleActivity.class, role.getClass());
        role.findViewById(R.id.iv_tea).performClick();
        Activity one = AppHost.next(role);
        assertEquals(RegisterStepOneActivity.class, one.getClass());

        // Typing the phone and dragging the slider sends the code request with method register,
        // and the test waits for the success toast.
        type(one, R.id.et_phone, "13900000000");
        slideToTheEnd(one.findViewById(R.id.slide_to_unlock));
        assertTrue(AppHost.waitFor(() -> "验证码发送成功".equals(AppHost.toast())));
        assertEquals("13900000000", backend.last(SEND_CODE).params.get("telephone"));
        assertEquals("register", backend.last(SEND_CODE).params.get("method"));
        type(one, R.id.et_pwd_code, "4321");
        AppHost.resetClickGuards();
        one.findViewById(R.id.btn_next).performClick();
        // peekNextStartedActivity leaves the intent queued, so stepTwo can still take it with
        // getNextStartedActivity.
        AppHost.waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        assertEquals("4321", backend.last(CHECK_CODE).params.get("verifyCode"));
        ActivityController<RegisterStepTwoActivity> controller = stepTwo(one);
        RegisterStepTwoActivity two = controller.get();

        type(two, R.id.et_name, "王老师");
        type(two, R.id.et_password, "secret1");
        AppHost.tap(two.findViewById(R.id.rl_school_row));
        Activity provinces = AppHost.next(two);
        assertEquals(ChooseDistrictActivity.class, provinces.getClass());
        // Picking the city sends its id 3201 as city_id, and picking the district sends 320102 as
        // district_id.
        tapRow(provinces, "江苏省");
        Activity cities = AppHost.next(provinces);
        tapRow(cities, "南京市");
        Activity districts = AppHost.next(cities);
        assertEquals("3201", backend.last("ApiInterface/Version1_3/Register/getDistrictByCity").params.get("city_id"));
        tapRow(districts, "玄武区");
        Activity schools = AppHost.next(districts);
        assertEquals(ChooseSchoolActivity.class, schools.getClass());
        assertEquals("320102", backend.last("ApiInterface/Version1_3/Register/getSchoolByDistrict").params.get("district_id"));
        tapRow(schools, "实验小学");
        // The school pick comes back as the intent the school chooser started. newIntent on the
        // same step-two screen fills in the school name.
        controller.newIntent(shadowOf(schools).getNextStartedActivity());
        assertEquals("实验小学", ((TextView) two.findViewById(R.id.tv_school)).getText().toString());

        ((CheckBox) two.findViewById(R.id.cb_agreement)).setChecked(true);
        AppHost.resetClickGuards();
        AppHost.tap(two.findViewById(R.id.btn_finish));
        Activity success = AppHost.next(two);
        assertEquals(RegisterSuccessActivity.class, success.getClass());
        // Registration sends the phone from step one, the name, the password and school id 101.
        assertEquals("13900000000", backend.last(REGISTER).params.get("telephone"));
        assertEquals("王老师", backend.last(REGISTER).params.get("name"));
        assertEquals("secret1", backend.last(REGISTER).params.get("password"));
        assertEquals("101", backend.last(REGISTER).params.get("school_id"));

        AppHost.resetClickGuards();
        // The success screen logs in with the phone and password just registered.
        success.findViewById(R.id.btn_register_login).performClick();
        assertEquals(MainActivity.class, AppHost.next(success).getClass());
        assertEquals("13900000000", backend.last("ApiInterface/Version1_2/Teacher/login").params.get("telephone"));
        assertEquals("secret1", backend.last("ApiInterface/Version1_2/Teacher/login").params.get("pwd"));
    }

    @Test
    public void stepTwoSendsNothingWithoutSchoolValidPasswordOrAgreement() {
        BackendServer backend = AppHost.backend();
        // Three checks each stop the finish. With no school the user gets a choose-school toast, a
        // five-character password gets the 6-16 toast, and an unticked agreement gets a dialog. No
        // register request is recorded.
        RegisterStepTwoActivity two = AppHost.start(RegisterStepTwoActivity.class, new Intent().putExtra("phone", "13900000000"));
        type(two, R.id.et_name, "王老师");
        type(two, R.id.et_password, "secret1");
        AppHost.resetClickGuards();
        AppHost.tap(two.findViewById(R.id.btn_finish));
        assertEquals("请选择所在学校", AppHost.toast());

        Intent picked = new Intent().putExtra("school_id", "101").putExtra("school", "实验小学");
        // A new step two receives school_id and school through newIntent, the same way the chooser
        // returns them.
        ActivityController<RegisterStepTwoActivity> controller = Robolectric.buildActivity(RegisterStepTwoActivity.class,
                new Intent().putExtra("phone", "13900000000")).setup().newIntent(picked);
        two = controller.get();
        type(two, R.id.et_name, "王老师");
        type(two, R.id.et_password, "12345");
        AppHost.resetClickGuards();
        AppHost.tap(two.findViewById(R.id.btn_finish));
        assertEquals("请输入6-16位密码", AppHost.toast());
        type(two, R.id.et_password, "secret1");
        AppHost.resetClickGuards();
        AppHost.tap(two.findViewById(R.id.btn_finish));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先阅读并同意《示例平台服务协议》", shadowOf(dialog).getMessage().toString());
        AppHost.settle();
        assertNull(backend.last(REGISTER));
    }
}
