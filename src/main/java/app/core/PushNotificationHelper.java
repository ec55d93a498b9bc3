/*
 * Tells whether a launch intent carries push data (the extras a push client adds to the
 * notification's intent).
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

public abstract class PushNotificationHelper {
    public static boolean handlePushIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        return extras != null && !extras.isEmpty();
    }
}
