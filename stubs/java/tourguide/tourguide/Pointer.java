/*
 * Stand-in for TourGuide (tourguide.tourguide), which no registry serves.
 * Written from this app's calls: the pointer a step may show on its target; kept
 * only, nothing is drawn for it.
 */
package tourguide.tourguide;

import android.graphics.Color;
import android.view.Gravity;

public class Pointer {
    public int mGravity = Gravity.CENTER;
    public int mColor = Color.WHITE;

    public Pointer setColor(int color) {
        mColor = color;
        return this;
    }

    public Pointer setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }
}
