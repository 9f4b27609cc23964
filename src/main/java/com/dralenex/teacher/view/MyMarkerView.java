/*
 * MPAndroidChart calls refreshContent with the touched entry before drawing the marker, and draws
 * it shifted by getOffset.
 */
package com.dralenex.teacher.view;

import android.content.Context;
import android.widget.TextView;

import com.dralenex.teacher.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * The charts' marker: the value of the touched point in the layout's text view (tvContent), shown centred above
 * the point.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (tvContent != null && e != null) {
            float y = e.getY();
            // Whole values show without a decimal part: 12.0 becomes "12", while 12.5 stays
            // "12.5".
            tvContent.setText(y == (long) y ? String.valueOf((long) y) : String.valueOf(y));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moving left by half the width and up by the full height centres the marker above the
        // point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
