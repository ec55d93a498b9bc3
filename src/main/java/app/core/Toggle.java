/*
 * A single switch that turns something on or off.
 */
package app.core;

public interface Toggle {
    void setEnabled(boolean enabled);
}
