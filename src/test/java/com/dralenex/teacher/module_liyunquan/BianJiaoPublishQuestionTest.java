/*
 * Fills in the ask-a-question form, submits it, and plays the editor page's part by answering the
 * two JavaScript evaluations that a submit makes: checkContentSize() first, then getHtml(). open()
 * waits until the tags and the filter bar are shown, and pick() opens one filter tab and clicks a
 * row of its right-hand list. The first test checks every field of the addQuestion request. The
 * second checks the messages for missing fields and that neither a script nor a request runs. The
 * third checks that a refused request leaves the screen open with the backend's message.
 */
package com.dralenex.teacher.module_liyunquan;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.activity.BianJiaoPublishQuestionActivity;
import com.dralenex.teacher.view.FilterView;
import com.dralenex.teacher.view.InnerWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Asking a question: title, subject, grade, volume and at least one tag are required, in that order; the editor page's
 * checkContentSize() and getHtml() give the go-ahead and the description (the page's script doesn't run here, so the
 * test answers for it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Circle.TALL)
public class BianJiaoPublishQuestionTest {

    private static final String ADD = "ApiInterface/Version1_3/DirectCar/addQuestion";

    private BianJiaoPublishQuestionActivity open() {
        Circle.loggedInTeacher();
        BianJiaoPublishQuestionActivity ask = AppHost.start(BianJiaoPublishQuestionActivity.class);
        // The tag 课堂管理 shows that the tags have loaded, and the filter bar must also be shown
        // before pick() can tap its tabs.
        assertTrue(AppHost.waitFor(() -> AppHost.shows(ask).contains("课堂管理")
                && ask.findViewById(R.id.real_filter_view).isShown()));
        return ask;
    }

    /**
     * tab is the view id of a filter tab. performItemClick gets no row view and receives the
     * position both as position and as id, so the list's click handling must not need the row
     * view.
     */
    private static void pick(FilterView filter, int tab, int position) {
        AppHost.tap(filter.findViewById(tab));
        ((ListView) filter.findViewById(R.id.lv_right)).performItemClick(null, position, position);
    }

    @Test
    public void teacherAsksAQuestion() {
        BackendServer backend = AppHost.backend();
        BianJiaoPublishQuestionActivity ask = open();
        assertTrue(AppHost.waitFor(() -> AppHost.shows(ask).contains("审核通过")));
        ((EditText) ask.findViewById(R.id.et_q_title)).setText("怎样上好复习课？");
        FilterView filter = (FilterView) ask.findViewById(R.id.real_filter_view);
        pick(filter, R.id.ll_subject, 1);
        pick(filter, R.id.ll_grade, 2);
        pick(filter, R.id.ll_fascicule, 1);
        ((CheckBox) Circle.row(Circle.text(ask, "课堂管理")).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) Circle.row(Circle.text(ask, "作业评价")).findViewById(R.id.checkbox)).setChecked(true);
        // This tap sends nothing yet; it only asks the editor page for its content-size check.
        ask.findViewById(R.id.button).performClick();

        InnerWebView editor = (InnerWebView) ask.findViewById(R.id.webView);
        assertEquals("javascript:checkContentSize()", shadowOf(editor).getLastEvaluatedJavascript());
        // Answering true lets the submit go on to ask for the HTML; that second call is evaluated
        // without the javascript: prefix.
        shadowOf(editor).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals("getHtml()", shadowOf(editor).getLastEvaluatedJavascript());
        shadowOf(editor).getLastEvaluatedJavascriptCallback().onReceiveValue("\"\\u003Cp>先梳理知识网络\\u003C/p>\"");

        assertTrue(AppHost.waitFor(() -> ask.isFinishing()));
        assertEquals("发布成功", AppHost.toast());
        BackendServer.Recorded sent = backend.last(ADD);
        assertEquals("怎样上好复习课？", sent.params.get("special_column_question_title"));
        assertEquals("<p>先梳理知识网络</p>", sent.params.get("special_column_question_reply_description"));
        // Subject row 1, grade row 2 and volume row 1 become these ids from the backend's filter
        // lists; grade row 2, for example, is sent as grade_id 8.
        assertEquals("1", sent.params.get("course_id"));
        assertEquals("8", sent.params.get("grade_id"));
        assertEquals("1", sent.params.get("fascicule_id"));
        // The two checked tags, 课堂管理 and 作业评价, are sent as their ids joined by a comma: 2,3.
        assertEquals("2,3", sent.params.get("question_tags_id"));
        assertEquals("1001", sent.params.get("userId"));
    }

    @Test
    public void missingFieldsAreToldInOrderAndNothingIsSent() {
        BackendServer backend = AppHost.backend();
        BianJiaoPublishQuestionActivity ask = open();
        // With every field empty, only the first missing field, the title, is reported.
        ask.findViewById(R.id.button).performClick();
        assertEquals("请输入问题标题", AppHost.toast());
        ((EditText) ask.findViewById(R.id.et_q_title)).setText("怎样上好复习课？");
        ask.findViewById(R.id.button).performClick();
        // With a title present, the subject is the next missing field that is reported.
        assertEquals("请选择学科", AppHost.toast());
        FilterView filter = (FilterView) ask.findViewById(R.id.real_filter_view);
        pick(filter, R.id.ll_subject, 1);
        // A different grade row from the first test is picked here, because any grade row
        // satisfies the check.
        pick(filter, R.id.ll_grade, 1);
        pick(filter, R.id.ll_fascicule, 1);
        ask.findViewById(R.id.button).performClick();
        // With the title and all three filters set, the missing tags are reported next.
        assertEquals("请选择问题标签", AppHost.toast());
        // No evaluated script means that validation stops the submit before the editor is asked
        // anything.
        assertNull(shadowOf((InnerWebView) ask.findViewById(R.id.webView)).getLastEvaluatedJavascript());
        assertNull(backend.last(ADD));
    }

    @Test
    public void aRefusedQuestionShowsTheBackendsMessage() {
        BackendServer backend = AppHost.backend();
        // Status 400 refuses the question, and its message must reach the toast.
        backend.answer(ADD, "{\"status\":400,\"message\":\"今日提问次数已用完\"}");
        BianJiaoPublishQuestionActivity ask = open();
        ((EditText) ask.findViewById(R.id.et_q_title)).setText("怎样上好复习课？");
        FilterView filter = (FilterView) ask.findViewById(R.id.real_filter_view);
        pick(filter, R.id.ll_subject, 1);
        pick(filter, R.id.ll_grade, 1);
        pick(filter, R.id.ll_fascicule, 1);
        ((CheckBox) Circle.row(Circle.text(ask, "教学设计")).findViewById(R.id.checkbox)).setChecked(true);
        ask.findViewById(R.id.button).performClick();
        InnerWebView editor = (InnerWebView) ask.findViewById(R.id.webView);
        // Both callbacks are answered from the latest evaluation: true for the size check, then an
        // empty JSON string for the HTML.
        shadowOf(editor).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        shadowOf(editor).getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
        assertTrue(AppHost.waitFor(() -> "今日提问次数已用完".equals(AppHost.toast())));
        // A refusal keeps the screen open, unlike the success case, where the screen finishes.
        assertTrue(!ask.isFinishing());
    }
}
