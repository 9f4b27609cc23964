/*
 * Checks the search by subject, grade, textbook and knowledge point against the backend double.
 * Confirming a subject loads that subject's grades. Choosing a grade before any subject is
 * refused. Confirming the search sends the picked courseId with searchType "1" and opens the
 * results. A backend answer with one subject is shown in the first hole on its own.
 */
package com.dralenex.teacher.module_jiaoxuejia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_jiaoxuejia.activity.KnowledgeSearchActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.NewResSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The search by subject, grade, textbook and knowledge point: the pickers cascade, the search sends the picks. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeSearchTest {

    @Test
    public void pickedSubjectLoadsItsGradesAndTheSearchSendsIt() {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("8");
        Activity screen = AppHost.start(KnowledgeSearchActivity.class);
        // The subject list must arrive before its picker can open.
        assertTrue(AppHost.waitFor(() -> AppHost.shows(screen).contains("英语")));
        screen.findViewById(R.id.et_subject).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals("数学", ((EditText) screen.findViewById(R.id.et_subject)).getText().toString());
        assertTrue(AppHost.waitFor(() -> backend.last("ApiInterface/Version1_1/KnowledgeResource/getGradeByCourse") != null));
        // 数学 is courseId "3", sent both for the grades and for the search.
        assertEquals("3", backend.last("ApiInterface/Version1_1/KnowledgeResource/getGradeByCourse").params.get("courseId"));

        // AppHost.tap instead of performClick, as used for the confirm button here.
        AppHost.tap(screen.findViewById(R.id.tv_confirm));
        Activity results = AppHost.next(screen);
        assertEquals(NewResSearchResultActivity.class, results.getClass());
        assertTrue(AppHost.waitFor(() -> AppHost.shows(results).contains("有理数的加法 教学课件")));
        BackendServer.Recorded sent = backend.last("ApiInterface/Version1_1/KnowledgeResource/getFilteredResourceList");
        assertEquals("3", sent.params.get("courseId"));
        // searchType "1" marks this way of searching in the filtered-list request.
        assertEquals("1", sent.params.get("searchType"));
    }

    @Test
    public void gradeNeedsASubjectFirst() {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("8");
        Activity screen = AppHost.start(KnowledgeSearchActivity.class);
        screen.findViewById(R.id.et_grade).performClick();
        // A grade first is refused with a toast; no grade request goes out and the field stays
        // empty.
        assertEquals("请先选择学科", AppHost.toast());
        assertNull(backend.last("ApiInterface/Version1_1/KnowledgeResource/getGradeByCourse"));
        assertTrue(((EditText) screen.findViewById(R.id.et_grade)).getText().toString().isEmpty());
    }

    @Test
    public void aTeacherWithOneSubjectSeesItInTheFirstHole() {
        BackendServer backend = AppHost.backend();
        // Only one subject is answered, so a single hole can be filled.
        backend.answer("ApiInterface/Version1_1/KnowledgeResource/getResourceCourse",
                "{\"status\":200,\"message\":\"获取成功\",\"result\":[{\"id\":\"3\",\"name\":\"数学\"}]}");
        Jxj.teacher("8");
        Activity screen = AppHost.start(KnowledgeSearchActivity.class);
        assertTrue(AppHost.waitFor(() -> "数学".equals(Jxj.text(screen, R.id.tv_hole_1))));
        // The second hole stays empty when there is no second subject.
        assertEquals("", Jxj.text(screen, R.id.tv_hole_2));
    }
}
