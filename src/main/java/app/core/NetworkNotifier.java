/*
 * Receiver of the numbered notifications that SharedHelper sends to its registered observers.
 */
package app.core;

public abstract class NetworkNotifier {

    public abstract void onNotify(int what, Object... args);
}
