/*
 * Process-wide TaskExecutor that forwards disk-IO execution, main-thread posting and main-thread
 * checks to a delegate. The delegate starts as a DefaultTaskExecutor. The static executors and
 * helpers look up the singleton on every call, so they always reach whichever runner the delegate
 * field holds at that moment.
 */
package app.core;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

public class DelegatingTaskExecutor extends TaskExecutor {

    public final TaskExecutor defaultExecutor;
    /**
     * Public and mutable, so another TaskExecutor can be swapped in, while defaultExecutor keeps the
     * original.
     */
    public TaskExecutor delegate;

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
        defaultExecutor = new DefaultTaskExecutor();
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
