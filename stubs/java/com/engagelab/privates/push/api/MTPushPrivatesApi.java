/*
 * Stand-in for the EngageLab push SDK (not served): there is no push server here, so no message
 * ever arrives; push on/off is kept as a flag and the settings call opens the system
 * notification settings.
 */
package com.engagelab.privates.push.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class MTPushPrivatesApi {
    public static volatile boolean pushOn = true;

    public static void turnOnPush(Context context) {
        pushOn = true;
    }

    public static void turnOffPush(Context context) {
        pushOn = false;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Nothing to report to: the open is only accepted. */
    public static void reportNotificationOpened(Context context, String messageId, byte platform, String platformMessageId) {
    }
}
