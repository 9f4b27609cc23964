package com.dralenex.teacher;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.dralenex.teacher.module_loginAndRegister.activity.PushActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the launcher activity against the backend stand-in and follows the app's own way,
 * printing each screen it reaches with what it shows: a first start (the guide, then the login screen, where the
 * stand-in's teacher logs in, then the main screen's three tabs), then a second start with the stored login, and a
 * start from a notification, whose main screen opens the screen it names.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Started and reset before the first screen, whose requests go to it.
        AppHost.backend();
        Activity guide = launch();
        ((ViewPager) guide.findViewById(R.id.vp_guide_viewpager)).setCurrentItem(2);
        print(guide);
        guide.findViewById(R.id.btn_guide_start).performClick();
        Activity login = follow(guide);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        System.out.println("-- the teacher 13800000000 logs in");
        login.findViewById(R.id.btn_login).performClick();
        Activity main = follow(login);
        // Each tab is settled before printing, so its requests have been answered.
        for (int tab : new int[]{R.id.rb_liyun, R.id.rb_wo, R.id.rb_banjixing}) {
            main.findViewById(tab).performClick();
            AppHost.settle();
            print(main);
        }
        System.out.println("-- the app starts again");
        // This second launch relies on the login stored by the first run.
        launch();
        System.out.println("-- a notification that names the e-books is opened while the app isn't running");
        // The notification's JSON is passed as the extra touchuan_message, with category "6", the
        // e-books.
        Activity push = AppHost.start(PushActivity.class, new Intent().putExtra("touchuan_message", "{\"category\":\"6\"}"));
        // Three hops, each printed: from the notification screen, through the main screen, to the
        // screen the notification names.
        follow(follow(follow(push)));
    }

    private static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = AppHost.start(SplashActivity.class, intent);
        print(splash);
        return follow(splash);
    }

    /**
     * Prints only when a screen was opened; otherwise it returns null.
     */
    private static Activity follow(Activity from) {
        Activity next = AppHost.next(from);
        if (next != null) {
            print(next);
        }
        return next;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ":" + AppHost.shows(screen));
    }
}
