package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * the chart's description text in its corner; the app only turns it off.
 */
public class Description extends ComponentBase {
}
