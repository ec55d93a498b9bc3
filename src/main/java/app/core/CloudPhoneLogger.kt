/*
 * Analytics events of the cloud phone tab's operation-guide popup (TipsVideoDialog) and its video
 * player (TipsVideoPlayDialog), sent like PhoneListLogger's with the shared guide parameters.
 */
package app.core

import com.brivitor.aop.buired.BuiredLogUploadHelper

object CloudPhoneLogger {

    @JvmStatic
    fun logPopupTipsView(): Unit =
        BuiredLogUploadHelper.logEvent("popup_tips", "view", "show", "PhoneList", PhoneListLogger.buildLogParams())

    @JvmStatic
    fun logPopupClose(): Unit =
        BuiredLogUploadHelper.logEvent("popup_tips", "btn_click", "close", "PhoneList", PhoneListLogger.buildLogParams())

    @JvmStatic
    fun logWatchVideoClick(url: String?): Unit =
        BuiredLogUploadHelper.logEvent("popup_tips", "btn_click", "watch_video", "PhoneList", PhoneListLogger.buildLogParams().apply {
            put("videoUrl", url ?: "")
        })

    @JvmStatic
    fun logPopupStayDuration(durationMs: Long): Unit =
        BuiredLogUploadHelper.logEvent("popup_tips", "stay", "duration", "PhoneList", PhoneListLogger.buildLogParams().apply {
            put("duration", durationMs.toString())
        })

    @JvmStatic
    fun logVideoWatchDuration(url: String?, durationMs: Long): Unit =
        BuiredLogUploadHelper.logEvent("popup_tips_video", "stay", "duration", "PhoneList", PhoneListLogger.buildLogParams().apply {
            put("videoUrl", url ?: "")
            put("duration", durationMs.toString())
        })
}
