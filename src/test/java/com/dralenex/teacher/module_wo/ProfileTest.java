/*
 * Checks the three profile screens (teacher, parent and student) under Robolectric. Each opens
 * through tv_update_info, waits until its loaded data shows, taps its pickers and chooser rows,
 * edits fields, submits, and checks the parameters the BackendServer recorded. tapPicker and
 * tapOpens assert what a row does and then settle, so the next tap is accepted. The parent and
 * student tests register a getPersonalInfo answer before signing in, so their screens fill from
 * that JSON; the teacher test registers none. The last test checks that a name with a digit is
 * refused before any request is made.
 */
package com.dralenex.teacher.module_wo;

import android.app.Activity;
import android.widget.EditText;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.ChooseDistrictActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ChooseSubjectGradeActivity;
import com.dralenex.teacher.module_wo.activity.UpdateParentInfoActivity;
import com.dralenex.teacher.module_wo.activity.UpdateStudentInfoActivity;
import com.dralenex.teacher.module_wo.activity.UpdateTeacherInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile of a teacher, a student and a parent, filled from the backend and sent back edited; the name check sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The last test asserts that nothing was recorded under this key.
     */
    private static final String MODIFY = "ApiInterface/Version1_2/Teacher/modifyInfo";

    /** Taps a row and checks that it opens its picker, then closes the picker (settled: the next click is taken). */
    private static void tapPicker(Activity profile, int row) {
        AppHost.tap(profile.findViewById(row));
        // getLatestDialog is the most recent dialog Robolectric has seen, so a row that opens no
        // dialog would fail here or match an older dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.settle();
    }

    /** Taps a row and checks the screen it opens (settled: the next click is taken). */
    private static void tapOpens(Activity profile, int row, Class<?> screen) {
        AppHost.tap(profile.findViewById(row));
        // getNextStartedActivity removes the intent it returns, so each tapOpens call sees only
        // the intent its own tap started.
        assertEquals(screen.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        AppHost.settle();
    }

    private Activity openProfile() {
        Me.signIn(2);
        Activity profile = Me.open(Me.tab(), R.id.tv_update_info);
        assertEquals(UpdateTeacherInfoActivity.class, profile.getClass());
        // Waits for text that comes from the loaded teacher data; reading the fields before this
        // would see the empty form.
        AppHost.waitFor(() -> AppHost.shows(profile).contains("一级教师"));
        return profile;
    }

    @Test
    public void teacherEditsAndSendsTheProfile() {
        BackendServer backend = AppHost.backend();
        Activity profile = openProfile();
        EditText name = profile.findViewById(R.id.et_real_name);
        assertEquals("张老师", name.getText().toString());
        // The message argument prints the whole screen text when the expected line is missing.
        assertTrue(AppHost.shows(profile), AppHost.shows(profile).contains("人教版 语文 一年级"));
        tapPicker(profile, R.id.rl_par_grade);
        tapOpens(profile, R.id.rl_school_row, ChooseDistrictActivity.class);
        tapOpens(profile, R.id.rl_teach, ChooseSubjectGradeActivity.class);
        // Pickers and choosers were all closed without a choice, so apart from the name, the
        // values sent below are the loaded ones.
        name.setText("李老师");
        Me.click(profile, R.id.submit);
        AppHost.waitFor(profile::isFinishing);
        BackendServer.Recorded sent = backend.last(MODIFY);
        assertEquals("李老师", sent.params.get("name"));
        // school_id 1, professional 1 and schoolAge 5 come straight from the loaded profile, and
        // the single version, course and grade entry is sent as a JSON array of one string.
        assertEquals("1", sent.params.get("school_id"));
        assertEquals("1", sent.params.get("professional"));
        assertEquals("[\"1,2,3\"]", sent.params.get("version_course_grade"));
        assertEquals("5", sent.params.get("schoolAge"));
        assertEquals("1001", sent.params.get("userId"));
        assertEquals("资料修改成功", AppHost.toast());
        // The new name is also written under username in user_data.
        assertEquals("李老师", profile.getSharedPreferences("user_data", 0).getString("username", null));
    }

    @Test
    public void parentEditsAndSendsTheProfile() {
        BackendServer backend = AppHost.backend();
        // Registered before signing in so the parent screen fills from this reply; grade_id 3
        // becomes the grade text that the wait below looks for.
        backend.answer("ApiInterface/Version1_2/Common/getPersonalInfo", "{\"status\":200,\"message\":\"\",\"result\":"
                + "{\"name\":\"刘妈妈\",\"sex\":\"女\",\"email\":\"\",\"telephone\":\"13700000000\",\"grade_id\":\"3\"}}");
        Me.signIn(4);
        Activity profile = Me.open(Me.tab(), R.id.tv_update_info);
        assertEquals(UpdateParentInfoActivity.class, profile.getClass());
        AppHost.waitFor(() -> AppHost.shows(profile).contains("三年级"));
        tapPicker(profile, R.id.rl_par_grade);
        ((EditText) profile.findViewById(R.id.et_real_name)).setText("刘妈妈");
        ((EditText) profile.findViewById(R.id.et_email)).setText("liu@example.com");
        Me.click(profile, R.id.btn_save_info);
        AppHost.waitFor(profile::isFinishing);
        BackendServer.Recorded sent = backend.last("ApiInterface/Version1_2/Parent/modifyInfo");
        assertEquals("刘妈妈", sent.params.get("name"));
        // Grade and sex are sent as loaded, since the grade picker was closed without a choice.
        assertEquals("3", sent.params.get("gradeId"));
        assertEquals("女", sent.params.get("sex"));
        assertEquals("liu@example.com", sent.params.get("email"));
    }

    @Test
    public void studentEditsAndSendsTheProfile() {
        BackendServer backend = AppHost.backend();
        // The student reply carries student_name rather than name; the field check below shows
        // that the screen reads that key.
        backend.answer("ApiInterface/Version1_2/Common/getPersonalInfo", "{\"status\":200,\"message\":\"\",\"result\":"
                + "{\"student_name\":\"刘小雨\",\"sex\":\"女\",\"email\":\"\",\"telephone\":\"13700000000\",\"school_id\":\"1\","
                + "\"school_name\":\"实验小学\",\"grade_id\":\"3\",\"birth_date\":\"2017-05-02\",\"student_id\":\"S0302\"}}");
        Me.signIn(3);
        Activity profile = Me.open(Me.tab(), R.id.tv_update_info);
        assertEquals(UpdateStudentInfoActivity.class, profile.getClass());
        AppHost.waitFor(() -> AppHost.shows(profile).contains("三年级"));
        assertEquals("刘小雨", ((EditText) profile.findViewById(R.id.et_real_name)).getText().toString());
        tapPicker(profile, R.id.rl_birthdayRow);
        tapPicker(profile, R.id.rl_par_grade);
        tapOpens(profile, R.id.rl_school_row, ChooseDistrictActivity.class);
        ((EditText) profile.findViewById(R.id.et_stu_num)).setText("S0305");
        Me.click(profile, R.id.tv_submit);
        AppHost.waitFor(profile::isFinishing);
        BackendServer.Recorded sent = backend.last("ApiInterface/Version1_2/Student/modifyInfo");
        assertEquals("刘小雨", sent.params.get("name"));
        assertEquals("1", sent.params.get("school_id"));
        assertEquals("3", sent.params.get("gradeId"));
        // The edited student number replaces S0302 from the reply, while school and grade keep
        // their loaded values.
        assertEquals("S0305", sent.params.get("studentId"));
    }

    @Test
    public void aNameWithDigitsIsRefusedAndNothingSent() {
        BackendServer backend = AppHost.backend();
        Activity profile = openProfile();
        ((EditText) profile.findViewById(R.id.et_real_name)).setText("张3");
        Me.click(profile, R.id.submit);
        assertEquals("姓名只能是汉字或者字母", AppHost.toast());
        assertNull(backend.last(MODIFY));
    }
}
