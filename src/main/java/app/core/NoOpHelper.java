/*
 * Offers a static method whose body is empty, so calling it does nothing.
 */
package app.core;

public abstract class NoOpHelper {
    public static void noOp() {
    }
}
