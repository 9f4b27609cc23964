/*
 * Stand-in for TourGuide (tourguide.tourguide), which no registry serves.
 * Written from this app's calls: the dimmed layer over the screen during a step,
 * with the click listener that the app uses to move the tour on. The hole's style, padding and
 * radius are kept only: this overlay dims the whole screen.
 */
package tourguide.tourguide;

import android.graphics.Color;
import android.view.View;

public class Overlay {
    public int mBackgroundColor = Color.parseColor("#55000000");
    public Style mStyle = Style.CIRCLE;
    public int mHolePadding = 10;
    public int mHoleRadius = -1;
    public boolean mDisableClick;
    public View.OnClickListener mOnClickListener;

    public enum Style {
        CIRCLE, RECTANGLE, ROUNDED_RECTANGLE, NO_HOLE
    }

    public Overlay setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public Overlay setStyle(Style style) {
        mStyle = style;
        return this;
    }

    public Overlay setHolePadding(int holePadding) {
        mHolePadding = holePadding;
        return this;
    }

    public Overlay setHoleRadius(int holeRadius) {
        mHoleRadius = holeRadius;
        return this;
    }

    /** true: taps on the overlay do not reach the views under it (this overlay never lets them). */
    public Overlay disableClick(boolean disableClick) {
        mDisableClick = disableClick;
        return this;
    }

    public Overlay setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }
}
