/*
 * Shows toasts from any thread. Off the main thread, show posts the work to a main-looper handler.
 * showNow cancels the toast held in the static field, then makes and stores the new one.
 */
package com.dralenex.teacher.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dralenex.teacher.application.JBYApplication;

/**
 * Toasts on the application context, from any thread; a new toast replaces the one still showing.
 */
public class ToastUtil {

    /**
     * Only showNow reads or writes this field, and showNow always runs on the main thread, so the
     * field needs no lock.
     */
    private static Toast toast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void shortShow(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void longShow(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        // A null message is dropped without showing a toast.
        if (message == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(message, duration);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(message, duration);
                }
            });
        }
    }

    private static void showNow(String message, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding on to any activity.
        toast = Toast.makeText(JBYApplication.getContext(), message, duration);
        toast.show();
    }
}
