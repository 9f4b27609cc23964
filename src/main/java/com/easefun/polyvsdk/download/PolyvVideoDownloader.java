/*
 * Downloads one media file over HTTP into a temporary file beside its final path, resuming from
 * the temporary file's current length, then renames it to the final name. A caller builds the
 * downloader, optionally registers a listener, and calls start, which runs the whole download on
 * the calling thread and reports progress, success or a typed error through the listener. Every
 * failure path follows the same pattern: log to logcat, send a QOS analytics error, notify the
 * listener, dump logcat with message and detail lists, and return. stop sets a flag that start
 * polls, and destroy drops the listener so later callbacks are skipped.
 */
package com.easefun.polyvsdk.download;

import android.util.Log;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvQOSAnalytics;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.log.PolyvLogFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

public class PolyvVideoDownloader {
    private static final String TAG = PolyvVideoDownloader.class.getSimpleName();
    private final String playId;
    private final String videoId;
    private final Multimedia multimedia;
    private DownloadListener listener = null;
    /**
     * Volatile so that a stop() call from another thread is seen by the read loop running inside
     * start().
     */
    private volatile boolean isStop = false;

    public PolyvVideoDownloader(String playId, String videoId, Multimedia multimedia) {
        this.playId = playId;
        this.videoId = videoId;
        this.multimedia = multimedia;
    }

    public void addDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Only sets the flag; start returns quietly at its next check without any listener callback,
     * leaving the partial temporary file in place for a later resume.
     */
    public void stop() {
        isStop = true;
    }

    /**
     * Blocking: opens a connection and reads the whole body on the caller's thread, so it must not
     * run on the main thread.
     */
    public void start() {
        // With no media description there is nothing to name or fetch, so this reports
        // MULTIMEDIA_EMPTY and returns before touching the disk.
        if (multimedia == null) {
            Log.e(TAG, "没有视频文件下载");
            PolyvQOSAnalytics.error(playId, videoId, "download_type_mulitimedia_empty", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam());

            if (listener != null) {
                listener.onDownloadError(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.MULTIMEDIA_EMPTY, new Throwable("没有视频文件下载")));
            }
            return;
        }
        File multimediaFile = new File(multimedia.getFileDir(), multimedia.getFileName());
        // A finished file is only ever created by the final rename, so its presence means an
        // earlier run completed and nothing is fetched again.
        if (multimediaFile.exists()) {
            // 已存在，直接标为完成
            if (listener != null) {
                // Reporting 1 of 1 lets listeners that compute a ratio show 100% even though no
                // bytes moved.
                listener.onDownloadProgress(1L, 1L);
            }
            if (listener != null) {
                listener.onDownloadSuccess();
            }
            return;
        }

