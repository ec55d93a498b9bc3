/*
 * Callback that a banner ad's handler notifies after it acted on a tap (a message and a type
 * code), so the list that showed the banner can react.
 */
package app.core;

public interface BannerAdTracker {
    void onNotify(String msg, int type);
}
