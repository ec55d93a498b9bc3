/*
 * An empty interface with no members, usable only as a type tag.
 */
package app.core;

abstract public interface ListenerMarker {
}
