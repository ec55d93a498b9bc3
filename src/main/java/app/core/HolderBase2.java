/*
 * Declares an empty abstract base that subclasses extend without inheriting anything.
 */
package app.core;

public abstract class HolderBase2 {
}
