package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the player view, a plain android.widget.VideoView (plays what it is given locally), with the one question
 * the project's subtitle reader asks that VideoView keeps to itself: whether a video is loaded.
 */
public class PolyvVideoView extends VideoView {

    public PolyvVideoView(Context context) {
        super(context);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A video is prepared (VideoView answers a duration of -1 until then). */
    public boolean isInPlaybackState() {
        return getDuration() != -1;
    }
}
