/*
 * Declares an empty interface with no methods to implement at all.
 */
package app.core;

public interface PageCallback {
}
