/*
 * Empty abstract base with no fields or methods.
 */
package app.core;

public abstract class PlaceholderBaseFour2 {

}
