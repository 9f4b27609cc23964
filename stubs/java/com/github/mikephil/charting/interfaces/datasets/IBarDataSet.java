package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * the type of the data sets that a bar chart's data holds.
 */
public interface IBarDataSet extends IDataSet<BarEntry> {
}
