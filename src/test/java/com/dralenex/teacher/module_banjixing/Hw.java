package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.utils.SPHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The homework tests' user (the values login stores, Tools.saveUserInfo) and small screen helpers. */
final class Hw {

    private Hw() {
    }

    /** Stores a signed-in user: newRole 2 teacher, 3 student, 4 parent; modules as login stores them ("13,15"). */
    static void signIn(int newRole, String modules) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("userid", "1001").putString("username", "张老师").putString("userphone", "13800000000")
                .putString("newrole", String.valueOf(newRole)).putString("userrole", String.valueOf(newRole - 2))
                .putString("available_module", modules).putBoolean("isvisitor", false).commit();
        SPHelper.getInstance(context).setUserLogin(true);
        AppHost.resetClickGuards();
    }

    static void teacher() {
        signIn(2, "13,14,15");
    }

    /** The message of the dialog now shown, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The url extra of the web page a screen opened, or null when it opened none. */
    static String webUrl(Activity from) {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("url");
    }
}
