/*
 * Empty abstract placeholder type that declares no members at all.
 */
package app.core;

public abstract class ReservedType2 {
}
