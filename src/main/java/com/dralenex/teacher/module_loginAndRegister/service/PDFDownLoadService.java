/*
 * Downloads files in the background through the system DownloadManager and opens each finished one
 * as a PDF. A bound client calls the binder, which enqueues a request and records its id and name
 * in downloadIds. The completion receiver registered in onStartCommand handles only ids in that
 * map, then stops the service once the map empties. downloadFile needs onStartCommand to have run
 * first, so the service must be started as well as bound.
 */
package com.dralenex.teacher.module_loginAndRegister.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dralenex.teacher.utils.LogUtil;
import com.dralenex.teacher.utils.ToastUtil;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class PDFDownLoadService extends Service {

    public Binder binder;
    private DownloadManager downloadManager;

    /**
     * Maps each enqueued download id to the file name used in toasts, and decides which completion
     * broadcasts this service handles.
     */
    private HashMap<Long, String> downloadIds;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        binder = new DownloadBinder();
        return binder;
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that was never registered throws, for example when the service
        // was only bound, so the error is logged instead.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Each start replaces the map, so ids enqueued before a restart are no longer tracked.
            downloadIds = new HashMap<>();
            initDownManager();
            registerBroadcast();
        } catch (Exception e) {
            ToastUtil.shortShow("初始化下载器失败，请检查权限！");
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void initDownManager() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private void registerBroadcast() {
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                    // -1 is returned when the broadcast carries no id and is never handled.
                    long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadIds.containsKey(downLoadId) && downLoadId != -1 && downloadManager != null) {
                        // A null URI means no downloaded file exists for this id and is treated as
                        // a failure.
                        Uri downloadUri = downloadManager.getUriForDownloadedFile(downLoadId);
                        if (downloadUri != null) {
                            ToastUtil.shortShow(downloadIds.get(downLoadId) + "下载完成！");
                            openFile(downloadUri);
                        } else {
                            downloadFail();
                        }
                        // The id is removed in both outcomes, so each completion is handled once.
                        downloadIds.remove(downLoadId);
                        if (downloadIds.size() == 0) {
                            stopSelf();
                        }
                    }
                }
            }
        }
    };

    private void openFile(Uri downloadUri) {
        Intent PDFIntent = new Intent(Intent.ACTION_VIEW);
        // Lets the viewer read the content URI that DownloadManager returned.
        PDFIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PDFIntent.setDataAndType(downloadUri, "application/pdf");
        PDFIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  //如果从非任务栈内启动intent，则需要制定该flag
        startActivity(PDFIntent);
    }


    private void downloadFail() {
        ToastUtil.shortShow("下载失败，请重试！");
    }

    public void downloadFile(String downloadUrl, String filename) {
        // A blank name or the literal "undefined" falls back to a name built from the URL.
        if (TextUtils.isEmpty(filename) || "undefined".equals(filename)) {
            filename = getFileName(downloadUrl);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));//构造下载请求
        request.setAllowedOverRoaming(true);//漫游网络是否可以下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(filename);
        request.setDescription("文件正在下载中");
        request.setVisibleInDownloadsUi(true);
        // This call replaces the visibility set above, so the notification stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        request.allowScanningByMediaScanner();
        long downloadId = downloadManager.enqueue(request);//开始下载

        downloadIds.put(downloadId, filename);
        ToastUtil.shortShow(filename + "将在后台下载");
    }


    public String getFileName(String url) {
        // This is the calling thread's CPU time, not wall-clock time; at 1234 ms a URL ending in
        // /files/doc.pdf gives 1234doc.pdf, and a URL with no slash is used whole.
        long milliSeconds = SystemClock.currentThreadTimeMillis();
        String fileName = milliSeconds + url.substring(url.lastIndexOf("/") + 1);
        return fileName;
    }

    public class DownloadBinder extends Binder implements Iservice2 {
        @Override
        public void download(@NotNull String downloadUrl, @NotNull String filename) {
            downloadFile(downloadUrl, filename);
        }
    }
}
