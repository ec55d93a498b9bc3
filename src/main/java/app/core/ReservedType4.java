/*
 * Empty abstract placeholder type; it declares nothing and does nothing.
 */
package app.core;

public abstract class ReservedType4 {
}
