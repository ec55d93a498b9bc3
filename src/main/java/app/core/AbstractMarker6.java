/*
 * Empty abstract class with no members and nothing to implement.
 */
package app.core;

public abstract class AbstractMarker6 {
}
