/*
 * Holds a single stateless instance, created when the class is first loaded.
 */
package app.core;

public final class SharedInstanceHolder {

    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
