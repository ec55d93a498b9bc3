/*
 * Abstract class declaration with no body content at all.
 */
package app.core;

public abstract class UnusedBaseZeta {
}
