/*
 * Receives push events from the Engagelab SDK base receiver and routes them. Arrival and click
 * callbacks both build a PushMessage from the notification and its extras with buildPushMessage.
 * An arrival is reported as a received event. A click is logged, then dispatched to
 * EngagelabPushHandler or opened as an intent, depending on the form of the notification's
 * intentUri. Token callbacks send the token to the server only when a user id is present. Every
 * handler catches exceptions and only logs them.
 */
package com.brivitor.engagelab.component

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.engagelab.privates.common.component.MTCommonReceiver
import com.engagelab.privates.push.api.AliasMessage
import com.engagelab.privates.push.api.CustomMessage
import com.engagelab.privates.push.api.NotificationMessage
import com.engagelab.privates.push.api.PlatformTokenMessage
import com.google.gson.Gson
import com.brivitor.aop.buired.BidDataBuiredManager
import com.brivitor.aop.helper.PushGuideLogHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.pushapi.bean.EngagelabMessage
import com.brivitor.pushapi.bean.PushMessage
import app.core.EngagelabPushHandler
import app.core.NotificationDispatcher
import app.core.PushMessageConverter
import app.core.UserSession
import java.util.HashMap

/**
 * Engagelab 推送消息接收器
 * 处理推送消息的接收、点击、Token 注册等事件
 */
class UserReceiver : MTCommonReceiver() {

    companion object {
        /**
         * Tag used for every log line this receiver writes.
         */
        private const val PUSH_LOG_DEBUG = "push_log"
    }

    /**
     * 构建 PushMessage 对象
     *
     * @param message Engagelab 通知消息
     * @param needLogReport 是否需要上报日志
     * @return PushMessage 对象，如果消息为空返回 null
     */
    fun buildPushMessage(message: NotificationMessage?, needLogReport: Boolean = false): PushMessage? {
        if (message == null) {
            return null
        }

        val engagelabMessage = EngagelabMessage().apply {
            this.messageId = message.messageId
            this.title = message.title
            this.content = message.content
        }

        // Only keys present as strings in extras overwrite fields; any others keep their defaults.
        message.extras?.let { extras ->
            extras.getString("id")?.let { engagelabMessage.id = it }
            extras.getString("messageType")?.let { engagelabMessage.messageType = it }
            extras.getString("userId")?.let { engagelabMessage.userId = it }
            extras.getString("campaign")?.let { engagelabMessage.campaign = it }
            extras.getString("url")?.let { engagelabMessage.url = it }
            extras.getString("androidUrl")?.let { engagelabMessage.androidUrl = it }
            extras.getString("action")?.let { engagelabMessage.action = it }
            extras.getString("actionType")?.let { engagelabMessage.actionType = it }
            extras.getString("busMsgId")?.let { engagelabMessage.busMsgId = it }
            extras.getString("pk")?.let { engagelabMessage.pk = it }
            // Both numbers share one try, so a non-numeric sentTime such as "abc" also leaves ttl
            // unparsed.
            try {
                extras.getString("sentTime")?.let { engagelabMessage.sentTime = it.toLong() }
                extras.getString("ttl")?.let { engagelabMessage.ttl = it.toLong() }
            } catch (e: NumberFormatException) {
                LoggerDebug.i(PUSH_LOG_DEBUG, "Engagelab parse number error:" + e.message)
            }
        }
        // 仅点击时上报日志
        if (needLogReport) {
            PushGuideLogHelper.pushNotifyClickOpen(Gson().toJson(engagelabMessage))
        }
        return PushMessageConverter.convert(engagelabMessage)
    }

