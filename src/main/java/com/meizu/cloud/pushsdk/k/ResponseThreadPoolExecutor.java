/*
 * Process-wide single-thread executor. Every task runs on one thread named ResponseTask, one at a
 * time and in submission order, and later tasks wait in a queue with no set bound. The instance is
 * created when the holder class is first used.
 */
package com.meizu.cloud.pushsdk.k;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ResponseThreadPoolExecutor implements Executor {
    private final String logTag = getClass().getSimpleName ();
    private final ThreadPoolExecutor executor;

    private ResponseThreadPoolExecutor() {
        ThreadFactory factory = r -> createThread (r);
        RejectedExecutionHandler rejectedExecutionHandler = (r, executor) -> handleRejected (r, executor);
        // Core and maximum are both 1, so the keep-alive of 0 never retires the thread. The queue
        // has no set bound, so tasks wait rather than being rejected while the pool is running.
        executor = new ThreadPoolExecutor (1, 1, 0,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), factory, rejectedExecutionHandler);
    }

    private static Thread createThread( Runnable r) {
        return new Thread (r, "ResponseTask");
    }

    private void handleRejected(Runnable r, ThreadPoolExecutor executor) {
        Log.e (logTag, "Exceeded ThreadPoolExecutor error");
    }

    @Override
    public void execute(Runnable command) {
        executor.execute (command);
    }


    public static abstract class SingletonHolder {
        private static final ResponseThreadPoolExecutor INSTANCE = new ResponseThreadPoolExecutor ();

        public static ResponseThreadPoolExecutor getInstance() {
            return INSTANCE;
        }
    }

    public static ResponseThreadPoolExecutor getInstance() {
        return SingletonHolder.getInstance ();
    }


}
