/*
 * Draws a gauge from text passed to fillDashBoardData, which turns the value into a fill fraction
 * and asks for a redraw; onDraw then places the arcs and texts from the view's size. startAngle
 * and fullSweep set the arc's shape, so a subclass can change it without touching the drawing.
 */
package com.dralenex.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small gauge for one statistic: an arc filled to the value (a percentage such as "85%" or a score out of 100),
 * the value in the middle, under it the change since last time ("↑2" in green when up, "↓2" in red when down) and
 * an optional label.
 */
public class DashBoardView extends View {

    protected final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF arcRect = new RectF();
    protected String value = "";
    protected String change = "";
    protected boolean up = true;
    protected String label;
    /**
     * Share of the arc to fill, from 0 to 1, derived from value.
     */
    protected float fraction;

    public DashBoardView(Context context) {
        this(context, null);
    }

    public DashBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(0xFFE8E8E8);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setStrokeWidth(6 * density);
        valuePaint.setColor(0xFF4A90E2);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows a value, its change and direction, and an optional label (null for none).
     */
    public void fillDashBoardData(String value, String change, boolean up, String label) {
        // Null texts become empty so onDraw can draw them without checks; an empty change hides
        // the arrow line.
        this.value = value == null ? "" : value;
        this.change = change == null ? "" : change;
        this.up = up;
        this.label = label;
        this.fraction = parseFraction(this.value);
        invalidate();
    }

    private static float parseFraction(String value) {
        // A percent sign is dropped, so "85%" and "85" both give 0.85; the result is clamped, so
        // "120" gives 1, and text that is not a number gives 0.
        String number = value.replace("%", "").trim();
        try {
            float f = Float.parseFloat(number) / 100f;
            return Math.max(0f, Math.min(1f, f));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** The arc's start angle and full sweep. */
    protected float startAngle() {
        // Android measures angles clockwise from 3 o'clock, so 135° sweeping 270° leaves a 90° gap
        // centred at the bottom.
        return 135f;
    }

    protected float fullSweep() {
        return 270f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (90 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float stroke = trackPaint.getStrokeWidth();
        // The arc's square fits the smaller side less one stroke width on each side, so the thick
        // round ends stay inside the view: a 90×90 view with a 6-pixel stroke gives d = 78, offset
        // 6 from left and top.
        float d = Math.min(w, h) - stroke * 2;
        float left = (w - d) / 2f;
        float top = (h - d) / 2f;
        arcRect.set(left, top, left + d, top + d);
        canvas.drawArc(arcRect, startAngle(), fullSweep(), false, trackPaint);
        canvas.drawArc(arcRect, startAngle(), fullSweep() * fraction, false, valuePaint);

        float cx = w / 2f;
        float cy = h / 2f;
        // textPaint is shared by all three texts, so its colour and size are set again before each
        // one; sizes follow d, e.g. 15.6 and 9.75 pixels for d = 78.
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(d / 5f);
        canvas.drawText(value, cx, cy, textPaint);
        textPaint.setTextSize(d / 8f);
        if (change.length() > 0) {
            textPaint.setColor(up ? 0xFF3CB371 : 0xFFE5484D);
            canvas.drawText((up ? "↑" : "↓") + change, cx, cy + d / 6f, textPaint);
        }
        if (label != null) {
            textPaint.setColor(0xFF888888);
            canvas.drawText(label, cx, cy + d / 3f, textPaint);
        }
    }
}
