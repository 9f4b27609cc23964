package com.easefun.polyvsdk.download;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * what the project's PolyvVideoDownloader tells while it fetches one file: bytes read, progress, success or
 * failure.
 */
public interface DownloadListener {

    void onByte(int length);

    void onDownloadProgress(long current, long total);

    void onDownloadSuccess();

    void onDownloadError(PolyvDownloaderErrorReason errorReason);
}
