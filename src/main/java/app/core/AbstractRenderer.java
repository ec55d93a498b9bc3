/*
 * Empty abstract base class holding no state and no methods.
 */
package app.core;

public abstract class AbstractRenderer {

}
