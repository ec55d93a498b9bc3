/*
 * Turns an Engagelab push-click Intent into a PushMessage, clears its notification and hands it to
 * PushRouter. onPushNotification drives the flow. collectPushMessage tries three sources in order:
 * a platform JSON payload, then a "message_json" string extra, then every extra copied into a map.
 * It converts the first source that applies through PushMessageConverter and reports a click
 * before returning. Token calls are forwarded to EngagelabTokenUpdater, and two entry points carry
 * BuriedTrace annotations.
 */
package app.core

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.android.basecomp.application.AppStartHelper
import com.engagelab.privates.push.api.MTPushPrivatesApi
import com.brivitor.aop.annotation.BuriedTrace
import com.brivitor.aop.buired.BidDataBuiredManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.pushapi.bean.EngagelabMessage
import com.brivitor.pushapi.bean.PushMessage
import org.json.JSONObject

class EngagelabPushHandler : PushNotificationListener {

    companion object {
    }

    override fun init(context: Context) {
    }

    /**
     * Every Throwable is caught and logged, so a malformed Intent never escapes. When no message
     * is found, nothing is cancelled or routed and the callback is not passed on.
     */
    override fun onPushNotification(intent: Intent, callback: PushCallback?) {
        try {
            val message = collectPushMessage(intent)
            if (message != null) {
                try {
                    // The message id is parsed as an Int to match the notification id. Any failure
                    // here, such as a non-numeric id, is swallowed so that routing on the next
                    // step still happens.
                    cancelNotifyById(AppStartHelper.application, message.id.toInt())
                } catch (_: Throwable) {
                }

                PushRouter.handleMessage(message, callback)
            }
        } catch (e: Throwable) {
            LoggerDebug.i("push_log", "Engagelab onPushNotification error:${e.message}")
        }
    }

