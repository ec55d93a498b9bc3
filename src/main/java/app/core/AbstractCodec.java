/*
 * Empty abstract base class with no declared fields or methods.
 */
package app.core;

public abstract class AbstractCodec {

}
