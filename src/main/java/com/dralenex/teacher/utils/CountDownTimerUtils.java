package com.dralenex.teacher.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The "send code" button's countdown: while it runs the button is disabled and shows the seconds left; at the end
 * it is enabled again to resend.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick, so the button cannot be tapped until onFinish.
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division floors the seconds: 59 999 ms shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
