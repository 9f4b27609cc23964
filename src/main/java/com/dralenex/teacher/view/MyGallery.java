/*
 * A self-reposting Runnable on a main-thread Handler drives the turns: startRotate sets rotating
 * and schedules it, each run advances one picture and schedules the next, and destroy clears the
 * flag and the pending post. Touches, detaching and attaching pause or restart the schedule
 * without changing rotating.
 */
package com.dralenex.teacher.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The banner: a Gallery that flings one picture at a time and, once started, turns to the next picture every
 * setTimeLong milliseconds (3 s unless set) while it is not touched.
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

    private long timeLong = 3000;
    private boolean rotating;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Checked first so a run already queued when rotation stopped ends the chain.
            if (!rotating) {
                return;
            }
            if (getCount() > 1) {
                // Advances as the right arrow key would, to the next picture; with one picture or
                // none it only keeps the timer going.
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
            handler.postDelayed(this, timeLong);
        }
    };

    public MyGallery(Context context) {
        super(context);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The time between two turns, in milliseconds. */
    public void setTimeLong(long timeLong) {
        // Zero or negative falls back to 3 s; the new time applies from the next scheduled turn.
        this.timeLong = timeLong > 0 ? timeLong : 3000;
    }

    public void startRotate() {
        // Removing first keeps a second call from starting a second chain that would turn twice as
        // often.
        handler.removeCallbacks(next);
        rotating = true;
        handler.postDelayed(next, timeLong);
    }

    /** Stops turning. */
    public void destroy() {
        rotating = false;
        handler.removeCallbacks(next);
    }

    /** One picture per fling. */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Swiping right (end x past start x) goes back one picture; anything else, including
        // missing events, goes forward one, and returning true takes the place of Gallery's own
        // momentum fling.
        boolean toLeft = e1 != null && e2 != null && e2.getX() > e1.getX();
        onKeyDown(toLeft ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rotating) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // The pending turn is cancelled while a finger is down and rescheduled a full
                // interval after it lifts.
                handler.removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(next);
                handler.postDelayed(next, timeLong);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotating) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, timeLong);
        }
    }
}
