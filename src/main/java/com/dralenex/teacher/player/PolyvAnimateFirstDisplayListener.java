/*
 * Fades in an image the first time its URI finishes loading and shows later loads of the same URI
 * without animation. The record of shown URIs is a static synchronized list that every instance
 * shares, so the fade runs at most once per URI while that list holds it.
 */
package com.dralenex.teacher.player;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PolyvAnimateFirstDisplayListener extends SimpleImageLoadingListener {

    /**
     * Gains one entry per distinct URI shown, and nothing here removes entries.
     */
    public static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    boolean cacheFound = false;

    @Override
    public void onLoadingStarted(String imageUri, View view) {}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImages.add(imageUri);
            }
        }
    }

}
