package app.core;

/**
 * Declares an empty abstract type with no fields or methods of its own.
 */
public abstract class BaseBuilder {
}
