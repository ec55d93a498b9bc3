/*
 * An abstract class with no members; it works only as a base type.
 */
package app.core;

public abstract class BaseMarker5 {
}
