/*
 * Stand-in for TourGuide (tourguide.tourguide), which no registry serves.
 * Written from this app's calls: what a step's tooltip shows (a custom view, or
 * the title and description) and where, above or below the target.
 */
package tourguide.tourguide;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

public class ToolTip {
    public String mTitle;
    public String mDescription;
    public int mBackgroundColor = Color.parseColor("#3498db");
    public int mTextColor = Color.WHITE;
    public int mGravity = Gravity.CENTER;
    public boolean mShadow = true;
    public View mCustomView;

    public ToolTip setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        mDescription = description;
        return this;
    }

    public ToolTip setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public ToolTip setTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    public ToolTip setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public ToolTip setShadow(boolean shadow) {
        mShadow = shadow;
        return this;
    }

    public ToolTip setCustomView(View view) {
        mCustomView = view;
        return this;
    }
}
