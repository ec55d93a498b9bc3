/*
 * Declares an abstract base type with nothing inside its body.
 */
package app.core;

public abstract class ResultBase {
}
