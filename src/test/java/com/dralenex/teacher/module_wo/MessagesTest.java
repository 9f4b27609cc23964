/*
 * Tests the messages screen from the me tab. Messages are grouped by day in a list of nested
 * lists; tapping a message's text opens its page through ZXingActivity. The filter popup's search
 * action sends the keyword from page 1 and closes the popup.
 */
package com.dralenex.teacher.module_wo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ListView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_wo.activity.MyNewsActivitiy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's messages by day; a message opens its page; the filter searches by keyword. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Path under which the backend records and answers message list requests.
     */
    private static final String LIST = "ApiInterface/Version1_1/Message/messageList";

    @Test
    public void teacherReadsAMessage() {
        BackendServer backend = AppHost.backend();
        Me.signIn(2);
        Activity news = Me.open(Me.tab(), R.id.tv_news);
        assertEquals(MyNewsActivitiy.class, news.getClass());
        AppHost.waitFor(() -> AppHost.shows(news).contains("教研活动"));
        // The day heading is expected to read "星期五(2)".
        assertTrue(AppHost.shows(news), AppHost.shows(news).contains("星期五(2)"));
        assertEquals("2", backend.last(LIST).params.get("role"));
        assertEquals("1", backend.last(LIST).params.get("page"));

        ListView days = news.findViewById(R.id.lv_news);
        // Each day row holds its own nested list of messages.
        ListView day = days.getChildAt(0).findViewById(R.id.lv_news_data);
        // The row is built through the adapter, so it exists whether or not the nested list has
        // been laid out.
        View first = day.getAdapter().getView(0, null, day);
        // The click goes on the description text, which is the view that opens the page.
        first.findViewById(R.id.tv_news_desc).performClick();
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), page.getComponent().getClassName());
        // The URL is expected to carry message id 31 and receive id 501.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("messageDetail?id=31&receive_id=501"));
    }

    @Test
    public void theFilterSearchesTheMessagesByKeyword() {
        BackendServer backend = AppHost.backend();
        Me.signIn(2);
        Activity news = Me.open(Me.tab(), R.id.tv_news);
        // The wait ensures the first request has been recorded, because the later wait reads
        // params from last(LIST) and would hit null without it.
        AppHost.waitFor(() -> backend.last(LIST) != null);
        Me.click(news, R.id.right_tv);
        PopupWindow filter = shadowOf(news.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        EditText keyword = filter.getContentView().findViewById(R.id.et_search);
        keyword.setText("教研");
        // The keyboard's search action starts the search; no button is pressed.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitFor(() -> "教研".equals(backend.last(LIST).params.get("keyword")));
        assertEquals("教研", backend.last(LIST).params.get("keyword"));
        // A keyword search starts again from page 1.
        assertEquals("1", backend.last(LIST).params.get("page"));
        // The popup closes once the search is sent.
        assertFalse(filter.isShowing());
    }
}
