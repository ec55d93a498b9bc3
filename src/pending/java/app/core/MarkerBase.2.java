/*
 * Abstract class declaring nothing; it adds no state or behavior to subclasses.
 */
package app.core;

public abstract class MarkerBase {}
