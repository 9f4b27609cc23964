package com.easefun.polyvsdk.download.listener.sdk;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the SDK's own check before a download starts; false stops it.
 */
public interface IPolyvDownloaderSDKBeforeStartListener {

    boolean onBeforeStart();
}
