/*
 * Declares an abstract class with no members.
 */
package app.core;

public abstract class EmptyBaseOne {
}
