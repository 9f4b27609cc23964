/*
 * Shows or hides the soft keyboard for a given EditText through the input method service.
 */
package com.dralenex.teacher.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class PolyvKeyBoardUtils {
	public static void openKeybord(EditText mEditText, Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Asks for the keyboard on this field, then also issues a toggle with SHOW_FORCED as its
		// show flag.
		imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void closeKeybord(EditText mEditText, Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Hiding goes by the field's window token, so it closes the keyboard for that whole
		// window; flags 0 adds no extra conditions.
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
	}
}
