/*
 * An abstract class with no members; it cannot be instantiated and has no behaviour.
 */
package app.core;

public abstract class EmptyMarker {
}
