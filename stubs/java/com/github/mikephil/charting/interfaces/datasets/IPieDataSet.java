package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * the type of the data sets that a pie chart's data holds.
 */
public interface IPieDataSet extends IDataSet<PieEntry> {
}
