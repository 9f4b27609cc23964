/*
 * Tests SplashActivity's routing with a fresh BackendServer in each test. The splash sends a
 * version check carrying the app's version code, and a newer version in the answer brings up an
 * update prompt before any routing. With no prompt, the first-open flag and the stored login
 * decide between the guide, the login and the main screen. The forced-update test binds
 * APKDownLoadService before starting the splash, so the progress polling reaches a service the
 * test drives.
 */
package com.dralenex.teacher.module_loginAndRegister;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.GuideActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.SplashActivity;
import com.dralenex.teacher.module_loginAndRegister.service.APKDownLoadService;
import com.dralenex.teacher.utils.SPHelper;
import com.dralenex.teacher.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's routing: the version check against the backend, then the guide, the login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Version-check path; its version parameter carries the app's version code.
     */
    private static final String VERSION = "index.php/Home/Download/version";
    /** The app's own version code is 1 (the manifest's versionCode). */
    private static final String NEWER = "{\"status\":0,\"message\":\"\",\"data\":{\"version\":\"2.0\",\"version_number\":\"2\","
            + "\"comment\":\"作业批改更快\",\"update\":%d,\"release_time\":\"2026-12-10\",\"download_path\":\"{{base}}/files/app-update.apk\"}}";

    @Test
    public void firstStartChecksTheVersionThenShowsTheGuideWhoseButtonOpensTheLogin() {
        BackendServer backend = AppHost.backend();
        Activity splash = AppHost.start(SplashActivity.class);
        Activity next = AppHost.next(splash);
        assertNotNull(backend.last(VERSION));
        // The app's version code 1 is sent as a string.
        assertEquals("1", backend.last(VERSION).params.get("version"));
        assertEquals(GuideActivity.class, next.getClass());
        View start = next.findViewById(R.id.btn_guide_start);
        // The start button stays hidden until the pager reaches page index 2.
        assertEquals(View.INVISIBLE, start.getVisibility());
        ((ViewPager) next.findViewById(R.id.vp_guide_viewpager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(LoginActivity.class, AppHost.next(next).getClass());
    }

    @Test
    public void laterStartsOpenTheLoginWithoutAStoredLoginAndTheMainScreenWithOne() {
        BackendServer backend = AppHost.backend();
        // Clearing the first-open flag skips the guide.
        SPUtil.put("isFirstOpen", false);
        SPHelper.getInstance(RuntimeEnvironment.getApplication()).setUserLogin(false);
        // An answer the app can't read counts as a network error, which never keeps the user out.
        backend.answer(VERSION, "<html>502</html>");
        Activity splash = AppHost.start(SplashActivity.class);
        assertEquals(LoginActivity.class, AppHost.next(splash).getClass());
        // The network-error toast is shown, yet routing still reaches the login.
        assertEquals("网络错误，请检查网络", AppHost.toast());

        // Clears the unreadable answer before the second start.
        backend.reset();
        SPHelper.getInstance(RuntimeEnvironment.getApplication()).setUserLogin(true);
        splash = AppHost.start(SplashActivity.class);
        // With a stored login, the same splash goes to MainActivity.
        assertEquals(MainActivity.class, AppHost.next(splash).getClass());
    }

    @Test
    public void aNewerVersionIsOfferedAndTheOptionalPromptCanBeClosed() {
        BackendServer backend = AppHost.backend();
        backend.answer(VERSION, String.format(NEWER, 0));
        Activity splash = AppHost.start(SplashActivity.class);
        // the prompt comes with the version answer
        assertTrue(AppHost.waitFor(() -> splash.findViewById(R.id.btn_install) != null));
        String shows = AppHost.shows(splash);
        // The prompt text is built from the answer's version, comment and release_time fields.
        assertTrue(shows, shows.contains("学海V2.0给您带来新的体验") && shows.contains("新增特性：作业批改更快")
                && shows.contains("更新日期：2026-12-10"));
        // peek leaves the intent queued, so AppHost.next below can still take it.
        assertNull("the prompt waits for the user", shadowOf(splash).peekNextStartedActivity());
        View close = splash.findViewById(R.id.btn_close);
        // With update 0 the close button is visible.
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Closing routes as a first start would, to the guide, because isFirstOpen was never
        // cleared in this test.
        assertEquals(GuideActivity.class, AppHost.next(splash).getClass());
    }

    @Test
    public void aForcedUpdateCanOnlyBeInstalledAndDownloadsTheApkWithProgress() {
        BackendServer backend = AppHost.backend();
        backend.answer(VERSION, String.format(NEWER, 1));
        Application app = RuntimeEnvironment.getApplication();
        // Granted before start, so the install tap is not held up by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The service the splash binds to, to poll the download's progress.
        ServiceController<APKDownLoadService> service = Robolectric.buildService(APKDownLoadService.class).create();
        // bindService for APKDownLoadService hands back this instance's binder, so the splash
        // polls the same service that the test runs.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, APKDownLoadService.class),
                service.get().onBind(null));

        Activity splash = AppHost.start(SplashActivity.class);
        assertTrue(AppHost.waitFor(() -> splash.findViewById(R.id.btn_install) != null));
        // With update 1 the close button is hidden, which leaves install as the only choice.
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.btn_close).getVisibility());
        splash.findViewById(R.id.btn_install).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(APKDownLoadService.class.getName(), started.getComponent().getClassName());
        // The download URL is the template's file path on the test server's port.
        assertEquals("http://localhost:" + backend.port() + "/files/app-update.apk", started.getStringExtra("download_url"));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Robolectric only records started services, so the test runs this one by hand with the
        // captured intent.
        service.get().onStartCommand(started, 0, 1);
        // The splash polls the service's progress every 500 ms until the download is complete, then closes.
        assertTrue(AppHost.waitFor(() -> {
            // Each round advances the main looper by 500 ms, letting one progress poll run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return splash.isFinishing();
        }));
        assertNotNull(backend.last("files/app-update.apk"));
        // The progress dialog stands at 100 after the download completes.
        assertEquals(100, progress.getProgress());
        // The downloaded APK is then handed on with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }
}
