/*
 * Switches an activity between a portrait layout with the status bar and a landscape full-screen
 * layout. It does this by fixing the requested orientation and toggling the full-screen window
 * flag.
 */
package com.dralenex.teacher.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.WindowManager;

/**
 * Screen orientation of the video player: portrait with the status bar, landscape full screen.
 */
public class PolyvScreenUtils {

    private PolyvScreenUtils() {
    }

    public static boolean isPortrait(Activity activity) {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void setPortrait(Activity activity) {
        // A fixed requested orientation stops sensor rotation until the other setter is called.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
