package com.easefun.polyvsdk.download.listener;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * told of a download's progress, its success or its failure (on the main thread).
 */
public interface IPolyvDownloaderProgressListener {

    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(PolyvDownloaderErrorReason errorReason);
}
