package com.easefun.polyvsdk;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the manager of the video downloads: one downloader for each video and bit rate, started or stopped all at once.
 */
public class PolyvDownloaderManager {

    private static final Map<String, PolyvDownloader> downloaders = new LinkedHashMap<>();

    private PolyvDownloaderManager() {
    }

    /** The downloader of that video and bit rate, made when there is none yet. */
    public static PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        PolyvDownloader downloader = downloaders.get(vid + "_" + bitrate);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate);
            downloaders.put(vid + "_" + bitrate, downloader);
        }
        return downloader;
    }

    public static void stopAll() {
        for (PolyvDownloader downloader : downloaders.values()) {
            downloader.stop();
        }
    }

    public static void startAll(Context context) {
        for (PolyvDownloader downloader : downloaders.values()) {
            downloader.start(context);
        }
    }

    /** The downloader of that video and bit rate, no longer managed (for deleteVideo). */
    public static PolyvDownloader clearPolyvDownload(String vid, int bitrate) {
        PolyvDownloader downloader = downloaders.remove(vid + "_" + bitrate);
        return downloader != null ? downloader : new PolyvDownloader(vid, bitrate);
    }
}
