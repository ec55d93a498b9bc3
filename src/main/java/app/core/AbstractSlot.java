/*
 * Empty abstract type with no members; it only gives subclasses a shared type.
 */
package app.core;

public abstract class AbstractSlot {
}
