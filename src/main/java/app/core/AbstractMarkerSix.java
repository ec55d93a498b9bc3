/*
 * Member-less abstract class; it holds no state and defines no behaviour.
 */
package app.core;

public abstract class AbstractMarkerSix {
}
