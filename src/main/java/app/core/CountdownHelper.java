/*
 * Second-by-second countdown for the device-verification code link: startCountdown hands the
 * ticks of CountdownTimer to a Callback (remaining seconds, then onFinish), and dispose stops it.
 */
package app.core;

import io.reactivex.disposables.Disposable;

public abstract class CountdownHelper {

    public static Disposable startCountdown(long seconds, final Callback callback) {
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
            }
        });
    }

    public static void dispose(Disposable disposable) {
        CountdownTimer.cancelCountdown(disposable);
    }

    public interface Callback {
        void onTick(Long leftTime);

        void onFinish();
    }
}
