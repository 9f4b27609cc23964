/*
 * Robolectric tests that start the study screens and drive them by clicks, then read back charts,
 * visible text, fragment state and the requests the backend recorded. Every test first calls
 * AppHost.backend() and Hw.teacher() and only then starts an activity. Two helpers serve the chart
 * tests. findLineChart walks a view tree for a line chart that already holds data. showPage
 * switches the pager and returns the page that is on screen.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.ClassStudentChartActivity;
import com.dralenex.teacher.module_banjixing.activity.ClassStudyDetailActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean;
import com.dralenex.teacher.module_banjixing.activity.KnowledgeGraphActivity;
import com.dralenex.teacher.module_banjixing.activity.KnowledgePointsActivity;
import com.dralenex.teacher.module_banjixing.activity.StudentStudyStatusActivity;
import com.dralenex.teacher.module_banjixing.activity.StudySituationAnalysisActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The study screens: a student's study state down to the knowledge points, and the class study analysis. */
@RunWith(RobolectricTestRunner.class)
public class StudyScreensTest {

    @Test
    public void teacherFollowsAStudentsStudyToTheKnowledgePoints() {
        AppHost.backend();
        Hw.teacher();
        StudentStudyStatusActivity status = AppHost.start(StudentStudyStatusActivity.class);
        LineChart trace = status.findViewById(R.id.lineChart);
        // The status chart must hold exactly three data sets, and the first is labelled semester
        // 1.
        assertEquals(3, trace.getData().getDataSetCount());
        assertEquals("semester 1", trace.getData().getDataSetByIndex(0).getLabel());
        // The shown text is passed as the assertion message, so a failure prints what the screen
        // displayed.
        assertTrue(AppHost.shows(status), AppHost.shows(status).contains("夏天0"));

        // Clicking the knowledge entry must start KnowledgeGraphActivity, which AppHost.next
        // returns as the activity started from status.
        status.findViewById(R.id.tv_kn).performClick();
        Activity graph = AppHost.next(status);
        assertEquals(KnowledgeGraphActivity.class, graph.getClass());
        assertTrue(AppHost.shows(graph), AppHost.shows(graph).contains("共出93道题"));
        RecyclerView rows = graph.findViewById(R.id.recycleView);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // this line needs row 0 to be bound by the time the graph screen is returned.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item).performClick();
        KnowledgePointsActivity points = (KnowledgePointsActivity) AppHost.next(graph);
        // The mastery fragment shows first. After the wrong-answers button is clicked, the
        // wrong-answer fragment is visible and the mastery fragment reports isHidden, so the
        // switch hides the fragment rather than removing it.
        assertTrue(points.getStuMasterFragment().isVisible());
        points.findViewById(R.id.rb_wrong).performClick();
        // Fragment transactions run after commit rather than at once, so the main thread is
        // settled before visibility is checked.
        AppHost.settle();
        assertTrue(points.getWrongSubjectFragment().isVisible());
        assertTrue(points.getStuMasterFragment().isHidden());
    }

    @Test
    public void studyAnalysisSaysItIsNotOpenAndCountsTheHomeworkToCorrect() {
        AppHost.backend();
        Hw.teacher();
        StudySituationAnalysisActivity analysis = AppHost.start(StudySituationAnalysisActivity.class);
        // The not-open toast appears right at start, yet the screen still loads its data, and the
        // test waits for the bracketed count [3].
        assertEquals("学情分析暂未开放", AppHost.toast());
        AppHost.waitFor(() -> AppHost.shows(analysis).contains("[3]"));
        // The condition is repeated after the wait so that, if the wait ends without it, the
        // failure message carries the shown text.
        assertTrue(AppHost.shows(analysis), AppHost.shows(analysis).contains("[3]"));
    }

