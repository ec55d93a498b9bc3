/*
 * Empty abstract class with no members, state or behavior of its own.
 */
package app.core;

public abstract class AbstractPlaceholder2 {}
