/*
 * Abstract base with no members; it defines no behaviour for subclasses.
 */
package app.core;

public abstract class AbstractBaseHelper2 {
}