    /**
     * Depth-first search for the first LineChart whose data is set, or null. A chart with no data
     * yet is skipped, which lets callers wait until the data has arrived.
     */
    private static LineChart findLineChart(android.view.View view) {
        if (view instanceof LineChart && ((LineChart) view).getData() != null) {
            return (LineChart) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                LineChart found = findLineChart(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void classStudentChartsShowEachChartsPageWithItsStudents() {
        standin.BackendServer backend = AppHost.backend();
        Hw.teacher();
        ClassStudentChartActivity charts = AppHost.start(ClassStudentChartActivity.class);
        // The line chart is filled only after loading, so the test waits for a chart with data
        // before it reads anything.
        AppHost.waitFor(() -> findLineChart(charts.getWindow().getDecorView()) != null);
        String shows = AppHost.shows(charts);
        assertTrue(shows, shows.contains("平均成绩曲线图") && shows.contains("成绩持续下降学生"));
        LineChart average = findLineChart(charts.getWindow().getDecorView());
        // getDataSetByIndex returns an interface type, so it is cast to DataSet to reach
        // getValues. The first point of the first set must be exactly 69, with a delta of 0.
        assertEquals(69f, ((com.github.mikephil.charting.data.DataSet<?>) average.getData().getDataSetByIndex(0)).getValues().get(0).getY(), 0f);
        // The page must ask for the source list with type 4. The parameters of every resource-list
        // request are joined into one string, so the failure message shows them all when category
        // 4 or page 1 is missing.
        assertTrue(backend.requests().stream().anyMatch(r -> r.endpoint.equals("ApiInterface/Version1_3/ShareResource/getSourceList")
                && "4".equals(r.params.get("type"))));
        String lists = backend.requests().stream().filter(r -> r.endpoint.endsWith("ShareResource/getResourceList"))
                .map(r -> r.params.toString()).collect(java.util.stream.Collectors.joining(" "));
        assertTrue(lists, lists.contains("category=4") && lists.contains("pageIndex=1"));
    }

    @Test
    public void aClassSubjectsStudyDetailShowsItsWeakPoints() {
        AppHost.backend();
        Hw.teacher();
        // The detail screen takes its class and subject as IdNameItemBean extras, each an id with
        // a name. The subject name must appear in brackets next to a weak-point entry from the
        // backend.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClassStudyDetailActivity.class)
                .putExtra("clazz", new IdNameItemBean("21", "三年级一班")).putExtra("subject", new IdNameItemBean("3", "英语"));
        ClassStudyDetailActivity detail = AppHost.start(ClassStudyDetailActivity.class, intent);
        String shows = AppHost.shows(detail);
        assertTrue(shows, shows.contains("[英语]") && shows.contains("19学期薄弱知识点1"));
    }

    @Test
    public void theScoreFluctuationPageShowsItsPieChart() {
        AppHost.backend();
        Hw.teacher();
        ClassStudentChartActivity charts = AppHost.start(ClassStudentChartActivity.class);
        // The fourth page puts its chart as the first child of fl_container, and that child must
        // be a PieChart.
        View page = showPage(charts, 3); // 成绩波动比例, the fourth tab
        View chart = ((ViewGroup) page.findViewById(R.id.fl_container)).getChildAt(0);
        assertEquals(PieChart.class, chart.getClass());
    }

    @Test
    public void theAllFilterOfTheGoodProportionPageAsksForEveryStudent() {
        standin.BackendServer backend = AppHost.backend();
        Hw.teacher();
        ClassStudentChartActivity charts = AppHost.start(ClassStudentChartActivity.class);
        View page = showPage(charts, 1); // 优良占比
        // ShadowDialog.getLatestDialog gives the dialog this tap opened. The request it causes
        // must carry category 2 and source 1, and the boolean from waitFor is asserted directly.
        AppHost.tap(page.findViewById(R.id.rg_filter));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // 全部, as the picker opens
        assertTrue(AppHost.waitFor(() -> backend.requests().stream().anyMatch(r -> r.endpoint.endsWith("ShareResource/getResourceList")
                && "2".equals(r.params.get("category")) && "1".equals(r.params.get("source")))));
    }

    /** Shows the chart page at index and returns it. */
    private static View showPage(Activity charts, int index) {
        // setCurrentItem with smoothScroll set to false jumps straight to the page.
        ViewPager pages = charts.findViewById(R.id.view_pager);
        pages.setCurrentItem(index, false);
        AppHost.settle();
        View page = null;
        // The pager lays its pages side by side and scrolls to the current one, so the page in
        // view is the child whose left edge equals the scroll offset. The child index is not used,
        // because the pager holds only the pages it has created. The method returns null if no
        // child matches.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                page = pages.getChildAt(i); // the page in view
            }
        }
        return page;
    }
}
