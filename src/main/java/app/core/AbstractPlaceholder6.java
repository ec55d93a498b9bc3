/*
 * An empty abstract base with no fields or methods of its own.
 */
package app.core;

public abstract class AbstractPlaceholder6
{
}
