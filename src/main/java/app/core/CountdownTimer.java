/*
 * Runs second-by-second countdowns with RxJava and keeps every started subscription in the shared
 * timers list, where cancelCountdown looks for it. Each countdown delivers onTick with the
 * remaining seconds and then onFinish, both on the main thread. Errors reach onCountdownError with the
 * throwable's message.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class CountdownTimer {

    /**
     * Raw-typed list shared by all callers, holding each Disposable that startCountdown created.
     */
    public static List timers = new ArrayList();

    /**
     * 倒计时控制
     *
     * @param leftSeconds               剩余时间,单位为秒
     * @param countdownListener 倒计时回调
     */
    public static Disposable startCountdown(final long leftSeconds, final CountdownListener countdownListener) {

        Disposable disposable = null;
        final Disposable[] holder = new Disposable[1];
        // A leftSeconds of zero or less starts nothing and returns null, so callers must handle a
        // null Disposable.
        if (leftSeconds > 0) {
            SystemLog.logOutTagged("time_log_v1", "倒计时开始");
            // interval emits 0, 1, 2 and so on, one per second, starting immediately, and
            // take(leftSeconds + 1) stops after the value leftSeconds. For leftSeconds 3 the
            // listener gets onTick(3), onTick(2), onTick(1), then onFinish at value 3, about three
            // seconds in.
            disposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .take(leftSeconds + 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object aLong) throws Exception {
                            if (leftSeconds == (long) aLong) {
                                SystemLog.logOutTagged("time_log_v1", "倒计时结束: " + leftSeconds + "  " + aLong);
                                timers.remove(holder[0]);
                                countdownListener.onFinish();
                            } else {
                                countdownListener.onTick(leftSeconds - (Long) aLong);
                                SystemLog.logOutTagged("time_log_v1", "倒计时1****: " + aLong);


                            }

                            SystemLog.logOutTagged("time_log_v1", "倒计时 aLong: " + aLong + " leftTimeInSencond:" + (leftSeconds - (Long) aLong));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            timers.remove(holder[0]);
                            countdownListener.onCountdownError(throwable.getMessage());
                        }
                    });

            holder[0] = disposable;
            timers.add(disposable);
        }


        return disposable;
    }


    public static void cancelCountdown(Disposable disposable) {
        if (disposable != null) {
            // Disposes the Disposable only if it is found in timers by identity, so one not
            // created by startCountdown is ignored.
            for (int i = 0; i < timers.size(); i++) {
                if (disposable == timers.get(i)) {
                    try {
                        disposable.dispose();
                    } catch (Throwable ex) {
                        AppLogger.error(ex.getMessage());
                    }
                    timers.remove(i);
                    break;
                }
            }
        }
    }


    /**
     * The form that the code screens call: each tick and the end reach the Callback under either
     * of the names that its screens implement.
     */
    public static Disposable start(long leftSeconds, final Callback callback) {
        return startCountdown(leftSeconds, new CountdownListener() {
            @Override
            public void onTick(Long leftTime) {
                callback.onTick(leftTime);
                callback.updateCountdown(leftTime);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
                callback.onCountdownFinished();
            }

            @Override
            public void onCountdownError(String errorMsg) {
                callback.onError(errorMsg);
                callback.onSendCodeError(errorMsg);
            }
        });
    }

    public static void cancel(Disposable disposable) {
        cancelCountdown(disposable);
    }

    public interface Callback {
        default void onTick(Long leftTime) {
        }

        default void onFinish() {
        }

        default void updateCountdown(Long leftTime) {
        }

        default void onCountdownFinished() {
        }

        default void onError(String errorMsg) {
        }

        default void onSendCodeError(String errorMsg) {
        }
    }

    public interface CountdownListener {

        void onTick(Long leftTime);

        void onFinish();

        void onCountdownError(String errorMsg);
    }
}
