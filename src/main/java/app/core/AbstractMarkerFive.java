/*
 * Abstract class without members; it contributes no fields or methods.
 */
package app.core;

public abstract class AbstractMarkerFive {
}
