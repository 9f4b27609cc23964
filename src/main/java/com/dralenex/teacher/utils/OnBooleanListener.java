/*
 * Single-method callback that hands a boolean result to its listener.
 */
package com.dralenex.teacher.utils;

/**
 * 在自定义的一些监听器中会用到这个
 */
public interface OnBooleanListener {

	void onClick(boolean result);
	
}
