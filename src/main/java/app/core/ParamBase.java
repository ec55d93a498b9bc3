/*
 * Declares an abstract class with no members, so it holds no state.
 */
package app.core;

public abstract class ParamBase {
}
