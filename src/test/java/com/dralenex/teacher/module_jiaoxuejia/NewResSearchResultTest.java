/*
 * Drives the resource search results screen, which is started with a keyword extra, and checks the
 * requests it sends. Choosing oldest-first in the sort popup must send order 1. Picking a subject
 * in the condition popup must send that subject's course id, keep the keyword and restart at page
 * 1. Both popups are read from the activity's fields by reflection, because the test has no other
 * handle on them.
 */
package com.dralenex.teacher.module_jiaoxuejia;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_jiaoxuejia.activity.NewResSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The resource search results: the conditions that the backend offers narrow the search. */
@RunWith(RobolectricTestRunner.class)
public class NewResSearchResultTest {

    private static final String RESULTS = "ApiInterface/Version1_1/KnowledgeResource/getFilteredResourceList";

    @Test
    public void pickedConditionIsSentWithTheKeyword() throws Exception {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("8");
        // The keyword arrives only through this extra; the last assertions check that it is still
        // sent after the condition changes.
        Activity results = AppHost.start(NewResSearchResultActivity.class, new Intent().putExtra("keyword", "有理数"));
        assertTrue(AppHost.waitFor(() -> AppHost.shows(results).contains("有理数的加法 教学课件")));
        AppHost.tap(results.findViewById(R.id.rb_default_search));
        // getDeclaredField finds the popup field whatever its access, and setAccessible lets get()
        // read it even if the field isn't public.
        java.lang.reflect.Field sort = NewResSearchResultActivity.class.getDeclaredField("default_popupWindow");
        sort.setAccessible(true);
        AppHost.tap(((PopupWindow) sort.get(results)).getContentView().findViewById(R.id.bt_oldest_search));
        // Tapping the oldest-first button must trigger a new list request that carries order 1.
        assertTrue(AppHost.waitFor(() -> "1".equals(backend.last(RESULTS).params.get("order"))));

        results.findViewById(R.id.rb_condition_search).performClick();
        AppHost.settle();
        java.lang.reflect.Field field = NewResSearchResultActivity.class.getDeclaredField("condition_popupWindow");
        field.setAccessible(true);
        PopupWindow conditions = (PopupWindow) field.get(results);
        assertTrue(conditions.isShowing());
        Jxj.click(conditions.getContentView(), "语文");
        // The subject's id, not its name, is sent as courseId: picking 语文 must send 4. The
        // pageIndex check below shows that a new condition restarts paging at 1.
        assertTrue(AppHost.waitFor(() -> "4".equals(backend.last(RESULTS).params.get("courseId"))));
        assertEquals("有理数", backend.last(RESULTS).params.get("keyword"));
        assertEquals("1", backend.last(RESULTS).params.get("pageIndex"));
    }
}
