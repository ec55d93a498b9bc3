/*
 * Keeps a process-wide cache of Roblox multi-open kill details keyed by padCode, and copies
 * matching entries onto PadEntity objects. setKillDetails replaces the whole map and
 * applyKillDetails reads it. clearKillDetail removes one entry and reports it as read to the
 * server. The map field is volatile and only ever reassigned, never mutated, so readers always see
 * a complete map.
 */
package app.core

import com.android.basecomp.http.DataManager
import com.android.basecomp.http.SilentRequestResult
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.databaseapi.pad.entity.RobloxMultiOpenKillDeviceDetail

object RobloxKillStateManager {
    @Volatile
    private var killEnabled = true
    @Volatile
    private var refreshPending = true
    @Volatile
    private var killDetailsByPadCode: Map<String, RobloxMultiOpenKillDeviceDetail> = emptyMap()

    /**
     * 应用 kill 状态到设备列表
     */
    @JvmStatic
    fun applyKillDetails(pads: List<PadEntity>?) {
        if (pads.isNullOrEmpty() || killDetailsByPadCode.isEmpty()) {
            return
        }
        pads.forEach { pad ->
            val padCode = pad.padCode
            if (!padCode.isNullOrEmpty()) {
                // Only pads with an entry are assigned; a pad without one keeps whatever
                // robloxKillDetail it already had.
                killDetailsByPadCode[padCode]?.let { pad.robloxKillDetail = it }
            }
        }
    }

    /**
     * 更新本地 kill 缓存
     */
    @JvmStatic
    fun setKillDetails(details: List<RobloxMultiOpenKillDeviceDetail>?) {
        killDetailsByPadCode = buildKillDetailMap(details)
    }

    /**
     * 构建 kill 缓存 map
     */
    fun buildKillDetailMap(details: List<RobloxMultiOpenKillDeviceDetail>?): Map<String, RobloxMultiOpenKillDeviceDetail> {
        // Entries with a null or empty padCode are skipped, and for duplicate codes the later
        // detail wins.
        if (details == null) return emptyMap()
        val result = mutableMapOf<String, RobloxMultiOpenKillDeviceDetail>()
        details.forEach { detail ->
            val padCode = detail.padCode
            if (!padCode.isNullOrEmpty()) {
                result[padCode] = detail
            }
        }
        return result
    }

    /**
     * 启用 kill 相关逻辑
     */
    @JvmStatic
    fun enableKill() {
        killEnabled = true
        refreshPending = true
    }

    /**
     * 清除本地 kill 状态并上报已读
     */
    @JvmStatic
    fun clearKillDetail(pad: PadEntity?) {
        if (pad == null) return
        pad.robloxKillDetail = null
        // The pad's field is cleared even when padCode is null; only removing the entry from the
        // cache and sending the read report need a code.
        val padCode = pad.padCode ?: return
        removeKillDetail(padCode)
        // The read report is fire-and-forget: SilentRequestResult is subscribed with no overrides.
        DataManager.reportRobloxMultiOpenKillRead(padCode).subscribe(object : SilentRequestResult() {})
    }

    fun countItems(items: List<*>?): Int {
        return items?.size ?: 0
    }

    /**
     * 解析提示类型
     */
    fun resolveTipType(showTotalTip: Boolean, showUpgradeGuide: Boolean): TipType {
        // TOTAL_TIP wins when both flags are true.
        return when {
            showTotalTip -> TipType.TOTAL_TIP
            showUpgradeGuide -> TipType.UPGRADE_GUIDE
            else -> TipType.NONE
        }
    }

    /**
     * 当前行是否 kill/reconnect
     */
    fun resolveKillAction(
        allowSkip: Boolean,
        needReconnect: Boolean,
        needKill: Boolean,
        enabled: Boolean
    ): KillReconnectState {
        // allowSkip overrides every other flag, and BOTH needs enabled. With enabled false and
        // both needs true, the result is RECONNECT, because reconnect is checked before kill.
        return when {
            allowSkip -> KillReconnectState.NONE
            enabled && needReconnect && needKill -> KillReconnectState.BOTH
            needReconnect -> KillReconnectState.RECONNECT
            needKill -> KillReconnectState.KILL
            else -> KillReconnectState.NONE
        }
    }

    /**
     * gridCount 1 gives SINGLE_VERTICAL only when isRobloxLandGame is exactly true; null or false
     * falls through to OTHER. gridCount 3 gives NINE_GRID.
     */
    fun resolveLayoutType(gridCount: Int, isRobloxLandGame: Boolean?): GridLayoutType {
        return when {
            gridCount == 1 && isRobloxLandGame == true -> GridLayoutType.SINGLE_VERTICAL
            gridCount == 3 -> GridLayoutType.NINE_GRID
            else -> GridLayoutType.OTHER
        }
    }

    /**
     * 设置是否启用 kill 相关逻辑
     */
    @JvmStatic
    fun setKillEnabled(enabled: Boolean) {
        killEnabled = enabled
    }

    /**
     * 当前是否启用 kill 相关逻辑
     */
    @JvmStatic
    fun isKillEnabled(): Boolean = killEnabled

    /** Whether the kill details wait to be fetched once the list shows a running pad: a flag that enableKill also sets. */
    @JvmStatic
    fun needRefresh(): Boolean = refreshPending

    @JvmStatic
    fun setNeedRefresh(need: Boolean) {
        refreshPending = need
    }

    /**
     * 移除本地 kill 详情
     */
    @JvmStatic
    fun removeKillDetail(padCode: String) {
        if (killDetailsByPadCode.containsKey(padCode)) {
            // minus returns a new map, which keeps the replace-not-mutate rule. The containsKey
            // check skips the copy when the code is absent.
            killDetailsByPadCode = killDetailsByPadCode - padCode
        }
    }
}
