/*
 * Empty abstract placeholder type with no members or behavior.
 */
package app.core;

public abstract class ReservedType0 {
}
