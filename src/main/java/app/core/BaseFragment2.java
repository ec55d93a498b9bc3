/*
 * An empty abstract base with no members; it serves only as a supertype.
 */
package app.core;

public abstract class BaseFragment2 {
}
