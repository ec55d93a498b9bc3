/*
 * Whether the phone's sound may play: not while the device is in a call.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;

public final class PhoneStateHelper {
    private PhoneStateHelper() {
    }

    public static boolean isFeatureEnabled(Context context) {
        if (context == null) {
            return true;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return true;
        }
        int mode = audioManager.getMode();
        return mode != AudioManager.MODE_IN_CALL && mode != AudioManager.MODE_IN_COMMUNICATION;
    }
}