    /**
     * 处理 Intent URI 跳转
     *
     * @param context Context
     * @param intentUri Intent URI 字符串
     * @param pushMessage PushMessage 对象
     * @param extras 推送携带的 extras 数据
     */
    fun handleIntentUri(context: Context, intentUri: String, pushMessage: PushMessage, extras: Bundle?) {
        try {
            // URI_INTENT_SCHEME parses "intent:" strings into a full Intent; a malformed string
            // throws and reaches the catch below.
            val intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME).apply {
                // 将 PushMessage 对象作为 Extra 传递
                putExtra("push_message", pushMessage)
                // 将推送的 extras 数据携带到目标页面
                extras?.let { bundle ->
                    for (key in bundle.keySet()) {
                        // Bundle.getString returns null for non-string values, so only string
                        // extras are copied to the target.
                        val value = bundle.getString(key)
                        if (value != null) {
                            putExtra(key, value)
                        }
                    }
                }
                // 添加 Flags 确保 Intent 有效且处于新 Task 中
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
            LoggerDebug.i(PUSH_LOG_DEBUG, "Engagelab handleIntentUri success:$intentUri")
        } catch (e: Exception) {
            LoggerDebug.i(PUSH_LOG_DEBUG, "Engagelab handleIntentUri error:" + e.message)
        }
    }

    /**
     * 将 extras 数据拼接到 URL 中
     *
     * @param originalUrl 原始 URL
     * @param extras 推送的 extras 数据
     * @return 拼接参数后的 URL
     */
    fun appendBundleToUrl(originalUrl: String, extras: Bundle?): String {
        if (extras == null || extras.isEmpty) {
            return originalUrl
        }
        val urlBuilder = StringBuilder(originalUrl)
        // With "page" and extras {b: "2"} the result is "page?b=2"; with "page?a=1" it is
        // "page?a=1&b=2".
        var separator = if (originalUrl.contains("?")) "&" else "?"
        var isFirst = true
        for (key in extras.keySet()) {
            val value = extras.getString(key)
            if (value != null) {
                // isFirst ensures the first separator goes before the first string pair, not
                // before skipped non-string keys.
                if (isFirst) {
                    urlBuilder.append(separator)
                    isFirst = false
                } else {
                    urlBuilder.append("&")
                }
                // URL 编码参数
                urlBuilder.append(Uri.encode(key))
                        .append("=")
                        .append(Uri.encode(value))
            }
        }
        return urlBuilder.toString()
    }

    /**
     * 上报消息到达事件
     *
     * @param pushMessage PushMessage 对象
     */
    fun reportMessageReceived(pushMessage: PushMessage) {
        // A front notification is reported with an empty type, any other one as "background".
        val type = if (pushMessage.isFrontNotify) "" else "background"

        val properties: MutableMap<String, String> = HashMap()

        properties["type"] = type
        properties["id"] = pushMessage.id

        // Reports a "push"/"on_message" event with the message action, under the "AppMainScreen"
        // page name.
        BidDataBuiredManager.buired(
                "push",
                "on_message",
                pushMessage.action,
                "AppMainScreen",
                properties
        )
    }

    /**
     * 设置别名回调
     */
    override fun onAliasMessage(context: Context, aliasMessage: AliasMessage) {
        LoggerDebug.i(
                PUSH_LOG_DEBUG,
                "Engagelab onAliasMessage sequence:" + aliasMessage.sequence + " code:" + aliasMessage.code + " alias:" + aliasMessage.alias
        )
    }

    /**
     * 连接状态回调
     */
    override fun onConnectStatus(context: Context, isConnected: Boolean) {
        LoggerDebug.i(PUSH_LOG_DEBUG, "Engagelab onConnectStatus:$isConnected")
        val status = if (isConnected) "success:" else "disconnected"
        try {
            // The refresh and the report share one try, so a failed refresh also skips the connect
            // event.
            if (isConnected) {
                NotificationDispatcher.getInstance().refreshUserPushInfo(context)
            }
            BidDataBuiredManager.buired(
                    "push",
                    "engagelab_connect",
                    status,
                    "AppMainScreen"
            )
        } catch (e: Exception) {
            LoggerDebug.e(PUSH_LOG_DEBUG, "Engagelab onConnectStatus error:" + e.message)
        }
    }

    /**
     * 接收自定义消息
     */
    override fun onCustomMessage(context: Context, customMessage: CustomMessage) {
        LoggerDebug.i(PUSH_LOG_DEBUG, "Engagelab onCustomMessage:$customMessage")
    }

