/*
 * Declares nothing: an abstract class with no fields, constructors or methods.
 */
package app.core;

public abstract class AbstractMarkerThree {
}
