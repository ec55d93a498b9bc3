/*
 * Second ping stage of RefactPingCallback, after PingOverrideHelper: a local IDC (isLocalIdc,
 * the flag that the refact copies onto each room) is shown as the fastest room of its list. When
 * its displayed ping is not already below every other room's, displayPingOverride takes the
 * lowest other value less 1 (at least 1). overrideRomPings repeats this for each system's idcs.
 */
package app.core

import com.brivitor.mall.bean.PadPropertyBean

object PingAttributeHelper {

    fun overrideIdcPings(idcs: List<PadPropertyBean.ResultInfoBean.AttributesBean>?) {
        if (idcs.isNullOrEmpty()) {
            return
        }
        for (idc in idcs) {
            if (!idc.isLocalIdc()) continue
            val lowestOther = idcs.filter { it !== idc && !it.isLocalIdc() }
                .minOfOrNull { PingDisplayHelper.getDisplayPing(it) } ?: continue
            if (PingDisplayHelper.getDisplayPing(idc) >= lowestOther) {
                idc.displayPingOverride = (lowestOther - 1L).coerceAtLeast(1L)
            }
        }
    }

    fun overrideRomPings(roms: List<PadPropertyBean.ResultInfoBean.AttributesBean>?) {
        roms?.forEach { overrideIdcPings(it.idcs) }
    }
}
