package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * the slices of a pie and the space between them, kept as set.
 */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

    private float sliceSpace;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float space) {
        // MPAndroidChart clamps this to 0–20 dp, in pixels.
        this.sliceSpace = space;
    }
}
