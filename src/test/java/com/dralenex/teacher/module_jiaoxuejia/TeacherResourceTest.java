/*
 * Opens the tabbed teacher-resources screen and checks what each tab loads. The featured tab loads
 * the hot and the newest shares, and it must not touch the all-resources list until that tab is
 * chosen. The second test follows the more link into search results ordered by browse, closes the
 * sort popup by tapping its margin, and checks the intent of the search button. The third test
 * makes the hot list empty and expects only the newest shares, under their own heading.
 */
package com.dralenex.teacher.module_jiaoxuejia;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_jiaoxuejia.activity.KeyWordSearchActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.TeaResSearchResultActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.TeacherResourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teachers' shared resources in tabs: the featured page (hot shares above the newest), the other tabs, search. */
@RunWith(RobolectricTestRunner.class)
public class TeacherResourceTest {

    /**
     * This is the all-resources list endpoint; a null last request for it proves that the tab
     * loads only when chosen.
     */
    private static final String ALL = "ApiInterface/Version1_2/Resource/resourceList";

    @Test
    public void featuredPageShowsHotSharesAndTheAllTabLoadsWhenChosen() {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("8,10,11");
        TeacherResourceActivity screen = AppHost.start(TeacherResourceActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.shows(screen).contains("二次函数图像复习课件")));
        assertTrue(AppHost.shows(screen), AppHost.shows(screen).contains("热读分享"));
        assertEquals("1001", backend.last("ApiInterface/Version1_2/Resource/getResourceNewShare").params.get("userId"));
        // the newest shares follow the hot list (header) under their own heading
        ListView list = (ListView) screen.findViewById(R.id.orders_viewpager).findViewById(R.id.lv_orders);
        // The count of 3 is one header row holding the hot shares plus two newest-share rows,
        // because ListView.getCount includes header views.
        assertEquals(1 + 2, list.getCount());
        // The all-resources tab must not load while the featured tab is shown.
        assertEquals(null, backend.last(ALL));

        Jxj.click(screen, "全部资源");
        assertTrue(AppHost.waitFor(() -> AppHost.shows(screen).contains("《背影》课堂实录")));
        // Choosing the tab loads its first page.
        assertEquals("1", backend.last(ALL).params.get("pageIndex"));
    }

    @Test
    public void moreHotSharesAndSearchOpenTheirScreens() {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("8,10,11");
        TeacherResourceActivity screen = AppHost.start(TeacherResourceActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.shows(screen).contains("更多")));
        Jxj.click(screen, "更多");
        Activity more = AppHost.next(screen);
        assertEquals(TeaResSearchResultActivity.class, more.getClass());
        assertTrue(AppHost.waitFor(() -> AppHost.shows(more).contains("二次函数图像复习课件")));
        // The results opened from more must query the search endpoint with order browse.
        assertEquals("browse", backend.last("ApiInterface/Version1_2/Resource/resourceSearch").params.get("order"));
        // the sort menu closes when its margin is tapped
        AppHost.tap(more.findViewById(R.id.rb_default_search));
        // ReflectionHelpers.getField reads the popup field directly, the same access the other
        // tests get through setAccessible.
        PopupWindow sort = ReflectionHelpers.getField(more, "default_popupWindow");
        assertTrue(sort.isShowing());
        AppHost.tap(sort.getContentView().findViewById(R.id.margin));
        assertFalse(sort.isShowing());

        Jxj.click(screen, "搜索");
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(KeyWordSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is started with from set to TesRes, while the Q&A columns home sends
        // BiaoJiaoHomePage.
        assertEquals("TesRes", search.getStringExtra("from"));
    }

    @Test
    public void featuredPageShowsTheNewestSharesWhenThereAreNoHotOnes() {
        BackendServer backend = AppHost.backend();
        // An empty result array for the hot endpoint leaves only the newest shares to show.
        backend.answer("ApiInterface/Version1_2/Resource/getResourceHot", "{\"status\":200,\"message\":\"获取成功\",\"result\":[]}");
        Jxj.teacher("8,10,11");
        TeacherResourceActivity screen = AppHost.start(TeacherResourceActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.shows(screen).contains("勾股定理探究课教案")));
        assertTrue(AppHost.shows(screen), AppHost.shows(screen).contains("最新分享"));
        // The default hot share's title must be absent, which proves that the empty answer
        // replaced the default one.
        assertFalse(AppHost.shows(screen), AppHost.shows(screen).contains("二次函数图像复习课件"));
    }
}
