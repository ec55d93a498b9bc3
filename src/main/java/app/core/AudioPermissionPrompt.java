/*
 * Asks the user to let the cloud phone use the microphone. Agreeing opens this app's system
 * settings page for result 120 (the play screen's onActivityResult turns the audio on or off by
 * the grant it finds on return); the callback is told whether the user agreed.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.android.basecomp.R;

public class AudioPermissionPrompt {
    public static final int REQUEST_CODE = 120;

    public interface Callback {
        void onAudioPermissionResult(boolean granted);
    }

    public static void show(Activity activity, Callback callback) {
        PermissionDialog.getInstance().show(activity, activity.getString(R.string.basecomp_permission_auto_title),
                activity.getString(R.string.basecomp_permission_auto_for_pad_tip), open -> {
                    if (open) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, REQUEST_CODE);
                    }
                    if (callback != null) {
                        callback.onAudioPermissionResult(open);
                    }
                });
    }
}
