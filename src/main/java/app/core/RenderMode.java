/*
 * Two render modes whose toString returns their lowercase value, such as "ramp".
 */
package app.core;

public enum RenderMode {
    RAMP("ramp"),
    REMOTE("remote");

    private final String value;

    RenderMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
