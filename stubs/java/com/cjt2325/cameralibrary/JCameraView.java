package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * Stand-in for the cjt2325 camera library's JCameraView (camera preview with photo and video capture), which no
 * registry serves; written from the app's calls. The camera is not rebuilt here: this is a plain FrameLayout
 * that keeps what the app sets (where videos go, the recording bit rate, the listener); it opens no camera, so
 * it never captures, and the listener hears nothing.
 */
public class JCameraView extends FrameLayout {

    private String saveVideoPath;
    private int mediaQuality;
    private JCameraListener listener;
    private boolean resumed;

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }

    /** The host activity is in front: a real camera would open its preview here. */
    public void onResume() {
        resumed = true;
    }

    /** The host activity left the front: a real camera would release itself here. */
    public void onPause() {
        resumed = false;
    }
}
