/*
 * Guards the settings that need the user's consent before they take effect: turning on the cloud
 * phone's sound asks for a confirmation, and voice input asks for the microphone permission.
 */
package common;

import android.Manifest;
import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.brivitor.global.R;

import app.core.PermissionCallback;
import app.core.PermissionHelper;

public final class ActionGuard {
    private ActionGuard() {
    }

    /** The answer to a confirmation: onResult with the choice, or onCancel when it was dismissed. */
    public interface Callback extends PermissionHelper.Callback {
        void onCancel();
    }

    public static void requestPadSound(Activity activity, Callback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.pad_sound_confirm)
                .setPositiveButton(R.string.pad_sound_turn_on, (dialog, which) -> callback.onResult(true))
                .setNegativeButton(R.string.pad_sound_keep_off, (dialog, which) -> callback.onResult(false))
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    public static void requestAudioRecord(Activity activity, PermissionHelper.Callback callback) {
        PermissionHelper.getInstance().requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onRequestAllow(String permission) {
                callback.onResult(true);
            }

            @Override
            public void onRequestNoAsk(String permission) {
                callback.onResult(false);
            }

            @Override
            public void onRequestRefuse(String permission) {
                callback.onResult(false);
            }
        }, Manifest.permission.RECORD_AUDIO);
    }
}
