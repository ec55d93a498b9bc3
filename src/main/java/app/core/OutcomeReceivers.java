/*
 * Casts any object to an OutcomeReceiver; a non-receiver throws ClassCastException.
 */
package app.core;

import android.os.OutcomeReceiver;

public abstract class OutcomeReceivers {

    public static OutcomeReceiver toOutcomeReceiver(Object outcomeReceiverConsumer) {
        return (OutcomeReceiver) outcomeReceiverConsumer;
    }
}
