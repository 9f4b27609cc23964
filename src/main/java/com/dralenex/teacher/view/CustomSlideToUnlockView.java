/*
 * Draws a rounded track, a green part that grows behind a square knob, and a centred text, and
 * turns touch drags into knob moves. onTouchEvent changes knobLeft, dragging and unlocked, and
 * onDraw paints only from those fields, so each change is followed by invalidate. Once unlocked,
 * touches are refused until resetView clears the state.
 */
package com.dralenex.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * "Slide to send the code": a track with a knob that the user drags to the right end. While dragging the callback
 * hears onSlide with the distance; reaching the end locks the knob there and calls onUnlocked; letting go before
 * the end moves it back. resetView puts it back at the start.
 */
public class CustomSlideToUnlockView extends View {

    public interface CallBack {
        void onSlide(int distance);

        void onUnlocked();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private CallBack mCallBack;
    private float knobLeft;
    private float downX;
    private boolean dragging;
    private boolean unlocked;
    private String hint = "向右滑动获取验证码";
    private String doneText = "验证码已发送";

    public CustomSlideToUnlockView(Context context) {
        this(context, null);
    }

    public CustomSlideToUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE5E5E5);
        donePaint.setColor(0xFF7AC143);
        knobPaint.setColor(Color.WHITE);
        textPaint.setColor(0xFF888888);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setmCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * The knob is as wide as the view is tall, a square at the track's left end.
     */
    private float knobSize() {
        return getHeight();
    }

    /**
     * Furthest the knob can go: a 264×44 view gives 264 − 44 = 220, and a view narrower than it is
     * tall gives 0 rather than a negative value.
     */
    private float maxLeft() {
        return Math.max(getWidth() - knobSize(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least 44 dp tall and, unless a minimum width is set, six times that wide; resolveSize
        // still honours an exact or capped size from the parent.
        int minHeight = (int) (44 * getResources().getDisplayMetrics().density);
        int height = resolveSize(minHeight, heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth() > 0 ? getSuggestedMinimumWidth() : minHeight * 6,
                widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, h / 2, h / 2, trackPaint);
        // The green part runs from the left end to the knob's right edge, so it grows as the knob
        // moves.
        rect.set(0, 0, knobLeft + knobSize(), h);
        canvas.drawRoundRect(rect, h / 2, h / 2, donePaint);
        // Moving the baseline by half of descent plus ascent (ascent is negative) centres the text
        // vertically.
        float textY = h / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(unlocked ? Color.WHITE : 0xFF888888);
        canvas.drawText(unlocked ? doneText : hint, getWidth() / 2f, textY, textPaint);
        float inset = h * 0.08f;
        rect.set(knobLeft + inset, inset, knobLeft + knobSize() - inset, h - inset);
        canvas.drawRoundRect(rect, h / 2, h / 2, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (unlocked || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only on the knob or the green part to its left; returning false
                // otherwise means no more events of this gesture reach the view. downX is the
                // finger's distance from the knob's left edge: knobLeft 0 and a touch at 30 give
                // downX 30, so a move to x 130 puts the knob at 100 without a jump.
                dragging = event.getX() <= knobLeft + knobSize();
                downX = event.getX() - knobLeft;
                // Keeps a scrolling parent from taking over the horizontal drag.
                if (dragging && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    knobLeft = Math.max(0, Math.min(event.getX() - downX, maxLeft()));
                    if (mCallBack != null) {
                        mCallBack.onSlide((int) knobLeft);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Ending within 2 pixels of the end counts as reaching it; the knob snaps
                    // there, and touches are refused until resetView.
                    if (knobLeft >= maxLeft() - 2) {
                        knobLeft = maxLeft();
                        unlocked = true;
                        invalidate();
                        if (mCallBack != null) {
                            mCallBack.onUnlocked();
                        }
                    } else {
                        knobLeft = 0;
                        invalidate();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Puts the knob back at the start, ready to slide again. */
    public void resetView() {
        unlocked = false;
        dragging = false;
        knobLeft = 0;
        invalidate();
    }
}
