/*
 * Declares an empty abstract class that defines no fields or methods.
 */
package app.core;

public abstract class PlaceholderBase {
}
