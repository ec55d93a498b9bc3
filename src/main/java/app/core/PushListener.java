/*
 * Receives the outcome of routing a tapped push message: the message (null when a login page was
 * opened in its place) and whether a page was opened.
 */
package app.core;

import com.brivitor.pushapi.bean.PushMessage;

public interface PushListener {
    void onPushReceived(PushMessage message, boolean isFront);
}
