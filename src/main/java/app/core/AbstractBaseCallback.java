/*
 * Declares an empty abstract callback base type with no members at all.
 */
package app.core;

public abstract class AbstractBaseCallback {

}
