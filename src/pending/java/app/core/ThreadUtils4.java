/*
 * Helpers for moving work between threads. newPriorityThreadPool builds a one-thread executor
 * whose threads apply an Android priority as they start. handlerExecutor adapts a Handler into an
 * Executor. executeWithCallback runs a Callable on any executor through CallbackTask, which posts
 * the result to the main-thread handler. submitWithTimeout blocks the caller until the result
 * arrives or the time limit passes.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Utilities related to {@link Thread} and {@link Executor}.
 */
public abstract class ThreadUtils4 {

    public static ThreadPoolExecutor newPriorityThreadPool(String name, int priority, int keepAliveTime) {
        ThreadFactory factory = new PriorityThreadFactory(name, priority);
        // Core size 0, a maximum of 1 and an unbounded queue mean tasks run one at a time in
        // submission order. The single thread exits after keepAliveTime milliseconds idle.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1,
                keepAliveTime, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(), factory);
        // ThreadPoolExecutor rejects this call with IllegalArgumentException unless keepAliveTime
        // is greater than zero.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static Executor handlerExecutor(Handler handler) {
        return new HandlerExecutor(handler);
    }

    public static void executeWithCallback(Executor executor, Callable callable, ResultCallback callback) {
        // The main handler is obtained on the calling thread, and every callback is delivered
        // through it.
        Handler handler = MainHandlerProvider.getMainHandler();
        executor.execute(new CallbackTask(handler, callable, callback));
    }

    /**
     * Submits the callable and waits up to {@code timeoutMillis} for its result.
     * A timeout is reported as an InterruptedException.
     */
    public static Object submitWithTimeout(ExecutorService executor, Callable callable, int timeoutMillis) throws InterruptedException {
        Future future = executor.submit(callable);
        try {
            // On timeout the task is not cancelled; only the wait ends. A failure inside the
            // callable arrives as an unchecked RuntimeException.
            return future.get((long) timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    public static class PriorityThreadFactory implements ThreadFactory {
        public String threadName;
        public int priority;

        public PriorityThreadFactory(String threadName, int priority) {
            this.threadName = threadName;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable, threadName, priority);
        }

        public static class PriorityThread extends Thread {
            public final int threadPriority;

            public PriorityThread(Runnable runnable, String name, int priority) {
                super(runnable, name);
                this.threadPriority = priority;
            }

            @Override
            public void run() {
                // Setting the priority inside run applies it to this new thread, because
                // setThreadPriority(int) acts on the calling thread.
                android.os.Process.setThreadPriority(threadPriority);
                super.run();
            }
        }
    }

    public static class HandlerExecutor implements Executor {
        public final Handler handler;

        public HandlerExecutor(Handler handler) {
            this.handler = Preconditions2.checkNotNull(handler);
        }

        @Override
        public void execute(Runnable runnable) {
            // Handler.post returns false when its looper is quitting. That case is turned into the
            // RejectedExecutionException the Executor contract expects.
            if (!handler.post(Preconditions2.checkNotNull(runnable))) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
        }
    }

    public static class CallbackTask implements Runnable {
        public Handler handler;
        public Callable callable;
        public ResultCallback callback;

        public CallbackTask(Handler handler, Callable callable, ResultCallback callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            Object result = null;
            try {
                // Any exception is swallowed and result stays null, so the callback cannot tell a
                // failure from a null result.
                result = callable.call();
            } catch (Exception e) {
            }
            final Object resultToRun = result;
            final ResultCallback callbackToRun = callback;
            // The callback always runs on the handler's thread, never on the executor thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callbackToRun.accept(resultToRun);
                }
            });
        }
    }
}
