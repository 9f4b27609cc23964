package com.dralenex.teacher.utils;

import android.widget.Toast;

import com.dralenex.teacher.view.DisplayToast;

/**
 * Toast类，避免连续点击时多次重复提示
 * 
 */
public class MToast {

	/**
	 * Holds static helpers only.
	 */
	private MToast() {
	}

	/**
	 * 短 Toast
	 * 
	 * @param message
	 */
	public static void shortToast(String message) {
		// All toasts go through the shared DisplayToast instance, so a new call reuses the one
		// toast.
		DisplayToast.getInstance().display(message, Toast.LENGTH_SHORT);
	}

	/**
	 * 长 Toast
	 * 
	 * @param message
	 */
	public static void longToast(String message) {
		DisplayToast.getInstance().display(message, Toast.LENGTH_LONG);
	}

	/**
	 * 毫秒Toast
	 * 
	 * @param message
	 * @param time
	 *            毫秒
	 */
	public static void timeToast(String message, int time) {
		DisplayToast.getInstance().display(message, time);
	}

	/**
	 * 短 Toast
	 * 
	 * @param messageId
	 */
	public static void shortToast(int messageId) {
		// An int argument is taken as a string resource id. To show a number, pass it through the
		// String overload.
		DisplayToast.getInstance().display(messageId, Toast.LENGTH_SHORT);
	}

	/**
	 * 长 Toast
	 * 
	 * @param messageId
	 */
	public static void longToast(int messageId) {
		DisplayToast.getInstance().display(messageId, Toast.LENGTH_LONG);
	}

	/**
	 * 毫秒Toast
	 * 
	 * @param messageId
	 * @param time
	 *            毫秒
	 */
	public static void timeToast(int messageId, int time) {
		DisplayToast.getInstance().display(messageId, time);
	}

	/**
	 * Dismisses whatever toast the shared instance is currently showing.
	 */
	public static void cancel() {
		DisplayToast.getInstance().dismiss();
	}

}
