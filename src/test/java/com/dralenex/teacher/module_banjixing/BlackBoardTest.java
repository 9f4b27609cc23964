/*
 * Drives the blackboard notice screens under Robolectric, from the class tab and from the screens
 * started directly. Each test signs a user in through Bj.signIn, acts on the screen, then checks
 * two things: what the screen shows, and the parameters the backend recorded for an endpoint, read
 * through backend.last. Bj.row waits until the list's adapter reaches the asked position. That
 * means the list request has been answered before the assertions on its recorded parameters run.
 * The listing and deleting tests reuse notice id 701, whose page path and delete id both come from
 * the backend's answers.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.BlackBoardActivity;
import com.dralenex.teacher.module_banjixing.activity.BlackBoardSearchResultActivity;
import com.dralenex.teacher.module_banjixing.activity.PublishBlackBoardActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.X5TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The blackboard notices: the list from the class tab, opening, searching, publishing and deleting a notice. */
@RunWith(RobolectricTestRunner.class)
public class BlackBoardTest {

    /**
     * Endpoint paths are the keys backend.last looks up. LIST serves the board and the search
     * result screen alike, which differ in the request only by the keyword parameter.
     */
    private static final String LIST = "ApiInterface/Version1_2/Blackboard/getBlackboardList";
    private static final String PUBLISH = "ApiInterface/Version1_2/Blackboard/addBlackboard";
    /**
     * Set anew before every test from AppHost.backend(), so each test reads the requests recorded
     * for it.
     */
    private BackendServer backend;

    @Before
    public void start() {
        backend = AppHost.backend();
    }

