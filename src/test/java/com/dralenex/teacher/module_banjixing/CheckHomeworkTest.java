/*
 * Walks a teacher through homework checking under Robolectric: opening the list from the main
 * screen, filtering it by class, and stepping into a homework's submissions, its questions and one
 * student's work. Each step asserts both the text a screen shows (AppHost.shows) and the request
 * parameters the backend recorded for the HomeworkTeacher endpoints. openList is the shared entry
 * point. It waits for both the list's first page and the filter choices, which arrive by separate
 * requests. The last test stops the backend before the list opens, to check how failed requests
 * are reported.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.CheckHomeWorkActivity;
import com.dralenex.teacher.module_banjixing.activity.HomeWorkDetailActivity;
import com.dralenex.teacher.module_banjixing.activity.HomeWorkDetailInterActivity;
import com.dralenex.teacher.module_banjixing.activity.HomeworkDetailStuActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Checking homework: the list from the class tab, its filters, a homework's submissions, its questions, a student's work. */
@RunWith(RobolectricTestRunner.class)
public class CheckHomeworkTest {

    /**
     * Common prefix of the endpoints checked here; each test appends the method name.
     */
    private static final String API = "ApiInterface/Version1_2/HomeworkTeacher/";

    /**
     * Signs in through Hw.teacher and opens the list by tapping the main screen's entry. It
     * returns only once the first homework title is shown and the filter list has an adapter.
     */
    private static CheckHomeWorkActivity openList() {
        Hw.teacher();
        MainActivity main = AppHost.start(MainActivity.class);
        main.findViewById(R.id.tv_check_homework_teacher).performClick();
        Activity list = AppHost.next(main);
        assertEquals(CheckHomeWorkActivity.class, list.getClass());
        RecyclerView filters = list.findViewById(R.id.rv_search_list);
        // the filter choices come by a request of their own, apart from the list's first page
        assertTrue(AppHost.waitFor(() -> AppHost.shows(list).contains("第一单元跟读") && filters.getAdapter() != null));
        return (CheckHomeWorkActivity) list;
    }

    /**
     * List rows are groups holding their homeworks in ll_child. The clickable homework view is the
     * first child of the first group, not the group view itself.
     */
    private static View firstRow(Activity list) {
        ListView rows = list.findViewById(R.id.lv_homeworklist);
        View group = rows.getAdapter().getView(0, null, rows);
        return ((LinearLayout) group.findViewById(R.id.ll_child)).getChildAt(0);
    }

    @Test
    public void teacherChecksAHomeworkDownToAStudent() {
        BackendServer backend = AppHost.backend();
        CheckHomeWorkActivity list = openList();
        // The first page is requested with pageIndex "1".
        assertEquals("1", backend.last(API + "getHomeWorkListByClassId").params.get("pageIndex"));

        firstRow(list).performClick();
        Activity detail = AppHost.next(list);
        assertEquals(HomeWorkDetailActivity.class, detail.getClass());
        // Waits for both texts, since "李小明" and the "作业名称：" label are filled by the two requests
        // checked below.
        AppHost.waitFor(() -> AppHost.shows(detail).contains("李小明") && AppHost.shows(detail).contains("作业名称："));
        assertEquals("301", backend.last(API + "getHomeworkAbstract").params.get("homeworkId"));
        assertEquals("21", backend.last(API + "getHomeFinishDetail").params.get("classId"));
        String shows = AppHost.shows(detail);
        assertTrue(shows, shows.contains("作业名称：第一单元跟读") && shows.contains("已提交(1)") && shows.contains("92分"));

        // The questions screen opens on top of the detail screen. The detail's student list is
        // read below after it, still from the detail activity.
        detail.findViewById(R.id.tv_go_detail).performClick();
        Activity questions = AppHost.next(detail);
        assertEquals(HomeWorkDetailInterActivity.class, questions.getClass());
        AppHost.waitFor(() -> AppHost.shows(questions).contains("本次作业共2道试题"));
        assertTrue(AppHost.shows(questions), AppHost.shows(questions).contains("I like apples."));

        // The student row is built from the adapter, and the click goes to ll_parent inside it.
        ListView students = detail.findViewById(R.id.lv_orders);
        students.getAdapter().getView(0, null, students).findViewById(R.id.ll_parent).performClick();
        Activity student = AppHost.next(detail);
        assertEquals(HomeworkDetailStuActivity.class, student.getClass());
        AppHost.waitFor(() -> AppHost.shows(student).contains("得分:92(总分100)"));
        assertEquals("501", backend.last(API + "getStudentHomeworkDetail").params.get("id"));
        // right_tv on the student screen loads the next student. A second getStudentHomeworkDetail
        // request is awaited by count, because backend.last would already return 501's.
        student.findViewById(R.id.right_tv).performClick();
        AppHost.waitFor(() -> backend.requests().stream().filter(r -> r.endpoint.equals(API + "getStudentHomeworkDetail")).count() == 2);
        assertEquals("502", backend.last(API + "getStudentHomeworkDetail").params.get("id"));
    }

    @Test
    public void pickingAClassFiltersTheList() {
        BackendServer backend = AppHost.backend();
        CheckHomeWorkActivity list = openList();
        list.findViewById(R.id.tv_subject).performClick();
        RecyclerView choices = list.findViewById(R.id.rv_search_list);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition returns null.
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 1000);
        // Position 1 is the class "三年级一班", whose id 21 the list request must then carry.
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppHost.waitFor(() -> "21".equals(backend.last(API + "getHomeWorkListByClassId").params.get("classId"))));
        assertEquals("三年级一班", ((android.widget.TextView) list.findViewById(R.id.tv_subject)).getText().toString());
        // Choosing a class closes the filter list.
        assertEquals(View.GONE, choices.getVisibility());
    }

    @Test
    public void withTheNetworkGoneTheFilterTabsSayTheRequestFailedAndOpenNothing() {
        BackendServer backend = AppHost.backend();
        Hw.teacher();
        MainActivity main = AppHost.start(MainActivity.class);
        backend.stop(); // from here every request fails, the filter lists' (getMyClassHomeworkList) and the list's
        // Baseline count, so that only toasts raised after the backend stopped are counted.
        int toasts = ShadowToast.shownToastCount();
        main.findViewById(R.id.tv_check_homework_teacher).performClick();
        Activity list = AppHost.next(main);
        // With no filter choices loaded, tapping either tab leaves the filter list hidden.
        list.findViewById(R.id.tv_subject).performClick();
        list.findViewById(R.id.tv_schoolterm).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.rv_search_list).getVisibility());
        assertEquals("网络请求失败，请重试", AppHost.toast());
        assertEquals("one for each request", toasts + 2, ShadowToast.shownToastCount());
    }
}
