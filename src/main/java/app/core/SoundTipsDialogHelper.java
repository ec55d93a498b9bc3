/*
 * Shows a sound tips dialog built through CommonDialog's builder. Its cancel and confirm buttons
 * dismiss it and report the choice through an optional ConfirmCallback. Confirming also navigates
 * to the "/app_layer/center" route from the given activity with request code 120.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.brivitor.device.R;

public abstract class SoundTipsDialogHelper {
    /**
     * Static and shared: each show overwrites it, and both click handlers dismiss whatever it
     * holds at click time, which is the most recently shown dialog.
     */
    public static CommonDialog dialog;

    public static void showSoundTipsDialog(Activity activity,final ConfirmCallback callback) {
        dialog = new CommonDialog.CommonDialogBuilder(activity)
                .setLayout(R.layout.dialog_open_sound_tips)
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        if (callback != null) {
                            callback.onConfirmResult(false);
                        }
                    }
                })
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        if (callback != null) {
                            callback.onConfirmResult(true);
                        }
                        // Runs only on confirm and after the callback, so the callback sees the
                        // choice before navigation starts.
                        Router.getInstance().build("/app_layer/center").
                                navigation(activity, 120);
                    }
                })
                .show();
    }

    public interface ConfirmCallback {
        void onConfirmResult(boolean confirm);
    }
}
