package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * a y axis (left or right) and its settings (label side, zero line, space above the top value), kept as set.
 */
public class YAxis extends AxisBase {

    /** Which y axis a data set is measured on. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position;
    private boolean drawZeroLine;
    /**
     * Starts at 0 here; MPAndroidChart's default is 10 percent.
     */
    private float spaceTop;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public YAxisLabelPosition getPosition() {
        return position;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public boolean isDrawZeroLine() {
        return drawZeroLine;
    }

    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    /** Space above the highest value, in percent of the axis range. */
    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }
}
