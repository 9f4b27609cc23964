/*
 * Tests the feedback screen, reached from the settings dialog of the me tab. send() fills in a
 * fixed phone number and the given question, then submits. A success answer is shown in a dialog,
 * a status-400 answer is shown as a toast with the backend's message, and an empty question is
 * refused before any request.
 */
package com.dralenex.teacher.module_wo;

import android.app.Activity;
import android.widget.EditText;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_wo.activity.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Sending feedback from the settings; the backend's refusal is shown; an empty question sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Path under which the backend records and answers feedback requests.
     */
    private static final String FEEDBACK = "ApiInterface/Version1_2/Common/addFeedBack";

    /**
     * Opens the settings, picks the third item (position 2), fills in the feedback screen and
     * submits. The caller checks the outcome.
     */
    private Activity send(String question) {
        Me.signIn(2);
        MainActivity main = Me.tab();
        // Me.click runs the main looper so that the ButterKnife listener accepts the click; settle
        // then lets the list dialog appear.
        Me.click(main, R.id.tv_setting);
        AppHost.settle();
        Me.pickItem(2);
        Activity feedback = AppHost.next(main);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) feedback.findViewById(R.id.et_question)).setText(question);
        Me.click(feedback, R.id.btn_submit);
        return feedback;
    }

    @Test
    public void teacherSendsFeedback() {
        BackendServer backend = AppHost.backend();
        send("登录后看不到班级");
        // The answer arrives asynchronously, so the test waits for the confirmation dialog.
        AppHost.waitFor(() -> AppHost.dialogMessage() != null);
        assertEquals("感谢您的反馈，我们会尽快处理", AppHost.dialogMessage());
        assertEquals("登录后看不到班级", backend.last(FEEDBACK).params.get("feedInfo"));
        assertEquals("13800000000", backend.last(FEEDBACK).params.get("contact"));
        // Role "2" is the teacher's newrole from signIn(2).
        assertEquals("2", backend.last(FEEDBACK).params.get("role"));
    }

    @Test
    public void theBackendsRefusalIsShown() {
        BackendServer backend = AppHost.backend();
        // A status-400 answer should be shown as its message in a toast, with no dialog.
        backend.answer(FEEDBACK, "{\"status\":400,\"message\":\"今日反馈次数已达上限\",\"result\":{}}");
        send("登录后看不到班级");
        AppHost.waitFor(() -> "今日反馈次数已达上限".equals(AppHost.toast()));
        assertEquals("今日反馈次数已达上限", AppHost.toast());
        assertNull(AppHost.dialogMessage());
    }

    @Test
    public void emptyQuestionSendsNothing() {
        BackendServer backend = AppHost.backend();
        send("");
        // The toast is checked without waiting, and no request is recorded, so the empty question
        // is refused before anything is sent.
        assertEquals("请填写问题反馈", AppHost.toast());
        assertNull(backend.last(FEEDBACK));
    }
}
