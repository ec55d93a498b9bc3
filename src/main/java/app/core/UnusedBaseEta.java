/*
 * Abstract class with no declared members or logic.
 */
package app.core;

public abstract class UnusedBaseEta {
}
