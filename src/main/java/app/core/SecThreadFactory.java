/*
 * Creates non-daemon threads named "sec-<factory number>-thread-<thread number>" at a fixed
 * priority.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Desc: 生成以 "sec-" 为前缀命名的线程
 */

public class SecThreadFactory implements ThreadFactory {

    /**
     * Shared by all factories, so each new factory takes the next number; the second factory's
     * third thread is named sec-2-thread-3.
     */
    public static final AtomicInteger poolCounter = new AtomicInteger(1);
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public String namePrefix;
    /**
     * 线程优先级
     */
    public int priority;

    public SecThreadFactory() {
        this(Thread.NORM_PRIORITY);
    }

    public SecThreadFactory(int priority) {
        this.namePrefix = "sec-" + poolCounter.getAndIncrement() + "-thread-";
        this.priority = priority;
    }

    /**
     * 生成线程
     */
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, namePrefix + threadCounter.getAndIncrement());
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }

        // Both branches apply the configured priority; an out-of-range value makes
        // Thread.setPriority throw when a thread is created.
        if (priority != Thread.NORM_PRIORITY) {
            thread.setPriority(priority);
        } else {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }
}
