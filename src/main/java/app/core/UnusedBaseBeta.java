/*
 * An abstract class that declares no members and adds no behavior.
 */
package app.core;

public abstract class UnusedBaseBeta {
}
