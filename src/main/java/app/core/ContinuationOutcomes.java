/*
 * Adapts a Kotlin Continuation into an Android OutcomeReceiver by first wrapping it in
 * ContinuationOutcomeReceiver.
 */
package app.core;

import android.os.OutcomeReceiver;

import kotlin.coroutines.Continuation;

public abstract class ContinuationOutcomes {
    public static final OutcomeReceiver asOutcomeReceiver(Continuation continuation) {
        return OutcomeReceivers.toOutcomeReceiver(new ContinuationOutcomeReceiver(continuation));
    }
}
