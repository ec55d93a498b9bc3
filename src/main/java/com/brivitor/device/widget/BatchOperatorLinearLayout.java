/*
 * A LinearLayout whose confirm button can be locked behind a countdown. onFinishInflate finds the
 * button and builds the timer. While the timer ticks, the button is grey, not clickable and shows
 * the remaining seconds. onFinish restores the normal colour, label and clickability.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitor.device.R;

import app.core.CountDownTimerBase;

/**
 * 批量管理布局
 */

public class BatchOperatorLinearLayout extends LinearLayout {
    /**
     * These values are read only when onFinishInflate builds the timer, so changing them later
     * does not affect a timer already built.
     */
    public int millisInFuture = 6000;
    public int countDownInterval = 1000;
    public CountDownTimerBase countDownTimer;
    public TextView confirmButton;

    public BatchOperatorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchOperatorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This starts the timer built in onFinishInflate, and it does nothing before inflation
     * finishes because countDownTimer is still null.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        // Any earlier timer is cancelled before being replaced, so a repeat inflation never leaves
        // two timers running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimerBase(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                confirmButton.setTextColor(getResources().getColor(R.color.n_gray));
                confirmButton.setClickable(false);
                // Integer division truncates, so 5999 ms shows as (5).
                long sec = millisUntilFinished / 1000;
                confirmButton.setText(getResources().getString(R.string.ok_new) + "(" + sec + ")");

            }

            @Override
            public void onFinish() {
                confirmButton.setTextColor(getResources().getColor(R.color.color_237aff));
                confirmButton.setText(getResources().getString(R.string.ok_new));
                confirmButton.setClickable(true);
            }
        };

    }
}
