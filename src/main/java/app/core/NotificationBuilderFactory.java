/*
 * Supplies a Notification.Builder through one factory method, so implementers decide how it is
 * built.
 */
package app.core;

import android.app.Notification;

public interface NotificationBuilderFactory {
    Notification.Builder createNotificationBuilder();
}
