package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * the chart's drawing area, handed to value formatters; the app reads nothing from it.
 */
public class ViewPortHandler {
}
