/*
 * Level-filtered logging under one shared tag: each method writes through android.util.Log only
 * when the static threshold mDebuggable is at least that method's own level, so a higher threshold
 * lets more levels through, from verbose up to error. The message-and-throwable overloads of w and
 * e also skip a null message, while the throwable-only overloads log an empty message with the
 * stack trace.
 */
package com.dralenex.teacher.utils;

import android.util.Log;

public class LogUtils {

    public static final int LEVEL_NONE = 0;
    private static final int LEVEL_VERBOSE = LEVEL_NONE + 1;
    private static final int LEVEL_DEBUG = LEVEL_VERBOSE + 1;
    private static final int LEVEL_INFO = LEVEL_DEBUG + 1;
    private static final int LEVEL_WARN = LEVEL_INFO + 1;
    private static final int LEVEL_ERROR = LEVEL_WARN + 1;
    /**
     * Compared with >= against levels 1 to 5: at 5 every level logs, at 3 only verbose, debug and
     * info log, and at the current 0 no call passes.
     */
    private static int mDebuggable = LEVEL_NONE;
    private static String mTag = "LogUtils";

    private static long mTimestamp = 0;
    private static final Object mLogLock = new Object();

    public static void v(String message) {
        if (mDebuggable >= LEVEL_VERBOSE) {
            Log.v(mTag, message);
        }
    }

    public static void d(String message) {
        if (mDebuggable >= LEVEL_DEBUG) {
            Log.d(mTag, message);
        }
    }

    public static void i(String message) {
        if (mDebuggable >= LEVEL_INFO) {
            Log.i(mTag, message);
        }
    }

    public static void w(String message) {
        if (mDebuggable >= LEVEL_WARN) {
            Log.w(mTag, message);
        }
    }

    public static void w(Throwable exception) {
        if (mDebuggable >= LEVEL_WARN) {
            Log.w(mTag, "", exception);
        }
    }

    public static void w(String message, Throwable exception) {
        if (mDebuggable >= LEVEL_WARN && message != null) {
            Log.w(mTag, message, exception);
        }
    }

    public static void e(String message) {
        if (mDebuggable >= LEVEL_ERROR) {
            Log.e(mTag, message);
        }
    }

    public static void e(Throwable exception) {
        if (mDebuggable >= LEVEL_ERROR) {
            Log.e(mTag, "", exception);
        }
    }

    public static void e(String message, Throwable exception) {
        if (mDebuggable >= LEVEL_ERROR && message != null) {
            Log.e(mTag, message, exception);
        }
    }
}
