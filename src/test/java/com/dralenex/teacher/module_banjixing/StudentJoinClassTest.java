/*
 * Signs in as a student (role 3) and checks the student's side of class joining. The class tab
 * opens the same TeacherClassManagerActivity the teachers use, but its right_tv opens the
 * application list rather than a popup. An application row can remind the class and withdraw the
 * request. Joining starts from StuJointClassActivity, either by a teacher's phone, which leads to
 * a pick screen, or by class code. Each join request is read back from the recorded joinClass call
 * with role "3".
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.StuJointClassActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;
import com.dralenex.teacher.module_banjixing.activity.ZijianClassActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ApplyClassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A student's classes: the list from the class tab, the applications (remind, withdraw) and joining a class. */
@RunWith(RobolectricTestRunner.class)
public class StudentJoinClassTest {

    /**
     * The phone test reads it once to prove no join was sent and again after a class is picked.
     */
    private static final String JOIN = "ApiInterface/Version1_1/ClassManagement/joinClass";
    private BackendServer backend;

    @Before
    public void student() {
        backend = AppHost.backend();
        Bj.signIn(3, "13,15,19");
        // The module list is answered with the same modules passed to signIn, so the class tab
        // opens.
        backend.answer("index.php/api/Account/AccountOwnerAuthList", "{\"status\":200,\"data\":{\"is_vip\":0,\"available_module\":[13,15,19]}}");
    }

    @Test
    public void studentSeesTheirClassesAndTheirApplications() {
        Activity classes = Bj.fromTab(R.id.tv_myclass_student);
        assertEquals(TeacherClassManagerActivity.class, classes.getClass());
        Bj.row(classes, R.id.lv_class, 1);
        // The class list request carries the student's role "3".
        assertEquals("3", backend.last("ApiInterface/Version1_1/ClassManagement/getMyClassList").params.get("role"));
        classes.findViewById(R.id.right_tv).performClick();
        Activity applications = AppHost.next(classes);
        assertEquals(ApplyClassActivity.class, applications.getClass());
        View row = Bj.row(applications, R.id.lv_class, 0);
        // A pending row shows its state with the remind and withdraw buttons; the rows' text is
        // the failure message.
        assertTrue(Bj.rows(applications, R.id.lv_class), Bj.rows(applications, R.id.lv_class).contains("[待审核] [提醒] [撤销]"));
        // On this row btn_receive sends the reminder (notifyJoinClass) and btn_refuse withdraws
        // (undoJoinClass), both for class "301".
        row.findViewById(R.id.btn_receive).performClick();
        AppHost.waitFor(() -> "发送成功!".equals(AppHost.toast()));
        assertEquals("301", backend.last("ApiInterface/Version1_1/ClassManagement/notifyJoinClass").params.get("classId"));
        row.findViewById(R.id.btn_refuse).performClick();
        ListView list = applications.findViewById(R.id.lv_class);
        // The withdrawn application leaves the list, leaving one row.
        AppHost.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("301", backend.last("ApiInterface/Version1_1/ClassManagement/undoJoinClass").params.get("classId"));
    }

    @Test
    public void studentJoinsOneOfATeachersClassesFoundByPhone() {
        Activity applications = AppHost.start(ApplyClassActivity.class);
        applications.findViewById(R.id.right_tv).performClick();
        Activity join = AppHost.next(applications);
        assertEquals(StuJointClassActivity.class, join.getClass());
        join.findViewById(R.id.rb_add_tel).performClick();
        AppHost.settle();
        // The phone field is looked up under rl_center because the class-code field in the other
        // tab has the same id et_class_number.
        EditText phone = join.findViewById(R.id.rl_center).findViewById(R.id.et_class_number);
        // Seven digits is refused with a toast; the eleven-digit number below goes through.
        phone.setText("1380000");
        AppHost.resetClickGuards();
        join.findViewById(R.id.right_tv).performClick();
        assertEquals("请输入正确的手机号！", AppHost.toast());
        phone.setText("13800000000");
        AppHost.resetClickGuards();
        join.findViewById(R.id.right_tv).performClick();
        // The pick screen opens only after a valid number, and it lists that teacher's classes,
        // asked for by the telephone parameter.
        Activity pick = AppHost.next(join);
        assertEquals(ZijianClassActivity.class, pick.getClass());
        assertEquals("13800000000", backend.last("ApiInterface/Version1_1/ClassManagement/getAvailableTeacherClasses").params.get("telephone"));
        ListView list = pick.findViewById(R.id.lv_class);
        // Item 1 is "三年级2班"; picking it below sends classId "302".
        assertEquals("三年级2班", list.getAdapter().getItem(1));
        // Joining with nothing picked shows a toast and sends no request.
        pick.findViewById(R.id.btn_join).performClick();
        assertEquals("请选择班级!", AppHost.toast());
        assertNull(backend.last(JOIN));
        shadowOf(list).performItemClick(1);
        pick.findViewById(R.id.btn_join).performClick();
        // The dialog is read only to get past it; its text is not checked here.
        Bj.dialogMessage();
        assertEquals("302", backend.last(JOIN).params.get("classId"));
        assertEquals("3", backend.last(JOIN).params.get("role"));
    }

    @Test
    public void studentJoinsByClassCode() {
        Activity join = AppHost.start(StuJointClassActivity.class);
        // The code-entry fragment is found by its tag "mNumberFra222", and the field is set in
        // that fragment's view.
        View number = ((FragmentActivity) join).getSupportFragmentManager().findFragmentByTag("mNumberFra222").getView();
        ((EditText) number.findViewById(R.id.et_class_number)).setText("C30101");
        AppHost.resetClickGuards();
        join.findViewById(R.id.right_tv).performClick();
        // On failure the message shows the toast and every recorded request; "success" is the
        // backend's message shown in the dialog.
        assertEquals(AppHost.toast() + " " + backend.requests(), "success", Bj.dialogMessage());
        assertEquals("C30101", backend.last(JOIN).params.get("classCode"));
        assertEquals("3", backend.last(JOIN).params.get("role"));
    }
}
