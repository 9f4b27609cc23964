/*
 * Exercises a class's member screens under Robolectric, from the teacher's class list.
 * members(position) opens the member screen of a list row. Row 0 leads to the own-class screen,
 * class 301, with its applicants; row 1 leads to the school class screen, class 302, with students
 * and teachers. Approving or refusing an applicant sends setClassStudentStatus with status 1 or 2.
 * The row's buttons then change only when the answer succeeds, and the last test checks that the
 * change survives the row being drawn again. Adding a student checks name and phone before
 * addStudent is sent.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.AddStudentSimpleActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;
import com.dralenex.teacher.module_banjixing.activity.XiaoJianClassMemberActivity;
import com.dralenex.teacher.module_banjixing.activity.ZiJianClassMemberActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A class's members from the class list: approving the students who applied, the school class's members, adding a student. */
@RunWith(RobolectricTestRunner.class)
public class ClassMemberTest {

    /**
     * Shared by approve and refuse; the status parameter tells them apart.
     */
    private static final String STATUS = "ApiInterface/Version1_1/ClassManagement/setClassStudentStatus";
    private static final String ADD = "ApiInterface/Version1_1/ClassManagement/addStudent";
    private BackendServer backend;

    @Before
    public void teacher() {
        backend = AppHost.backend();
        Bj.signIn(2, "13,14,15,16");
    }

    /**
     * Tapping ll_my_class in the chosen row opens that class's member screen.
     */
    private Activity members(int position) {
        Activity list = AppHost.start(TeacherClassManagerActivity.class);
        Bj.row(list, R.id.lv_class, position).findViewById(R.id.ll_my_class).performClick();
        return AppHost.next(list);
    }

    @Test
    public void ownClassShowsTheApplicantsAndApprovesOne() {
        Activity members = members(0);
        assertEquals(ZiJianClassMemberActivity.class, members.getClass());
        View row = Bj.row(members, R.id.lv_student, 0);
        assertEquals("李明", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Another applicant in the list is already approved and shows the done text.
        assertTrue(Bj.rows(members, R.id.lv_student), Bj.rows(members, R.id.lv_student).contains("已经通过审核"));
        row.findViewById(R.id.btn_accept).performClick();
        assertEquals("操作成功!", Bj.dialogMessage());
        BackendServer.Recorded sent = backend.last(STATUS);
        assertEquals("301", sent.params.get("classId"));
        assertEquals("501", sent.params.get("userId"));
        assertEquals("1", sent.params.get("status"));
        // Once the dialog is dismissed, the same row view has its accept button gone and the done
        // text shown.
        Bj.confirm();
        assertEquals(View.GONE, row.findViewById(R.id.btn_accept).getVisibility());
        assertEquals("已经通过审核", ((TextView) row.findViewById(R.id.tv_done)).getText().toString());
    }

    @Test
    public void refusingThatTheBackendDeniesShowsItsMessageAndKeepsTheButtons() {
        // The refusal is answered with 403 and a message, and the student list is replaced with
        // two students given in the other order.
        backend.answer(STATUS, "{\"status\":403,\"message\":\"无权审核该学生\"}");
        backend.answer("ApiInterface/Version1_1/ClassManagement/getClassStudents", "{\"status\":200,\"data\":["
                + "{\"id\":502,\"name\":\"王芳\",\"status\":\"2\"},{\"id\":501,\"name\":\"李明\",\"status\":\"1\"}]}");
        Activity members = members(0);
        View row = Bj.row(members, R.id.lv_student, 0);
        assertEquals("pinyin order", "李明", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.btn_reject).performClick();
        assertEquals("无权审核该学生", Bj.dialogMessage());
        assertEquals("2", backend.last(STATUS).params.get("status"));
        Bj.confirm();
        // After a refused request the buttons stay visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_reject).getVisibility());
    }

    @Test
    public void schoolClassShowsItsStudentsAndTeachers() {
        Activity members = members(1);
        assertEquals(XiaoJianClassMemberActivity.class, members.getClass());
        // Row 1 waits until the school class has at least two students.
        Bj.row(members, R.id.lv_student, 1);
        assertTrue(Bj.rows(members, R.id.lv_student), Bj.rows(members, R.id.lv_student).contains("王芳"));
        assertEquals("302", backend.last("ApiInterface/Version1_1/ClassManagement/getClassStudents").params.get("classId"));
        // The teacher radio button switches the screen to lv_teacher, which must then be visible.
        members.findViewById(R.id.rb_class_tea).performClick();
        Bj.row(members, R.id.lv_teacher, 1);
        assertTrue(Bj.rows(members, R.id.lv_teacher), Bj.rows(members, R.id.lv_teacher).contains("赵老师"));
        assertEquals(View.VISIBLE, members.findViewById(R.id.lv_teacher).getVisibility());
    }

    @Test
    public void addStudentFromTheMembersSendsNameAndPhone() {
        Activity members = members(1);
        // right_tv on the school class screen opens the add screen for class 302, the id later
        // sent as classId.
        members.findViewById(R.id.right_tv).performClick();
        Activity add = AppHost.next(members);
        assertEquals(AddStudentSimpleActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.et_stu_name)).setText("陈小雨");
        ((EditText) add.findViewById(R.id.et_stu_tel)).setText("13900000009");
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("关联成功!", Bj.dialogMessage());
        BackendServer.Recorded sent = backend.last(ADD);
        assertEquals("302", sent.params.get("classId"));
        assertEquals("陈小雨", sent.params.get("name"));
        assertEquals("13900000009", sent.params.get("telephone"));
    }

    @Test
    public void addStudentChecksNameAndPhoneBeforeSending() {
        Activity add = AppHost.start(AddStudentSimpleActivity.class, new android.content.Intent().putExtra("classId", "302"));
        ((EditText) add.findViewById(R.id.et_stu_name)).setText("陈1");
        ((EditText) add.findViewById(R.id.et_stu_tel)).setText("13900000009");
        // A digit in the name is refused with a toast before any request.
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("姓名不能包含数字，下划线等特殊字符", AppHost.toast());
        ((EditText) add.findViewById(R.id.et_stu_name)).setText("陈小雨");
        ((EditText) add.findViewById(R.id.et_stu_tel)).setText("1390000");
        AppHost.resetClickGuards();
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("请输入正确的电话号码", AppHost.toast());
        assertNull(backend.last(ADD));
    }

    @Test
    public void anAcceptedApplicantStaysAcceptedWhenTheListDrawsTheRowAgain() {
        Activity members = members(0);
        Bj.row(members, R.id.lv_student, 0).findViewById(R.id.btn_accept).performClick();
        assertEquals("操作成功!", Bj.dialogMessage());
        Bj.confirm();
        View row = Bj.row(members, R.id.lv_student, 0); // drawn anew, as on a scroll or a data change
        assertEquals("李明", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The new row is built by the adapter from its data, so the approval must be kept there
        // and not only in the earlier row view.
        assertEquals(View.GONE, row.findViewById(R.id.btn_accept).getVisibility());
        assertEquals("已经通过审核", ((TextView) row.findViewById(R.id.tv_done)).getText().toString());
    }
}
