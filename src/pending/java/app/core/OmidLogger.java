/*
 * Writes info and error messages under one log tag, gated by the OmidSettings debug flag.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

public abstract class OmidLogger {

    public static void logInfo(String message) {
        if (OmidSettings.debugEnabled && !TextUtils.isEmpty(message)) {
            Log.i("OMIDLIB", message);
        }
    }

    public static void logError(String message, Exception e) {
        // A non-null exception is logged even when debugging is off; with no exception, output
        // needs debug mode and a non-empty message.
        if ((OmidSettings.debugEnabled && !TextUtils.isEmpty(message)) || e != null) {
            Log.e("OMIDLIB", message, e);
        }
    }
}
