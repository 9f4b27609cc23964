package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * the ready colours the app takes (a plain set and the holo blue) and a helper to change a colour's alpha.
 */
public class ColorTemplate {

    /** A set of plain colours that a chart's slices take in turn. */
    public static final int[] VORDIPLOM_COLORS = {Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    private ColorTemplate() {
    }

    /** Android's holo blue (the framework's holo_blue_light). */
    public static int getHoloBlue() {
        // Read from system resources here; MPAndroidChart returns a fixed colour.
        return Resources.getSystem().getColor(android.R.color.holo_blue_light);
    }

    /** The colour with its alpha replaced (0 to 255). */
    public static int colorWithAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }
}
