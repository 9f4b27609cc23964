/*
 * Covers a teacher joining a class from JointClassActivity, reached from the class list's menu
 * popup or started directly. The screen offers two ways: typing a class code, or picking one of
 * the school's classes from a RecyclerView tab. Each submit goes through right_tv, and
 * AppHost.resetClickGuards is called before every submit click. The joinClass request always
 * carries classCode and classId, one of them empty: classId is "" for a code and classCode is ""
 * for a picked class. A refused join shows the backend's message and leaves the screen open.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.JointClassActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A teacher joins a class from the class list's menu: by the class code, or by picking one of the school's classes. */
@RunWith(RobolectricTestRunner.class)
public class JoinClassTest {

    /**
     * All three tests read the join request from this path, including the one that expects none
     * sent.
     */
    private static final String JOIN = "ApiInterface/Version1_1/ClassManagement/joinClass";
    private BackendServer backend;

    @Before
    public void teacher() {
        backend = AppHost.backend();
        Bj.signIn(2, "13,14,15,16");
    }

    @Test
    public void joinByClassCodeWithTheChosenSubject() {
        Activity list = AppHost.start(TeacherClassManagerActivity.class);
        list.findViewById(R.id.right_tv).performClick();
        Bj.popup().getContentView()
                .findViewById(R.id.btn_join_class).performClick();
        Activity join = AppHost.next(list);
        assertEquals(JointClassActivity.class, join.getClass());
        // The subject list loads by a request of its own; the test waits for it before any submit,
        // since the join request carries a course.
        AppHost.waitFor(() -> AppHost.shows(join).contains("数学"));
        AppHost.resetClickGuards();
        join.findViewById(R.id.right_tv).performClick();
        // With no code typed, the screen shows a toast and sends no join request.
        assertEquals("请输入班级编号!", AppHost.toast());
        assertNull(backend.last(JOIN));
        ((EditText) join.findViewById(R.id.et_class_number)).setText("C40101");
        AppHost.resetClickGuards();
        join.findViewById(R.id.right_tv).performClick();
        assertEquals("加入班级成功", Bj.dialogMessage());
        BackendServer.Recorded sent = backend.last(JOIN);
        assertEquals("C40101", sent.params.get("classCode"));
        assertEquals("1", sent.params.get("course"));
        assertEquals("2", sent.params.get("role"));
        // An empty classId marks a join by code; the school-class test below sees the reverse.
        assertEquals("", sent.params.get("classId"));
    }

    @Test
    public void joinByPickingASchoolClass() {
        Activity join = AppHost.start(JointClassActivity.class);
        join.findViewById(R.id.rb_add_class).performClick();
        AppHost.settle();
        RecyclerView classes = join.findViewById(R.id.rv_class);
        // The school's classes load after the tab is picked, so the adapter is null until they
        // arrive.
        AppHost.waitFor(() -> classes.getAdapter() != null);
        assertEquals("2", backend.last("ApiInterface/Version1_1/ClassManagement/getAvailableSchoolClasses").params.get("role"));
        // A RecyclerView makes view holders only for laid-out positions, so it is measured and
        // laid out at 1000 by 1000 first; otherwise findViewHolderForAdapterPosition returns null.
        classes.measure(0, 0);
        classes.layout(0, 0, 1000, 1000);
        // Picking position 1 is expected to send classId "402".
        classes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_class).performClick();
        AppHost.resetClickGuards();
        join.findViewById(R.id.right_tv).performClick();
        assertEquals("加入班级成功", Bj.dialogMessage());
        assertEquals("402", backend.last(JOIN).params.get("classId"));
        assertEquals("", backend.last(JOIN).params.get("classCode"));
    }

    @Test
    public void aRefusedJoinShowsTheBackendsMessage() {
        // A 400 status with a message stands for a join the backend refuses.
        backend.answer(JOIN, "{\"status\":400,\"message\":\"班级编号不存在\"}");
        Activity join = AppHost.start(JointClassActivity.class);
        ((EditText) join.findViewById(R.id.et_class_number)).setText("C99999");
        AppHost.resetClickGuards();
        join.findViewById(R.id.right_tv).performClick();
        assertEquals("班级编号不存在", Bj.dialogMessage());
        Bj.confirm();
        // After confirming the dialog the screen is not finishing, so the teacher can enter a
        // different code.
        assertTrue(!join.isFinishing());
    }
}
