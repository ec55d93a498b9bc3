/*
 * Declares an empty abstract type that has no members.
 */
package app.core;

public abstract class AbstractTag {
}
