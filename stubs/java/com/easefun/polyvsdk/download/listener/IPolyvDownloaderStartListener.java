package com.easefun.polyvsdk.download.listener;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * told that a download started (on the main thread).
 */
public interface IPolyvDownloaderStartListener {

    void onStart();
}
