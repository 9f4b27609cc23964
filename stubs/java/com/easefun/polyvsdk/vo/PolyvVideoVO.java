package com.easefun.polyvsdk.vo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * a video's description as the platform gives it; here only what the project's subtitle reader takes: the
 * video id and its subtitle tracks (name to file URL).
 */
public class PolyvVideoVO {

    private String vid;
    private Map<String, String> videoSRT = new LinkedHashMap<>();

    public String getVid() {
        return vid;
    }

    /** Subtitle tracks, name to URL; never null. */
    public Map<String, String> getVideoSRT() {
        return videoSRT != null ? videoSRT : new LinkedHashMap<String, String>();
    }
}
