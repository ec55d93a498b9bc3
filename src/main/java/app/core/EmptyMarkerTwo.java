/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package app.core;

public abstract class EmptyMarkerTwo {
}
