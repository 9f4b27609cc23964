package com.dralenex.teacher.view.sortlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search field of the sorted member list: the app's clearable EditText (view.ClearEditText) under the name the
 * sort list's layout uses.
 */
public class ClearEditText extends com.dralenex.teacher.view.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor; each constructor only passes through to the parent
     * class.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
