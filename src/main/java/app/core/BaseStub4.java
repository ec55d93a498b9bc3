package app.core;

/**
 * Empty abstract base class, with no members or behavior of its own.
 */
public abstract class BaseStub4 {
}
