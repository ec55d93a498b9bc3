package app.core;

/**
 * Empty abstract base type that declares no members or behavior.
 */
public abstract class AbstractBase12 {}
