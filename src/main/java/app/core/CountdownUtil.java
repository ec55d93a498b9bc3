/*
 * Second-by-second countdown for a resend link: start hands the ticks of CountdownTimer to a
 * Callback (remaining seconds, then onFinish; a stream error goes to onCountdownError), and cancel
 * stops it.
 */
package app.core;

import io.reactivex.disposables.Disposable;

public abstract class CountdownUtil {

    public static Disposable start(long seconds, final Callback callback) {
        return CountdownTimer.startCountdown(seconds, new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(Long leftTime) {
                callback.onTick(leftTime);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onCountdownError(String errorMsg) {
                callback.onCountdownError(errorMsg);
            }
        });
    }

    public static void cancel(Disposable disposable) {
        CountdownTimer.cancelCountdown(disposable);
    }

    public interface Callback {
        void onTick(Long leftTime);

        void onFinish();

        void onCountdownError(String msg);
    }
}
