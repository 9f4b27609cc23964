/*
 * Signs in as a parent (role 4) and drives the supervision screen. The setup answers the module
 * list with the same modules given to the sign-in. Supervision loads the parent's children, then
 * the first child's homework, classes and latest score by separate requests keyed by that child's
 * id. Switching child through the popup repeats those requests for the new child. The child's
 * classes and track open from the screen, and an empty child list stops the chain before any
 * homework request.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.ParentDuxueNewActivity;
import com.dralenex.teacher.module_banjixing.activity.StuStudyPathActivity;
import com.dralenex.teacher.module_banjixing.activity.StudentClassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A parent's supervision: the child's homework, classes and last score; switching child; the child's classes and track. */
@RunWith(RobolectricTestRunner.class)
public class ParentSupervisionTest {

    private static final String AUTH = "index.php/api/Account/AccountOwnerAuthList";
    private BackendServer backend;

    @Before
    public void parent() {
        backend = AppHost.backend();
        Bj.signIn(4, "13,22");
        // The module list is answered with 13 and 22, the same modules passed to signIn, so
        // supervision is not refused.
        backend.answer(AUTH, "{\"status\":200,\"data\":{\"is_vip\":0,\"available_module\":[13,22]}}");
    }

    @Test
    public void parentOpensSupervisionAndSeesTheFirstChild() {
        Activity duxue = Bj.fromTab(R.id.tv_jiazhangduxue_parent);
        assertEquals(ParentDuxueNewActivity.class, duxue.getClass());
        LinearLayout homework = duxue.findViewById(R.id.ll_parent_homework);
        // Two homework rows, two class rows and the score come from different requests, so the
        // test waits for all three together.
        AppHost.waitFor(() -> homework.getChildCount() == 2
                && ((LinearLayout) duxue.findViewById(R.id.ll_stu_class)).getChildCount() == 2
                && AppHost.shows(duxue).contains("88分"));
        String shows = AppHost.shows(duxue);
        assertTrue(shows, shows.contains("李明") && shows.contains("实验小学") && shows.contains("88分")
                && shows.contains("语文 第三单元练习") && shows.contains("三年级2班"));
        // userId "1001" asks for the parent's children; studentId "501" is the first child, used
        // for the homework that follows.
        assertEquals("1001", backend.last("ApiInterface/Version1_1/ClassManagement/getParentStudents").params.get("userId"));
        assertEquals("501", backend.last("ApiInterface/Version1_3/HomeworkParent/getStudentHomeworkList").params.get("studentId"));
        // The class list is asked with role "3", not the parent's 4, since it lists the child's
        // classes.
        assertEquals("3", backend.last("ApiInterface/Version1_1/ClassManagement/getMyClassList").params.get("role"));
        homework.getChildAt(0).performClick();
        // The first homework row starts a web page whose url extra ends in
        // /files/homework601.html.
        assertTrue(shadowOf(duxue).getNextStartedActivity().getStringExtra("url").endsWith("/files/homework601.html"));
    }

    @Test
    public void parentSwitchesToTheOtherChild() {
        Activity duxue = AppHost.start(ParentDuxueNewActivity.class);
        AppHost.waitFor(() -> AppHost.shows(duxue).contains("88分"));
        // The child picker is a popup; its RecyclerView is laid out so that position 1, the second
        // child, has a view holder to click.
        duxue.findViewById(R.id.btn_more_student).performClick();
        RecyclerView children = Bj.popup().getContentView().findViewById(R.id.rv_stu);
        children.measure(0, 0);
        children.layout(0, 0, 1000, 1000);
        children.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.settle();
        // Switching is done when the homework list has been asked for "503"; the name and the
        // latest-score request are checked after that.
        AppHost.waitFor(() -> "503".equals(backend.last("ApiInterface/Version1_3/HomeworkParent/getStudentHomeworkList").params.get("studentId")));
        assertEquals("李华", ((TextView) duxue.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("503", backend.last("ApiInterface/Version1_3/HomeworkParent/getStudentLatelyHomeWork").params.get("studentId"));
    }

    @Test
    public void childsClassesAndTrackOpenFromSupervision() {
        Activity duxue = AppHost.start(ParentDuxueNewActivity.class);
        AppHost.waitFor(() -> AppHost.shows(duxue).contains("88分"));
        duxue.findViewById(R.id.tv_all_class).performClick();
        Activity classes = AppHost.next(duxue);
        assertEquals(StudentClassActivity.class, classes.getClass());
        // Row 1 is asked for before the rows' text is read, so the list holds at least two rows by
        // then.
        Bj.row(classes, R.id.lv_class, 1);
        assertTrue(Bj.rows(classes, R.id.lv_class), Bj.rows(classes, R.id.lv_class).contains("三年级2班"));
        // The class list request carries the child's id "501" as userId, not the parent's.
        assertEquals("501", backend.last("ApiInterface/Version1_1/ClassManagement/getMyClassList").params.get("userId"));
        duxue.findViewById(R.id.tv_all_guiji).performClick();
        // The track screen is read from the started intent, and its studentId extra must be the
        // current child's "501".
        Intent track = shadowOf(duxue).getNextStartedActivity();
        assertEquals(StuStudyPathActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("501", track.getStringExtra("studentId"));
    }

    @Test
    public void noChildShowsTheEmptyPage() {
        // An empty data array means the parent has no children.
        backend.answer("ApiInterface/Version1_1/ClassManagement/getParentStudents", "{\"status\":200,\"message\":\"success\",\"data\":[]}");
        Activity duxue = AppHost.start(ParentDuxueNewActivity.class);
        AppHost.waitFor(() -> backend.last("ApiInterface/Version1_1/ClassManagement/getParentStudents") != null);
        // Waiting for the request only shows it was sent; settle lets its answer be handled before
        // the screen is checked.
        AppHost.settle();
        assertEquals(View.INVISIBLE, duxue.findViewById(R.id.btn_more_student).getVisibility());
        // No child, so no homework list is asked for, and the child-switch button is INVISIBLE.
        assertNull(backend.last("ApiInterface/Version1_3/HomeworkParent/getStudentHomeworkList"));
    }
}
