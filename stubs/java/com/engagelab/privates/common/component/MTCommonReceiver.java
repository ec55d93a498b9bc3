/*
 * Stand-in for the EngageLab push SDK (not served): there is no push server here, so no message
 * arrives by itself. The receiver hands a broadcast on to the callback that its action names
 * (ACTION + NOTIFICATION_CLICKED, NOTIFICATION_ARRIVED, ...), with the message that its extras
 * carry: messageId, title, content, intentUri and the bundle "extras"; sequence, alias and code;
 * connected or enabled; token.
 */
package com.engagelab.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.engagelab.privates.push.api.AliasMessage;
import com.engagelab.privates.push.api.CustomMessage;
import com.engagelab.privates.push.api.NotificationMessage;
import com.engagelab.privates.push.api.PlatformTokenMessage;

public class MTCommonReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.engagelab.privates.intent.";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage().setMessageId(intent.getStringExtra("messageId"))
                .setTitle(intent.getStringExtra("title")).setContent(intent.getStringExtra("content"))
                .setIntentUri(intent.getStringExtra("intentUri")).setExtras(intent.getBundleExtra("extras"));
        switch (String.valueOf(intent.getAction()).replace(ACTION, "")) {
            case "ALIAS_MESSAGE":
                onAliasMessage(context, new AliasMessage(intent.getIntExtra("sequence", 0), intent.getStringExtra("alias"), intent.getIntExtra("code", 0)));
                break;
            case "CONNECT_STATUS":
                onConnectStatus(context, intent.getBooleanExtra("connected", false));
                break;
            case "CUSTOM_MESSAGE":
                onCustomMessage(context, new CustomMessage());
                break;
            case "NOTIFICATION_ARRIVED":
                onNotificationArrived(context, message);
                break;
            case "NOTIFICATION_CLICKED":
                onNotificationClicked(context, message);
                break;
            case "NOTIFICATION_DELETED":
                onNotificationDeleted(context, message);
                break;
            case "NOTIFICATION_STATUS":
                onNotificationStatus(context, intent.getBooleanExtra("enabled", false));
                break;
            case "NOTIFICATION_UNSHOW":
                onNotificationUnShow(context, message);
                break;
            case "PLATFORM_TOKEN":
                onPlatformToken(context, new PlatformTokenMessage(intent.getStringExtra("token")));
                break;
        }
    }

    public void onAliasMessage(Context context, AliasMessage aliasMessage) {
    }

    public void onConnectStatus(Context context, boolean isConnected) {
    }

    public void onCustomMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotificationArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotificationClicked(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotificationDeleted(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotificationStatus(Context context, boolean enabled) {
    }

    public void onNotificationUnShow(Context context, NotificationMessage notificationMessage) {
    }

    public void onPlatformToken(Context context, PlatformTokenMessage platformTokenMessage) {
    }
}
