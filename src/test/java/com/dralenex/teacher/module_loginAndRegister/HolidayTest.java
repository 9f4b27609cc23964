package com.dralenex.teacher.module_loginAndRegister;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.module_jiaoxuejia.activity.EBookActivity;
import com.dralenex.teacher.module_liyunquan.activity.HuoDongActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.HolidayActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.PushActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.SplashActivity;
import com.dralenex.teacher.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.dralenex.teacher.module_loginAndRegister.JsInterfaceTest.PAGE;
import static com.dralenex.teacher.module_loginAndRegister.JsInterfaceTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen ad page (with its skip countdown and its links into the app) and the push landing screen. */
@RunWith(RobolectricTestRunner.class)
public class HolidayTest {

    @Test
    public void adPageCountsDownAndItsLinkOpensTheScreen() throws Exception {
        AppHost.backend();
        signIn();
        // The url extra is loaded into the ad's WebView, and the time extra "3" is the countdown
        // length.
        HolidayActivity ad = AppHost.start(HolidayActivity.class, new Intent().putExtra("url", PAGE).putExtra("time", "3"));
        WebView web = ad.findViewById(R.id.wv_holiday);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView loads nothing, so the page-finished callback is called by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        // Running the main looper for 1100 ms covers more than one second of scheduled tasks, so
        // the label has ticked at least once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        String skip = ((TextView) ad.findViewById(R.id.tv_jump)).getText().toString();
        assertTrue(skip, skip.startsWith("跳过 "));
        // vcname=activity routes to the activities home, and the ad finishes as it opens the
        // screen.
        ad.goNext("{\"url\":\"app://go?vcname=activity\"}");
        assertEquals(HuoDongActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void pushLandingStartsTheAppWhoseMainScreenOpensTheMessageOnce() throws Exception {
        AppHost.backend();
        signIn();
        // The first-open flag is cleared before the landing screen starts.
        SPUtil.put("isFirstOpen", false);
        String message = "{\"category\":\"6\"}";
        PushActivity landing = AppHost.start(PushActivity.class, new Intent().putExtra("touchuan_message", message));
        Activity splash = AppHost.next(landing);
        assertEquals(SplashActivity.class, splash.getClass());
        assertTrue(JBYApplication.jpush);
        // The landing screen stores the raw message in JBYApplication.jpush_message and sets
        // jpush, then finishes.
        assertEquals(message, JBYApplication.jpush_message);
        assertTrue(landing.isFinishing());
        Activity main = AppHost.next(splash);
        assertEquals(MainActivity.class, main.getClass());
        // On arrival, the main screen reads the stored message and opens EBookActivity for
        // category "6".
        assertEquals(EBookActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // jpush is reset after use, so the same message is not acted on again by a later main
        // screen.
        assertFalse(JBYApplication.jpush);
    }
}
