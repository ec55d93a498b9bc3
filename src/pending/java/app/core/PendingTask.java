/*
 * Implements a one-shot result: a producer completes it once through setResult or setException,
 * and consumers register OnCompleteListener2 callbacks, either directly or through wrappers that
 * carry an executor. All state is guarded by lock. The first completion wins, wakes threads
 * waiting on lock and runs the queued listeners, while listeners added after completion are
 * invoked at once on the caller's thread.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingTask extends Task3 {

    /**
     * 执行过程中，可能会触发异常， 或者完成后得到一个结果
     */
    public Exception exception;
    public Object result;

    /**
     * 表示任务是否已经执行完成
     */
    public boolean completed;

    public volatile boolean cancelled;//标致位

    public final Object lock = new Object();


    public List listeners = new ArrayList();//所有的监听器


    @Override
    public Task3 continueWith(Continuation2 continuation) {
        return continueWith(AppExecutors.getUiExecutor(), continuation);
    }

    @Override
    public Task3 addOnSuccessListener(SuccessListener listener) {
        //做了一层封装
        return this.addListener(new ListenerWrapper(AppExecutors.getUiExecutor(), listener));
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * A stored exception is rethrown wrapped in RuntimeException instead of returning result.
     */
    @Override
    public Object getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new RuntimeException(exception);
            }

            return result;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return completed && !cancelled && exception == null;
        }
    }

    /**
     * 添加一个完成事件的监听
     *
     * @param listeners
     */
    public Task3 addListener(OnCompleteListener2 listeners) {
        // Completion is checked and the listener queued in one locked step, so a concurrent
        // setResult cannot slip between them; the immediate call happens outside the lock.
        boolean complete;
        synchronized (lock) {
            complete = isComplete();//是否已经执行完成
            if (!complete) {//如果没有完成，就将这个监听器加入列表
                this.listeners.add(listeners);
            }
        }
        if (complete) {//已经执行完成的情况下，直接调用监听器
            listeners.onComplete(this);
        }
        return this;
    }

    /**
     * 保存异常，并且通知监听器们
     * @param e
     */
    public final void setException(Exception e) {
        synchronized (lock) {
            // Calls after the first completion are ignored, so the stored result or exception
            // never changes.
            if (completed) {
                return;
            }
            this.completed = true;
            this.exception = e;
            lock.notifyAll();

            notifyListeners();
        }
    }

    /**
     * 保存结果，并且通知监听器们
     * @param result
     */
    public final void setResult(Object result) {
        synchronized (lock) {
            if (completed) return;
            this.completed = true;
            this.result = result;
            lock.notifyAll();

            notifyListeners();
        }
    }


    /**
     * 通知监听的事件
     */
    public final void notifyListeners() {
        // Listeners run on the completing thread while lock is held. A listener's exception stops
        // the loop and propagates to the setResult or setException caller, after completion is
        // already recorded.
        synchronized (lock) {
            for (OnCompleteListener2 listener : (Iterable<OnCompleteListener2>) listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Nulled because addListener never queues once completed is true, so the list is not
            // read again.
            listeners = null;
        }
    }


    /**
     * The wrapper holds the executor for the continuation; the overload without an executor passes
     * AppExecutors.getUiExecutor().
     */
    public Task3 continueWith(Executor executor, Continuation2 continuation) {
        return this.addListener(new ContinuationWrapper(executor, continuation));
    }

    public Task3 addOnFailureListener(Executor uiExecutor, SuccessCallback errorListener) {
        return this.addListener(new ErrorListenerWrapper(uiExecutor, errorListener));
    }
}
