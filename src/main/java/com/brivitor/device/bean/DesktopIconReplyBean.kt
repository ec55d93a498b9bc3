/*
 * Parses a JSON reply to a desktop-icon command into this bean, which echoes the action and
 * package and carries a result code, a message and state data.
 */
package com.brivitor.device.bean

import app.core.GsonProvider
import com.brivitor.aop.util.LoggerDebug
import java.io.Serializable

data class DesktopIconReplyBean(
    var businessCode: String? = null,
    var action: String? = null,
    var appPackName: String? = null,
    var code: Int? = null,
    var msg: String? = null,
    var data: DesktopIconStateBean? = null
) : Serializable {

    val isSuccess: Boolean
        get() = code != null && code == 0

    companion object {
        private const val TAG = "DesktopIconReply"

        @JvmStatic
        fun parse(json: String?): DesktopIconReplyBean? {
            if (json.isNullOrBlank()) return null
            return try {
                GsonProvider.get().fromJson(json, DesktopIconReplyBean::class.java)
            } catch (e: Exception) {
                LoggerDebug.e(TAG, "parse reply failed: ${e.message}, json=$json")
                null
            }
        }
    }
}
