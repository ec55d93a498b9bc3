/*
 * Declares an empty abstract type with no members.
 */
package app.core;

public abstract class AbstractMarker2 {
}
