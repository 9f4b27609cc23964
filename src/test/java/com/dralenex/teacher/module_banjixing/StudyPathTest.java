/*
 * Follows the teacher's study-track flow from the class tab: a list of classes, a tap, then that
 * class's students in the same ListView, and a second tap opens the track screen. The track screen
 * loads the student's scores and the subject list by separate requests. It asks for all subjects
 * with courseId "-1" until one is picked from the subject filter. The second test starts the track
 * screen directly with empty score sets and expects the empty picture.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.GuiJiClassListctivity;
import com.dralenex.teacher.module_banjixing.activity.StuStudyPathActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's study tracks: a class, one of its students, then the student's scores by subject and period. */
@RunWith(RobolectricTestRunner.class)
public class StudyPathTest {

    /**
     * Both tests read the score request here: once for studentId and courseId, and once only to
     * prove it was sent.
     */
    private static final String SCORES = "ApiInterface/Version1_3/HomeworkParent/getStudentLearningHomeWork";

    @Test
    public void teacherPicksAClassThenAStudentAndFiltersTheScoresBySubject() {
        BackendServer backend = AppHost.backend();
        Bj.signIn(2, "13,14,15,16");
        Activity classes = Bj.fromTab(R.id.tv_guiji_teacher);
        assertEquals(GuiJiClassListctivity.class, classes.getClass());
        ListView list = classes.findViewById(R.id.lv_list);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A class item reads as grade plus class name, "三年级" followed by "三年级1班", with no space
        // between.
        assertEquals("三年级三年级1班", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        // The same ListView is reused: after a class is tapped it lists that class's students,
        // "李明" first.
        AppHost.waitFor(() -> "李明".equals(list.getAdapter().getItem(0)));
        assertEquals("301", backend.last("ApiInterface/Version1_1/ClassManagement/getClassStudents").params.get("classId"));
        // Tapping a student starts the track screen, picked up with AppHost.next.
        shadowOf(list).performItemClick(0);
        Activity path = AppHost.next(classes);
        assertEquals(StuStudyPathActivity.class, path.getClass());
        // the scores and the subjects arrive by separate requests; the subject header takes no tap until its list came
        AppHost.waitFor(() -> path.findViewById(R.id.iv_empty).getVisibility() == View.INVISIBLE
                && org.robolectric.util.ReflectionHelpers.getField(path, "subjectList") != null);
        assertTrue(backend.last("ApiInterface/Version1_3/HomeworkParent/getCourseList") != null);
        assertEquals("501", backend.last(SCORES).params.get("studentId"));
        // "-1" is the courseId sent before any subject is picked.
        assertEquals("-1", backend.last(SCORES).params.get("courseId"));
        assertEquals(View.INVISIBLE, path.findViewById(R.id.iv_empty).getVisibility());
        // rl_first opens the subject filter, which holds three items.
        path.findViewById(R.id.rl_first).performClick();
        RecyclerView filter = path.findViewById(R.id.rv_filter);
        assertEquals(3, filter.getAdapter().getItemCount());
        // The filter is laid out first so that position 2 has a view holder to click.
        filter.measure(0, 0);
        filter.layout(0, 0, 1000, 1000);
        filter.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Position 2 makes the score request carry courseId "2"; the header then reads 数学 and the
        // filter is GONE.
        AppHost.waitFor(() -> "2".equals(backend.last(SCORES).params.get("courseId")));
        assertEquals("数学", ((TextView) path.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals(View.GONE, filter.getVisibility());
    }

    @Test
    public void noScoresShowTheEmptyPicture() {
        BackendServer backend = AppHost.backend();
        Bj.signIn(2, "13,14,15,16");
        // Empty setX and setY arrays stand for a student with no scores.
        backend.answer(SCORES, "{\"status\":200,\"message\":\"success\",\"data\":{\"setX\":[],\"setY\":[]}}");
        // Started directly with only the studentId extra, without the class and student lists.
        Activity path = AppHost.start(StuStudyPathActivity.class, new android.content.Intent().putExtra("studentId", "501"));
        AppHost.waitFor(() -> path.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, path.findViewById(R.id.iv_empty).getVisibility());
        // The empty picture follows an answered score request, not a request that was never sent.
        assertTrue(backend.last(SCORES) != null);
    }
}
