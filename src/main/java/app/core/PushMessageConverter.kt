/*
 * Turns incoming push payloads into the app's PushMessage. A payload can arrive as a typed source
 * bean, a raw Map or a JSON string. The Map and JSON inputs are both parsed by the shared gson
 * instance into the source bean. convert then copies the fields through copyFrom. Parsing failures
 * are logged and return null instead of throwing.
 */
package app.core

import android.text.TextUtils
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.pushapi.bean.EngagelabMessage
import com.brivitor.pushapi.bean.PushMessage

object PushMessageConverter {

    @JvmStatic
    fun convert(from: EngagelabMessage?): PushMessage? = from?.let { PushMessage().copyFrom(it) }

    @JvmStatic
    fun PushMessage.copyFrom(engagelabMessage: EngagelabMessage?): PushMessage {
        // A null source leaves the receiver unchanged, and the receiver is still returned.
        engagelabMessage?.let { source ->
            campaign = source.campaign
            androidUrl = source.androidUrl
            url = source.url
            messageType = source.messageType
            userId = source.userId
            action = source.action
            actionType = source.actionType
            busMsgId = source.busMsgId
            // messageId, sentTime and pk are overwritten only when the source has a non-empty or
            // positive value, so a value already on the target is kept. The other fields are
            // copied even when null.
            if (!TextUtils.isEmpty(source.messageId)) {
                messageId = source.messageId
            }
            if (source.sentTime > 0) {
                sentTime = source.sentTime
            }
            ttl = source.ttl
            // The platform tag is always the fixed string, whatever the source holds.
            platfrom = "engagelab"
            id = source.id
            if (!TextUtils.isEmpty(source.pk)) pk = source.pk
            setFrontNotify(source.isFrontNotify)
        }
        return this
    }

    @JvmStatic
    fun fromMap(params: Map<*, *>?): PushMessage? {
        if (params == null) {
            return null
        }
        LoggerDebug.i("push_log", "Engagelab消息转换Map：$params")
        return try {
            // The map is serialized and parsed back, so its keys must match the bean's fields as
            // gson maps them. Any Throwable during either step yields null.
            val json = GsonProvider.gson.toJson(params)
            LoggerDebug.i("push_log", "Engagelab convert json:$json")
            convert(GsonProvider.gson.fromJson(json, EngagelabMessage::class.java))
        } catch (e: Throwable) {
            LoggerDebug.i("push_log", "Engagelab convert error:${e.message}")
            null
        }
    }

    @JvmStatic
    fun fromJson(json: String?): PushMessage? {
        // A null or empty string returns null before any parsing.
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return try {
            LoggerDebug.i("push_log", "Engagelab convertFrom json:$json")
            convert(GsonProvider.gson.fromJson(json, EngagelabMessage::class.java))
        } catch (e: Throwable) {
            LoggerDebug.i("push_log", "Engagelab convertFromJson error:${e.message}")
            null
        }
    }
}
