/*
 * Moves notifications onto a channel. recoverNotification registers the channel, then rebuilds an
 * existing notification with that channel ID. isChannelAllowed reports whether a channel is
 * missing or has nonzero importance.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public abstract class NotificationChannels
{
  // Returns null if the user has blocked the channel
  public static Notification recoverNotification(Context context, NotificationManager notificationManager, Notification oldNotification, String channelId, String channelName)
  {
    int importance = 3;
    NotificationChannel channel = NotificationChannelFactory.createChannel(channelId, channelName, importance);
    notificationManager.createNotificationChannel(channel);

    // Reads the importance back after creating the channel, because an existing channel keeps the
    // importance already set for it, not the value passed here.
    if (notificationManager.getNotificationChannel(channelId).getImportance() == 0) {
      return null;
    }
    Notification.Builder builder = Notification.Builder.recoverBuilder(context, oldNotification);
    builder.setChannelId(channelId);
    Notification newNotification = builder.build();

    return newNotification;
  }

  public static boolean isChannelAllowed(NotificationManager manager, String channelId) {
    NotificationChannel channel = manager.getNotificationChannel(channelId);
    // A channel that does not exist counts as allowed; only a channel found with importance 0
    // returns false.
    return (channel == null) || (channel.getImportance() != 0);
  }
}
