/*
 * Offers a static reset entry point whose body is empty, so calling it has no effect.
 */
package app.core;

public abstract class StubUtils {
    public static void reset() {
    }
}
