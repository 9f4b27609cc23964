package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * how an axis turns a value into its label text.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
