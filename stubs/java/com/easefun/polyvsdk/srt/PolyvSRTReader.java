package com.easefun.polyvsdk.srt;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the subtitle reader. The videos here have no subtitles, so a track reads as no cues.
 */
public class PolyvSRTReader {

    private PolyvSRTReader() {
    }

    public static PolyvSRTItemList readFromFile(String path) {
        return new PolyvSRTItemList();
    }

    public static PolyvSRTItemList readFromUrl(String url) {
        return new PolyvSRTItemList();
    }
}
