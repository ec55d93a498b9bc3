/*
 * Declares an empty abstract class with no fields or methods for subclasses.
 */
package app.core;

public abstract class PayBaseHolder {
}
