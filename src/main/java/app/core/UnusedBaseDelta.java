/*
 * Declares an abstract class with nothing inside it.
 */
package app.core;

public abstract class UnusedBaseDelta {
}
