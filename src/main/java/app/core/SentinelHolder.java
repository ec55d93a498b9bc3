/*
 * Keeps one Object created at class load and returned unchanged by every getSentinel call.
 */
package app.core;

public abstract class SentinelHolder {
    public static final Object sentinel = new Object();

    public static final Object getSentinel() {
        return sentinel;
    }
}
