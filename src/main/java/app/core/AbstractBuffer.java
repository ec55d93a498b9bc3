/*
 * Empty abstract base class without members for subclasses.
 */
package app.core;

public abstract class AbstractBuffer {

}
