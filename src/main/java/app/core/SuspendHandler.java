/*
 * Handles a NetworkIoException in the form Java sees for a Kotlin suspend function.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface SuspendHandler {

    Object handle(NetworkIoException networkIoException, Continuation continuation);

}
