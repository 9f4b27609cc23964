/*
 * Robolectric tests for the activities home, HuoDongActivity, run against the BackendServer's
 * canned answers. Each test opens the home, either from the circle tab or directly after a Circle
 * sign-in, and waits for a column title to render. It then asserts on the text the screen shows
 * and on the requests the backend recorded. Two tests tap the expand/fold footer of a column and
 * settle the main looper before reading the screen. One test withholds module 6 from the account
 * and checks that neither the screen nor the list request happens.
 */
package com.dralenex.teacher.module_liyunquan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.activity.HuoDongActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activities home, opened from the circle tab: its columns, their live badges, expanding, opening one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Circle.TALL)
public class HuoDongTest {

    /**
     * The home list endpoint, used both to read the recorded request and, for an account without
     * the module, to prove that no request was made.
     */
    private static final String LIST = "ApiInterface/Version1_1/Activity/getHomeActivityList";

    @Test
    public void teacherOpensTheActivitiesAndOneActivity() {
        BackendServer backend = AppHost.backend();
        Activity main = Circle.circleTab();
        main.findViewById(R.id.huodong).performClick();
        Activity home = AppHost.next(main);
        assertEquals(HuoDongActivity.class, home.getClass());
        assertTrue(AppHost.waitFor(() -> AppHost.shows(home).contains("名师直播")));
        // The userId and role parameters carry the logged-in teacher's id "1001" and role "2".
        assertEquals("1001", backend.last(LIST).params.get("userId"));
        assertEquals("2", backend.last(LIST).params.get("role"));
        String shows = AppHost.shows(home);
        // Live badges follow the server time: one not started, one over; the list shows three of its four.
        assertTrue(shows, shows.contains("初中数学函数专题直播") && shows.contains("未开始") && shows.contains("看回放"));
        // A column of four shows only three until it is expanded, so the fourth title must be
        // absent here.
        assertFalse(shows, shows.contains("物理实验创新大赛"));
        assertTrue(shows, shows.contains("精品课例") && shows.contains("分数的意义") && shows.contains("春晓"));

        Circle.row(Circle.text(home, "英语听说课例评比")).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), opened.getComponent().getClassName());
        // An activity opens in the shared web screen, with its page address passed as the url
        // extra.
        assertTrue(opened.getStringExtra("url").endsWith("/files/banner1.html"));
    }

    @Test
    public void aLongColumnExpandsAndFoldsAgain() {
        AppHost.backend();
        Circle.loggedInTeacher();
        Activity home = AppHost.start(HuoDongActivity.class);
        // The footer reading "查看全部" (view all) exists only on a column with more than the shown
        // items; after expanding, the same footer reads "收起" (collapse).
        assertTrue(AppHost.waitFor(() -> AppHost.shows(home).contains("查看全部")));
        Circle.row(Circle.text(home, "查看全部")).performClick();
        AppHost.settle();
        assertTrue(AppHost.shows(home), AppHost.shows(home).contains("物理实验创新大赛"));
        Circle.row(Circle.text(home, "收起")).performClick();
        AppHost.settle();
        assertFalse(AppHost.shows(home), AppHost.shows(home).contains("物理实验创新大赛"));
    }

    @Test
    public void anAccountWithoutTheModuleGetsTheDialogAndNoScreen() {
        BackendServer backend = AppHost.backend();
        // This account's module list leaves out 6, the module that the activities entry checks.
        backend.answer("index.php/api/Account/AccountOwnerAuthList",
                "{\"status\":200,\"data\":{\"is_vip\":0,\"available_module\":[4,5,7]}}");
        MainActivity main = (MainActivity) Circle.circleTab();
        // The test waits until MainActivity has taken in the module list. Without the wait, the
        // click could run before the list arrives and open the screen.
        assertTrue(AppHost.waitFor(() -> !main.getAvailableModule().contains(6)));
        main.findViewById(R.id.huodong).performClick();
        AppHost.settle();
        assertEquals("您的账号暂未开通此功能，请联系管理员开通", AppHost.dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A null here shows that the blocked click never reached the home list endpoint.
        assertNull(backend.last(LIST));
    }

    @Test
    public void tappingTheFooterOfASectionWithNothingToExpandLeavesItAsItIs() {
        AppHost.backend();
        Circle.loggedInTeacher();
        Activity home = AppHost.start(HuoDongActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.shows(home).contains("春晓")));
        RecyclerView rows = home.findViewById(R.id.rv_huodong);
        // The banner section's footer (after its hidden title and the carousel), then the two-item grid's, twice.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The grid section is last, so its footer is the adapter's final position; the test clicks
        // it twice to cover both toggle states.
        View gridFooter = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        gridFooter.performClick();
        gridFooter.performClick();
        AppHost.settle();
        String shows = AppHost.shows(home);
        // The grid's items and the banner section's item all stay on screen, so none of the footer
        // clicks folded or hid anything.
        assertTrue(shows, shows.contains("分数的意义") && shows.contains("春晓") && shows.contains("英语听说课例评比"));
    }
}
