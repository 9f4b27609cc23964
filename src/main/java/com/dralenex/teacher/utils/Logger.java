/*
 * Tag-and-message logging at five levels, each gated by the compile-time constant LOG_ENABLE; with
 * it false as set here, every method returns without logging.
 */
package com.dralenex.teacher.utils;

import android.util.Log;

public class Logger {

	/**
	 * 判断是否输入，程序发布时改为false
	 */
	private final static boolean LOG_ENABLE = false;//是否可以打印log

	public static void v(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg) {

		if (LOG_ENABLE) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {

		if (LOG_ENABLE) {
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.e(tag, msg);
		}
	}
}
