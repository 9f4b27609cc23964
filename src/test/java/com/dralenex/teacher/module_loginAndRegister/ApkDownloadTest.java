/*
 * A Robolectric test for APKDownLoadService, the service that fetches an update APK. The service
 * is given its download_url in the start intent, and the test builds it the way the system would:
 * create, then start command. The binder from onBind exposes the progress, and the test polls it
 * until 100. It then checks that the file request reached the backend and that the service started
 * the package installer on the downloaded file.
 */
package com.dralenex.teacher.module_loginAndRegister;

import android.content.Intent;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.module_loginAndRegister.service.APKDownLoadService;
import com.dralenex.teacher.module_loginAndRegister.service.Iservice;
import com.dralenex.teacher.utils.AppEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update download: the new version's APK fetched from the backend, its progress reported, the installer opened. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

    @Test
    public void downloadsTheApkThenOpensTheInstaller() {
        BackendServer backend = AppHost.backend();
        // the update prompt starts and binds the service with the address
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), APKDownLoadService.class)
                .putExtra("download_url", AppEnvironment.baseUrl() + "/files/app-update.apk");
        // startCommand(0, 1) delivers the intent with no flags and start id 1, the way the system
        // starts the service.
        APKDownLoadService service = Robolectric.buildService(APKDownLoadService.class, intent).create().startCommand(0, 1).get();
        // The binder returned for the same intent is cast to Iservice, which is how the update
        // prompt reads the download progress.
        Iservice progress = (Iservice) service.onBind(intent);
        // The test waits until getProgress reports 100, which is where the download ends and the
        // installer intent is sent.
        assertTrue(AppHost.waitFor(() -> progress.getProgress() == 100));
        assertTrue(backend.last("files/app-update.apk") != null);
        // The installer is started from the application context, not from an activity, so the
        // application's shadow holds the intent.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("app-update.apk"));
    }
}
