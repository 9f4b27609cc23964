/*
 * Opens the class list and taps the timetable link on its first row. It then checks which page the
 * timetable screen's web view loads, first on opening and then after the class tab is clicked.
 * userId 1001 and classId 301 come from the signed-in user and the first listed class.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.webkit.WebView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;
import com.dralenex.teacher.module_banjixing.activity.TimeTableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A class's timetable from the class list: the teacher's own timetable page first, the class's on its tab. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {

    @Test
    public void timetableShowsTheTeachersPageThenTheClasssPage() {
        AppHost.backend();
        Bj.signIn(2, "13,14,15,16");
        Activity list = AppHost.start(TeacherClassManagerActivity.class);
        Bj.row(list, R.id.lv_class, 0).findViewById(R.id.tv_teacherTimeTable).performClick();
        Activity table = AppHost.next(list);
        assertEquals(TimeTableActivity.class, table.getClass());
        // The screen holds a wrapper web view; getView() returns the platform WebView inside it,
        // which Robolectric's shadow can read.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) table.findViewById(R.id.wv_timeTable)).getView();
        String teachers = shadowOf(page).getLastLoadedUrl();
        assertTrue(teachers, teachers.endsWith("/ApiInterface/Version1_1/ClassManagement/teacherTimeTable?userId=1001&classId=301"));
        // The tab reloads the same web view, so its last loaded URL switches to the class's
        // timetable.
        table.findViewById(R.id.rbtn_class_timeTable).performClick();
        String classes = shadowOf(page).getLastLoadedUrl();
        assertTrue(classes, classes.endsWith("/ApiInterface/Version1_1/ClassManagement/classTimeTable?classId=301"));
    }
}
