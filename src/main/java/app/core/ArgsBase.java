/*
 * Declares an empty abstract base class without fields or methods.
 */
package app.core;

public abstract class ArgsBase {
}
