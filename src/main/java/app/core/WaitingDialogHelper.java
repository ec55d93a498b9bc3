/*
 * Keeps app-wide static references to shared dialogs, so any screen can show a waiting spinner or
 * dismiss every tracked dialog at once. showWaiting drops any existing waiting dialog before
 * creating a new one, so waitingDialog tracks at most one at a time.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.android.basecomp.R;

public abstract class WaitingDialogHelper {
    public static CommonDialog.Builder dialogBuilder;
    public static CommonDialog errorDialog;
    public static CommonDialog loadingDialog;
    public static CommonDialog progressDialog;
    public static CommonDialog waitingDialog;

    public static void dismissAll() {
        // Reading the static field into a local first means the null check and the dismiss call
        // use the same object.
        Dialog loading = loadingDialog;
        if (loading != null) {
            // Each dialog is dismissed in its own try block, and finally clears the field even if
            // dismiss throws, so one failure never stops the others or leaves a stale reference.
            try {
                loading.dismiss();
            } catch (Throwable ignored) {
                AppLogger.error(ignored.toString());
            } finally {
                loadingDialog = null;
            }
        }
        Dialog progress = progressDialog;
        if (progress != null) {
            try {
                progress.dismiss();
            } catch (Throwable ignored) {
                AppLogger.error(ignored.toString());
            } finally {
                progressDialog = null;
            }
        }
        Dialog waiting = waitingDialog;
        if (waiting != null) {
            try {
                waiting.dismiss();
            } catch (Throwable ignored) {
                AppLogger.error(ignored.toString());
            } finally {
                waitingDialog = null;
            }
        }
        Dialog error = errorDialog;
        if (error != null) {
            try {
                error.dismiss();
            } catch (Throwable ignored) {
                AppLogger.error(ignored.toString());
            } finally {
                errorDialog = null;
            }
        }
    }

    public static void showWaiting(Context context, boolean isCancelable) {
        if (context == null) {
            return;
        }
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        Activity parentA = (Activity) context;
        if (parentA.isFinishing()) {
            return;
        }
        if (waitingDialog != null) {
            if (waitingDialog.isShowing()) {
                // Assumes the dialog's context is a ContextWrapper; when its base is an Activity,
                // dismissal is attempted only while the caller's activity is neither finishing nor
                // destroyed.
                Context dialogContext = ((ContextWrapper) waitingDialog.getContext()).getBaseContext();
                if (dialogContext instanceof Activity) {
                    if (!parentA.isFinishing() && !parentA.isDestroyed()) {
                        try {
                            waitingDialog.dismiss();
                        } catch (Exception e) {
                            AppLogger.error(e.toString());
                        }
                    }
                } else {
                    try {
                        waitingDialog.dismiss();
                    } catch (Exception e2) {
                        AppLogger.error(e2.toString());
                    }
                }
            }
            // Cleared whether or not the old dialog was showing or got dismissed, so it is dropped
            // before the new one is built.
            waitingDialog = null;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(context, R.style.dialog_waiting);
        // The builder is kept in the static dialogBuilder alongside the dialog it produced.
        dialogBuilder = builder;
        waitingDialog = builder.setLayout(R.layout.system_processbar).applyStyle().setCancelable(isCancelable).show();
    }
}
