/*
 * Opens the shared-resources screen through the web page's goNext route vcname=teacher_share and
 * checks that the first row opens its share page by url. It then opens the filter popup and picks
 * a textbook version. The pick must reload page 1 of the list with that version id and category 1,
 * and must also ask for the courses of that version.
 */
package com.dralenex.teacher.module_jiaoxuejia;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_jiaoxuejia.activity.ShareResourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teachers' shared resources (教学分享) that the web page opens: the featured list and its filter. */
@RunWith(RobolectricTestRunner.class)
public class ShareResourceTest {

    private static final String LIST = "ApiInterface/Version1_3/ShareResource/getResourceList";

    @Test
    public void webPageOpensTheSharedResourcesAndTheFilterNarrowsThem() throws Exception {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("8,10,11");
        Activity screen = Jxj.goNext("vcname=teacher_share");
        assertEquals(ShareResourceActivity.class, screen.getClass());
        assertTrue(AppHost.waitFor(() -> AppHost.shows(screen).contains("《荷塘月色》教学设计")));
        assertTrue(AppHost.shows(screen), AppHost.shows(screen).contains("我的分享"));
        RecyclerView rows = screen.findViewById(R.id.recycleView);
        AppHost.tap(rows.getChildAt(0).findViewById(R.id.cl_content));
        // Tapping the row's content area starts a screen whose url extra names the share's page;
        // only the suffix is compared, so the host part doesn't matter.
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").endsWith("/files/share501.html"));

        Jxj.click(screen, "筛选");
        // The popup is read from the activity's filterWindow field by reflection, and
        // setAccessible allows reading it whatever its access.
        java.lang.reflect.Field field = ShareResourceActivity.class.getDeclaredField("filterWindow");
        field.setAccessible(true);
        PopupWindow filter = (PopupWindow) field.get(screen);
        // The wait checks both that the conditions list exists and that it holds three rows, since
        // either may be missing at first.
        assertTrue(AppHost.waitFor(() -> filter.getContentView().findViewById(R.id.rv_conditions) != null
                && ((RecyclerView) filter.getContentView().findViewById(R.id.rv_conditions)).getAdapter().getItemCount() == 3));
        assertTrue(filter.isShowing());
        Jxj.click(filter.getContentView(), "人教版");
        assertTrue(AppHost.waitFor(() -> "1".equals(backend.last(LIST).params.get("versionId"))));
        // Category and pageIndex are read from the same request that carries the version, so
        // choosing a filter starts again at page 1.
        assertEquals("1", backend.last(LIST).params.get("category"));
        assertEquals("1", backend.last(LIST).params.get("pageIndex"));
        String courses = "ApiInterface/Version1_3/ShareResource/getCourseListByVersionId";
        assertTrue(AppHost.waitFor(() -> backend.last(courses) != null));
        // The course lookup receives the chosen version's id as its id parameter.
        assertEquals("1", backend.last(courses).params.get("id"));
    }
}
