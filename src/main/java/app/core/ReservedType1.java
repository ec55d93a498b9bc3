/*
 * Empty abstract placeholder type, declared without any members.
 */
package app.core;

public abstract class ReservedType1 {
}
