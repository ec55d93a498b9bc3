/*
 * Empty abstract base with only a public no-argument constructor.
 */
package app.core;

public abstract class ReservedBase {
    public ReservedBase() {
    }
}
