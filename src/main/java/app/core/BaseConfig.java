/*
 * Empty abstract base type that gives its subclasses no members.
 */
package app.core;

public abstract class BaseConfig {
}
