/*
 * State checks of a pad that the device list reads: whether its expiry flag is off, whether it can
 * be replaced (lossless renewal, the replace screen's path) and whether its shown status is one
 * that the list polls until it settles (customizing in progress).
 */
package app.core

import com.brivitor.databaseapi.pad.entity.PadEntity

object PadStateUtils {
    @JvmStatic
    fun isNotExpired(expireFlag: String?): Boolean = !PadStatusUtil.isEnabledFlag(expireFlag)

    @JvmStatic
    fun canReplace(pad: PadEntity): Boolean = pad.isSupportRenewal

    @JvmStatic
    fun needPollStatus(showPadStatus: Int): Boolean = PadStatusUtil.isCode10002(showPadStatus)
}
