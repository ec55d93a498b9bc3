/*
 * Abstract class with an empty body; it adds no state or behaviour.
 */
package app.core;

public abstract class AbstractMarkerTwo {
}
