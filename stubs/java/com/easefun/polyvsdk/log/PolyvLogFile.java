package com.easefun.polyvsdk.log;

import android.util.Log;

import java.util.List;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the SDK's error log file: the messages and details go to the system log (tag PolyvLogFile) instead.
 */
public class PolyvLogFile {

    private static final String TAG = "PolyvLogFile";

    private PolyvLogFile() {
    }

    public static void extractLogcat2File(String first, String second, List<String> messages, List<String> details) {
        StringBuilder sb = new StringBuilder();
        sb.append(first).append(' ').append(second);
        if (messages != null) {
            for (String m : messages) {
                sb.append("\n  ").append(m);
            }
        }
        if (details != null) {
            for (String d : details) {
                sb.append("\n  ").append(d);
            }
        }
        Log.e(TAG, sb.toString());
    }
}
