/*
 * Declares an empty abstract class with nothing to override or call.
 */
package app.core;

public abstract class AbstractMarker {
}
