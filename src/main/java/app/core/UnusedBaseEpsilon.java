/*
 * An abstract class left with no fields or methods.
 */
package app.core;

public abstract class UnusedBaseEpsilon {
}
