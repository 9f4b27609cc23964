package com.easefun.polyvsdk.util;

import android.content.Context;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the SDK's preference: whether the downloaded playlists were rewritten already.
 */
public class PolyvSharedPreferences {

    private static final String PREFS = "polyv_sdk";
    private static final String KEY_DOWNLOAD_REFORM = "download_reform";

    private PolyvSharedPreferences() {
    }

    public static boolean getDownloadReform(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DOWNLOAD_REFORM, false);
    }

    public static void setDownloadReform(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_DOWNLOAD_REFORM, true).apply();
    }
}
