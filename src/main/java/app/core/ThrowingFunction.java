/*
 * A suspend handler whose handle never returns normally: it rethrows the network exception it
 * receives as an unchecked throw.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class ThrowingFunction implements SuspendHandler {
    @Override
    public Object handle(NetworkIoException exception, Continuation continuation) {
        throw ThrowingFunction.<RuntimeException>sneakyThrow(exception);
    }

    /** Rethrows the given exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, escapes without being
        // declared.
        throw (T) thrown;
    }
}
