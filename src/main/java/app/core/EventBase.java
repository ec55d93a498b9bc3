/*
 * Declares an empty abstract base with no body.
 */
package app.core;

public abstract class EventBase {
}
