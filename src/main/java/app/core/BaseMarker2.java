/*
 * Declares an empty abstract base, with no members, for subclasses to extend.
 */
package app.core;

public abstract class BaseMarker2 {
}
