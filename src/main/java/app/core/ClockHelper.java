/*
 * Shows the current time in a TextView and keeps it refreshed. startClock stores the view, writes
 * the time once, then restarts a Timer. The Timer's task runs on its own background thread, so it
 * hops onto the Android main thread through an RxJava Observable before calling updateTime.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.brivitor.aop.annotation.MainThreadRun;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

public class ClockHelper {
    /**
     * Static, so every ClockHelper instance updates whichever view the most recent startClock call
     * passed in.
     */
    private static TextView clockView;
    private Timer timer;

    public ClockHelper() {
    }

    @MainThreadRun
    public void startClock(TextView tv) {
        clockView = tv;
        tv.setText(TimeFormatter.formatTime(System.currentTimeMillis()));
        restartTimer();
        tv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (clockView == null || clockView == v) {
                    clockView = (TextView) v;
                    restartTimer();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (clockView == v) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    clockView = null;
                }
            }
        });
    }

    private void updateTime() {
        try {
            clockView.setText(TimeFormatter.formatTime(System.currentTimeMillis()));
        } catch (Throwable ignored) {
        }
    }


    // Refreshes the clock text every 10 seconds, starting immediately.
    private void restartTimer() {
        // Cancelling the old timer first stops repeated startClock calls from stacking several
        // tick loops on one helper.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new ClockTickTask(), 0, 10 * 1000);
    }

    private class ClockTickTask extends TimerTask {
        @Override
        public void run() {
            Observable.just("ClockHelper")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            updateTime();
                        }
                    });

        }
    }
}