    /**
     * 通知消息到达回调
     */
    override fun onNotificationArrived(context: Context, notificationMessage: NotificationMessage) {
        LoggerDebug.i(PUSH_LOG_DEBUG, "Engagelab onNotificationArrived:$notificationMessage")
        try {
            // Arrival passes false, so it writes no click log; the message is marked front and
            // reported as received.
            val pushMessage = buildPushMessage(notificationMessage, needLogReport = false)
            if (pushMessage != null) {
                pushMessage.isFrontNotify = true
                reportMessageReceived(pushMessage)
            }
        } catch (e: Exception) {
            LoggerDebug.e(PUSH_LOG_DEBUG, "Engagelab onNotificationArrived error:" + e.message)
        }
    }

    /**
     * 通知点击回调
     */
    override fun onNotificationClicked(context: Context, notificationMessage: NotificationMessage) {
        LoggerDebug.i(PUSH_LOG_DEBUG, "Engagelab onNotificationClicked:$notificationMessage")
        try {
            // A null build result ends the click handling without dispatch.
            val pushMessage = buildPushMessage(notificationMessage, needLogReport = true)
                    ?: return

            pushMessage.isFrontNotify = false

            val intentUri = notificationMessage.intentUri
            // With no intentUri, the message is dispatched as built from the extras.
            if (android.text.TextUtils.isEmpty(intentUri)) {
                EngagelabPushHandler().dispatchPushMessage(pushMessage, null)
                return
            }

            // The non-null assertion holds because TextUtils.isEmpty is true for null.
            if (intentUri!!.startsWith("intent:")) {
                handleIntentUri(context, intentUri, pushMessage, notificationMessage.extras)
            } else {
                // 将 extras 数据拼接到 URL 中
                val urlWithParams = appendBundleToUrl(intentUri, notificationMessage.extras)
                pushMessage.androidUrl = urlWithParams
                LoggerDebug.i(PUSH_LOG_DEBUG, "Engagelab onNotificationClicked mergedUrl:$urlWithParams")
                EngagelabPushHandler().dispatchPushMessage(pushMessage, null)
            }
        } catch (e: Exception) {
            LoggerDebug.e(PUSH_LOG_DEBUG, "Engagelab onNotificationClicked error:" + e.message)
        }
    }

    /**
     * 通知删除回调
     */
    override fun onNotificationDeleted(context: Context, notificationMessage: NotificationMessage) {
        LoggerDebug.i(PUSH_LOG_DEBUG, "Engagelab onNotificationDeleted:$notificationMessage")
    }

    /**
     * 通知开关回调
     */
    override fun onNotificationStatus(context: Context, enabled: Boolean) {
        LoggerDebug.i(PUSH_LOG_DEBUG, "Engagelab onNotificationStatus:$enabled")
    }

    /**
     * 未触发通知回调
     */
    override fun onNotificationUnShow(context: Context, notificationMessage: NotificationMessage) {
        LoggerDebug.i(PUSH_LOG_DEBUG, "Engagelab onNotificationUnShow:$notificationMessage")
    }

    /**
     * 上报 Engagelab Token
     */
    override fun onPlatformToken(context: Context, platformTokenMessage: PlatformTokenMessage) {
        LoggerDebug.i(PUSH_LOG_DEBUG, "Engagelab onPlatformToken:$platformTokenMessage")
        try {
            val token = platformTokenMessage.token
            if (!android.text.TextUtils.isEmpty(token)) {
                // The token is sent only after a user id exists.
                val uid = UserSession.getInstance().getUserId()
                // 有用户 ID 才上报 Token,否则丢弃
                if (android.text.TextUtils.isEmpty(uid)) {
                    // With no user id the token is dropped here and is not kept for a later call.
                    return
                }
                EngagelabPushHandler().sendRegistrationToServer(context, token!!, "")
            } else {
                // An empty or null token is passed to the handler's no-token path instead.
                EngagelabPushHandler().onUnGetEngagelabToken()
            }
        } catch (e: Exception) {
            LoggerDebug.e(PUSH_LOG_DEBUG, "Engagelab onPlatformToken error:" + e.message)
        }
    }
}
