/*
 * Walks a registering teacher through RegisterGradeSubjectActivity, where subject, grade and
 * version are picked in turn from one list and each later level is loaded from the backend after
 * the pick before it. The next button hands the phone number and the joined ids to
 * RegisterLastActivity. The second test starts RegisterLastActivity directly with the same extras,
 * so the two tests share the shape of the intent but no state. pick pauses because the rows ignore
 * taps closer together than half a second.
 */
package com.dralenex.teacher.module_loginAndRegister;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.RegisterGradeSubjectActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.RegisterLastActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.SchoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A registering teacher picks subject, grade and textbook version; the picks go on to the last register step, whose job and school rows open their pickers. */
@RunWith(RobolectricTestRunner.class)
public class RegisterGradeSubjectTest {

    /**
     * Register path; only its pwd parameter is checked.
     */
    private static final String REGISTER = "ApiInterface/Version1_2/Teacher/register";

    /** Taps a row of the pick list once it shows the name (the screen ignores taps closer than half a second). */
    private static void pick(RegisterGradeSubjectActivity screen, String name) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rv_data);
        // The name only appears after the backend answers, so the screen's text is awaited before
        // the rows are searched.
        assertTrue(name, AppHost.waitFor(() -> AppHost.shows(screen).contains(name)));
        // 550 ms clears the half-second tap guard with a small margin after the previous tap.
        Thread.sleep(550);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only laid-out rows have a holder; an off-screen row gives null and is skipped, so a
            // name beyond the visible rows ends in the AssertionError below.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Compares the row's whole name text, so a longer name that merely contains it is not
            // picked.
            if (row != null && AppHost.shows(screen).contains(name) && name.equals(((android.widget.TextView) row.itemView.findViewById(R.id.tv_data_name)).getText().toString())) {
                row.itemView.performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void pickedSubjectGradeAndVersionGoOnToTheLastStep() throws Exception {
        BackendServer backend = AppHost.backend();
        RegisterGradeSubjectActivity screen = AppHost.start(RegisterGradeSubjectActivity.class,
                new Intent().putExtra("role", "2").putExtra("phone", "13800000000").putExtra("password", "secret"));
        pick(screen, "数学");
        assertTrue(AppHost.waitFor(() -> backend.last("ApiInterface/Version1_2/Dict/getGradeInfoByCourse") != null));
        // The grade request carries the id of the picked subject, 2 here.
        assertEquals("2", backend.last("ApiInterface/Version1_2/Dict/getGradeInfoByCourse").params.get("courseId"));
        pick(screen, "七年级");
        pick(screen, "人教版");
        // The summary joins version, subject and grade in that order.
        assertTrue(AppHost.shows(screen).contains("人教版-数学-七年级"));
        screen.findViewById(R.id.btn_next).performClick();
        Intent last = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterLastActivity.class.getName(), last.getComponent().getClassName());
        // subjectId is a JSON array holding one comma-joined string of the three picked ids, with
        // the subject's 2 in the middle.
        assertEquals("[\"5,2,7\"]", last.getStringExtra("subjectId"));
        assertEquals("13800000000", last.getStringExtra("phone"));

        // The captured intent is reused, so the last step gets exactly what the grade screen sent.
        RegisterLastActivity lastStep = AppHost.start(RegisterLastActivity.class, last);
        AppHost.tap(lastStep.findViewById(R.id.rl_job_row));
        // The job row opens a dialog; it is dismissed so that the school row can be tapped.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.tap(lastStep.findViewById(R.id.rl_school_row));
        assertEquals(SchoolActivity.class.getName(), shadowOf(lastStep).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTeacherFinishingTheLastStepSendsThePasswordTyped() {
        BackendServer backend = AppHost.backend();
        // Started with the extras the previous step would send, which skips the pick screens.
        RegisterLastActivity lastStep = AppHost.start(RegisterLastActivity.class, new Intent().putExtra("role", "2")
                .putExtra("phone", "13800000000").putExtra("subjectId", "[\"5,2,7\"]"));
        ((EditText) lastStep.findViewById(R.id.et_name)).setText("王老师");
        AppHost.tap(lastStep.findViewById(R.id.rl_job_row));
        ArrayList<View> job = new ArrayList<>();
        // The job option is found in the dialog by its visible text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(job, "普通教师", View.FIND_VIEWS_WITH_TEXT);
        AppHost.tap(job.get(0));
        AppHost.tap(lastStep.findViewById(R.id.rl_school_row));
        // Feeds back a school pick in the shape SchoolActivity returns, with the extra names its
        // own test checks.
        shadowOf(lastStep).receiveResult(shadowOf(lastStep).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("school", "实验小学").putExtra("school_id", "101"));
        ((CheckBox) lastStep.findViewById(R.id.cb_agreement)).setChecked(true);
        ((EditText) lastStep.findViewById(R.id.et_password)).setText("secret1");
        // Clears the tap guards left by the earlier taps so the finish tap is not ignored.
        AppHost.resetClickGuards();
        AppHost.tap(lastStep.findViewById(R.id.btn_finish));
        assertTrue(AppHost.waitFor(() -> backend.last(REGISTER) != null));
        // pwd carries the password typed on this screen; the intent holds no password.
        assertEquals("secret1", backend.last(REGISTER).params.get("pwd"));
    }
}
