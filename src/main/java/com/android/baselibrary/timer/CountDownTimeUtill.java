/*
 * A countdown in seconds on the main thread: reports the seconds left each second, then the end.
 * Dispose the returned Disposable to stop it.
 */
package com.android.baselibrary.timer;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class CountDownTimeUtill {

    public interface CountDowmListener {
        void countdownCompile();

        void countdownProcess(Long currentTime);

        void countdownFail(String message);
    }

    public static Disposable countdown(final long seconds, final CountDowmListener listener) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(passed -> seconds - passed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::countdownProcess,
                        error -> listener.countdownFail(error.getMessage()),
                        listener::countdownCompile);
    }
}
