package com.baidu.voicerecognition.android;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for part of the Baidu speech SDK that the project's own com.baidu.speech files and screens use but do
 * not hold; no registry serves it. Written from those callers. Speech recognition is not rebuilt here:
 * the device id that the word upload sends: the system's ANDROID_ID, or "" when there is none.
 */
public class Device {

    private Device() {
    }

    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
