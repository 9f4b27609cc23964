/*
 * Loads the Q&A columns home, then sets a one-item answer for the bought-columns endpoint before
 * tapping the buy button in the filter header. The bought screen must show that column as bought.
 * It must have asked for page 1 with an empty search and not yet for page 2, and it must send the
 * list again with the query once a search is submitted.
 */
package com.dralenex.teacher.module_liyunquan;

import android.app.Activity;
import android.support.v7.widget.SearchView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.activity.BianJiaoActivity;
import com.dralenex.teacher.module_liyunquan.activity.BianJiaoBoughtActicity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The filter bar's buy button (jumpToBuy) opens the bought columns: what the account has paid for, searchable. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Circle.TALL)
public class BianJiaoBoughtTest {

    private static final String BOUGHT = "ApiInterface/Version1_3/DirectCar/getPurchaseSpecialColumn";

    @Test
    public void theBuyButtonOpensTheBoughtColumns() {
        BackendServer backend = AppHost.backend();
        Circle.loggedInTeacher();
        BianJiaoActivity home = AppHost.start(BianJiaoActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.shows(home).contains("文言文虚词精讲")));
        // The answer is set after the home has loaded and before the tap, so the bought screen
        // receives this one item.
        backend.answer(BOUGHT, "{\"status\":200,\"message\":\"\",\"data\":[{\"id\":\"303\",\"type\":\"1\","
                + "\"special_column_question_title\":\"勾股定理的多种证明\",\"special_column_price\":\"19.9\",\"isPay\":\"1\"}]}");
        AppHost.tap(home.getHeaderFilterView().findViewById(R.id.btn_buy));
        Activity bought = AppHost.next(home);
        assertEquals(BianJiaoBoughtActicity.class, bought.getClass());
        assertTrue(AppHost.waitFor(() -> AppHost.shows(bought).contains("勾股定理的多种证明")));
        assertTrue(AppHost.shows(bought).contains("已购买"));
        // The first recorded request is taken, not the last, because the later search adds more
        // requests to the same endpoint.
        BackendServer.Recorded first = backend.requests().stream().filter(r -> r.endpoint.equals(BOUGHT)).findFirst().get();
        assertEquals("1", first.params.get("pageIndex"));
        // Without a query, search_filed is sent as an empty string rather than left out.
        assertEquals("", first.params.get("search_filed"));
        // the load-more row waits for a page that says there is more: page 2 is never asked before page 1 answers
        assertTrue(backend.requests().stream().noneMatch(r -> r.endpoint.equals(BOUGHT) && "2".equals(r.params.get("pageIndex"))));
        ((SearchView) bought.findViewById(R.id.searchView)).setQuery("勾股", true);
        // setQuery with submit true fires the search view's submit handling, which must send the
        // list again with the query.
        assertTrue(AppHost.waitFor(() -> "勾股".equals(backend.last(BOUGHT).params.get("search_filed"))));
    }
}
