/*
 * Receives Firebase Cloud Messaging callbacks and turns them into local notifications, background
 * work, token uploads and analytics events. For each message, onMessageReceived converts it to a
 * PushMessage, queues MyWorker when the data map is non-empty, calls sendNotification only when
 * both a notification payload and data are present, and then records an on_message event through
 * onGetMessage. Token refreshes go through onNewToken, which uploads the token for a logged-in
 * user and records an error or update event depending on the token and the value cached under
 * fcm_token. sendNotification copies the data map and selected PushMessage fields into the Intent
 * for NotificationActivity, so that activity receives them when the notification is tapped.
 */
package com.brivitor.fcm.service;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import app.core.ActivityStackManager;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepush.activity.NotificationActivity;
import com.brivitor.fcm.R;
import com.brivitor.fcm.helper.MessageConver;
import com.brivitor.fcm.helper.TokenHelper;
import com.brivitor.pushapi.bean.PushMessage;

import java.util.HashMap;
import java.util.Map;

public class BrivitorFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "push_log";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LoggerDebug.i(TAG, "-----------MyFirebaseMessagingService onMessageReceived-------");
        // The converted message can be null; each later use of pushMessage either checks for null
        // first or runs inside a try block. Setting frontNotify here means onGetMessage reports an
        // empty type for every message arriving through this callback.
        PushMessage pushMessage = MessageConver.convert(remoteMessage);
        if (pushMessage != null) {
            pushMessage.setFrontNotify(true);
        }
        if (remoteMessage != null) {
            Map<String, String> data = null;
            // data stays null when the payload has no key-value pairs, which keeps
            // sendNotification from running for notification-only messages; a non-empty map also
            // queues one MyWorker run.
            if (remoteMessage.getData().size() > 0) {
                data = remoteMessage.getData();
                scheduleJob();
            }
            if (remoteMessage.getNotification() != null) {
                LoggerDebug.i(TAG, "-----------title:-------" + remoteMessage.getNotification().getTitle());
                LoggerDebug.i(TAG, "-----------body:-------" + remoteMessage.getNotification().getBody());
            }
            LoggerDebug.i(TAG, "-----------data:-------" + remoteMessage.getData());
            LoggerDebug.i(TAG, "-----------notification:-------" + remoteMessage.getNotification());
            // The title and body come from the notification payload and the extras come from the
            // data map, so a message needs both parts to produce a notification here.
            if (remoteMessage.getNotification() != null && data != null) {
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getData(), pushMessage);
            }
            onGetMessage(pushMessage);
        }
    }

    @Override
    public void onNewToken(String token) {
        LoggerDebug.i(TAG, "onNewToken:" + token);
        // The token is uploaded only when a user id is cached; without one it is not sent, but the
        // events below are still recorded.
        if (!TextUtils.isEmpty(UserCacheManager.getInstance().getUserId()) && !TextUtils.isEmpty(token)) {
            sendRegistrationToServer(token, "");
        }
        // An empty token records the error_no_token event through the annotation on
        // onUnGetFcmToken; a token equal to the cached fcm_token value records nothing, and any
        // other token records an update event.
        if(TextUtils.isEmpty(token)){
            onUnGetFcmToken();
        }else if (!isSameToke(token)) {//缓存Token 如果和本次服务器返回产生Token相同不需要上报
            onNewFcmToken();
        }
    }

    /**
     * 是否是相同Token
     * @param newToken
     * @return
     */
    public boolean isSameToke(String newToken) {
        // The cache lookup falls back to an empty string, so equals is always called on a non-null
        // value.
        String token = getLocalCacheToken();
        if (token.equals(newToken)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 缓存的Token
     * @return
     */
    public String getLocalCacheToken() {
        return SPCacheManager.getInstance().get("fcm_token", "");
    }

    public void onNewFcmToken() {
        BidDataBuiredManager.buired("push", "get_token", "update", "AppMainScreen");
    }

    @BuriedTrace(category = "push", action = "get_token", label = "error_no_token", scrren = "AppMainScreen")
    public void onUnGetFcmToken() {
    }

    /**
     * 执行后台任务
     */
    private void scheduleJob() {
        // Each call builds a new one-time request, so several data messages queue several MyWorker
        // runs; without an application instance the request is dropped.
        OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        if (BaseApplication.getInstance() != null) {
            WorkManager.getInstance(BaseApplication.getInstance()).beginWith(myWorkRequest).enqueue();
        }
    }

    @BuriedTrace(category = "push", action = "get_token", label = "success", scrren = "AppMainScreen")
    public void sendRegistrationToServer(String token, String barUrl) {
        //上传到服务器
        updatePushRegisterToken(token, barUrl);
    }

    /**
     * 接收到消息后显示
     *
     * @param title
     * @param body
     * @param data
     */
    private void sendNotification(String title, String body, Map<String, String> data, PushMessage pushMessage) {
        if(data == null){
            return;
        }
        Intent intent = new Intent(BrivitorFirebaseMessagingService.this, NotificationActivity.class);
        // pushId is also the notification id passed to notify, so a non-numeric or missing id, or
        // a null pushMessage, leaves it at 0 and such notifications replace one another instead of
        // stacking.
        int pushId = 0;
        try {
            pushId = Integer.parseInt(pushMessage.getId());
            LoggerDebug.i(TAG,"Id 开始设置ID："+pushId);
        }catch (Throwable e){
            LoggerDebug.i(TAG,"Id 转换失败："+e);
        }

        if (data != null) {
            // Every data entry becomes a String extra. Because the only caller passes a non-empty
            // map, this loop also ensures the extras bundle exists before setExtra checks it.
            for (String key : data.keySet()) {
                LoggerDebug.i(TAG, "key = " + key + ", value = " + data.get(key));
                intent.putExtra(key, data.get(key));
            }
        }

        // setExtra skips keys that are already present, so a data entry with the same name, such
        // as messageId, takes precedence over the PushMessage field.
        if (pushMessage != null) {
            setExtra(intent, "messageId", pushMessage.getMessageId());
            setExtra(intent, "sentTime", pushMessage.getSentTime());
            setExtra(intent, "platfrom", pushMessage.getPlatfrom());
            setExtra(intent, "pk", pushMessage.getPk());
            setExtra(intent, "from", pushMessage.getFrom());
        }


        intent.putExtra("isFrontNotify", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Casting the millisecond clock to int keeps only its low 32 bits, which still differ
        // between notifications posted at different milliseconds; distinct request codes stop
        // FLAG_UPDATE_CURRENT from overwriting the extras of an earlier notification's
        // PendingIntent.
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent pendingIntent;
        // From API 31 every PendingIntent must declare its mutability, hence FLAG_IMMUTABLE there.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String channelId;
        Bitmap mBitmap = null;
        // Any failure while loading the image is caught and leaves mBitmap null, which switches
        // the notification to the text style below.
        if (data.containsKey("imgUrl")) {
            String msgImgUrl = data.get("imgUrl");
            if (!TextUtils.isEmpty(msgImgUrl)) {
                try {
                    Activity ctx = ActivityStackManager.getInstance().topActivity();
                    mBitmap = GlideLoadUtils.getInstance().getBitmap(ctx, msgImgUrl);
                }catch(Throwable e){
                    LoggerDebug.i(TAG,"图片加载失败");
                }
            }
        }
        channelId = getString(R.string.default_notification_channel_id);
        Uri mSound;
        mSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A loaded bitmap selects BigPictureStyle and also becomes the large icon; without one the
        // body is shown as expandable BigTextStyle text and setLargeIcon receives null.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(mBitmap == null ? new NotificationCompat.BigTextStyle().bigText(body)
                        : new NotificationCompat.BigPictureStyle().bigPicture(mBitmap).bigLargeIcon(mBitmap))
                .setLargeIcon(mBitmap)
                .setTicker("Example App")
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(mSound)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setContentIntent(pendingIntent);
        int icon = R.drawable.icon_notify_white;
        mBuilder.setSmallIcon(icon);

        int accentColor = getResources().getColor(R.color.color_237aff);

        // Sets the accent color.
        // Setting this property provides the correct coloring for the small icon in the
        // heads-up notification.
        mBuilder.setColor(accentColor);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification posted to a channel that does not exist is not shown, so the
        // channel is created before notify; creating it again with the same id on later messages
        // keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channel should only be created for devices running Android 26
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
        }
        manager.notify(pushId, mBuilder.build());
    }

    /**
     * Adds the value only when the Intent already has an extras bundle, the key is non-empty and
     * not yet present. String, Long, Integer, Float and Boolean values keep their own type, so a
     * Long sentTime becomes a long extra; any other value, including null, is only logged.
     */
    public void setExtra(Intent intent, String keyExtra, Object nvParams) {
        Bundle extras = intent.getExtras();

        if (extras != null && !extras.containsKey(keyExtra) && !TextUtils.isEmpty(keyExtra)) {
            if (nvParams instanceof String) {
                intent.putExtra(keyExtra, (String) nvParams);
                LoggerDebug.i(TAG, "setExtra String :" + keyExtra + "=" + nvParams);
            } else if (nvParams instanceof Long) {
                intent.putExtra(keyExtra, (Long) nvParams);
                LoggerDebug.i(TAG, "setExtra Long :" + keyExtra + "=" + nvParams);
            } else if (nvParams instanceof Integer) {
                intent.putExtra(keyExtra, (Integer) nvParams);
                LoggerDebug.i(TAG, "setExtra Integer :" + keyExtra + "=" + nvParams);
            } else if (nvParams instanceof Float) {
                intent.putExtra(keyExtra, (Float) nvParams);
                LoggerDebug.i(TAG, "setExtra Float :" + keyExtra + "=" + nvParams);
            } else if (nvParams instanceof Boolean) {
                intent.putExtra(keyExtra, (Boolean) nvParams);
                LoggerDebug.i(TAG, "setExtra Boolean :" + keyExtra + "=" + nvParams);
            } else {
                LoggerDebug.i(TAG, "not setExtra :" + keyExtra + "=" + nvParams);
            }
        }
    }

    /**
     * Sends the FCM registration token to the server.
     */

    private void updatePushRegisterToken(String registrationId, String barUrl) {
        TokenHelper.updatePushRegisterToken(null, registrationId, barUrl, null);
    }

    private void handleNow() {

    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    public void onGetMessage(PushMessage msg) {
        if (msg == null) {
            return;
        }
        // type is empty for foreground messages and background otherwise; the event label is the
        // message action, and the id travels in the params.
        Map<String, String> params = new HashMap<>();
        //区分前台 后台
        params.put("type", msg.isFrontNotify() ? "" : "background");
        params.put("id", msg.getId());
        BidDataBuiredManager.buired("push", "on_message", msg.getAction(), "AppMainScreen", params);
    }
}
