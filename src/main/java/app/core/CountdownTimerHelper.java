/*
 * Wraps Android's CountDownTimer and forwards its tick and finish callbacks to a listener set in
 * the constructor. start, inherited from CountDownTimer, begins the countdown.
 */
package app.core;

import android.os.CountDownTimer;

public class CountdownTimerHelper extends CountDownTimer {
    /**
     * Public and mutable. Each callback reads it at call time and silently drops the event if it
     * is null.
     */
    public CountdownListener listener;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountdownTimerHelper(long millisInFuture, long countDownInterval, CountdownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        // The finish event is dropped when no listener is set.
        if (listener != null)
        listener.onFinish();
    }

    @Override
    public void onTick(long l) {
        // Ticks are forwarded under the listener's onTick2 name.
        if (listener != null)
            listener.onTick2(l);
    }

    public interface CountdownListener {
        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        void onTick2(long millisUntilFinished);

        /**
         * Callback fired when the time is up.
         */
        void onFinish();
    }
}
