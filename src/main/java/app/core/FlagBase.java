/*
 * Declares an empty abstract base class with no members at all.
 */
package app.core;

public abstract class FlagBase {
}
