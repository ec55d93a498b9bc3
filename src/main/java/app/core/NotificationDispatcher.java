/*
 * Hands the intents that may carry a tapped push message to the registered push handler, and asks
 * it to refresh the push registration when the user changes.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivitor.aop.util.LoggerDebug;

public class NotificationDispatcher {
    private static final NotificationDispatcher instance = new NotificationDispatcher();

    private PushNotificationListener handler;

    public static NotificationDispatcher getInstance() {
        return instance;
    }

    public void setHandler(PushNotificationListener handler) {
        this.handler = handler;
    }

    public void dispatch(Intent intent, PushListener listener) {
        if (intent == null || handler == null) {
            LoggerDebug.i("push_log", "dispatch skipped, handler=" + handler);
            return;
        }
        handler.onPushNotification(intent, listener == null ? null : listener::onPushReceived);
    }

    public void dispatch(Activity activity) {
        dispatch(activity.getIntent(), null);
    }

    public void refreshUserPushInfo(Context context) {
        if (handler != null) {
            handler.init(context);
        }
    }
}
