/*
 * Declares an empty abstract type with no members or behavior.
 */
package app.core;

public abstract class AbstractMarker {
}
