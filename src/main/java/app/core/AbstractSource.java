/*
 * Empty abstract base class; it declares no members for subclasses.
 */
package app.core;

public abstract class AbstractSource {

}
