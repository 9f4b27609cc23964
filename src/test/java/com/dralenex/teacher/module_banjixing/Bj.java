package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.utils.SPHelper;
import com.dralenex.teacher.utils.Tools;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The class-side tests' user (the values login stores, Tools.saveUserInfo) and small screen helpers. */
final class Bj {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Bj() {
    }

    /** Stores a signed-in user: newRole 2 teacher, 3 student, 4 parent; modules as login stores them ("13,16"). */
    static void signIn(int newRole, String modules) {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes before returning, so the screens started next read this user. userrole
        // is newRole minus 2: teacher 2 gives "0", parent 4 gives "2".
        context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("userid", "1001").putString("username", "张老师").putString("userphone", "13800000000")
                .putString("newrole", String.valueOf(newRole)).putString("userrole", String.valueOf(newRole - 2))
                .putString("available_module", modules).putBoolean("isvisitor", false).commit();
        // The login flag is kept through SPHelper, apart from the user_data values above.
        SPHelper.getInstance(context).setUserLogin(true);
        // Clears the click guards so the first tap of a test is not dropped as a repeat of an
        // earlier test's tap.
        AppHost.resetClickGuards();
    }

    /** The main screen's class tab as the user sees it, the given entry tapped: the screen it opened, or null. */
    static Activity fromTab(int entry) {
        Activity main = AppHost.start(MainActivity.class);
        main.findViewById(entry).performClick();
        return AppHost.next(main);
    }

    /** The row the list shows at a position, made by the list's own adapter (clicks go to the app's listeners). */
    static View row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // The list fills only after its request is answered, so this waits for position + 1 rows;
        // position 1 needs a count of 2.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // With no view to reuse, the adapter builds a fresh row, not the one on screen, so state
        // shown on it must come from the adapter's data.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of all the rows a list's adapter holds, one line. */
    static String rows(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        StringBuilder out = new StringBuilder();
        // A list with no adapter yet gives an empty string.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), out);
        }
        // Drops the space before the first bracket.
        return out.toString().trim();
    }

    private static void texts(View view, StringBuilder out) {
        // Hidden views and all their children are left out, so the labels of gone buttons never
        // match.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty text is added bracketed, e.g. " [家长会安排]"; empty texts add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The popup window shown last (menus, pickers, confirmations). */
    static android.widget.PopupWindow popup() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The message of the message dialog now shown (waiting for it), or null. */
    static String dialogMessage() {
        AppHost.waitFor(() -> AppHost.dialogMessage() != null);
        return AppHost.dialogMessage();
    }

    /** Taps the positive button of the dialog now shown. */
    static void confirm() {
        Dialog dialog = shown();
        // The support and platform AlertDialog have separate getButton methods, hence the two
        // casts. A dialog must be showing: with none, shown() gives null and the call below
        // throws.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Lets the work the positive button starts run before the caller asserts.
        AppHost.settle();
    }

    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
