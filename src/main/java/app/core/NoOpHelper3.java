/*
 * Holds one static method that does nothing when called, and no state.
 */
package app.core;

public abstract class NoOpHelper3 {
    /**
     * 不做任何处理的处理器
     */
    public static void doNothing() {


    }
}
