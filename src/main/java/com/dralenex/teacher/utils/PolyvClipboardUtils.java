/*
 * Copies text to and reads text from the system clipboard through the given context's
 * ClipboardManager.
 */
package com.dralenex.teacher.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板工具
 */
public class PolyvClipboardUtils {

	/**
	 * 复制内容到剪切板
	 * 
	 * @param charSequence
	 */
	public static void copyToClipboard(Context context, CharSequence charSequence) {
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces the current clip; the label clip is only a description, not part of the copied
		// content.
		ClipData clip = ClipData.newPlainText("clip", charSequence);
		cmb.setPrimaryClip(clip);
	}

	/**
	 * 粘贴剪切板内容
	 * 
	 * @return
	 */
	public static CharSequence pasteByClipboard(Context context) {
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData primaryClip = cmb.getPrimaryClip();
		// With nothing on the clipboard an empty string is returned; otherwise only the first
		// item's text is used.
		if (primaryClip == null) {
			return "";
		}
		CharSequence text = primaryClip.getItemAt(0).getText();
		return text;
	}

}
