package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * a picked value, as a marker's refreshContent names it; the stand-in charts pick none.
 */
public class Highlight {
}
