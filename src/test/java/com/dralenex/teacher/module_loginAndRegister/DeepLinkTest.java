/*
 * Robolectric tests for two screens that are reached from outside the app's own navigation.
 * MiddleActivity receives a LinkedME link's properties and forwards the "url" control parameter to
 * the web screen. It adds the signed-in user's parameters to the address and then finishes.
 * OpenResActivity plays the video address from its url extra in a VideoView, and its back button
 * finishes the activity.
 */
package com.dralenex.teacher.module_loginAndRegister;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.MiddleActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.OpenResActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.AppEnvironment;
import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dralenex.teacher.module_loginAndRegister.JsInterfaceTest.PAGE;
import static com.dralenex.teacher.module_loginAndRegister.JsInterfaceTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens opened from outside the app's own screens: a deep link's page, a played resource video. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void deepLinkOpensItsPageForTheUser() throws Exception {
        AppHost.backend();
        signIn();
        LinkProperties link = new LinkProperties();
        // The page address goes in the link's control parameters under "url", the key
        // MiddleActivity reads from the lmLinkProperties extra.
        link.getControlParams().put("url", PAGE + "?id=5");
        Activity middle = Robolectric.buildActivity(MiddleActivity.class, new Intent().putExtra("lmLinkProperties", link)).setup().get();
        Intent page = shadowOf(middle).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), page.getComponent().getClassName());
        // The address already has "?id=5", so sign, user_id, userId and role are appended with
        // "&", taking 1001 and role 2 from the signed-in teacher.
        assertEquals(PAGE + "?id=5&sign=jingbanyun&user_id=1001&userId=1001&role=2", page.getStringExtra("url"));
        // MiddleActivity finishes right after forwarding.
        assertTrue(middle.isFinishing());
    }

    @Test
    public void resourceVideoPlaysItsAddress() {
        AppHost.backend();
        String video = AppEnvironment.baseUrl() + "/files/lesson1.mp4";
        OpenResActivity player = AppHost.start(OpenResActivity.class, new Intent().putExtra("url", video).putExtra("name", "第一课"));
        // The player adds its VideoView as the first child of the video container, so
        // getChildAt(0) finds it.
        VideoView view = (VideoView) ((FrameLayout) player.findViewById(R.id.video_container)).getChildAt(0);
        assertEquals(video, shadowOf(view).getVideoPath());
        assertTrue(view.isPlaying());
        AppHost.tap(player.findViewById(R.id.tv_back));
        AppHost.settle();
        // The back tap finishes the player after the looper settles.
        assertTrue(player.isFinishing());
    }
}
