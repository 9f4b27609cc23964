package com.easefun.polyvsdk.util;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the lock that keeps two rewrites of the downloaded playlists apart.
 */
public class PolyvDownloaderFileReform {

    public static final Object lock = new Object();

    private PolyvDownloaderFileReform() {
    }
}
