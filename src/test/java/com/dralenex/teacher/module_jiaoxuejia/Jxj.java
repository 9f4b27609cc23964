package com.dralenex.teacher.module_jiaoxuejia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.JsInterface;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.AppEnvironment;
import com.dralenex.teacher.utils.SPHelper;

import org.robolectric.RuntimeEnvironment;

/** The teaching-resource tests' user (the values login stores) and the web page's bridge that opens the screens. */
final class Jxj {

    private Jxj() {
    }

    /** A signed-in teacher (newrole 2) whose school has the given modules (Tools.hasPermission reads them). */
    static void teacher(String modules) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so every value is in place before a screen under test is
        // started.
        context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("userid", "1001").putString("username", "张老师").putString("userphone", "13800000000")
                .putString("newrole", "2").putString("userrole", "0").putBoolean("isvisitor", false)
                .putString("available_module", modules).commit();
        // The login flag is set through SPHelper, separately from the user_data values above.
        SPHelper.getInstance(context).setUserLogin(true);
        AppHost.resetClickGuards();
    }

    /** The app's web screen, showing a page of the stand-in. */
    static ZXingActivity web() {
        return AppHost.start(ZXingActivity.class, new Intent().putExtra("url", AppEnvironment.baseUrl() + "/files/banner1.html"));
    }

    /** The web page asks the app for a native screen (AppFunction.goNext with vcname=...), as the app's H5 pages do. */
    static Activity goNext(String query) {
        ZXingActivity web = web();
        // The JSON is built by hand, so the query must not contain quotes or backslashes.
        new JsInterface(web).goNext("{\"url\":\"" + AppEnvironment.baseUrl() + "/files/page.html?" + query + "\"}");
        return AppHost.next(web);
    }

    /** Clicks the shown view whose text is the given one (a tab title, a button, a list row by its text). */
    static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    /** Clicks the shown view under root (a popup's content, a dialog's) whose text is the given one. */
    static void click(View root, String text) {
        View view = find(root, text);
        // A text that isn't shown fails the test here, instead of silently clicking nothing.
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        // a list row's text: the row itself takes the click
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // The climb stops at the first ancestor that has a listener. If none has one, the topmost
        // View gets the click.
        view.performClick();
        // Every click settles, so callers can read the screen's next state right after.
        AppHost.settle();
    }

    private static View find(View view, String text) {
        // Both GONE and INVISIBLE subtrees are skipped, so text on a hidden tab or closed popup is
        // never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly. The search is depth-first, so when a text appears
        // twice, the first in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity screen, int id) {
        // Throws ClassCastException if the id isn't a TextView. An EditText still works, since it
        // extends TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
