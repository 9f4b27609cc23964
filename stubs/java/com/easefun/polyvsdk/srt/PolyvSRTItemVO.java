package com.easefun.polyvsdk.srt;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * one subtitle cue: from when to when (milliseconds).
 */
public class PolyvSRTItemVO {

    private final long start;
    private final long end;

    public PolyvSRTItemVO(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
