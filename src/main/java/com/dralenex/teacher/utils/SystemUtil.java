package com.dralenex.teacher.utils;

import android.os.Build;

/**
 * Facts about the device's system.
 */
public class SystemUtil {

    private SystemUtil() {
    }

    /** The Android version, e.g. "9". */
    public static String getSystemVersion() {
        // This is free-form text such as "8.1.0". Build.VERSION.SDK_INT is the number for version
        // checks.
        return Build.VERSION.RELEASE;
    }
}
