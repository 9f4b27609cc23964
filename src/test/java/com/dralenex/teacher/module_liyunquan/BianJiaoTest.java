/*
 * Tests the Q&A columns home opened for the logged-in teacher; open() waits until both a column
 * title and a history question are shown. The first test checks the columns request, the price,
 * free and lecturer lines, and then picks a subject. The subject tab is tapped in the header's
 * filter view, the pick is made in the pinned filter bar, and page 1 of that subject is expected.
 * A column's row then opens its web page. The second test checks that the ask, my-questions and
 * search buttons start their screens.
 */
package com.dralenex.teacher.module_liyunquan;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_jiaoxuejia.activity.KeyWordSearchActivity;
import com.dralenex.teacher.module_liyunquan.activity.BianJiaoActivity;
import com.dralenex.teacher.module_liyunquan.activity.BianJiaoMyQuestionActivity;
import com.dralenex.teacher.module_liyunquan.activity.BianJiaoPublishQuestionActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.view.FilterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A columns home: the history questions, the editors' columns with their prices, the filter, the links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Circle.TALL)
public class BianJiaoTest {

    private static final String COLUMNS = "ApiInterface/Version1_3/DirectCar/getSpecialColumn";

    private BianJiaoActivity open() {
        Circle.loggedInTeacher();
        BianJiaoActivity home = AppHost.start(BianJiaoActivity.class);
        // Waiting for both a column and a history question means that both lists are on screen
        // before any test acts.
        assertTrue(AppHost.waitFor(() -> AppHost.shows(home).contains("文言文虚词精讲")
                && AppHost.shows(home).contains("如何讲清二元一次方程组的消元思想？")));
        return home;
    }

    @Test
    public void teacherSeesTheColumnsFiltersThemAndOpensOne() {
        BackendServer backend = AppHost.backend();
        BianJiaoActivity home = open();
        assertEquals("1", backend.last(COLUMNS).params.get("pageIndex"));
        assertEquals("1001", backend.last(COLUMNS).params.get("userId"));
        String shows = AppHost.shows(home);
        // A paid column shows its price after ￥, and a free one shows 免费.
        assertTrue(shows, shows.contains("￥9.9") && shows.contains("免费") && shows.contains("讲授人：王老师"));

        // Subject filter: the pinned bar's panel lists the subjects; picking one reloads page 1 of that subject.
        assertTrue(AppHost.waitFor(() -> backend.last("ApiInterface/Version1_3/DirectCar/getSerachWhere") != null));
        AppHost.settle();
        // The tap goes to the header's filter view, but the subject list is read from the pinned
        // real_filterView.
        AppHost.tap(home.getHeaderFilterView().findViewById(R.id.ll_subject));
        FilterView pinned = (FilterView) home.findViewById(R.id.real_filterView);
        ListView subjects = pinned.findViewById(R.id.lv_right);
        assertTrue(AppHost.waitFor(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() > 2));
        // Position 2 is the third subject row, and picking it must send course_id 2 and show 数学.
        subjects.performItemClick(null, 2, 2);
        assertTrue(AppHost.waitFor(() -> "2".equals(backend.last(COLUMNS).params.get("course_id"))));
        AppHost.settle();
        // Picking a subject resets paging to the first page.
        assertEquals("1", backend.last(COLUMNS).params.get("pageIndex"));
        assertTrue(AppHost.shows(home).contains("数学"));

        Circle.row(Circle.text(home, "一次函数的图像与性质")).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/files/banner1.html"));
    }

    @Test
    public void theHomeLinksToAskingMyQuestionsAndSearch() {
        AppHost.backend();
        BianJiaoActivity home = open();
        home.findViewById(R.id.btn_ask_q).performClick();
        assertEquals(BianJiaoPublishQuestionActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_my_q).performClick();
        assertEquals(BianJiaoMyQuestionActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // btnRight opens the search screen, and its from extra, BiaoJiaoHomePage, differs from the
        // TesRes value that the teacher-resources screen sends.
        home.findViewById(R.id.btnRight).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(KeyWordSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("BiaoJiaoHomePage", search.getStringExtra("from"));
    }
}