    @Test
    public void teacherOpensTheNoticesFromTheTabAndANoticesPage() {
        // Role 2 is the teacher. The list request is expected to carry that role and the userId
        // "1001" that signIn stores.
        Bj.signIn(2, "13,14,15,16");
        Activity board = Bj.fromTab(R.id.tv_xiaoheiban_teacher);
        assertEquals(BlackBoardActivity.class, board.getClass());
        // Taking row 0 first waits for the list answer, so backend.last(LIST) below is not null.
        View row = Bj.row(board, R.id.rlv_jingban_resources, 0);
        assertEquals("2", backend.last(LIST).params.get("role"));
        assertEquals("1001", backend.last(LIST).params.get("userId"));
        assertTrue(Bj.rows(board, R.id.rlv_jingban_resources).contains("家长会安排"));
        // The unread count text comes from the list answer; one unread notice gives "1条未读消息".
        assertEquals("1条未读消息", ((android.widget.TextView) board.findViewById(R.id.tv_unread_news)).getText().toString());
        // The publish button is visible for the teacher; the parent test expects it INVISIBLE (not
        // GONE) for role 4.
        assertEquals(View.VISIBLE, board.findViewById(R.id.tv_public_news).getVisibility());
        // Opening a notice is checked through the intent the board started, not through the
        // screen. Its url extra ends in the page of notice 701.
        row.findViewById(R.id.rl_content).performClick();
        Intent page = shadowOf(board).getNextStartedActivity();
        assertEquals(X5TestActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/files/notice701.html"));
    }

    @Test
    public void parentSeesTheNoticesWithoutPublishing() {
        Bj.signIn(4, "13,22");
        // Overrides this endpoint's answer for this test with is_vip 0 and modules 13 and 22, the
        // same modules signIn stored for the parent.
        backend.answer("index.php/api/Account/AccountOwnerAuthList", "{\"status\":200,\"data\":{\"is_vip\":0,\"available_module\":[13,22]}}");
        Activity board = Bj.fromTab(R.id.tv_xiaoheibani_parent);
        assertEquals(BlackBoardActivity.class, board.getClass());
        Bj.row(board, R.id.rlv_jingban_resources, 0);
        assertEquals("4", backend.last(LIST).params.get("role"));
        assertEquals(View.INVISIBLE, board.findViewById(R.id.tv_public_news).getVisibility());
    }

    @Test
    public void searchSendsTheKeywordAndShowsTheFoundNotices() {
        Bj.signIn(2, "13,14,15,16");
        // Started directly rather than from the tab, since only the search path is under test.
        Activity board = AppHost.start(BlackBoardActivity.class);
        board.findViewById(R.id.right_tv).performClick();
        Activity search = AppHost.next(board);
        ((EditText) search.findViewById(R.id.et_search)).setText("运动会");
        search.findViewById(R.id.iv_search_high).performClick();
        // The result is a screen of its own, and its list request carries the typed keyword, which
        // the board's requests do not.
        Activity result = AppHost.next(search);
        assertEquals(BlackBoardSearchResultActivity.class, result.getClass());
        Bj.row(result, R.id.rlv_jingban_resources, 0);
        assertEquals("运动会", backend.last(LIST).params.get("keyword"));
        assertTrue(Bj.rows(result, R.id.rlv_jingban_resources).contains("运动会通知"));
    }

    @Test
    public void teacherPublishesANoticeToTheChosenClass() {
        Bj.signIn(2, "13,14,15,16");
        Activity board = AppHost.start(BlackBoardActivity.class);
        // Tapped through AppHost.tap here, not performClick as elsewhere in this file.
        AppHost.tap(board.findViewById(R.id.tv_public_news));
        Activity publish = AppHost.next(board);
        assertEquals(PublishBlackBoardActivity.class, publish.getClass());
        ListView classes = publish.findViewById(R.id.lv_class);
        AppHost.waitFor(() -> classes.getAdapter() != null);
        // The class adapter holds plain strings, grade and class name joined with nothing between:
        // "三年级" + "三年级2班".
        assertEquals("三年级三年级2班", classes.getAdapter().getItem(1));
        ((EditText) publish.findViewById(R.id.et_title)).setText("期末考试安排");
        ((EditText) publish.findViewById(R.id.et_content)).setText("下周三上午考语文");
        // Publishing before a class is picked only shows the "请选择班级" toast; assertNull confirms no
        // publish request left.
        publish.findViewById(R.id.btn_publish).performClick();
        assertEquals("请选择班级", AppHost.toast());
        assertNull(backend.last(PUBLISH));
        // Picking item 1 makes classIds "302"; the voice test picks item 0 and expects "301".
        shadowOf(classes).performItemClick(1);
        publish.findViewById(R.id.btn_publish).performClick();
        AppHost.waitFor(() -> "发布成功".equals(AppHost.toast()));
        BackendServer.Recorded sent = backend.last(PUBLISH);
        assertEquals("期末考试安排", sent.params.get("messageTitle"));
        // The message is sent as HTML, so it is turned back to plain text before comparing with
        // what was typed.
        assertEquals("下周三上午考语文", android.text.Html.fromHtml(sent.params.get("message")).toString());
        assertEquals("302", sent.params.get("classIds"));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void teacherPublishesAVoiceNoticeWhoseRecordingIsUploadedAsMp3() {
        Bj.signIn(2, "13,14,15,16");
        Activity publish = AppHost.start(PublishBlackBoardActivity.class);
        ListView classes = publish.findViewById(R.id.lv_class);
        AppHost.waitFor(() -> classes.getAdapter() != null);
        shadowOf(classes).performItemClick(0);
        ((EditText) publish.findViewById(R.id.et_title)).setText("朗读作业");
        View record = publish.findViewById(R.id.btn_record);
        // Both touch events share one down time. The up event comes 1500 ms later, so the button
        // counts as held for 1.5 seconds.
        long now = android.os.SystemClock.uptimeMillis();
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        ListView recordings = publish.findViewById(R.id.lv_recorder);
        // The recording row appears while the button is still down, before ACTION_UP is sent.
        AppHost.waitFor(() -> recordings.getAdapter().getCount() == 1);
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1500, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        publish.findViewById(R.id.btn_publish).performClick();
        // Only the publish request is awaited; the upload is read afterwards. The test thus
        // expects the file to be uploaded before the notice is published.
        AppHost.waitFor(() -> backend.last(PUBLISH) != null);
        BackendServer.Recorded upload = backend.last("ApiInterface/Version1_2/Blackboard/boardFileUpload");
        assertTrue(upload.files.get("file").endsWith(".mp3"));
        String message = backend.last(PUBLISH).params.get("message");
        // The uploaded file's returned path is embedded in the message as an audio tag's src.
        assertTrue(message, message.contains("<audio controls src=\"") && message.contains("/files/board-voice.mp3"));
        assertEquals("301", backend.last(PUBLISH).params.get("classIds"));
    }

    @Test
    public void teacherDeletesANoticeAfterConfirming() {
        Bj.signIn(2, "13,14,15,16");
        Activity board = AppHost.start(BlackBoardActivity.class);
        ListView list = board.findViewById(R.id.rlv_jingban_resources);
        // Deleting is two taps: the row's delete link opens a popup, and only its tv_confirm sends
        // the request.
        Bj.row(board, R.id.rlv_jingban_resources, 0).findViewById(R.id.tv_delete).performClick();
        Bj.popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        // A single row left means only the tapped notice, id 701, was removed. The remaining row
        // still shows "家长会安排".
        AppHost.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("701", backend.last("ApiInterface/Version1_2/Blackboard/deleteBlackboard").params.get("id"));
        assertTrue(Bj.rows(board, R.id.rlv_jingban_resources).contains("家长会安排"));
    }
}
