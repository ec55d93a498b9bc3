/*
 * Abstract class with no members; it adds nothing to subclasses.
 */
package app.core;

public abstract class EmptyBase3 {
}
