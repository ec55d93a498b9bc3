/*
 * Declares one method, close, for releasing whatever an implementation holds.
 */
package app.core;

public interface ResourceHandle {
    void close();
}
