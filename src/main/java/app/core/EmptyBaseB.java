/*
 * Declares an abstract base with only an empty public constructor and no members.
 */
package app.core;

public abstract class EmptyBaseB {
    public EmptyBaseB() {
    }
}
