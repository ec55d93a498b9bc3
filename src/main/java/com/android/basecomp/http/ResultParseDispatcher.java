/*
 * Moves JSON parsing off the main thread and delivers results back to it. executeParse queues work
 * on one "json-parse" thread, and postCallback runs the result on the main looper unless the
 * observer is already disposed. shouldParseOnWorker decides whether to use the worker at all.
 */
package com.android.basecomp.http;

import android.os.Handler;
import android.os.Looper;

import com.android.basecomp.application.AppStartHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import app.core.DeviceInfo;

public final class ResultParseDispatcher {

    /**
     * A single thread, so parse tasks finish in submission order; this thread is not a daemon.
     */
    private static final ExecutorService PARSE_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "json-parse");
        t.setPriority(Thread.NORM_PRIORITY);
        return t;
    });

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ResultParseDispatcher() {
    }

    public static void executeParse(Runnable task) {
        PARSE_EXECUTOR.execute(task);
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * The disposed check happens when the main looper runs the task, so a disposal made after
     * posting still suppresses the callback. Exceptions go to errorHandler, while Errors
     * propagate.
     */
    public static void postCallback(DisposableObserver<?> observer,
                                    Runnable runnable,
                                    Consumer<Throwable> errorHandler) {
        MAIN_HANDLER.post(() -> {
            if (observer.isDisposed()) return;
            try {
                runnable.run();
            } catch (Exception e) {
                errorHandler.accept(e);
            }
        });
    }

    /**
     * Null until the first successful check. A check that throws is not cached, so the next call
     * retries it.
     */
    private static volatile Boolean sLowEndCache = null;

    // 设备是否低端机：用于决定要不要把 JSON 解析放到 worker 线程。
    public static boolean shouldParseOnWorker() {
        // Off the main thread, parsing already can't block the UI, so no worker hop is needed.
        if (!isMainThread()) {
            return false;
        }
        Boolean cached = sLowEndCache;
        if (cached != null) {
            return cached;
        }
        try {
            boolean lowEnd = DeviceInfo.isLowEndDevice(AppStartHelper.INSTANCE.getApplication());
            sLowEndCache = lowEnd;
            return lowEnd;
        } catch (Throwable ignore) {

            return false;
        }
    }
}
