/*
 * Empty abstract placeholder type that holds no members or behavior.
 */
package app.core;

public abstract class ReservedType4c {
}