        // 创建父目录
        File dir = new File(multimedia.getFileDir());
        // The mount-info helper is tried first; only if it fails is a plain File.mkdirs attempted,
        // and an exception and a false result both end in CAN_NOT_MKDIR.
        if (!PolyvDevMountInfo.getInstance().mkdirs(dir)) {
            boolean mkdirsRet = false;
            try {
                mkdirsRet = dir.mkdirs();
            } catch (Exception e) {
                String message = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                Log.e(TAG, message);
                PolyvQOSAnalytics.error(playId, videoId, "download_type_can_not_mkdir", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), dir.getAbsolutePath());

                if (listener != null) {
                    listener.onDownloadError(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.CAN_NOT_MKDIR, new Throwable(message)));
                }
                ArrayList<String> messageList = new ArrayList<>();
                messageList.add(message);
                ArrayList<String> detailList = new ArrayList<>();
                detailList.add(dir.getAbsolutePath());
                PolyvLogFile.extractLogcat2File(playId, videoId, messageList, detailList);
                return;
            }
            if (!mkdirsRet) {
                String message = "解压目录创建失败:" + dir.getAbsolutePath();
                Log.e(TAG, message);
                PolyvQOSAnalytics.error(playId, videoId, "download_type_can_not_mkdir", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), dir.getAbsolutePath());

                if (listener != null) {
                    listener.onDownloadError(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.CAN_NOT_MKDIR, new Throwable(message)));
                }
                ArrayList<String> messageList = new ArrayList<>();
                messageList.add(message);
                ArrayList<String> detailList = new ArrayList<>();
                detailList.add(dir.getAbsolutePath());
                PolyvLogFile.extractLogcat2File(playId, videoId, messageList, detailList);
                return;
            }
        }

        // 创建临时文件
        File tmpMultimediaFile = new File(multimedia.getFileDir(), multimedia.getFileName().substring(0, multimedia.getFileName().indexOf(".")));
        // The temporary file sits in the same directory and is named after the final file name up
        // to its first dot, so "abc.mp4" downloads into "abc"; the name must contain a dot.
        // totalByte starts as the resume offset and later becomes the running count of bytes on
        // disk.
        long totalByte = 0;
        // An existing temporary file holds bytes from an interrupted run, so its length becomes
        // the offset requested from the server.
        if (tmpMultimediaFile.exists()) {
            // 断点续传
            totalByte = tmpMultimediaFile.length();
        } else {
            // 先创建
            boolean createRet = false;
            try {
                // createNewFile can return false or throw; both cases report
                // CREATE_VIDEO_TMP_FILE_ERROR, with the URL, directory and file name added to the
                // dumped details.
                createRet = tmpMultimediaFile.createNewFile();
            } catch (Exception e) {
                String message = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                Log.e(TAG, message);
                PolyvQOSAnalytics.error(playId, videoId, "download_type_create_video_tmp_file_error", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), tmpMultimediaFile.getAbsolutePath());

                if (listener != null) {
                    listener.onDownloadError(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.CREATE_VIDEO_TMP_FILE_ERROR, new Throwable(message)));
                }
                ArrayList<String> messageList = new ArrayList<>();
                messageList.add(message);
                ArrayList<String> detailList = new ArrayList<>();
                detailList.add(multimedia.getUrl());
                detailList.add(multimedia.getFileDir());
                detailList.add(multimedia.getFileName());
                PolyvLogFile.extractLogcat2File(playId, videoId, messageList, detailList);
                return;
            }
            if (!createRet) {
                String message = "视频临时文件创建失败:" + tmpMultimediaFile.getAbsolutePath();
                Log.e(TAG, message);
                PolyvQOSAnalytics.error(playId, videoId, "download_type_create_video_tmp_file_error", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), tmpMultimediaFile.getAbsolutePath());

                if (listener != null) {
                    listener.onDownloadError(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.CREATE_VIDEO_TMP_FILE_ERROR, new Throwable(message)));
                }
                ArrayList<String> messageList = new ArrayList<>();
                messageList.add(message);
                ArrayList<String> detailList = new ArrayList<>();
                detailList.add(multimedia.getUrl());
                detailList.add(multimedia.getFileDir());
                detailList.add(multimedia.getFileName());
                PolyvLogFile.extractLogcat2File(playId, videoId, messageList, detailList);
                return;
            }
        }

        HttpURLConnection connection = null;
        FileOutputStream fs = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        // The label lets the 416 branch jump out of the try block; the finally still closes the
        // streams and control continues at the rename step.
        download:
        try {
            URL url = new URL(multimedia.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // An open-ended range from the resume offset, e.g. "bytes=400-" after 400 bytes are on
            // disk; with offset 0 it asks for the whole file.
            connection.setRequestProperty("Range", "bytes=" + totalByte + "-");
            connection.addRequestProperty("User-Agent", "polyv-android-sdk2.0.5-20170906");

            int code = connection.getResponseCode();
            // Checked once the response headers have arrived so a stop during connection setup
            // ends the run before any file is opened.
            if (isStop) {
                return;
            }
            if (code != HttpURLConnection.HTTP_PARTIAL && code != HttpURLConnection.HTTP_OK) {
                // 416 (range not satisfiable) is taken to mean the offset already equals the file
                // size, so the temporary file is treated as complete and goes straight to the
                // rename.
                if (code == 416) {
                    // 文件已经下载完成了，跳过下载直接去重命名
                    if (listener != null) {
                        listener.onDownloadSuccess();
                    }
                    break download;
                }
                String message = "http code error " + code;
                Log.e(TAG, message);
                PolyvQOSAnalytics.error(playId, videoId, "download_type_video_http_code_error", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), String.valueOf(code));

                if (listener != null) {
                    listener.onDownloadError(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.VIDEO_HTTP_CODE_ERROR, new Throwable(message)));
                }
                ArrayList<String> messageList = new ArrayList<>();
                messageList.add(message);
                ArrayList<String> detailList = new ArrayList<>();
                detailList.add(multimedia.getUrl());
                detailList.add(String.valueOf(code));
                PolyvLogFile.extractLogcat2File(playId, videoId, messageList, detailList);
                return;
            }
            // A 200 reply carries the whole file, so the temp file is written from the start.
            if (code == HttpURLConnection.HTTP_OK) {
                totalByte = 0;
            }
            // total is the full file size: Content-Range "bytes 400-999/1000" gives 1000 from the
            // part after the slash, while without that header the body's Content-Length is used,
            // which for a 200 reply is the whole file.
            Map<String, String> header = PolyvSDKUtil.getHttpResponseHeader(connection);
            String Content_Range = "";
            if (header.containsKey("Content-Range")) {
                Content_Range = header.get("Content-Range");
            }
            long total = connection.getContentLength();
            if (!Content_Range.equals("")) {
                total = Long.valueOf(Content_Range.split("/")[1]);
            }

            bis = new BufferedInputStream(connection.getInputStream());
            // Append only when resuming; after a 200 reply totalByte is 0, so the existing
            // temporary file is overwritten from the start.
            fs = new FileOutputStream(tmpMultimediaFile, totalByte != 0);
            bos = new BufferedOutputStream(fs, 1024);

            // 1 秒更新一次进度
            long preUpdateTime = System.currentTimeMillis();
            int len = 0;
            byte[] data = new byte[1024];
            // Reads up to 1024 bytes at a time until read returns -1 at the end of the body.
            while ((len = bis.read(data, 0, 1024)) >= 0) {
                // Returning here still runs the finally, which flushes the buffered bytes into the
                // temporary file so the next start resumes after them.
                if (isStop) {
                    return;
                }
                bos.write(data, 0, len);
                totalByte += len;
                if (listener != null) {
                    // onByte receives each chunk's size as it arrives, while onDownloadProgress
                    // below gets cumulative figures at most once per second.
                    listener.onByte(len);
                }
                long updateTime = System.currentTimeMillis();
                // Progress reports are throttled to intervals of at least 1000 ms, so a short
                // download may finish without any progress call.
                if (updateTime - preUpdateTime >= 1000) {
                    if (listener != null) {
                        listener.onDownloadProgress(totalByte, total);
                    }
                    preUpdateTime = updateTime;
                }
            }

            // 校验下载的字节数是否正确
            if (totalByte != total) {
                // totalByte counts resumed plus newly read bytes, so with 400 on disk and 600 read
                // it is 1000 and matches a total of 1000; any other sum keeps the temporary file
                // and reports DOWNLOAD_VIDEO_FILE_LENGTH_ERROR.
                String message = "下载长度不正确，下载的长度:" + totalByte + "，需要下载的长度:" + total;
                Log.e(TAG, message);
                PolyvQOSAnalytics.error(playId, videoId, "download_type_download_video_file_length_error", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), message);

                if (listener != null) {
                    listener.onDownloadError(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_VIDEO_FILE_LENGTH_ERROR, new Throwable(message)));
                }
                ArrayList<String> messageList = new ArrayList<>(1);
                messageList.add(message);
                ArrayList<String> detailList = new ArrayList<>(1);
                detailList.add(tmpMultimediaFile.getAbsolutePath());
                detailList.add("下载的长度:" + totalByte);
                detailList.add("需要下载的长度:" + total);
                PolyvLogFile.extractLogcat2File(playId, videoId, messageList, detailList);
                return;
            }
        } catch (Exception e) {
            // Any exception from URL parsing, the connection, parsing Content-Range or the stream
            // I/O lands here as VIDEO_DOWNLOAD_ERROR, carrying the original exception.
            String message = PolyvSDKUtil.getExceptionFullMessage(e, -1);
            Log.e(TAG, message);
            PolyvQOSAnalytics.error(playId, videoId, "download_type_video_download_error", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), PolyvSDKUtil.getExceptionFullMessage(e));

            if (listener != null) {
                listener.onDownloadError(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.VIDEO_DOWNLOAD_ERROR, e));
            }
            ArrayList<String> messageList = new ArrayList<>();
            messageList.add(message);
            ArrayList<String> detailList = new ArrayList<>();
            detailList.add(multimedia.getUrl());
            PolyvLogFile.extractLogcat2File(playId, videoId, messageList, detailList);
            return;
        } finally {
            // The buffered stream is closed before the file stream so its remaining buffered bytes
            // are flushed into the file; each close failure is only logged.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                }
            }
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                }
            }
        }

        // 下载完成重命名
        if (!tmpMultimediaFile.renameTo(multimediaFile)) {
            // Reached after a full, length-checked download or a 416 reply; if renameTo fails, the
            // complete data stays in the temporary file and VIDEO_RENAME_ERROR is reported.
            String message = "重命名失败从" + tmpMultimediaFile.getAbsolutePath() + "到" + multimediaFile.getAbsolutePath();
            Log.e(TAG, message);
            PolyvQOSAnalytics.error(playId, videoId, "download_type_video_rename_error", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(), message);

            if (listener != null) {
                listener.onDownloadError(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.VIDEO_RENAME_ERROR, new Throwable(message)));
            }
            ArrayList<String> messageList = new ArrayList<>();
            messageList.add(message);
            ArrayList<String> detailList = new ArrayList<>();
            detailList.add(tmpMultimediaFile.getAbsolutePath());
            detailList.add(multimediaFile.getAbsolutePath());
            PolyvLogFile.extractLogcat2File(playId, videoId, messageList, detailList);
            return;
        }
        // 下载完成
        if (listener != null) {
            // Success is reported only after the rename, so the final file exists when listeners
            // hear of it.
            listener.onDownloadSuccess();
        }
    }

    /**
     * Clears the listener; because each callback site checks for null, a start still running
     * afterwards finishes without notifying anyone.
     */
    public void destroy() {
        listener = null;
    }

}
