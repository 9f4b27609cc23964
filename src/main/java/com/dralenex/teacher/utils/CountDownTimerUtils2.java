package com.dralenex.teacher.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The "skip" countdown of a timed page (the holiday page): the view shows the seconds left, and when the time is up
 * the page closes as if the user had pressed skip.
 */
public class CountDownTimerUtils2 extends CountDownTimer {

    private final Activity mActivity;
    private final TextView mTextView;

    public CountDownTimerUtils2(Activity activity, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mActivity = activity;
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the seconds: 2 500 ms shows 2.
        mTextView.setText("跳过 " + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        mTextView.setText("跳过 0");
        // Skips finish() when the page is already closing, as after the user pressed skip.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }
}
