/*
 * Empty abstract base type with no members; it only provides a shared supertype.
 */
package app.core;

public abstract class BaseMediaOptions {
}
