/*
 * An abstract class with an empty body and no members declared.
 */
package app.core;

public abstract class UnusedBaseGamma {
}
