/*
 * Receives the result of an asynchronous query (PadControllerManager's SDK-thread queries).
 */
package app.core;

public interface ResultCallback {
    void accept(Object result);
}
