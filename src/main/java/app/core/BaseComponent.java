/*
 * Empty abstract base type with no members at all.
 */
package app.core;

public abstract class BaseComponent {
}
