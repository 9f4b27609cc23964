/*
 * Checks two ways into the search results. From the home, the history list's 查看更多 row must open
 * the results on the third tab (index 2) and load all three lists, the history list with
 * is_question_type 2. When started with a keyword, the screen must send every Q&A request to the
 * all-list endpoint with that keyword as search_filed.
 */
package com.dralenex.teacher.module_liyunquan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.activity.BianJiaoActivity;
import com.dralenex.teacher.module_liyunquan.activity.BianJiaoSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The Q&A search results: three tabs (all, editors' columns, history questions). Without a keyword each tab asks its
 * own list; with one, all ask the search list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Circle.TALL)
public class BianJiaoSearchResultTest {

    /**
     * This prefix is shared by the Q&A endpoints, and each test appends the list name to it.
     */
    private static final String DIRECT = "ApiInterface/Version1_3/DirectCar/";

    @Test
    public void theHistoryFooterOpensTheHistoryTab() {
        BackendServer backend = AppHost.backend();
        Circle.loggedInTeacher();
        BianJiaoActivity home = AppHost.start(BianJiaoActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.shows(home).contains("如何讲清二元一次方程组的消元思想？")));
        // Clearing the recorded requests after the home has loaded keeps the home's own requests
        // out of the checks that follow.
        backend.reset();
        RecyclerView history = (RecyclerView) home.findViewById(R.id.rv_history);
        Circle.row(Circle.text(history, "查看更多")).performClick();
        Activity results = AppHost.next(home);
        assertEquals(BianJiaoSearchResultActivity.class, results.getClass());
        // Index 2 is the history tab, the third after all and columns, so the footer row must hand
        // the tab to the results screen.
        assertEquals(2, ((ViewPager) results.findViewById(R.id.view_pager)).getCurrentItem());
        // All three lists load even though only the history tab is shown.
        assertTrue(AppHost.waitFor(() -> backend.last(DIRECT + "getAllList") != null
                && backend.last(DIRECT + "getSpecialColumn") != null && backend.last(DIRECT + "getHistoryQuestions") != null));
        assertEquals("2", backend.last(DIRECT + "getHistoryQuestions").params.get("is_question_type"));
        assertTrue(AppHost.waitFor(() -> AppHost.shows(results).contains("历史问答")));
    }

    @Test
    public void aKeywordSearchesTheWholeList() {
        BackendServer backend = AppHost.backend();
        Circle.loggedInTeacher();
        Activity results = AppHost.start(BianJiaoSearchResultActivity.class, new Intent().putExtra("keyword", "函数"));
        assertTrue(AppHost.waitFor(() -> AppHost.shows(results).contains("一次函数的图像与性质")));
        assertTrue(AppHost.shows(results).contains("提问者：张老师"));
        // The keyword itself appears on screen as a text view of its own.
        assertNotNull(Circle.text(results, "函数"));
        assertNotNull(backend.last(DIRECT + "getAllList"));
        // allMatch over every Q&A request proves that no other list was asked for and that each
        // request carried the keyword.
        assertTrue(backend.requests().stream().filter(r -> r.endpoint.startsWith(DIRECT))
                .allMatch(r -> r.endpoint.endsWith("getAllList") && "函数".equals(r.params.get("search_filed"))));
    }
}
