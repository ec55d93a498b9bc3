/*
 * Holds a single static clear() method that does nothing when called.
 */
package app.core;

public abstract class NoOpHelper2 {

    public static void clear() {
    }
}
