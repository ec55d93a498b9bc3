/*
 * Callback interface whose implementers receive events, state changes and a reset signal.
 */
package app.core;

public interface StateListener {
    void onEvent(ListenerEvent drawableEvent);

    void onStateChanged(ListenerState state);

    void onReset();
}
