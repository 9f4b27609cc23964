package com.easefun.polyvsdk.srt;

import java.util.ArrayList;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the cues of one subtitle track, in time order.
 */
public class PolyvSRTItemList extends ArrayList<PolyvSRTItemVO> {
}
