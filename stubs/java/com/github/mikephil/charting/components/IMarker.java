package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * the pop-up that a chart shows over a picked value.
 */
public interface IMarker {

    /** Fills the marker for the picked entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Where the marker sits relative to the picked value, in pixels. */
    MPPointF getOffset();
}
