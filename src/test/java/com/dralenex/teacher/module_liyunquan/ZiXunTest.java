/*
 * Robolectric tests for the news home, ZiXunActivity, and its per-column list,
 * ZiXunSearchResultActivity, run against the BackendServer. The main test opens the news from the
 * circle tab and checks the columns and an article's link. It then follows the first column's
 * "more" into the column list and checks that list's request. Other tests cover the search button,
 * a failed column answer that reaches the screen as a toast, and a visitor account without module
 * 5. That visitor is stopped by a dialog before any request is made.
 */
package com.dralenex.teacher.module_liyunquan;

import android.app.Activity;
import android.content.Intent;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_jiaoxuejia.activity.KeyWordSearchActivity;
import com.dralenex.teacher.module_liyunquan.activity.ZiXunActivity;
import com.dralenex.teacher.module_liyunquan.activity.ZiXunSearchResultActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news home, opened from the circle tab: its columns in their styles, a column's "more" list, an article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Circle.TALL)
public class ZiXunTest {

    /**
     * The news home endpoint, queried once per opening with the teacher's userId.
     */
    private static final String HOME = "ApiInterface/Version1_2/ExpertInformation/getHomeInformationList";
    /**
     * The column list endpoint, queried with the column id and a page index.
     */
    private static final String COLUMN = "ApiInterface/Version1_2/ExpertInformation/getFilteredInfoList";

    @Test
    public void teacherReadsTheNewsAndAColumnsMoreList() {
        BackendServer backend = AppHost.backend();
        Activity main = Circle.circleTab();
        main.findViewById(R.id.zixun).performClick();
        Activity home = AppHost.next(main);
        assertEquals(ZiXunActivity.class, home.getClass());
        assertTrue(AppHost.waitFor(() -> AppHost.shows(home).contains("教学研究")));
        assertEquals("1001", backend.last(HOME).params.get("userId"));
        String shows = AppHost.shows(home);
        assertTrue(shows, shows.contains("新课标下的单元整体教学") && shows.contains("优秀作品")
                && shows.contains("双减政策解读") && shows.contains("全市中小学开展教学开放周"));

        Circle.row(Circle.text(home, "双减政策解读")).performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), article.getComponent().getClassName());
        // Articles open in the shared web screen through the url extra, like the other content
        // pages in the circle.
        assertTrue(article.getStringExtra("url").endsWith("/files/banner1.html"));

        // The first column's "more" opens its list; the column with id 0 offers none.
        AppHost.tap(home.findViewById(R.id.tv_more));
        Activity more = AppHost.next(home);
        assertEquals(ZiXunSearchResultActivity.class, more.getClass());
        assertTrue(AppHost.waitFor(() -> AppHost.shows(more).contains("作业设计的十个要点")));
        // The first column's id, 11, is passed to the list screen and sent as the column
        // parameter, and the first page is pageIndex 1.
        assertEquals("11", backend.last(COLUMN).params.get("column"));
        assertEquals("1", backend.last(COLUMN).params.get("pageIndex"));
        // Each row in the column list is prefixed with its column name in square brackets.
        assertTrue(AppHost.shows(more).contains("[教学研究]"));
    }

    @Test
    public void searchOpensTheKeywordSearchForNews() {
        AppHost.backend();
        Circle.loggedInTeacher();
        Activity home = AppHost.start(ZiXunActivity.class);
        home.findViewById(R.id.right_tv).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(KeyWordSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is shared, and the from extra "zixun" tells it to search news.
        assertEquals("zixun", search.getStringExtra("from"));
    }

    @Test
    public void aFailedAnswerIsToldAndTheListStaysEmpty() {
        BackendServer backend = AppHost.backend();
        // A status of 500 with a message is a failed answer, and the screen shows the message as a
        // toast.
        backend.answer(COLUMN, "{\"status\":500,\"message\":\"栏目不存在\"}");
        Circle.loggedInTeacher();
        // These are the extras a column's "more" sends: an int column id and the title for the
        // header.
        Intent intent = new Intent().putExtra("column", 99).putExtra("title", "旧栏目");
        Activity more = AppHost.start(ZiXunSearchResultActivity.class, intent);
        assertTrue(AppHost.waitFor(() -> "栏目不存在".equals(AppHost.toast())));
        // After the failure the list stays empty, so its placeholder "暂无数据" (no data) is shown.
        assertTrue(AppHost.shows(more), AppHost.shows(more).contains("暂无数据"));
    }

    @Test
    public void aVisitorWithoutTheNewsModuleIsAskedToLogIn() {
        BackendServer backend = AppHost.backend();
        backend.answer("index.php/api/Account/AccountOwnerAuthList",
                "{\"status\":200,\"data\":{\"is_vip\":0,\"available_module\":[6]}}");
        Circle.loggedInTeacher();
        // The visitor flag is set after sign-in, so a signed-in account is still treated as a
        // visitor.
        SPUtil.INSTANCE.put(Constants.IS_VISITOR, true);
        MainActivity main = AppHost.start(MainActivity.class);
        main.findViewById(R.id.rb_liyun).performClick();
        // The account's module list [6] lacks 5, the news module, and the wait makes sure
        // MainActivity has loaded that list before the click.
        assertTrue(AppHost.waitFor(() -> !main.getAvailableModule().contains(5)));
        main.findViewById(R.id.zixun).performClick();
        AppHost.settle();
        assertEquals("游客无法使用此功能，请登录后使用", AppHost.dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Neither a screen nor the news home request follows the visitor's click.
        assertNull(backend.last(HOME));
    }
}
