package com.dralenex.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose left drawable stays next to its text when the text is centred: the drawable and the text are
 * drawn together in the middle of the view.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            // The drawable's bounds are used, with a fallback to its intrinsic width while the
            // bounds are still empty.
            int drawableWidth = left.getBounds().width() > 0 ? left.getBounds().width() : left.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + getCompoundDrawablePadding();
            // The shift is half the free space. 300 px of content with a 120 px body shifts by 90.
            // When the body does not fit (shift ≤ 0), the view draws normally.
            float shift = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2f;
            if (shift > 0) {
                // restoreToCount undoes the translation, so it does not carry over into later
                // drawing.
                int save = canvas.save();
                canvas.translate(shift, 0);
                super.onDraw(canvas);
                canvas.restoreToCount(save);
                return;
            }
        }
        super.onDraw(canvas);
    }
}
