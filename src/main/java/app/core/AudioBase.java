/*
 * Empty abstract base with no members, giving subclasses nothing to inherit.
 */
package app.core;

public abstract class AudioBase {
}
