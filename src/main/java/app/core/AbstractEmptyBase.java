/*
 * Empty abstract class with no members, so it adds nothing to a subclass.
 */
package app.core;

public abstract class AbstractEmptyBase {
}
