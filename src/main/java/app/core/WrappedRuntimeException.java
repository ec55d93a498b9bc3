/*
 * Unchecked exception built from a message, a message with a cause, or a cause alone. The
 * message-only form passes an explicit null cause. The cause-only form takes its message from
 * cause.toString(), as RuntimeException does.
 */
package app.core;

public class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(String message) {
        super(message, null);
    }

    public WrappedRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public WrappedRuntimeException(Throwable cause) {
        super(cause);
    }

}
