/*
 * Process-wide executor for short blocking jobs. Each task is handed straight to a pool thread,
 * and new threads start on demand up to a cap of five per available processor. Idle threads exit
 * after 30 seconds, so the pool can shrink to none. A task that arrives while every allowed thread
 * is busy is not queued; it is logged and dropped. The single instance is built when the holder
 * class is first used.
 */
package com.meizu.cloud.pushsdk.k;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class IoThreadPoolExecutor implements Executor {
    private final String logTag = getClass().getSimpleName ( );
    private final ThreadPoolExecutor executor;

    private IoThreadPoolExecutor() {
        double blockCoefficient = 0.8;
        //根据CPU核心数和阻塞系数计算最大线程数
        int cpuCount = (int) (Runtime.getRuntime ( ).availableProcessors ( ) / (1 - blockCoefficient));
        if (cpuCount < 0) {
            cpuCount = 10;
        }
        ThreadFactory threadFactory = new ThreadFactory ( ) {
            private AtomicInteger threadNumber = new AtomicInteger ( 0 );

            @Override
            public Thread newThread(Runnable r) {
                //计数到达上限时从0重新开始
                if(threadNumber.get() == Integer.MAX_VALUE)threadNumber.set (0);
                return new Thread (r, "IOTask#" + threadNumber.getAndIncrement ( ));
            }
        };
        RejectedExecutionHandler rejectedExecutionHandler = (r, executor) -> handleRejected (r, executor);
        // With a core size of 0 and a SynchronousQueue, nothing waits in a queue, so each execute
        // call needs an idle thread or room to start a new one.
        executor = new ThreadPoolExecutor (0, cpuCount, 30, TimeUnit.SECONDS,
                new SynchronousQueue (), threadFactory, rejectedExecutionHandler);
    }

    /**
     * Runs on the submitting thread. The task is discarded and execute returns normally, so the
     * caller gets no sign that it never ran.
     */
    private void handleRejected(Runnable r, ThreadPoolExecutor executor) {
        Log.e (logTag, "Exceeded ThreadPoolExecutor pool size");
    }

    @Override
    public void execute(Runnable command) {
        executor.execute (command);
    }


    public static abstract class SingletonHolder {
        private static IoThreadPoolExecutor INSTANCE = new IoThreadPoolExecutor ( );

        public static IoThreadPoolExecutor getInstance() {
            return INSTANCE;
        }
    }

    public static IoThreadPoolExecutor getInstance() {
        return SingletonHolder.getInstance ( );
    }
}
