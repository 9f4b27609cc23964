/*
 * Draws the 27 index letters in equal horizontal bands down the view and turns touches into letter
 * picks. onDraw sizes the text from the band height and colours the band held in choose;
 * dispatchTouchEvent maps the finger's y to a band, updates choose and tells the listener and the
 * text view only when the band changes, then clears choose on release or cancel. Sliding within
 * one band therefore reports its letter once.
 */
package com.dralenex.teacher.view.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index at the side of a sorted list: "A" to "Z" and "#". Touching or sliding over it reports the
 * letter under the finger to the listener and shows it in the given text view (hidden again on release).
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    /**
     * Index into LETTERS of the highlighted band, or -1 for none; set by touch handling and read
     * by onDraw.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The view that shows the touched letter in large while the finger is down. */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        float singleHeight = height / (float) LETTERS.length;
        // Text is 70% of the band height, capped at 14 sp: a 540 px view gives 20 px bands and 14
        // px text unless 14 sp is smaller.
        paint.setTextSize(Math.min(singleHeight * 0.7f, 14 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            // Centres each glyph in its band: ascent is negative, so subtracting half of descent
            // plus ascent moves the baseline down by half the text height.
            float y = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // E.g. height 540 and y 100 give 100 / 540 * 27 = 5.0, band 5, "F"; truncation toward zero
        // also maps a finger up to one band above the top to 0, "A".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Release is handled before the range check, so the highlight and the big letter clear
        // even when the finger ends outside the view.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Consuming every event keeps the rest of the gesture's moves and its release coming to
        // this view.
        return true;
    }
}
