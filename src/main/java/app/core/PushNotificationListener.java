/*
 * A push client's handler: it starts the client and turns a tapped notification's intent into a
 * routed message.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public interface PushNotificationListener {
    void init(Context context);

    void onPushNotification(Intent intent, PushCallback callback);
}
