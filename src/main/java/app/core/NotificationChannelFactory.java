/*
 * Wraps the NotificationChannel constructor so callers can build an Android O channel from an id,
 * a name and an importance.
 */
package app.core;

import android.app.NotificationChannel;

/**
 * @desc 通知渠道创建AndroidO.
 */
public abstract class NotificationChannelFactory {
    public NotificationChannelFactory() {
    }

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
