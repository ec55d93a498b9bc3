/*
 * Empty abstract base type with no shared state or behaviour.
 */
package app.core;

public abstract class BaseHolder2 {
}
