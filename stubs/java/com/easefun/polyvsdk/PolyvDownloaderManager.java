package com.easefun.polyvsdk;

import android.content.Context;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the manager of the video downloads. Downloads need the platform, and the app starts none here, so there is
 * no running downloader to start or stop; clearing gives the downloader of a video so that its files can be
 * deleted.
 */
public class PolyvDownloaderManager {

    private PolyvDownloaderManager() {
    }

    /** No downloader runs here: nothing to stop. */
    public static void stopAll() {
    }

    /** Downloads need the video platform, which is not here: nothing is started. */
    public static void startAll(Context context) {
    }

    /** The downloader of that video and bit rate, no longer managed (for deleteVideo). */
    public static PolyvDownloader clearPolyvDownload(String vid, int bitrate) {
        return new PolyvDownloader(vid, bitrate);
    }
}
