package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * writes a value as a percentage, e.g. 62.5 as "62.5%".
 */
public class PercentFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // MPAndroidChart writes one decimal and a space: "62.5 %".
        return value + "%";
    }
}
