/*
 * Empty abstract type with no fields, methods or constructor logic.
 */
package app.core;

public abstract class AbstractBaseTwo {
}
