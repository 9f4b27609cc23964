package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * the chart's legend and how the app lays it out (shape, place, alignment, custom entries), kept as set.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        CIRCLE, LINE
    }

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER
    }

    private LegendForm form;
    private LegendPosition position;
    private LegendVerticalAlignment verticalAlignment;
    private LegendHorizontalAlignment horizontalAlignment;
    private boolean drawInside;
    private final List<LegendEntry> custom = new ArrayList<>();

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        this.verticalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    /** Entries shown instead of those made from the data sets. */
    public void setCustom(List<LegendEntry> entries) {
        custom.clear();
        // A null list just empties the entries here; MPAndroidChart would throw on null.
        if (entries != null) {
            custom.addAll(entries);
        }
    }
}
