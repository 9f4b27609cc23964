/*
 * Opens the student, parent-view and teacher detail screens through their static jump methods,
 * with the class list as the starting context. Each test first answers the shared personal-info
 * endpoint with a JSON body, then waits for a value from that body to render. It then checks what
 * the screen shows and the request's parameters. AppHost.next(list) picks up the screen that each
 * jump method started from the list.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.module_banjixing.activity.StudentDetailActivity;
import com.dralenex.teacher.module_banjixing.activity.StudentDetailForParentActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A student's and a teacher's details. Nothing in the app opens these screens; they are opened here through their
 * own jumpTo methods, from the class list.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * Student and teacher details come from this one endpoint; only the role parameter differs,
     * "1" for a student and "0" for a teacher.
     */
    private static final String INFO = "ApiInterface/Version1_1/Common/getPersonalInfo";
    /**
     * Empty id_card, email and img_url leave the asserted fields as the only filled ones: name,
     * parent name and phone, school and student number.
     */
    private static final String STUDENT = "{\"status\":200,\"message\":\"success\",\"result\":{\"student_id\":\"S2026501\","
            + "\"student_name\":\"李明\",\"sex\":\"男\",\"birth_date\":\"2017-03-02\",\"id_card\":\"\",\"email\":\"\","
            + "\"telephone\":\"13900000001\",\"img_url\":\"\",\"school_name\":\"实验小学\",\"parent_name\":\"李强\","
            + "\"parent_tel\":\"13700000001\"}}";
    private BackendServer backend;

    @Before
    public void teacher() {
        backend = AppHost.backend();
        Bj.signIn(2, "13,14,15,16");
    }

    @Test
    public void studentDetailsShowWhatTheBackendHolds() {
        // Answered before the list starts, so the detail screen's request gets this body rather
        // than the backend's default.
        backend.answer(INFO, STUDENT);
        Activity list = AppHost.start(TeacherClassManagerActivity.class);
        StudentDetailActivity.jumpToStudentDetailActivity(list, "501", false);
        Activity detail = AppHost.next(list);
        AppHost.waitFor(() -> AppHost.shows(detail).contains("李明"));
        // parent_tel and school_name are checked here; the parent variant checks student_id
        // instead.
        assertTrue(AppHost.shows(detail), AppHost.shows(detail).contains("13700000001") && AppHost.shows(detail).contains("实验小学"));
        // user_id is the "501" passed to the jump method, read from the request rather than from
        // the screen.
        assertEquals("501", backend.last(INFO).params.get("user_id"));
        assertEquals("1", backend.last(INFO).params.get("role"));
    }

    @Test
    public void studentDetailsForTheParentShowTheParent() {
        backend.answer(INFO, STUDENT);
        Activity list = AppHost.start(TeacherClassManagerActivity.class);
        StudentDetailForParentActivity.jumpToStudentDetailForParentActivity(list, "501");
        Activity detail = AppHost.next(list);
        AppHost.waitFor(() -> AppHost.shows(detail).contains("李强"));
        // The parent variant is expected to show the student number, which the plain student view
        // is not asked to show.
        assertTrue(AppHost.shows(detail), AppHost.shows(detail).contains("S2026501"));
    }

    @Test
    public void teacherDetailsShowTheSubjects() {
        // email is JSON null here, and course_grade_name is an array of two strings instead of a
        // single value.
        backend.answer(INFO, "{\"status\":200,\"message\":\"success\",\"result\":{\"name\":\"赵老师\",\"sex\":\"女\","
                + "\"telephone\":\"13800000002\",\"email\":null,\"img_url\":\"\",\"school_name\":\"实验小学\","
                + "\"course_grade_name\":[\"数学 三年级\",\"数学 四年级\"]}}");
        Activity list = AppHost.start(TeacherClassManagerActivity.class);
        TeacherDetailActivity.jumpToTeacherDetailActivity(list, "1002");
        Activity detail = AppHost.next(list);
        AppHost.waitFor(() -> AppHost.shows(detail).contains("赵老师"));
        // The two array entries are expected in one text, separated by a comma with no space,
        // following the 任教学科 label.
        assertTrue(AppHost.shows(detail), AppHost.shows(detail).contains("[任教学科] [数学 三年级,数学 四年级]"));
        // The same endpoint as the student tests, told apart only by role "0".
        assertEquals("0", backend.last(INFO).params.get("role"));
    }
}
