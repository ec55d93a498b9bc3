/*
 * Lets any holder complete the future: each override forwards straight to
 * AbstractResolvableFuture's set, setException or setFuture and returns that method's boolean result.
 */
package app.core;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Future whose result is completed from outside through set, setException or setFuture.
 */
public final class PendingFuture extends AbstractResolvableFuture<Object> {
    public static PendingFuture create() {
        return new PendingFuture();
    }

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture<?> future) {
        return super.setFuture(future);
    }
}
