package app.core;

/**
 * Empty abstract base type with no fields, methods or behavior.
 */
public abstract class AbstractBase11 {}
