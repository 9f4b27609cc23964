package com.easefun.polyvsdk.download.listener.sdk;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the SDK's own notice that a download ended, well or not.
 */
public interface IPolyvDownloaderSDKEndListener {

    void onSuccess();

    void onFail();
}
