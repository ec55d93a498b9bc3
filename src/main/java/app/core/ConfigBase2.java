/*
 * Declares an abstract base holding no state and defining no behaviour.
 */
package app.core;

public abstract class ConfigBase2 {
}
