package com.dralenex.teacher.module_wo;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.utils.SPHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The "me" tests' user: the values login stores (Tools.saveUserInfo), and the me tab opened in the main screen. */
final class Me {

    /**
     * Static helpers only; the class is never instantiated.
     */
    private Me() {
    }

    /** Stores a signed-in user: newRole 2 teacher, 3 student, 4 parent (userrole is newRole - 2). */
    static void signIn(int newRole) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are in place before the screen under test
        // starts and reads them.
        context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("userid", "1001").putString("username", "张老师").putString("userphone", "13800000000")
                .putString("newrole", String.valueOf(newRole)).putString("userrole", String.valueOf(newRole - 2))
                .putBoolean("isvisitor", false).commit();
        // The login flag is kept by SPHelper, apart from user_data, so both must be set for a
        // signed-in user.
        SPHelper.getInstance(context).setUserLogin(true);
    }

    static void visitor() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the visitor flag is written; the other user_data keys are left as they are.
        context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putBoolean("isvisitor", true).commit();
    }

    /** The main screen with the me tab shown. */
    static MainActivity tab() {
        MainActivity main = AppHost.start(MainActivity.class);
        main.findViewById(R.id.rb_wo).performClick();
        // Settling lets the tab switch finish before callers look up the tab's views.
        AppHost.settle();
        return main;
    }

    /** Clicks a view of the me tab and returns the screen it opens. */
    static Activity open(MainActivity main, int id) {
        click(main, id);
        return AppHost.next(main);
    }

    /**
     * Clicks a view and lets the main looper run: ButterKnife's click listeners take no click until a message that
     * the click posted has run, and that flag outlives a test.
     */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item at the given position of the list dialog now shown. */
    static void pickItem(int position) {
        // The cast holds only for a support-library AlertDialog; a framework dialog here throws
        // ClassCastException.
        ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // getChildAt indexes laid-out rows, so the position must be on screen and the list
        // scrolled to its top.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        AppHost.settle();
    }
}
