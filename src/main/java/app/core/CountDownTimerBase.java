/*
 * Countdown timer driven by a Handler that sends itself message 1. start() fixes an absolute stop
 * time, and each handled message either finishes, waits out the final fraction or ticks and
 * schedules the next tick. cancel() removes queued messages and sets cancelled so that a tick
 * already running does not reschedule. The handler and start() synchronise on the timer instance.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimerBase {
    public boolean cancelled = false;
    public final long countDownInterval;
    public long millisInFuture;
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimerBase.this) {
                // The remaining time is measured against the elapsedRealtime clock, so wall-clock
                // changes do not affect it.
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    Message msg2 = obtainMessage(1);
                    sendMessageDelayed(msg2, millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // Time spent in onTick is subtracted from the next delay. If onTick overran,
                    // whole intervals are skipped: with an interval of 1000 and a tick lasting
                    // 2500, the delay goes from -1500 to -500 to 500.
                    long delay = (lastTickStart + countDownInterval) - SystemClock.elapsedRealtime();
                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                    if (!cancelled) {
                        Message msg3 = obtainMessage(1);
                        sendMessageDelayed(msg3, delay);
                    }
                }
            }
        }
    };
    public abstract void onFinish();
    public abstract void onTick(long millisUntilFinished);
    public long stopTimeInFuture;

    public CountDownTimerBase(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final void cancel() {
        handler.removeMessages(1);
        cancelled = true;
    }

    /**
     * Takes effect only at the next start(), because a running countdown uses stopTimeInFuture.
     */
    public void setMillisInFuture(final long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public final synchronized CountDownTimerBase start() {
        // A zero or negative duration calls onFinish synchronously and schedules nothing.
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(1));
            // cancelled is reset after the first message is queued; that message is handled later
            // on the handler's looper, so it sees the cleared flag.
            cancelled = false;
        }
        return this;
    }
}
