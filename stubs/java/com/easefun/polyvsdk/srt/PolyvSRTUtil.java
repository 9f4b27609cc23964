package com.easefun.polyvsdk.srt;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * finds the cue showing at a playback position.
 */
public class PolyvSRTUtil {

    private PolyvSRTUtil() {
    }

    /** The cue whose time covers positionMs (cues in time order), or null when none does. */
    public static PolyvSRTItemVO binarySearch(PolyvSRTItemList list, int positionMs) {
        int low = 0;
        int high = list.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            PolyvSRTItemVO item = list.get(mid);
            if (positionMs < item.getStart()) {
                high = mid - 1;
            } else if (positionMs > item.getEnd()) {
                low = mid + 1;
            } else {
                return item;
            }
        }
        return null;
    }
}
