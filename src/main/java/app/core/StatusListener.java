/*
 * Callback interface for status, enabled-state and message notifications, each carrying integer
 * codes.
 */
package app.core;

public interface StatusListener {

    void onStatusChanged(int status);

    void onEnabledChanged(int enabled, boolean downWay);

    void onMessage(int code, int clientCode, String msg);

}
