/*
 * Starts the keyword search screen as the resources home would, with from "ResHomePage". Checks
 * that both ways of searching, typing a keyword and tapping a category, reach the results screen
 * and the filtered-list endpoint with the right parameters. The keyword test also checks the
 * search is kept in shared preferences as history.
 */
package com.dralenex.teacher.module_jiaoxuejia;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_jiaoxuejia.activity.KeyWordSearchActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.NewResSearchResultActivity;
import com.dralenex.teacher.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The resource search by keyword or by category, and its results. */
@RunWith(RobolectricTestRunner.class)
public class KeyWordSearchTest {

    /**
     * Both search ways end at this endpoint; the tests read its last request.
     */
    private static final String RESULTS = "ApiInterface/Version1_1/KnowledgeResource/getFilteredResourceList";

    private static Activity search() {
        return AppHost.start(KeyWordSearchActivity.class, new Intent().putExtra("from", "ResHomePage"));
    }

    @Test
    public void keywordSearchShowsTheResultsAndIsRemembered() {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("8");
        Activity screen = search();
        // Opened from the resources home, the screen does not show "往期问答".
        assertFalse(AppHost.shows(screen).contains("往期问答"));
        ((EditText) screen.findViewById(R.id.et_search)).setText("有理数");
        screen.findViewById(R.id.iv_search_high).performClick();
        Activity results = AppHost.next(screen);
        assertEquals(NewResSearchResultActivity.class, results.getClass());
        assertTrue(AppHost.waitFor(() -> AppHost.shows(results).contains("有理数的加法 教学课件")));
        // userId "1001" is the one Jxj.teacher stores.
        assertEquals("有理数", backend.last(RESULTS).params.get("keyword"));
        assertEquals("1001", backend.last(RESULTS).params.get("userId"));
        // The history holds the keyword followed by "#", here "有理数#" after one search.
        assertEquals("有理数#", Tools.getValueInSharedPreference(screen, "user_data", "search_history_res"));
    }

    @Test
    public void categorySearchSendsTheResourceType() {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("8");
        Activity screen = search();
        // Category entries show only once their list has arrived, so the test waits before
        // clicking "课件".
        assertTrue(AppHost.waitFor(() -> AppHost.shows(screen).contains("课件")));
        Jxj.click(screen, "课件");
        Activity results = AppHost.next(screen);
        assertTrue(AppHost.waitFor(() -> backend.last(RESULTS) != null));
        // The category "课件" goes as resourceType "2".
        assertEquals("2", backend.last(RESULTS).params.get("resourceType"));
        assertTrue(results instanceof NewResSearchResultActivity);
    }
}
