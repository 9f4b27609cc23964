package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart, which no registry serves; written from the app's calls. MPAndroidChart is a
 * renderer and is not rebuilt here:
 * a marker made from a layout: the constructor inflates the given layout into this view, so a subclass finds
 * its children with findViewById and fills them in refreshContent. The stand-in charts draw no marker, so
 * nothing calls refreshContent but the app.
 */
public class MarkerView extends RelativeLayout implements IMarker {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /** No offset: the marker's corner sits on the value. Subclasses move it. */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    /**
     * Does nothing here; MPAndroidChart's version measures and lays out the view.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
