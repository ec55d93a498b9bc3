/*
 * Abstract class with no members, adding no state or behaviour.
 */
package app.core;

public abstract class EmptyBase {
}
