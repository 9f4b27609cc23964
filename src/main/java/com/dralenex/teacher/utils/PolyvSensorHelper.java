/*
 * Rotates an activity to follow the physical device, driven by OrientationEventListener callbacks
 * between enable and disable. Readings within 10 degrees of upright or upside down count as
 * portrait, within 10 degrees of either side as landscape, and the rest are ignored. isLandscape
 * flips after each completed switch so the next one must go the other way, and switchFlag, set
 * through toggle, decides whether a switch may happen at all.
 */
package com.dralenex.teacher.utils;

import android.app.Activity;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class PolyvSensorHelper {
    private OrientationEventListener eventListener;
    private boolean isLandscape, switchFlag;

    public PolyvSensorHelper(Activity activity) {
        // Weak reference so the listener does not keep a finished activity alive; once it is
        // collected, callbacks do nothing.
        final WeakReference<Activity> wr_activity = new WeakReference<>(activity);
        eventListener = new OrientationEventListener(activity.getApplicationContext()) {
          @Override
          public void onOrientationChanged(int rotation) {
            Activity activity = wr_activity.get();
            if (activity != null) {
              boolean isPortrait = PolyvScreenUtils.isPortrait(activity);
              if (((rotation > -1) && (rotation <= 10)) || (rotation >= 350) || (((rotation <= 190) && (rotation >= 170)))) {
                // isPortrait was read before setPortrait, so the flag update below only happens on
                // a later callback, once the screen really is portrait.
                if (!isPortrait && switchFlag && !isLandscape) {
                    PolyvScreenUtils.setPortrait(activity);
                }
                if (isPortrait && !isLandscape) {
                  isLandscape = !isLandscape;
                }
              } else if (((rotation <= 100) && (rotation >= 80)) || ((rotation <= 280) && (rotation >= 260))) {
                if (isPortrait && switchFlag && isLandscape) {
                    PolyvScreenUtils.setLandscape(activity);
                }
                if (!isPortrait && isLandscape) {
                    isLandscape = !isLandscape;
                }
              }
            }
          }
        };
    }

    public void enable() {
        eventListener.enable();
    }

    public void disable() {
        eventListener.disable();
    }

    public void toggle(boolean switchFlag, boolean isLandscape) {
        this.switchFlag = switchFlag;
        this.isLandscape = isLandscape;
    }

}
