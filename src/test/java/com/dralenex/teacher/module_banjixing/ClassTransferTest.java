/*
 * Walks a teacher through both directions of a class handover with Robolectric, then checks what
 * each screen shows and which parameters reached the backend. The setup keeps one BackendServer
 * per test and signs in before any screen starts. Each test starts a screen with AppHost, clicks
 * through it, and follows the next started screen with AppHost.next. It then reads the last
 * request recorded for an endpoint with backend.last. A null from backend.last means the request
 * was never sent, which is how a rejected input is shown to stop before the network.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.ClassInfoSettingActivity;
import com.dralenex.teacher.module_banjixing.activity.ClassMoveActivity;
import com.dralenex.teacher.module_banjixing.activity.ClassTransferActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Handing a class (or a subject) over to another teacher, and receiving a class handed over. */
@RunWith(RobolectricTestRunner.class)
public class ClassTransferTest {

    /**
     * Both send-side tests look up this one path: the success test to read the parameters sent,
     * and the phone test to prove nothing was sent.
     */
    private static final String MOVE = "ApiInterface/Version1_1/ClassManagement/transferClass";
    private BackendServer backend;

    @Before
    public void teacher() {
        backend = AppHost.backend();
        // The first argument reappears as the role parameter "2" in the transfer request checked
        // below, so the two must change together.
        Bj.signIn(2, "13,14,15,16");
    }

    @Test
    public void subjectTeacherHandsTheSubjectOverByPhone() {
        // With isAuth "1", the move screen is expected to show its subject hint (ll_subject_hint);
        // the phone test passes "0" and never gets that far.
        Intent intent = new Intent().putExtra("classId", "302").putExtra("isAuth", "1").putExtra("classStatus", "正常");
        Activity settings = AppHost.start(ClassInfoSettingActivity.class, intent);
        // The subject name arrives only after the settings screen's own request answers, so the
        // move button is clicked after it shows.
        AppHost.waitFor(() -> AppHost.shows(settings).contains("语文"));
        settings.findViewById(R.id.btn_move).performClick();
        Activity move = AppHost.next(settings);
        assertEquals(ClassMoveActivity.class, move.getClass());
        assertEquals(View.VISIBLE, move.findViewById(R.id.ll_subject_hint).getVisibility());
        ((EditText) move.findViewById(R.id.et_tell)).setText("13800000005");
        move.findViewById(R.id.right_tv).performClick();
        // Bj.dialogMessage is read before the request, so the recorded request is the one that led
        // to the dialog.
        assertEquals("移交成功!", Bj.dialogMessage());
        // classId and telephone echo the intent extra and the typed number; course "1" and role
        // "2" are not typed anywhere in this test.
        BackendServer.Recorded sent = backend.last(MOVE);
        assertEquals("302", sent.params.get("classId"));
        assertEquals("13800000005", sent.params.get("telephone"));
        assertEquals("1", sent.params.get("course"));
        assertEquals("2", sent.params.get("role"));
    }

    @Test
    public void handingOverNeedsAValidPhone() {
        Intent intent = new Intent().putExtra("classId", "301").putExtra("isAuth", "0");
        Activity move = AppHost.start(ClassMoveActivity.class, intent);
        ((EditText) move.findViewById(R.id.et_tell)).setText("1380000");
        move.findViewById(R.id.right_tv).performClick();
        assertEquals("请输入正确的手机号！", AppHost.toast());
        // A null record shows the refusal happened before any transfer request.
        assertNull(backend.last(MOVE));
    }

    @Test
    public void teacherReceivesAClassHandedOver() {
        Activity list = AppHost.start(TeacherClassManagerActivity.class);
        list.findViewById(R.id.right_tv).performClick();
        // The class list's right_tv opens a popup rather than a screen, so the receive button is
        // found in the popup's content view.
        Bj.popup().getContentView()
                .findViewById(R.id.btn_receive_class).performClick();
        Activity transfer = AppHost.next(list);
        assertEquals(ClassTransferActivity.class, transfer.getClass());
        assertEquals("接收班级", ((RadioButton) transfer.findViewById(R.id.rb_transfer_done)).getText().toString());
        // The receive tab is checked on arrival and the handover list area rl_class2 is INVISIBLE,
        // not GONE, until the other tab is picked.
        assertEquals(R.id.rb_transfer_done, ((RadioGroup) transfer.findViewById(R.id.rg_transfer_class)).getCheckedRadioButtonId());
        assertEquals(View.INVISIBLE, transfer.findViewById(R.id.rl_class2).getVisibility());
        RadioButton handingOver = transfer.findViewById(R.id.rb_transfer_wait);
        assertEquals("移交班级", handingOver.getText().toString());
        handingOver.performClick();
        // Lets the tab switch finish before the visibility of the two areas is compared.
        AppHost.settle();
        assertEquals(View.INVISIBLE, transfer.findViewById(R.id.rl_class).getVisibility());
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.rl_class2).getVisibility());
        ListView waiting = transfer.findViewById(R.id.lv_class2);
        View row = Bj.row(transfer, R.id.lv_class2, 0);
        // The rows' text is passed as the failure message, so a miss shows what the list held.
        assertTrue(Bj.rows(transfer, R.id.lv_class2), Bj.rows(transfer, R.id.lv_class2).contains("移交老师:孙老师"));
        row.findViewById(R.id.btn_receive).performClick();
        assertEquals("操作成功!", Bj.dialogMessage());
        BackendServer.Recorded sent = backend.last("ApiInterface/Version1_1/ClassManagement/receiveClass");
        // userId "1005", classId "303" and courseId "2" are not typed by the test; they belong to
        // the row whose receive button was clicked.
        assertEquals("1005", sent.params.get("userId"));
        assertEquals("303", sent.params.get("classId"));
        assertEquals("2", sent.params.get("courseId"));
        // The list is emptied only after the dialog is confirmed: one entry before, 0 after.
        Bj.confirm();
        assertEquals(0, waiting.getAdapter().getCount());
    }
}
