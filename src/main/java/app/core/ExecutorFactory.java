/*
 * Builds the executors that AppExecutors shares, written from its caller: a cached pool of
 * background threads and an executor that posts to the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static ExecutorService createBackgroundExecutor() {
        return Executors.newCachedThreadPool();
    }

    public static Executor createUiExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
