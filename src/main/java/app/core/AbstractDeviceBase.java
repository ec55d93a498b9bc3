/*
 * Empty abstract class with no fields or methods; it adds only a type.
 */
package app.core;

public abstract class AbstractDeviceBase {
}
