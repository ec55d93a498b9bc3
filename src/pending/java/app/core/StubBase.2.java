/*
 * Empty abstract class; extending it gives a subclass no fields or methods.
 */
package app.core;

public abstract class StubBase {}
