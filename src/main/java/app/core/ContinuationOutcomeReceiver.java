/*
 * Bridges a one-shot platform OutcomeReceiver callback to a suspended Kotlin coroutine. The
 * inherited AtomicBoolean records whether an outcome has arrived. onResult and onError each claim
 * it with compareAndSet, so only the first call resumes the continuation and any later result or
 * error is dropped.
 */
package app.core;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * This implementation of [OutcomeReceiver] resumes the encapsulated continuation
 * exactly once as the invocation result (or exception).
 */
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    @NotNull
    private final Continuation<Object> continuation;

    public ContinuationOutcomeReceiver(Continuation continuation) {
        super(false);
        this.continuation = continuation;
    }

    public void onError(Throwable e) {
        if (compareAndSet(false, true)) {
            Continuation<Object> continuation = this.continuation;
            // createFailure wraps the exception in Kotlin's Result failure form, so the suspended
            // caller has it thrown on resumption.
            continuation.resumeWith(ResultKt.createFailure(e));
        }
    }

    public void onResult(Object object) {
        if (compareAndSet(false, true)) {
            // A success is passed as the bare value, which is how a successful Result is
            // represented.
            continuation.resumeWith(object);
        }
    }

    @Override
    public String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')';
    }
}
