/*
 * Exercises the me tab of MainActivity: the user card filled from getPersonalInfo, the dialog a
 * visitor gets for a restricted entry, and signing out through the settings list and its confirm
 * dialog. Each test calls AppHost.backend() first, including the ones that never read what it
 * records.
 */
package com.dralenex.teacher.module_wo;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_wo.activity.MyNewsActivitiy;
import com.dralenex.teacher.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab: the user's card from the backend, the visitor dialog, and signing out from the settings. */
@RunWith(RobolectricTestRunner.class)
public class WoFraTest {

    /**
     * The card request is read back under this key to check the userId and role parameters.
     */
    private static final String INFO = "ApiInterface/Version1_2/Common/getPersonalInfo";

    @Test
    public void teacherSeesTheCardTheBackendSends() {
        BackendServer backend = AppHost.backend();
        Me.signIn(2);
        MainActivity main = Me.tab();
        // The school name arrives with the reply, so waiting on it ensures the card is filled
        // before the checks.
        AppHost.waitFor(() -> AppHost.shows(main).contains("实验小学"));
        assertTrue(AppHost.shows(main), AppHost.shows(main).contains("张老师"));
        assertTrue(AppHost.shows(main), AppHost.shows(main).contains("实验小学"));
        assertEquals("1001", backend.last(INFO).params.get("userId"));
        assertEquals("2", backend.last(INFO).params.get("role"));
    }

    @Test
    public void visitorGetsTheVisitorDialogInsteadOfAScreenButAbout() {
        AppHost.backend();
        Me.visitor();
        MainActivity main = Me.tab();
        Me.click(main, R.id.tv_news);
        AppHost.settle();
        assertEquals("游客无法使用此功能，请登录后使用", AppHost.dialogMessage());
        // A visitor gets only the dialog; no activity is started for tv_news.
        assertNull(shadowOf(main).getNextStartedActivity());
        // About is open to everyone.
        Me.click(main, R.id.tv_about);
        // Unlike tv_news, tv_about starts ZXingActivity even for a visitor.
        assertEquals(ZXingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingOutClearsTheUserAndOpensLogin() {
        AppHost.backend();
        Me.signIn(2);
        MainActivity main = Me.tab();
        Me.click(main, R.id.tv_setting);
        AppHost.settle();
        Me.pickItem(3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, AppHost.next(main).getClass());
        // Sign-out must clear both the login flag in SPHelper and userid in user_data.
        assertFalse(SPHelper.getInstance(main).getUserLogin());
        assertNull(main.getSharedPreferences("user_data", 0).getString("userid", null));
    }
}
