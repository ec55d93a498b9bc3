/*
 * Keeps one shared pair of thread pools behind a lazily created singleton and reports with an int
 * whether a task was handed over. The main pool queues up to 100 tasks and rejects new ones once
 * its threads and queue are full. The core pool queues 10 tasks and runs at a higher thread
 * priority, and it evicts the oldest waiting task instead of rejecting. Both pools let idle
 * threads end after 10 seconds, core threads included.
 */
package app.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *   Two thread pools: a main pool that rejects tasks when full and a core pool that drops the oldest queued task.
 */
public class ThreadPoolManager {


    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int MAX_THREADS = CPU_COUNT * 2 + 1;

    public ThreadPoolExecutor mainExecutor, coreExecutor;
    public BlockingQueue<Runnable> mainQueue = new LinkedBlockingQueue<>(100);
    public BlockingQueue<Runnable> coreQueue = new LinkedBlockingQueue<>(10);
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public volatile static ThreadPoolManager instance;

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            try {
                synchronized (ThreadPoolManager.class) {
                    if (instance == null) {
                        instance = new ThreadPoolManager();
                    }
                }
            } catch (Throwable t) {
                // only reads the debug flag
                int debug = AppConstants.DEBUG;
            }
        }
        return instance;
    }

    public ThreadPoolManager() {
        // Example: with 2 CPUs the main pool has 4 core and 5 maximum threads; with 8 CPUs it has
        // 8 and 17. Because its queue is bounded, threads beyond the core count start only once
        // 100 tasks are waiting.
        int corePoolSize = Math.max(4, CPU_COUNT);
        int maxPoolSize = Math.max(corePoolSize, CPU_COUNT * 2 + 1);
        long keepAliveTime = 10;
        mainExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, mainQueue,
                new NamedThreadFactory("fsec_pool_thread_", Thread.NORM_PRIORITY), new ThreadPoolExecutor.AbortPolicy());
        // The core pool has 2 core threads, grows to MAX_THREADS, and uses the 10-task queue.
        coreExecutor = new ThreadPoolExecutor(2, MAX_THREADS, keepAliveTime, TimeUnit.SECONDS, coreQueue,
                new NamedThreadFactory("fsec_pool_core_thread_", Thread.NORM_PRIORITY + 1), new ThreadPoolExecutor.DiscardOldestPolicy());
        mainExecutor.allowCoreThreadTimeOut(true);
        coreExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Returns 1 when the task is accepted, -1 when the pool rejects it, -3 for any other failure,
     * and -2 if the executor is null.
     */
    public int executeMain(Runnable runnable) {
        try {
            if (mainExecutor != null) {
                mainExecutor.execute(runnable);
                return 1;
            }
        } catch (RejectedExecutionException redException) {
            int debug = AppConstants.DEBUG;
            return -1;
        } catch (Throwable e) {
            int debug = AppConstants.DEBUG;
            return -3;
        }
        return -2;
    }

    /**
     * The discard-oldest policy drops a queued task instead of throwing, so a full core pool still
     * returns 1 while the oldest waiting task is lost.
     */
    public int executeCore(Runnable runnable) {
        try {
            if (coreExecutor != null) {
                coreExecutor.execute(runnable);
                return 1;
            }
        } catch (Throwable e) {
            int debug = AppConstants.DEBUG;
            return -3;
        }
        return -2;
    }


    public static class NamedThreadFactory implements ThreadFactory {

        /**
         * The counter belongs to each factory, so thread names run prefix1, prefix2 and so on
         * separately for each pool.
         */
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;
        public final int priority;

        public NamedThreadFactory(String namePrefix, int priority) {
            this.namePrefix = namePrefix;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());
            // New threads inherit daemon status from the thread that creates them; this makes
            // every worker a non-daemon thread.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            t.setPriority(priority);
            return t;
        }
    }
}
