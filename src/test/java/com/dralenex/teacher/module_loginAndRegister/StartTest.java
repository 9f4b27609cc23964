package com.dralenex.teacher.module_loginAndRegister;

import android.app.Activity;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.module_loginAndRegister.activity.GuideActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The launcher's routing: the version check against the backend, then the guide, the login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartChecksTheVersionThenShowsTheGuide() {
        BackendServer backend = AppHost.backend();
        Activity splash = AppHost.start(SplashActivity.class);
        Activity next = AppHost.next(splash);
        assertNotNull(backend.last("index.php/Home/Download/version"));
        assertEquals("1", backend.last("index.php/Home/Download/version").params.get("version"));
        assertEquals(GuideActivity.class, next.getClass());
    }
}
