package com.dralenex.teacher.module_loginAndRegister.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dralenex.teacher.utils.LogUtil;
import com.dralenex.teacher.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Downloads the new version's APK that SplashActivity's update prompt offers ("download_url"), reports the progress
 * (0..100, -1 on failure) through the {@link Iservice} binder that SplashActivity polls, and hands the file to the
 * package installer when it is complete.
 */
public class APKDownLoadService extends Service {

    /** 下载进度: 0..100, -1 when the download failed. */
    private int progress = 0;
    /**
     * Set for the whole transfer, so a repeated start cannot begin a second download into the same
     * file.
     */
    private boolean downloading = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // SplashActivity both binds and starts the service with the same intent; the first start downloads.
        String url = intent == null ? null : intent.getStringExtra("download_url");
        // A start during a download is ignored, so the binder keeps reporting the running one.
        if (!downloading) {
            if (TextUtils.isEmpty(url)) {
                // -1 lets the polling side stop waiting even though no download ever began.
                progress = -1;
                ToastUtil.shortShow("下载地址无效");
                stopSelf();
            } else {
                download(url);
            }
        }
        // Not sticky: if the process is killed, the service is not recreated with a null intent.
        return START_NOT_STICKY;
    }

    private void download(String url) {
        downloading = true;
        progress = 0;
        // Prefer the app's external files folder. getExternalFilesDir returns null when that
        // storage is unavailable, and internal storage is used instead.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(dir.getAbsolutePath(), getFileName(url)) {
                    // fraction runs 0..1, e.g. 0.457 gives 45. Even 1.0 gives 99 until onResponse
                    // sets 100.
                    @Override
                    public void inProgress(float fraction, long total, int id) {
                        // 100 is kept for the finished file, so a slow last write never reads as done.
                        progress = Math.min(99, (int) (fraction * 100));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("APK下载失败: " + e.getMessage());
                        progress = -1;
                        downloading = false;
                        ToastUtil.shortShow("下载失败，请重试！");
                        stopSelf();
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // Set before install, so the poller sees completion even if the installer
                        // fails to open.
                        progress = 100;
                        downloading = false;
                        install(file);
                        stopSelf();
                    }
                });
    }

    /** The last part of the address, e.g. ".../apk/teacher_v2.apk" gives "teacher_v2.apk". */
    private String getFileName(String url) {
        // lastIndexOf gives -1 when there is no slash, so +1 keeps the whole address.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // An empty name or one without .apk becomes "update.apk", e.g. "download?id=7" →
        // "download" → "update.apk".
        return TextUtils.isEmpty(name) || !name.endsWith(".apk") ? "update.apk" : name;
    }

    /** Opens the package installer on the downloaded APK. */
    private void install(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // NEW_TASK is required to start an activity from a service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("安装失败: " + e.getMessage());
            ToastUtil.shortShow("安装包已下载到 " + apk.getAbsolutePath());
        }
    }

    public class DownloadBinder extends Binder implements Iservice {
        @Override
        public int getProgress() {
            return progress;
        }
    }
}
