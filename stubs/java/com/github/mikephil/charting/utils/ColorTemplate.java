package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * the ready colours the app takes (a pastel set and the holo blue) and a helper to change a colour's alpha.
 */
public class ColorTemplate {

    /** Five pastel colours: green, yellow, orange, blue, pink. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 250, 140), Color.rgb(250, 245, 140), Color.rgb(250, 205, 140),
            Color.rgb(140, 230, 250), Color.rgb(250, 140, 160)
    };

    private ColorTemplate() {
    }

    /** Android's holo blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }

    /** The colour with its alpha replaced (0 to 255). */
    public static int colorWithAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }
}
