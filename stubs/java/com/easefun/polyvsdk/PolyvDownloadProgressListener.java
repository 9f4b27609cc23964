package com.easefun.polyvsdk;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the older name of the download progress listener, kept as a kind of {@link IPolyvDownloaderProgressListener}.
 */
public interface PolyvDownloadProgressListener extends IPolyvDownloaderProgressListener {
}
