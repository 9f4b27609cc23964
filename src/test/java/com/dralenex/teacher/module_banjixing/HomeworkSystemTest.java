/*
 * Checks the teacher's homework system from the main screen's publish-homework entry. The tests
 * cover the case with the homework module, without it, and with a failed subject request. With the
 * module, the system screen shows the subjects and a count, and its two buttons start a web page
 * and the publish screen. Without it, a dialog appears and nothing starts. Started screens are
 * read with Robolectric's getNextStartedActivity, which removes each intent from the queue as it
 * reads it, so back-to-back checks see the starts in order.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.HomeworkSystemTeaActivity;
import com.dralenex.teacher.module_banjixing.activity.PublishHomeWorkTypeActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class tab's "publish homework" opens the homework system: the subjects, the count to correct, its entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkSystemTest {

    @Test
    public void teacherOpensTheHomeworkSystem() {
        // The backend is taken before MainActivity starts, so the requests from that start are
        // recorded on this handle.
        BackendServer backend = AppHost.backend();
        Hw.teacher();
        MainActivity main = AppHost.start(MainActivity.class);
        main.findViewById(R.id.tv_publish_homework_teacher).performClick();
        Activity system = AppHost.next(main);
        assertEquals(HomeworkSystemTeaActivity.class, system.getClass());
        // "[3]" is the count of homework waiting for correction, shown next to the subject names.
        AppHost.waitFor(() -> AppHost.shows(system).contains("数学") && AppHost.shows(system).contains("[3]"));
        String shows = AppHost.shows(system);
        assertTrue(shows, shows.contains("语文") && shows.contains("[3]"));
        // This endpoint's path starts with "index.php/", unlike the TeacherHomework paths
        // elsewhere, and sends the user as id.
        assertEquals("1001", backend.last("index.php/ApiInterface/Version1_3/TeacherHomework/getStudentCorrectCount").params.get("id"));

        system.findViewById(R.id.btn_check_home_work).performClick();
        // Hw.webUrl consumes the started web page's intent, so the next getNextStartedActivity
        // call sees the publish screen's intent instead.
        assertEquals(Constants.teaHomeworkList, Hw.webUrl(system));
        system.findViewById(R.id.btn_publish_home_work).performClick();
        assertEquals(PublishHomeWorkTypeActivity.class.getName(),
                shadowOf(system).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheHomeworkModuleTheTeacherIsToldSo() {
        // The module list is answered with 13 alone before signing in with the same "13", so the
        // screen's check finds no homework module.
        AppHost.backend().answer("index.php/api/Account/AccountOwnerAuthList",
                "{\"status\":200,\"data\":{\"is_vip\":0,\"available_module\":[13]}}");
        Bj.signIn(2, "13");
        MainActivity main = AppHost.start(MainActivity.class);
        main.findViewById(R.id.tv_publish_homework_teacher).performClick();
        // Lets the click's module check finish before the dialog text is read.
        AppHost.settle();
        assertEquals("您的账号暂未开通此功能，请联系管理员开通", AppHost.dialogMessage());
        // Null proves the click started no screen at all, not merely a different one.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aBackendErrorIsShownInPlaceOfTheSubjects() {
        // A 500 status with a message, given to the subject request before the screen starts.
        AppHost.backend().answer("ApiInterface/Version1_3/TeacherHomework/getVersionAndCourseList",
                "{\"status\":500,\"message\":\"服务器繁忙\"}");
        Hw.teacher();
        HomeworkSystemTeaActivity system = AppHost.start(HomeworkSystemTeaActivity.class);
        // The backend's message is expected to replace the subject list in tv_empty, word for
        // word.
        AppHost.waitFor(() -> "服务器繁忙".equals(((android.widget.TextView) system.findViewById(R.id.tv_empty)).getText().toString()));
        assertEquals("服务器繁忙", ((android.widget.TextView) system.findViewById(R.id.tv_empty)).getText().toString());
    }
}
