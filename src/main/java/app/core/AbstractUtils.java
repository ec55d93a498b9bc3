/*
 * Offers a static noOp method that takes nothing and does nothing.
 */
package app.core;

public abstract class AbstractUtils {
    public static void noOp() {}
}
