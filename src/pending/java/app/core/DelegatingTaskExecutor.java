/*
 * Process-wide TaskRunner that forwards disk-IO execution, main-thread posting and main-thread
 * checks to a delegate. The delegate starts as a DefaultTaskRunner. The static executors and
 * helpers look up the singleton on every call, so they always reach whichever runner the delegate
 * field holds at that moment.
 */
package app.core;

import java.util.concurrent.Executor;

public class DelegatingTaskExecutor extends TaskRunner {

    public final TaskRunner defaultExecutor;
    /**
     * Public and mutable, so another TaskRunner can be swapped in, while defaultExecutor keeps the
     * original.
     */
    public TaskRunner delegate;

    public static final Executor mainThreadExecutor = command -> DelegatingTaskExecutor.runOnMainThread(command);

    public static final Executor diskIoExecutor = command -> DelegatingTaskExecutor.runOnDiskIo(command);

    public static Executor getDiskIoExecutor() {
        return diskIoExecutor;
    }

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public volatile static DelegatingTaskExecutor instance = null;

    /**
     * 获取单例对象
     */
    public static DelegatingTaskExecutor getInstance() {
        if (instance == null) {
            synchronized (DelegatingTaskExecutor.class) {
                if (instance == null) {
                    instance = new DelegatingTaskExecutor();
                }
            }
        }
        return instance;
    }

    public DelegatingTaskExecutor() {
        defaultExecutor = new DefaultTaskRunner();
        delegate = defaultExecutor;
    }

    public static void runOnMainThread(Runnable runnable) {
        DelegatingTaskExecutor.getInstance().postToMainThread(runnable);
    }

    public static void runOnDiskIo(Runnable runnable) {
        DelegatingTaskExecutor.getInstance().executeOnDiskIO(runnable);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

}
