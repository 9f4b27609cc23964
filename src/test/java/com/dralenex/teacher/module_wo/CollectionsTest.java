/*
 * Tests the three collection lists opened from the me tab against the test backend, checking both
 * what is shown and the parameters the backend recorded. open() signs in as a teacher, opens an
 * entry, checks the screen class and waits for an expected text. Activity and work rows open their
 * pages through ZXingActivity with a URL extra. The load-more test queues a 15-row first page,
 * then a one-row second page, before calling the screen's load callback.
 */
package com.dralenex.teacher.module_wo;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_wo.activity.MyCollectedHuoDongActivitiy;
import com.dralenex.teacher.module_wo.activity.MyCollectedWorksActivitiy;
import com.dralenex.teacher.module_wo.activity.MyColledtedResourceActivity;
import com.dralenex.teacher.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the user collected: resources, activities and activity works; an activity opens its page. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /**
     * The waitFor result is not checked here; the following assertTrue fails with the whole shown
     * text as its message.
     */
    private static Activity open(int entry, Class<?> screen, String shown) {
        Me.signIn(2);
        Activity list = Me.open(Me.tab(), entry);
        assertEquals(screen, list.getClass());
        AppHost.waitFor(() -> AppHost.shows(list).contains(shown));
        assertTrue(AppHost.shows(list), AppHost.shows(list).contains(shown));
        return list;
    }

    @Test
    public void teacherSeesTheCollectedResources() {
        BackendServer backend = AppHost.backend();
        Activity list = open(R.id.tv_woshoucangdeziyuan, MyColledtedResourceActivity.class, "分数的初步认识（课件）");
        // The screen title is expected among the shown text.
        assertTrue(AppHost.shows(list), AppHost.shows(list).contains("我收藏的资源"));
        assertEquals("1001", backend.last("ApiInterface/Version1_1/knowledgeResource/getMyCollected").params.get("user_id"));
    }

    @Test
    public void teacherOpensACollectedActivity() {
        BackendServer backend = AppHost.backend();
        Activity list = open(R.id.tv_wodeshoucangdehuodong, MyCollectedHuoDongActivitiy.class, "秋天的画展");
        // Role "2" comes from the newrole that signIn(2) stores.
        assertEquals("2", backend.last("ApiInterface/Version1_1/Activity/getMyFavor").params.get("role"));
        ListView rows = list.findViewById(R.id.lv_huodong_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), page.getComponent().getClassName());
        // Row 0 of the default answer is expected to be activity 41.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("activityDetails?id=41"));
    }

    @Test
    public void teacherSeesTheCollectedWorks() {
        BackendServer backend = AppHost.backend();
        open(R.id.tv_wodeshoucangdehuodongzuoping, MyCollectedWorksActivitiy.class, "我的秋天");
        assertEquals("1001", backend.last("ApiInterface/Version1_1/Activity/getCollectActivityWorksList").params.get("user_id"));
    }

    @Test
    public void teacherLoadsMoreCollectedWorksAndOpensOneOfTheSecondPage() {
        BackendServer backend = AppHost.backend();
        String works = "ApiInterface/Version1_1/Activity/getCollectActivityWorksList";
        // Builds works 101 to 115 named 作品1 to 作品15. For example, i = 1 gives
        // {"works_id":"101","works_name":"作品1",...}, and commas go before every entry after the
        // first.
        StringBuilder page = new StringBuilder("{\"status\":200,\"result\":[");
        for (int i = 1; i <= 15; i++) {
            page.append(i > 1 ? "," : "").append("{\"works_id\":\"").append(100 + i).append("\",\"works_name\":\"作品").append(i).append("\",\"create_at\":\"1793664000\"}");
        }
        backend.answer(works, page.append("]}").toString());
        // The wait for "作品1" also matches 作品10 to 作品15, but all of these come from the first page,
        // so it still marks that page as loaded.
        MyCollectedWorksActivitiy list = (MyCollectedWorksActivitiy) open(R.id.tv_wodeshoucangdehuodongzuoping, MyCollectedWorksActivitiy.class, "作品1");
        // Queued before onLoad, so the page-2 request gets this single work.
        backend.answer(works, "{\"status\":200,\"result\":[{\"works_id\":\"200\",\"works_name\":\"冬天的雪\",\"create_at\":\"1793664000\"}]}");
        list.onLoad();
        ListView rows = list.findViewById(R.id.lv_huodong_list);
        // The 15 rows of the first page plus 1 appended row give 16.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getCount() == 16));
        assertEquals("2", backend.last(works).params.get("pageIndex"));
        // Position 15 is the appended row, so its detail URL carries work id 200.
        rows.performItemClick(rows.getAdapter().getView(15, null, rows), 15, 15);
        assertEquals(String.format(Constants.GET_WORKS_DETAIL, "200"), shadowOf(list).getNextStartedActivity().getStringExtra("url"));
    }
}
