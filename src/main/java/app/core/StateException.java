/*
 * IllegalStateException subtype that adds nothing beyond its message constructor.
 */
package app.core;

public class StateException extends IllegalStateException {
    public StateException(String msg) {
        super(msg);
    }
}
