/*
 * Abstract class with no members; subclasses inherit only what Object provides.
 */
package app.core;

public abstract class EmptyBase {}
