/*
 * Click debouncing based on one static timestamp shared by both overloads, so a click anywhere
 * counts against the next click anywhere else.
 */
package com.dralenex.teacher.utils;

/**
 * 
 * 快速点击事件的控制
 */
public class NoFastClickUtils {
	/**
	 * 上一次点击的时间
	 */
	private static long lastClickTime;
	/**
	 * 两次点击的间隔数
	 */
	private static int spaceTime = 1000;

	/**
	 * 判断两次点击的间隔，如果小于1 秒 ，则是快速点击
	 * 
	 * @return
	 */
	public static boolean isFastClick() {
		long currentTime = System.currentTimeMillis();
		boolean isClick;
		if (currentTime - lastClickTime <= spaceTime)
			isClick = true;
		else {
			isClick = false;
		}
		// The timestamp moves even on a fast click, so steady tapping stays fast: clicks at 10000,
		// 10500 and 11400 ms give false, true, true, since 900 <= 1000.
		lastClickTime = currentTime;
		return isClick;
	}

	/**
	 * 判断两次点击的间隔，如果小于spaceTime 毫秒 ，则是快速点击
	 * 
	 * @param spaceTime
	 *            自定义的两次点击的间隔时间
	 * @return
	 */
	public static boolean isFastClick(int spaceTime) {
		long currentTime = System.currentTimeMillis();
		boolean isClick;
		if (currentTime - lastClickTime <= spaceTime)
			isClick = true;
		else
			isClick = false;
		lastClickTime = currentTime;
		return isClick;
	}
}
