package app.core;

/**
 * Receives items through accept, with isReady reporting whether it can take more.
 */
public interface ObjectSink {
    boolean isReady();

    void accept(Object item);
}
