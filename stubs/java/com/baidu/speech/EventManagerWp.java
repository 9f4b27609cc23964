package com.baidu.speech;

import android.content.Context;

/**
 * Stand-in for part of the Baidu speech SDK that the project's own com.baidu.speech files and screens use but do
 * not hold; no registry serves it. Written from those callers. Speech recognition is not rebuilt here:
 * the "wp" (wake-up) manager: a start answers a "wp.error" event, "not available" (see
 * {@link UnavailableEventManager}).
 */
class EventManagerWp extends UnavailableEventManager {

    EventManagerWp(Context context) {
        super(context, "wp");
    }
}
