/*
 * The app-internal broadcasts (AndroidX LocalBroadcastManager).
 */
package app.core;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalBroadcast {
    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
