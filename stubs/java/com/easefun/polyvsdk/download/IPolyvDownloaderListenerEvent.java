package com.easefun.polyvsdk.download;

import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderBeforeStartListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;
import com.easefun.polyvsdk.download.listener.sdk.IPolyvDownloaderSDKBeforeStartListener;
import com.easefun.polyvsdk.download.listener.sdk.IPolyvDownloaderSDKEndListener;
import com.easefun.polyvsdk.download.listener.sdk.IPolyvDownloaderSDKStartListener;
import com.easefun.polyvsdk.download.listener.sdk.IPolyvDownloaderSDKStopListener;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the listeners a downloader takes (the project's PolyvDownloaderListenerEvent keeps them).
 */
public interface IPolyvDownloaderListenerEvent {

    void setPolyvDownloadProressListener(PolyvDownloadProgressListener listener);

    void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener);

    void setPolyvDownloadBeforeStartListener(IPolyvDownloaderBeforeStartListener listener);

    void setPolyvDownloadStartListener(IPolyvDownloaderStartListener listener);

    void setPolyvDownloadStopListener(IPolyvDownloaderStopListener listener);

    void setPolyvDownloadSDKBeforeStartListener(IPolyvDownloaderSDKBeforeStartListener listener);

    void setPolyvDownloadSDKStartListener(IPolyvDownloaderSDKStartListener listener);

    void setPolyvDownloadSDKStopListener(IPolyvDownloaderSDKStopListener listener);

    void setPolyvDownloadSDKEndListener(IPolyvDownloaderSDKEndListener listener);
}
