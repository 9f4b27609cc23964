/*
 * Opens the homework statistics screen on its first page and follows its ViewPager through the
 * pages. It reads text from every loaded page and chart values from the speed page's fragment.
 * Pages are fragments in the activity's support FragmentManager. The page helper finds one by its
 * type, and the y helper reads one point from a chart view on it. Each page fills by its own
 * request, so every check waits on AppHost.waitFor, whose result is asserted as true. The test
 * ends by opening the full-screen chart and checking its data set.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.FullScreenStatisticActivity;
import com.dralenex.teacher.module_banjixing.activity.HomeworkStatisticsActivity;
import com.dralenex.teacher.module_banjixing.fragment.RateSpeedFragment;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A homework's statistics (opened by the homework page's StatisticsVC): the four rate pages and their charts. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkStatisticsTest {

    /**
     * Each statistics endpoint is this prefix plus its own name, such as correctRateCount or
     * completionRateCount.
     */
    private static final String API = "ApiInterface/Version1_3/TeacherHomework/";

    /**
     * Reads the y of point entry in data set set of an MPAndroidChart chart; the cast to DataSet
     * is what exposes getValues, and the view must be a Chart with data loaded.
     */
    private static float y(android.view.View chartView, int set, int entry) {
        Chart<?> chart = (Chart<?>) chartView;
        List<? extends Entry> values = ((com.github.mikephil.charting.data.DataSet<?>) chart.getData().getDataSetByIndex(set)).getValues();
        return values.get(entry).getY();
    }

    /**
     * Returns the view of the first held fragment of the given type. ViewPager keeps only the
     * current page and its neighbours, so the wanted page must be on or beside the current one, or
     * this throws an AssertionError naming the type.
     */
    private static android.view.View page(HomeworkStatisticsActivity screen, Class<?> type) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void teacherReadsTheFourRates() {
        BackendServer backend = AppHost.backend();
        Hw.teacher();
        // index 0 opens the first page; homeworkId and classId are echoed as parameters by the
        // rate requests checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkStatisticsActivity.class)
                .putExtra("index", 0).putExtra("homeworkId", "301").putExtra("classId", "21");
        HomeworkStatisticsActivity screen = AppHost.start(HomeworkStatisticsActivity.class, intent);
        assertTrue(AppHost.shows(screen), AppHost.waitFor(() -> AppHost.shows(screen).contains("完成情况: 25/30")));
        // the pages beside it load by requests of their own
        AppHost.waitFor(() -> AppHost.shows(screen).contains("80%") && AppHost.shows(screen).contains("王小红"));
        String shows = AppHost.shows(screen);
        // 25/30 appears on both the first page and the neighbouring page's 统计人数 line, so the
        // second page's text shows it loaded too.
        assertTrue(shows, shows.contains("共2道题  统计人数：25/30") && shows.contains("80%") && shows.contains("王小红"));
        assertEquals("301", backend.last(API + "correctRateCount").params.get("homeworkId"));
        assertEquals("21", backend.last(API + "completionRateCount").params.get("classId"));

        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Page 3 is reached through page 2, and the pager then returns to 2, whose average speed
        // is awaited and whose fragment is then read.
        pager.setCurrentItem(2);
        AppHost.settle();
        pager.setCurrentItem(3);
        assertTrue(AppHost.shows(screen), AppHost.waitFor(() -> AppHost.shows(screen).contains("最高作业得分：100分")));
        pager.setCurrentItem(2);
        AppHost.settle();
        assertTrue(AppHost.shows(screen), AppHost.waitFor(() -> AppHost.shows(screen).contains("平均作业速度：480秒")));
        android.view.View speedPage = page(screen, RateSpeedFragment.class);
        // Data set 0, point 1 (the second point) must be exactly 15; the delta 0f allows no
        // rounding.
        assertEquals(15f, y(speedPage.findViewById(R.id.chart), 0, 1), 0f);

        speedPage.findViewById(R.id.btn_fullscreen).performClick();
        Activity full = AppHost.next(screen);
        assertEquals(FullScreenStatisticActivity.class, full.getClass());
        LineChart chart = full.findViewById(R.id.chart);
        // The full-screen chart holds three points in all, under the data set label 耗时(秒).
        assertEquals(3, chart.getData().getEntryCount());
        assertEquals("耗时(秒)", chart.getData().getDataSetByIndex(0).getLabel());
    }
}
