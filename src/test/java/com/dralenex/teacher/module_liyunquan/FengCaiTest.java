/*
 * Robolectric tests for the showcase screens, run against the BackendServer that AppHost hands out
 * and that records each request the app makes. Each list test signs a teacher in through Circle
 * and starts FengCaiActivity. It waits until a name appears, then checks both the rendered text
 * and the parameters the app sent. The entry test instead opens the circle tab and clicks its
 * entries. It then reads the intents that the main screen queued for the web screen.
 */
package com.dralenex.teacher.module_liyunquan;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.activity.FengCaiActivity;
import com.dralenex.teacher.module_liyunquan.activity.FengCaiDetailActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The showcase: the circle's entry opens the showcase web page (and the overview entry its page); the native list of
 * featured teachers (nothing in the app opens it) shows the top three in the headers, the rest in rows, and a
 * teacher's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Circle.TALL)
public class FengCaiTest {

    @Test
    public void teacherBrowsesTheShowcaseAndOpensATeacher() {
        // The backend is taken before any screen starts so that every request from the list can be
        // read back later through last(path).
        BackendServer backend = AppHost.backend();
        Circle.loggedInTeacher();
        Activity list = AppHost.start(FengCaiActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.shows(list).contains("孙燕")));
        // The first load asks for page 1, sent as the string "1" in the request parameters.
        assertEquals("1", backend.last("ApiInterface/Version1_1/Teacher/getGoodTeachers").params.get("pageIndex"));
        String shows = AppHost.shows(list);
        // With the default answer, the first three teachers fill the list's headers and the fourth
        // is the first plain row, so all four names must be on screen.
        assertTrue(shows, shows.contains("王丽") && shows.contains("陈刚") && shows.contains("刘敏") && shows.contains("赵强"));

        // The first row after the two headers is the fourth teacher.
        ListView rows = (ListView) list.findViewById(R.id.lv_fengcai_list);
        // ListView counts header views in its positions, so position 2 is the first row after the
        // two headers; the row view is found through the teacher's shown name.
        rows.performItemClick(Circle.row(Circle.text(list, "赵强")), 2, 0);
        Activity detail = AppHost.next(list);
        assertEquals(FengCaiDetailActivity.class, detail.getClass());
        assertTrue(AppHost.waitFor(() -> AppHost.shows(detail).contains("市级骨干教师")));
        assertTrue(AppHost.shows(detail).contains("实验中学"));
        // The detail screen fetches the clicked teacher by id in the path, so the row must carry
        // that id through to the detail screen.
        assertNotNull(backend.last("api/teacher.action.php/details/24"));
    }

    @Test
    public void theCirclesShowcaseAndOverviewEntriesOpenTheirPages() {
        AppHost.backend();
        Activity main = Circle.circleTab();
        main.findViewById(R.id.fengcai).performClick();
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // overview entry's intent.
        Intent showcase = shadowOf(main).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), showcase.getComponent().getClassName());
        assertEquals(Constants.FENGCAI, showcase.getStringExtra("url"));
        AppHost.settle();
        main.findViewById(R.id.gailan).performClick();
        // The entries' click handler takes no second click until the main looper has run on.
        AppHost.settle();
        // The overview entry sends the same web screen a different url extra,
        // Constants.POST_GAILAN, which is read straight from the next queued intent.
        assertEquals(Constants.POST_GAILAN, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aFirstPageOfTwoTeachersStillShowsTheFirst() {
        BackendServer backend = AppHost.backend();
        // This answer replaces the default list with only two teachers, fewer than the three
        // header places. The test checks that the first teacher, and that teacher's school, still
        // render.
        backend.answer("ApiInterface/Version1_1/Teacher/getGoodTeachers", "{\"status\":200,\"message\":\"OK\",\"result\":["
                + "{\"id\":\"21\",\"name\":\"王丽\",\"img_url\":\"\",\"school_name\":\"第一实验小学\",\"course_name\":\"语文\",\"points\":\"980\"},"
                + "{\"id\":\"22\",\"name\":\"陈刚\",\"img_url\":\"\",\"school_name\":\"育才中学\",\"course_name\":\"数学\",\"points\":\"955\"}]}");
        Circle.loggedInTeacher();
        Activity list = AppHost.start(FengCaiActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.shows(list).contains("王丽")));
        assertTrue(AppHost.shows(list), AppHost.shows(list).contains("第一实验小学"));
    }
}
