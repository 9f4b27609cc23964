package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * a pie chart, a plain view that keeps its data and settings (percent values, hole, rotation; see
 * {@link Chart}).
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawHole;
    private boolean rotationEnabled;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        // Only stored; MPAndroidChart shows slices as percents of the total.
        this.usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }
}
