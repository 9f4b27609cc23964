/*
 * Keeps one lazily made singleton that holds one Toast; every toast change goes through runOnMain
 * so it happens on the main thread, and dismiss drops the Toast so the next display builds a fresh
 * one.
 */
package com.dralenex.teacher.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dralenex.teacher.application.JBYApplication;

/**
 * The one toast of the app (MToast goes through it): a new message replaces the text of the toast that is showing
 * instead of queueing another toast.
 */
public class DisplayToast {

    private static DisplayToast instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reused so a new message replaces the shown text at once rather than waiting behind earlier
     * toasts; null until the first display and after dismiss.
     */
    private Toast toast;

    private DisplayToast() {
    }

    public static synchronized DisplayToast getInstance() {
        if (instance == null) {
            instance = new DisplayToast();
        }
        return instance;
    }

    public void display(final CharSequence message, final int duration) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(JBYApplication.getContext(), message, duration);
                } else {
                    toast.setText(message);
                    toast.setDuration(duration);
                }
                toast.show();
            }
        });
    }

    public void display(int messageId, int duration) {
        display(JBYApplication.getContext().getText(messageId), duration);
    }

    public void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
            }
        });
    }

    private void runOnMain(Runnable r) {
        // On the main thread it runs at once, keeping the order of calls; from other threads it
        // posts to the main looper's handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }
}
