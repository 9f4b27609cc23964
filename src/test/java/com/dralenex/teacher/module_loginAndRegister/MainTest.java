/*
 * Drives MainActivity under Robolectric and checks which fragment each bottom tab shows and what
 * each entry does for a given role and module list. mainAs must come first in every test: it saves
 * the login and queues the AUTH answer on the BackendServer before the activity starts. The opens
 * and dialog helpers both go through tap. opens expects the tap to start an activity; dialog
 * expects no activity and an alert dialog. The same entry can open a screen for one module list
 * and show a dialog for another.
 */
package com.dralenex.teacher.module_loginAndRegister;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.fragment.BanjixingFra;
import com.dralenex.teacher.fragment.LiyunFra;
import com.dralenex.teacher.fragment.WoFra;
import com.dralenex.teacher.module_banjixing.activity.BlackBoardActivity;
import com.dralenex.teacher.module_banjixing.activity.CheckHomeWorkActivity;
import com.dralenex.teacher.module_banjixing.activity.GuiJiClassListctivity;
import com.dralenex.teacher.module_banjixing.activity.HomeworkSystemTeaActivity;
import com.dralenex.teacher.module_banjixing.activity.ParentDuxueNewActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;
import com.dralenex.teacher.module_liyunquan.activity.HuoDongActivity;
import com.dralenex.teacher.module_liyunquan.activity.ZiXunActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its three tabs with what the stand-in sent, and the entries of the class and circle tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Backend path for the authority list; the first test checks that its request carries the
     * logged-in user's id.
     */
    private static final String AUTH = "index.php/api/Account/AccountOwnerAuthList";

    /** Logged in as login stores it, with these modules granted both by the login and by the authority list. */
    private static MainActivity mainAs(BackendServer backend, String role, String user, String modules) {
        // The same module list goes into the saved login and into the authority answer below, so
        // the two agree; role is passed through as given, here 2, 3 or 4.
        Tools.saveUserInfo("{\"status\":200,\"data\":{" + user + ",\"available_module\":[" + modules + "]}}", "secret", role, false);
        // Queued before the activity starts, so the answer is already in place when the activity
        // asks for it.
        backend.answer(AUTH, "{\"status\":200,\"message\":\"\",\"data\":{\"is_vip\":0,\"available_module\":[" + modules + "]}}");
        return AppHost.start(MainActivity.class);
    }

    /** Taps the entry and lets the tap end (ButterKnife takes the next tap only after the main looper ran). */
    private static void tap(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        // Idling runs the tasks posted to the main looper, so the next call to tap is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String opens(MainActivity main, int entry) {
        tap(main, entry);
        // getNextStartedActivity consumes the intent, so each call sees only what its own tap
        // started; it is null if the tap opened nothing.
        Intent started = shadowOf(main).getNextStartedActivity();
        // Read only for the failure message: if the entry showed a dialog instead of a screen, its
        // text is appended.
        AlertDialog instead = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(main.getResources().getResourceEntryName(entry) + " opens no screen: "
                + (instead == null ? "" : shadowOf(instead).getMessage()), started != null);
        String screen = started.getComponent().getClassName();
        // ZXingActivity entries differ only in their url extra, so they return the class name, a
        // space and the url, e.g. ZXingActivity plus Constants.POST_GAILAN; other screens return
        // the bare class name.
        return started.hasExtra("url") ? screen + " " + started.getStringExtra("url") : screen;
    }

    private static String dialog(MainActivity main, int entry) {
        tap(main, entry);
        // A denied entry must start nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    private static String bannerTitle(Fragment tab) {
        TextView title = tab.getView().findViewById(R.id.tv_top_title);
        // The banner text is filled in after the tab's data loads, so this waits for it to be
        // non-empty before reading it.
        AppHost.waitFor(() -> title.getText().length() > 0);
        return title.getText().toString();
    }

    @Test
    public void theTabsSwitchAndShowTheBannersTheStandinSent() {
        BackendServer backend = AppHost.backend();
        MainActivity main = mainAs(backend, "2", "\"id\":\"1001\",\"name\":\"张老师\"", "4,5,6,7,13,14,15,16");
        // The authority request is asynchronous, so this waits for it before reading its
        // parameters.
        assertTrue(AppHost.waitFor(() -> backend.last(AUTH) != null));
        // user_id is the id from the saved login, 1001 here.
        assertEquals("1001", backend.last(AUTH).params.get("user_id"));
        Fragment banjixing = main.getSupportFragmentManager().findFragmentByTag("banjixing");
        assertTrue(banjixing instanceof BanjixingFra && banjixing.isVisible());
        assertEquals("班级通知", bannerTitle(banjixing));

        main.findViewById(R.id.rb_liyun).performClick();
        // Called after each tab click so the switch has taken effect before visibility is checked.
        AppHost.settle();
        Fragment liyun = main.getSupportFragmentManager().findFragmentByTag("liyun");
        assertTrue(liyun instanceof LiyunFra && liyun.isVisible() && banjixing.isHidden());
        // Either of the two titles is accepted, because this test does not fix which banner the
        // liyun tab shows first.
        assertTrue(bannerTitle(liyun).equals("教研活动") || bannerTitle(liyun).equals("教学资讯"));

        main.findViewById(R.id.rb_wo).performClick();
        AppHost.settle();
        Fragment wo = main.getSupportFragmentManager().findFragmentByTag("wo");
        assertTrue(wo instanceof WoFra && wo.isVisible() && liyun.isHidden());

        main.findViewById(R.id.rb_banjixing).performClick();
        AppHost.settle();
        // The same fragment instance found earlier is shown again; the other tabs were hidden, not
        // removed.
        assertTrue(banjixing.isVisible() && wo.isHidden());
    }

    @Test
    public void aTeachersEntriesOpenTheScreensTheyName() {
        MainActivity main = mainAs(AppHost.backend(), "2", "\"id\":\"1001\"", "4,5,6,7,13,14,15,16");
        // Each row pairs an entry's view id with the value opens must return; the ZXingActivity
        // rows include their url.
        Object[][] entries = {
                {R.id.tv_check_homework_teacher, CheckHomeWorkActivity.class.getName()},
                {R.id.tv_publish_homework_teacher, HomeworkSystemTeaActivity.class.getName()},
                {R.id.tv_guiji_teacher, GuiJiClassListctivity.class.getName()},
                {R.id.tv_xiaoheiban_teacher, BlackBoardActivity.class.getName()},
                {R.id.tv_banjiguanli_teacher, TeacherClassManagerActivity.class.getName()},
                {R.id.huodong, HuoDongActivity.class.getName()},
                {R.id.zixun, ZiXunActivity.class.getName()},
                {R.id.gailan, ZXingActivity.class.getName() + " " + Constants.POST_GAILAN},
                {R.id.fengcai, ZXingActivity.class.getName() + " " + Constants.FENGCAI},
        };
        for (Object[] entry : entries) {
            // The first five entries are on the class tab shown at start, and huodong and the rows
            // after it are on the liyun tab. The tab is therefore switched once, just before
            // huodong, which relies on the array's order.
            if ((int) entry[0] == R.id.huodong) {
                main.findViewById(R.id.rb_liyun).performClick();
                AppHost.settle();
            }
            assertEquals(entry[1], opens(main, (int) entry[0]));
        }
    }

    @Test
    public void studentsAndParentsSeeTheirOwnEntriesAndAMissingModuleIsExplained() {
        BackendServer backend = AppHost.backend();
        // Role 3 is granted modules 13 and 15. The first two entries open their screens, and the
        // my-class entry shows the not-enabled dialog.
        MainActivity main = mainAs(backend, "3", "\"id\":\"3001\",\"name\":\"李明\"", "13,15");
        assertEquals(ZXingActivity.class.getName() + " " + Constants.studentHomework, opens(main, R.id.tv_homework_student));
        assertEquals(BlackBoardActivity.class.getName(), opens(main, R.id.tv_xiaoheibani_student));
        assertEquals("您的账号暂未开通此功能，请联系管理员开通", dialog(main, R.id.tv_myclass_student));

        // The second login overwrites the stored user before a new MainActivity starts, and its
        // AUTH answer is queued on the same server.
        main = mainAs(backend, "4", "\"id\":\"4001\",\"name\":\"李华\"", "13,22");
        assertEquals(ParentDuxueNewActivity.class.getName(), opens(main, R.id.tv_jiazhangduxue_parent));
        assertEquals(BlackBoardActivity.class.getName(), opens(main, R.id.tv_xiaoheibani_parent));
        // huodong opened HuoDongActivity for the teacher granted modules 4 to 16. Under this
        // parent's modules 13 and 22 it shows the dialog instead.
        main.findViewById(R.id.rb_liyun).performClick();
        AppHost.settle();
        assertEquals("您的账号暂未开通此功能，请联系管理员开通", dialog(main, R.id.huodong));
    }
}
