/*
 * The microphone permission of the play screen: isGranted reads it, request explains it and leads
 * the user to the settings page (AudioPermissionPrompt).
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

public abstract class AudioPermission {

    public static boolean isGranted(Context context) {
        return SelfPermissionChecker.getInstance().hasPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    public static void request(Activity activity, AudioPermissionPrompt.Callback callback) {
        AudioPermissionPrompt.show(activity, callback);
    }
}
