/*
 * Declares an empty abstract base class; it has no members.
 */
package app.core;

public abstract class DrawableBase {

}
