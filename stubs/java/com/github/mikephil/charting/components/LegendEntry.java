package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * one line of a custom legend: its label, shape, sizes and colour (NaN sizes mean the legend's own).
 */
public class LegendEntry {

    private final String label;
    private final Legend.LegendForm form;
    private final float formSize;
    private final float formLineWidth;
    private final DashPathEffect formLineDashEffect;
    private final int formColor;

    public LegendEntry(String label, Legend.LegendForm form, float formSize, float formLineWidth,
                       DashPathEffect formLineDashEffect, int formColor) {
        this.label = label;
        this.form = form;
        this.formSize = formSize;
        this.formLineWidth = formLineWidth;
        this.formLineDashEffect = formLineDashEffect;
        this.formColor = formColor;
    }
}
