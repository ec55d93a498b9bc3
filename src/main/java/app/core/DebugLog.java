/*
 * Debug trace for the privacy-sensitive reads (device ids, accessibility, subscriptions), written
 * from its callers.
 */
package app.core;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
