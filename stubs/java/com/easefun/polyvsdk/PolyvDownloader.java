package com.easefun.polyvsdk;

import android.content.Context;

import com.easefun.polyvsdk.download.PolyvDownloaderListenerEvent;

import java.io.File;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the downloader of one video at one bit rate (its listeners are kept by the project's
 * PolyvDownloaderListenerEvent). Downloading needs the platform, so a start tells the listeners that the download
 * failed, and only deleting what is on disk is done.
 */
public class PolyvDownloader extends PolyvDownloaderListenerEvent {

    private final String vid;
    private final int bitrate;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    /** Nothing can be downloaded here: the listeners are told that the download failed. */
    public void start(Context context) {
        callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.VIDEO_DOWNLOAD_ERROR,
                new Throwable("no video platform here")), "no video platform here", toString());
    }

    /** Nothing downloads here: nothing to stop. */
    public void stop() {
    }

    /**
     * Deletes this video's files (every entry of the download folder whose name starts with the vid).
     * False when there is no download folder or something could not be deleted.
     */
    public boolean deleteVideo() {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir == null || vid == null || vid.isEmpty()) {
            return false;
        }
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith(vid)) {
                    ok &= delete(f);
                }
            }
        }
        return ok;
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        return f.delete();
    }

    @Override
    public String toString() {
        return "PolyvDownloader(" + vid + ", " + bitrate + ")";
    }
}
