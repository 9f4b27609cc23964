/*
 * Legend entry drawn as a line in the given color; the NaN size and width fall back to the legend
 * defaults.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;

public class MyPieChartLegendEntry extends LegendEntry {
  public MyPieChartLegendEntry(String label, int color){
    super(label,Legend.LegendForm.LINE, Float.NaN, Float.NaN, null, color);

  }
}
