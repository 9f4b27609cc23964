package com.dralenex.teacher;

import android.app.Activity;
import android.content.Intent;

import com.dralenex.teacher.module_loginAndRegister.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the launcher activity against the backend stand-in and follows the screens the
 * app opens, printing each with what it shows. A first start goes through the guide to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppHost.backend();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = AppHost.start(SplashActivity.class, launch);
        while (screen != null) {
            System.out.println("== " + screen.getClass().getSimpleName() + ":" + AppHost.shows(screen));
            screen = AppHost.next(screen);
        }
    }
}
