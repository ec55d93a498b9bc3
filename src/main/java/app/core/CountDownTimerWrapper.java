/*
 * Forwards tick and finish callbacks from CountDownTimerBase to a replaceable TickListener. With a
 * null listener both callbacks do nothing, so setListener(null) silences the timer without
 * stopping it.
 */
package app.core;

public class CountDownTimerWrapper extends CountDownTimerBase {
    public TickListener listener;

    public CountDownTimerWrapper(long millisInFuture, long countDownInterval, TickListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    /**
     * onFinish is the overridden completion hook, and it maps to the listener's onFinish.
     */
    @Override
    public void onFinish() {
        if (listener != null) listener.onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
