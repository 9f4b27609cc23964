package com.easefun.polyvsdk;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * why a download failed: its kind and the cause.
 */
public class PolyvDownloaderErrorReason {

    public enum ErrorType {
        MULTIMEDIA_EMPTY,
        CAN_NOT_MKDIR,
        CREATE_VIDEO_TMP_FILE_ERROR,
        VIDEO_HTTP_CODE_ERROR,
        DOWNLOAD_VIDEO_FILE_LENGTH_ERROR,
        VIDEO_DOWNLOAD_ERROR,
        VIDEO_RENAME_ERROR
    }

    private final ErrorType type;
    private final Throwable cause;

    public PolyvDownloaderErrorReason(ErrorType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return type + (cause != null ? ": " + cause.getMessage() : "");
    }
}
