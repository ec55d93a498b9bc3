/*
 * Turns a received FCM message into the app's PushMessage: its data map through
 * PushMessageConverter, with the message id, sent time and sender of the FCM message.
 */
package com.brivitor.fcm.helper;

import com.google.firebase.messaging.RemoteMessage;
import com.brivitor.pushapi.bean.PushMessage;

import app.core.PushMessageConverter;

public class MessageConver {

    public static PushMessage convert(RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return null;
        }
        PushMessage pushMessage = PushMessageConverter.fromMap(remoteMessage.getData());
        if (pushMessage != null) {
            pushMessage.setMessageId(remoteMessage.getMessageId());
            pushMessage.setSentTime(remoteMessage.getSentTime());
            pushMessage.setFrom(remoteMessage.getFrom());
        }
        return pushMessage;
    }
}
