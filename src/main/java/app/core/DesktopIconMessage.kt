/*
 * Recognises desktop-icon replies from a remote session, parses them, and sends desktop-icon
 * commands back. Incoming data goes through toJsonText (plain or Base64) and then parseJsonObject.
 * A message counts only when its string businessCode equals a fixed value. sendCommand serialises
 * the command and passes it to the session's showNotice.
 */
package app.core

import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.device.bean.DesktopIconCommandBean
import com.brivitor.device.bean.DesktopIconReplyBean

object DesktopIconMessage {
    @JvmStatic
    fun isDesktopIconMsg(data: String?): Boolean {
        val json = parseJsonObject(data)
        // Unparsable data, or a missing or non-string code, yields null and so false.
        return getBusinessCode(json) == "func_desktop_pre_icon"
    }

    @JvmStatic
    fun parseReply(data: String?): DesktopIconReplyBean? {
        if (!isDesktopIconMsg(data)) return null
        // The reply parser gets the decoded JSON text, not the raw input.
        val json = toJsonText(data)
        val reply = DesktopIconReplyBean.parse(json)
        if (reply == null) {
            LoggerDebug.w("DesktopIconMsg", "parseReply failed, data=$data")
        }
        return reply
    }

    @JvmStatic
    fun sendCommand(padPlay: PadControlView?, command: DesktopIconCommandBean?): Boolean {
        if (padPlay == null || command == null) {
            LoggerDebug.w("DesktopIconMsg", "send skipped, padPlay=$padPlay command=$command")
            // A return of true below only means the payload was handed to showNotice, not that it
            // was delivered.
            return false
        }
        val payload = command.toJson()
        LoggerDebug.i("DesktopIconMsg", "send: $payload")
        padPlay.showNotice(0, payload, "com.baidu.cloud.service")
        return true
    }

    fun getBusinessCode(json: JsonObject?): String? {
        val element = json?.get("businessCode") ?: return null
        // Numbers, objects or arrays under businessCode count as absent.
        return if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
            element.asString
        } else {
            null
        }
    }

    fun decodeBase64(value: String): String? {
        return try {
            val bytes = Base64.decode(value, Base64.DEFAULT)
            String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    fun parseJsonObject(value: String?): JsonObject? {
        val jsonText = toJsonText(value) ?: return null
        return try {
            val element = JsonParser.parseString(jsonText)
            // Arrays, bare primitives and malformed text all give null.
            if (element.isJsonObject) element.asJsonObject else null
        } catch (e: Exception) {
            null
        }
    }

    // Messages arrive either as plain JSON or as Base64-encoded JSON.
    fun toJsonText(data: String?): String? {
        if (data.isNullOrBlank()) return null
        // Text starting with "{" after leading whitespace is returned untrimmed; anything else is
        // tried as Base64.
        return if (data.trimStart().startsWith("{")) data else decodeBase64(data)
    }
}
