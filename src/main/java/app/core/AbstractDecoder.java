/*
 * Empty abstract base class; subclasses supply all fields and methods.
 */
package app.core;

public abstract class AbstractDecoder {

}
