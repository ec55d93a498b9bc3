/*
 * Empty abstract type; subclasses inherit nothing beyond what Object provides.
 */
package app.core;

public abstract class AbstractMarkerFour {
}
