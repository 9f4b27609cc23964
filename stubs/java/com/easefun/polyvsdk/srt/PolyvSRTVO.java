package com.easefun.polyvsdk.srt;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the subtitle track in use: its name and its cues.
 */
public class PolyvSRTVO {

    private String key;
    private PolyvSRTItemList srtItemList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public PolyvSRTItemList getSRTItemList() {
        return srtItemList;
    }

    public void setSRTItemList(PolyvSRTItemList srtItemList) {
        this.srtItemList = srtItemList;
    }
}
