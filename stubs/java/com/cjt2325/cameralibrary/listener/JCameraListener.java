package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

/**
 * Stand-in for the cjt2325 camera library's JCameraListener, which no registry serves; written from the app's
 * calls. What the camera view answers: a photo taken, a video recorded, or the user leaving.
 */
public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);

    void quit();
}
