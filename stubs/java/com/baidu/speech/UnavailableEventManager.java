package com.baidu.speech;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for part of the Baidu speech SDK that the project's own com.baidu.speech files and screens use but do
 * not hold; no registry serves it. Written from those callers. Speech recognition is not rebuilt here:
 * the common part of the recognition and wake-up managers: "<prefix>.start" answers "<prefix>.error" (error -1,
 * "speech recognition not available here") and then "<prefix>.exit"; "<prefix>.stop" and "<prefix>.cancel"
 * answer "<prefix>.exit". Bare command names get the prefix.
 */
abstract class UnavailableEventManager extends EventManagerFactory.AbsStreamManager {

    static final String NOT_AVAILABLE = "speech recognition not available here";

    private final String prefix;

    UnavailableEventManager(Context context, String prefix) {
        super(context);
        this.prefix = prefix;
    }

    @Override
    void sendOnUiThread(String eventName, String params, byte[] data, int offset, int length) {
        String name = eventName.contains(".") ? eventName : prefix + "." + eventName;
        if ((prefix + ".start").equals(name)) {
            JSONObject error = new JSONObject();
            try {
                error.put("error", -1);
                error.put("desc", NOT_AVAILABLE);
            } catch (JSONException ignored) {
                // put with a plain name and value does not throw
            }
            publishEvent(prefix + ".error", error.toString(), null, 0, 0);
            publishEvent(prefix + ".exit", null, null, 0, 0);
        } else if ((prefix + ".stop").equals(name) || (prefix + ".cancel").equals(name)) {
            publishEvent(prefix + ".exit", null, null, 0, 0);
        }
    }
}
