package com.easefun.polyvsdk.download;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * one file to fetch for the project's PolyvVideoDownloader: where from, into which folder, under which name.
 */
public class Multimedia {

    private final String url;
    private final String fileDir;
    private final String fileName;

    public Multimedia(String url, String fileDir, String fileName) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }
}
