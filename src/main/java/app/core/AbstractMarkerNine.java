/*
 * Abstract class whose body is empty; it carries no state or behaviour.
 */
package app.core;

public abstract class AbstractMarkerNine {
}
