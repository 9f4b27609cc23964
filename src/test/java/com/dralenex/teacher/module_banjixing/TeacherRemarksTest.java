/*
 * Drives the remark screen under Robolectric against a recording backend double. Each test plays
 * the web editor's side: it checks the last script the screen evaluated and answers that script's
 * callback. Every test opens the screen with the same submission extras through remarks(), clicks
 * submit and feeds the page's reply. It then checks what the send endpoint received and how the
 * screen ended. The order matters: an answer must follow the click that asked for it, because
 * pageAnswers only reaches the most recent evaluation.
 */
package com.dralenex.teacher.module_banjixing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.AddTeaRemarksActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A teacher's remark on a student's work, written in the remark editor (a web page in the screen; the test plays the
 * page's part: it answers the screen's script calls), with a voice recording.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherRemarksTest {

    /**
     * The endpoint the tests look up in the backend's record; backend.last(SEND) stays null until
     * the screen has posted a remark.
     */
    private static final String SEND = "index.php/ApiInterface/Version1_3/TeacherHomework/teacherSendMessage";
    private BackendServer backend;

    @Before
    public void teacher() {
        // Taken fresh before every test; a test that changes an answer, as the error test does,
        // sets it before opening the screen so the send meets it.
        backend = AppHost.backend();
        Bj.signIn(2, "13,14,15,16");
    }

    /** The remark screen as the homework page's bridge opens it (JsInterface "teacherSendMessage"). */
    private Activity remarks(String homeWorkId, String score) {
        // The extras mirror what the homework page's bridge passes. An empty homeWorkId and score
        // hide the score row, and the plain-remark test shows they also leave homeWorkId out of
        // the request.
        Intent intent = new Intent().putExtra("submitId", "9001").putExtra("homeWorkId", homeWorkId)
                .putExtra("classId", "301").putExtra("exercise_id", "77").putExtra("studentId", "501")
                .putExtra("score", score);
        return AppHost.start(AddTeaRemarksActivity.class, intent);
    }

    @SuppressWarnings("unchecked")
    private static void pageAnswers(ShadowWebView page, String script, String value) {
        // Fails early if the screen asked the page something else, for example a content-size
        // check where a homework remark goes straight to getHtml().
        assertEquals(script, page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(value);
    }

    @Test
    public void homeworkRemarkSendsTheTextAndTheFullScore() {
        // A homework id and a score make this a homework remark; score "10" is expected back
        // unchanged, with isRight "1".
        Activity remarks = remarks("601", "10");
        assertEquals(View.VISIBLE, remarks.findViewById(R.id.rl_score).getVisibility());
        remarks.findViewById(R.id.btn_submit).performClick();
        // The reply decodes to "<p>答题思路清晰</p>", which must reach the backend as the comment
        // parameter.
        pageAnswers(shadowOf((WebView) remarks.findViewById(R.id.webView)), "getHtml()", "\"\\u003Cp>答题思路清晰\\u003C/p>\"");
        // Finishing is the sign the send went through; the toast and RESULT_OK are checked after
        // it.
        AppHost.waitFor(() -> remarks.isFinishing());
        BackendServer.Recorded sent = backend.last(SEND);
        assertEquals("<p>答题思路清晰</p>", sent.params.get("comment"));
        assertEquals("9001", sent.params.get("submitId"));
        assertEquals("601", sent.params.get("homeWorkId"));
        assertEquals("10", sent.params.get("score"));
        assertEquals("1", sent.params.get("isRight"));
        assertEquals("点评成功", AppHost.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(remarks).getResultCode());
    }

    @Test
    public void plainRemarkIsSentOnlyWhenThePageSaysItHasContent() {
        // With empty ids the screen first asks the page whether it has content (checkContentSize)
        // and only then asks for the HTML.
        Activity remarks = remarks("", "");
        assertEquals(View.GONE, remarks.findViewById(R.id.rl_score).getVisibility());
        ShadowWebView page = shadowOf((WebView) remarks.findViewById(R.id.webView));
        remarks.findViewById(R.id.btn_submit).performClick();
        // "false" stops the send; settle runs pending work so the null below means nothing was
        // posted, not merely nothing posted yet.
        pageAnswers(page, "javascript:checkContentSize()", "false");
        AppHost.settle();
        assertNull(backend.last(SEND));
        remarks.findViewById(R.id.btn_submit).performClick();
        // The second click asks again; "true" leads straight to a getHtml() call, answered on the
        // next line.
        pageAnswers(page, "javascript:checkContentSize()", "true");
        pageAnswers(page, "getHtml()", "\"\\u003Cp>请订正错题\\u003C/p>\"");
        AppHost.waitFor(() -> backend.last(SEND) != null);
        assertEquals("<p>请订正错题</p>", backend.last(SEND).params.get("comment"));
        // An empty homeWorkId is omitted from the request rather than sent as an empty value.
        assertNull(backend.last(SEND).params.get("homeWorkId"));
    }

    @Test
    public void anErrorAnswerKeepsTheRemarkScreenOpen() {
        // A 500 status with a message; the screen must stay open.
        backend.answer(SEND, "{\"status\":500,\"message\":\"点评失败\"}");
        Activity remarks = remarks("601", "10");
        remarks.findViewById(R.id.btn_submit).performClick();
        pageAnswers(shadowOf((WebView) remarks.findViewById(R.id.webView)), "getHtml()", "\"\\u003Cp>好\\u003C/p>\"");
        AppHost.waitFor(() -> backend.last(SEND) != null);
        // Waiting for the request is not enough: settle lets the reply's handling run before the
        // screen is checked.
        AppHost.settle();
        assertTrue(!remarks.isFinishing());
    }

    @Test
    public void voiceRecordingIsEncodedToMp3UploadedAndSentWithTheRemark() {
        // Granted before the screen starts so the speak button's path does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity remarks = remarks("601", "10");
        remarks.findViewById(R.id.btn_speach).performClick();
        // Advances the main looper 300 ms so the record panel has time to show.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, remarks.findViewById(R.id.ll_record_content).getVisibility());
        View record = remarks.findViewById(R.id.recordButton);
        long now = SystemClock.uptimeMillis();
        // A press only; the release comes after the upload, since the recording ends at its own
        // limit.
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The recording ends at its limit; the MP3 goes to the object storage with the backend's storage credentials.
        ShadowWebView page = shadowOf((WebView) remarks.findViewById(R.id.webView));
        // A javascript:insertAudio(...) load is the last step of the chain: record, encode,
        // upload, insert.
        AppHost.waitFor(() -> String.valueOf(page.getLastLoadedUrl()).startsWith("javascript:insertAudio("));
        record.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        // The test looks for the MP3 in the external cache when there is one, else in the internal
        // cache.
        java.io.File dir = remarks.getExternalCacheDir() != null ? remarks.getExternalCacheDir() : remarks.getCacheDir();
        java.io.File[] mp3 = dir.listFiles((d, name) -> name.endsWith(".mp3"));
        // Exactly one MP3, so one recording produced one file.
        assertEquals(1, mp3.length);
        assertTrue(backend.last("index.php/Home/Common/getSTSToken") != null);
        // The first PUT in the backend's record is taken as the upload; get() throws if there was
        // none.
        BackendServer.Recorded put = backend.requests().stream().filter(r -> r.method.equals("PUT")).findFirst().get();
        // The key is app/upload/, eight digits, a word-character name and .mp3.
        assertTrue(put.endpoint, put.endpoint.matches("app/upload/\\d{8}/\\w+\\.mp3"));
        // The recorded body is compared as a byte count, for example "4096 bytes" for a 4096-byte
        // file.
        assertEquals(mp3[0].length() + " bytes", put.body);
        String url = "http://files.example/" + put.endpoint;
        // insertAudio receives the local file name and the stored object's URL, which is the
        // storage host plus the same key.
        assertEquals("javascript:insertAudio('" + mp3[0].getName() + "','" + url + "')", page.getLastLoadedUrl());
        // The page now holds the recording; the remark is sent with it.
        remarks.findViewById(R.id.btn_submit).performClick();
        // The page's HTML now carries an audio tag with that URL, with its quotes JSON-escaped.
        pageAnswers(page, "getHtml()", "\"\\u003Cp>\\u003Caudio src=\\\"" + url + "\\\">\\u003C/audio>\\u003C/p>\"");
        AppHost.waitFor(() -> remarks.isFinishing());
        assertEquals("<p><audio src=\"" + url + "\"></audio></p>", backend.last(SEND).params.get("comment"));
    }
}