    fun cancelNotifyById(context: Context, notifyId: Int) {
        // Negative ids are ignored. A missing system service, or one that is not a
        // NotificationManager, means nothing is cancelled and no error is raised.
        if (notifyId < 0) return
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.cancel(notifyId)
        } catch (e: Throwable) {
            LoggerDebug.i("push_log", "cancelNotifyById error:${e.message}")
        }
    }

    fun collectPushMessage(intent: Intent): PushMessage? {
        LoggerDebug.i("push_log", "--------EngagelabPushNotificationManager collectPushMessage---------")
        // This block only logs the action, data and extras. It has its own catch so a logging
        // failure cannot stop the parsing below.
        try {
            LoggerDebug.i("push_log", "Engagelab Intent action: ${intent.action}")
            LoggerDebug.i("push_log", "Engagelab Intent data: ${intent.data}")
            val extras = intent.extras
            extras?.keySet()?.forEach { key ->
                val value = extras.get(key)
                LoggerDebug.i("push_log", "Engagelab Intent extra - key: $key, value: $value")
            }
        } catch (e: Throwable) {
            LoggerDebug.i("push_log", "Engagelab print intent error: ${e.message}")
        }

        try {
            // The Intent data string takes priority. Only when it is empty are the "JMessageExtra"
            // and then "MTMessageExtra" extras checked, and the first key present wins.
            var platformMessage = intent.data?.toString() ?: ""
            if (TextUtils.isEmpty(platformMessage)) {
                val extras = intent.extras
                if (extras != null) {
                    when {
                        extras.containsKey("JMessageExtra") -> platformMessage = extras.getString("JMessageExtra") ?: ""
                        extras.containsKey("MTMessageExtra") -> platformMessage = extras.getString("MTMessageExtra") ?: ""
                    }
                }
            }

            if (!TextUtils.isEmpty(platformMessage)) {
                LoggerDebug.i("push_log", "Engagelab offline platformMessage: $platformMessage")
                // The JSONObject constructor throws on text that is not JSON. That jumps to the
                // outer catch and falls through to the "message_json" path.
                val platformMessageJson = JSONObject(platformMessage)
                val messageId = platformMessageJson.optString("msg_id")
                // An absent msg_id gives "" and an absent rom_type gives 0. The int is narrowed to
                // a Byte, keeping only its low 8 bits, so 258 becomes 2.
                val romType = platformMessageJson.optInt("rom_type", 0).toByte()

                // A failed open report is only logged and does not stop the conversion.
                try {
                    MTPushPrivatesApi.reportNotificationOpened(
                        AppStartHelper.application,
                        messageId,
                        romType,
                        ""
                    )
                } catch (e: Throwable) {
                    LoggerDebug.i("push_log", "Engagelab reportNotificationOpened failed: ${e.message}")
                }

                val engagelabMessage = EngagelabMessage().apply {
                    this.messageId = messageId
                    title = platformMessageJson.optString("n_title")
                    content = platformMessageJson.optString("n_content")

                    // n_extras may arrive as a nested object or as a JSON-encoded string; the
                    // string form is tried only when the object form is absent. If the string
                    // cannot be parsed, only the message id, title and content get set.
                    var extrasJson = platformMessageJson.optJSONObject("n_extras")
                    if (extrasJson == null) {
                        val extrasStr = platformMessageJson.optString("n_extras")
                        if (!TextUtils.isEmpty(extrasStr)) {
                            try {
                                extrasJson = JSONObject(extrasStr)
                            } catch (e: Exception) {
                                LoggerDebug.i("push_log", "Engagelab parse extras string error: ${e.message}")
                            }
                        }
                    }

                    if (extrasJson != null) {
                        // Each field is assigned only when its key exists, so absent keys keep
                        // EngagelabMessage's own defaults rather than being set to "".
                        if (extrasJson.has("id")) id = extrasJson.optString("id")
                        if (extrasJson.has("messageType")) messageType = extrasJson.optString("messageType")
                        if (extrasJson.has("userId")) userId = extrasJson.optString("userId")
                        if (extrasJson.has("campaign")) campaign = extrasJson.optString("campaign")
                        if (extrasJson.has("url")) url = extrasJson.optString("url")
                        if (extrasJson.has("androidUrl")) androidUrl = extrasJson.optString("androidUrl")
                        if (extrasJson.has("action")) action = extrasJson.optString("action")
                        if (extrasJson.has("actionType")) actionType = extrasJson.optString("actionType")
                        if (extrasJson.has("busMsgId")) busMsgId = extrasJson.optString("busMsgId")
                        if (extrasJson.has("pk")) pk = extrasJson.optString("pk")
                        // sentTime and ttl share one try. For example, a sentTime of "abc" throws
                        // before ttl is read, while every string field set above is kept.
                        try {
                            if (extrasJson.has("sentTime")) sentTime = extrasJson.optString("sentTime").toLong()
                            if (extrasJson.has("ttl")) ttl = extrasJson.optString("ttl").toLong()
                        } catch (e: Exception) {
                            LoggerDebug.i("push_log", "Engagelab parse extras number error: ${e.message}")
                        }
                    }
                }

                // A null result is returned as is, which ends the method without trying the later
                // sources. A click is reported only for a non-null message.
                val message = PushMessageConverter.convert(engagelabMessage)
                message?.let { reportMessageClick(it) }
                return message
            }
        } catch (e: Throwable) {
            LoggerDebug.i("push_log", "Engagelab offline intent parse failed: ${e.message}")
        }

        // Reached only when there was no platform payload or its parsing threw.
        val messageJson = intent.getStringExtra("message_json")
        if (!TextUtils.isEmpty(messageJson)) {
            LoggerDebug.i("push_log", "Engagelab message_json:$messageJson")
            val message = PushMessageConverter.fromJson(messageJson)
            message?.let { reportMessageClick(it) }
            return message
        }

        // This is the last resort. Every non-null extra is copied, and the key "platfrom" is set
        // to "engagelab" before conversion.
        val extras = intent.extras
        if (extras != null) {
            val map = HashMap<String, Any>()
            for (key in extras.keySet()) {
                val value = extras[key]
                LoggerDebug.i("push_log", "key:$key, value:$value")
                if (value != null) {
                    map[key] = value
                }
            }
            map["platfrom"] = "engagelab"

            val message = PushMessageConverter.fromMap(map)
            message?.let { reportMessageClick(it) }
            return message
        }

        // Reached only when there is no usable "message_json" extra and the Intent has no extras
        // at all.
        return null
    }

    /**
     * Reports the click and routes the message, but unlike onPushNotification it does not cancel
     * the notification.
     */
    fun dispatchPushMessage(message: PushMessage, callback: PushCallback?) {
        reportMessageClick(message)
        PushRouter.handleMessage(message, callback)
    }

    fun reportMessageClick(message: PushMessage) {
        val map = HashMap<String, String>().apply {
            // "type" is empty for a front notification and "background" otherwise. The event label
            // falls back to "default" when the message action is empty.
            put("type", if (message.isFrontNotify) "" else "background")
            put("id", message.id)
        }

        BidDataBuiredManager.buired(
            "push",
            "on_message_click",
            if (TextUtils.isEmpty(message.action)) "default" else message.action,
            "AppMainScreen",
            map
        )
    }

    fun registerToken(context: Context, token: String, type: String) {
        // Type "4" takes the refreshToken path with a true flag. Any other type is passed
        // unchanged to registerPushToken. Neither path gets a callback.
        if ("4" == type) {
            EngagelabTokenUpdater.refreshToken(context, token, true, null)
        } else {
            EngagelabTokenUpdater.registerPushToken(context, token, type, null)
        }
    }

    /**
     * Delegates to registerToken. onUnGetEngagelabToken below has an empty body, so only its
     * annotation takes effect.
     */
    @BuriedTrace(action = "engagelab_get_token", category = "push", label = "success", scrren = "AppMainScreen")
    fun sendRegistrationToServer(context: Context, token: String, type: String) {
        registerToken(context, token, type)
    }

    @BuriedTrace(action = "engagelab_get_token", category = "push", label = "error_no_token", scrren = "AppMainScreen")
    fun onUnGetEngagelabToken() {
    }
}
