/*
 * Declares an empty abstract helper base type with no members at all.
 */
package app.core;

public abstract class AbstractBaseHelper {
}
