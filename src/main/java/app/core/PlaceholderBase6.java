/*
 * Declares an empty abstract class with no members or behavior.
 */
package app.core;

public abstract class PlaceholderBase6 {
}
