/*
 * Abstract class with an empty body and nothing for subclasses to inherit.
 */
package app.core;

public abstract class BareBase {}
