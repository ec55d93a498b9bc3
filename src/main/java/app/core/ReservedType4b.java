/*
 * Empty abstract placeholder type with nothing declared inside it.
 */
package app.core;

public abstract class ReservedType4b {
}
