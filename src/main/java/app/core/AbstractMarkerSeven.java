/*
 * Abstract class with no members, declaring nothing for subclasses.
 */
package app.core;

public abstract class AbstractMarkerSeven {
}
