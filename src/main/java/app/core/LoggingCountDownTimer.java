/*
 * A countdown timer built on CountDownTimerBase that forwards each tick and the finish event to an
 * optional listener. The remaining milliseconds are logged on every tick, even when no listener is
 * set. With a null listener, events are simply dropped.
 */
package app.core;

public class LoggingCountDownTimer extends CountDownTimerBase {

    public CountDownListener listener;

    public int ep =0;


    public LoggingCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
        SystemLog.logOutTagged("timess_log_log","倒计时："+millisUntilFinished);
    }

    @Override
    public void onFinish() {

        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * Can be called at any time; the replacement listener receives the next event.
     */
    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public interface CountDownListener {
        void onTick(long millisUntilFinished);
        void onFinish();
    }

}
