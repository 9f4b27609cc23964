package com.easefun.polyvsdk;

import java.io.File;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the SDK's settings: the download folder.
 */
public class PolyvSDKClient {

    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private volatile File downloadDir;

    private PolyvSDKClient() {
    }

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    /** The folder downloads go to, or null when none is set. */
    public File getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    /** The folder of a video's extra files (subtitles...) inside the download folder, or null without one. */
    public File getVideoDownloadExtraResourceDir(String vid) {
        File dir = downloadDir;
        return dir != null ? new File(dir, vid) : null;
    }
}
