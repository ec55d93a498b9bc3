/*
 * Empty abstract placeholder type that has no members or logic.
 */
package app.core;

public abstract class ReservedType5 {
}
