package com.dralenex.teacher.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button whose left drawable is drawn beside its text, the two centred together (the blackboard's "publish"
 * button): a DrawableTextView in the button style.
 */
public class LGDrawableButton extends DrawableTextView {

    public LGDrawableButton(Context context) {
        this(context, null);
    }

    public LGDrawableButton(Context context, AttributeSet attrs) {
        // buttonStyle is passed as the default style, so both constructors get the theme's button
        // look unless the layout overrides it.
        super(context, attrs, android.R.attr.buttonStyle);
    }
}
