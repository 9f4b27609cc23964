package com.dralenex.teacher.module_liyunquan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.utils.SPHelper;
import com.dralenex.teacher.utils.Tools;

/** The circle's tests' common steps: a logged-in teacher, the circle tab of the main screen. */
final class Circle {

    /** A screen tall enough that the lists lay out all their rows of the stand-in's answers. */
    static final String TALL = "w400dp-h2400dp";

    private Circle() {
    }

    /** Stores the teacher that the login answer describes, as the login screen does. */
    static void loggedInTeacher() {
        // This id is the userId the tests expect. The module list holds 5 and 6 until the
        // backend's auth answer replaces it.
        Tools.saveUserInfo("{\"status\":200,\"data\":{\"id\":\"1001\",\"name\":\"张老师\",\"telephone\":\"13800000000\","
                + "\"available_module\":[4,5,6,7,13,14,15,16]}}", "secret", "2", false);
        SPHelper.getInstance(JBYApplication.getContext()).setUserLogin(true);
    }

    /** The main screen with the circle tab shown. */
    static Activity circleTab() {
        loggedInTeacher();
        Activity main = AppHost.start(MainActivity.class);
        // Settling lets the circle tab lay out before its entries are clicked.
        main.findViewById(R.id.rb_liyun).performClick();
        AppHost.settle();
        return main;
    }

    /** The shown text view whose text is the given one, or null. */
    static TextView text(View root, String text) {
        // A view that is not visible is skipped with its whole subtree, so a hidden view with the
        // same text is never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on the whole text, not on a part of it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Search is depth-first, and the first match in child order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView text(Activity screen, String text) {
        return text(screen.getWindow().getDecorView(), text);
    }

    /** The row of a list (the list's direct child) that holds the view. */
    static View row(View view) {
        // Climbs to the list's direct child. The view must sit inside a RecyclerView or
        // AbsListView; otherwise the climb runs past the window's root and the cast fails.
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
