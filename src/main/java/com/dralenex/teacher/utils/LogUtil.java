/*
 * Thin wrappers over android.util.Log at verbose, debug, info and error levels, all gated by one
 * constant switch; the one-argument overloads log under the fixed tag LOG, the two-argument
 * overloads under the caller's own tag.
 */
package com.dralenex.teacher.utils;

import android.util.Log;

public final class LogUtil {

	private static final String TAG="LOG";
	
    /**
     * Master switch checked by every method; while it is true every call reaches Log, and setting
     * it false silences both overload families at once.
     */
    private static final Boolean IS_SHOW = true;
    
    private LogUtil() { }
    
    
    public static void i(String msg) {
        if (IS_SHOW) {
            Log.i(TAG, msg);
        }
    }
    
    public static void e(String msg) {
        if (IS_SHOW) {
            Log.e(TAG, msg);
        }
    }
    
    public static void d(String msg) {
        if (IS_SHOW) {
            Log.d(TAG, msg);
        }
    }
    
    public static void v(String msg) {
        if (IS_SHOW) {
            Log.v(TAG, msg);
        }
    }
    
    
    public static void i(String tag, String msg) {
        if (IS_SHOW) {
            Log.i(tag, msg);
        }
    }
    
    public static void e(String tag, String msg) {
        if (IS_SHOW) {
            Log.e(tag, msg);
        }
    }
    
    public static void d(String tag, String msg) {
        if (IS_SHOW) {
            Log.d(tag, msg);
        }
    }
    
    public static void v(String tag, String msg) {
        if (IS_SHOW) {
            Log.v(tag, msg);
        }
    }
}
