/*
 * Picks which ROM and IDC entries start out selected from attribute lists. ROM entries of
 * BasePadProperty are ranked by recommendFlag and then by display ping, which fillPingValues
 * copies in from measured ping results. IDC entries of PadPropertyBean are narrowed to a ROM's
 * idcs and carry a mutable check flag. The check methods reset and set that flag, and findChecked
 * reads it back.
 */
package app.core

import com.brivitor.aop.util.LoggerDebug
import com.brivitor.deviceapi.bean.BasePadProperty
import com.brivitor.mall.bean.PadPropertyBean

object PadPropertySelector {

    /**
     * 按推荐优先级选择初始 ROM 条目。
     */
    fun pickPreferred(list: List<BasePadProperty.AttributesBean>?): BasePadProperty.AttributesBean? {
        if (list.isNullOrEmpty()) {
            LoggerDebug.i("PadPropertyDataHandletHelper", "查找失败：attributes 为空")
            return null
        }

        // Tier 1 is recommendFlag 1 and tier 2 is recommendFlag 2, and within a tier the lowest
        // positive display ping wins; e.g. flags [2, 1, 1] with pings [10, 80, 40] give the third
        // entry.
        val stockItems = list.filter { it.recommendFlag == 1 }
        if (stockItems.isNotEmpty()) {
            LoggerDebug.i("PadPropertyDataHandletHelper", "查找成功 (优先级1): 找到有库存(recommendFlag=1)的条目。")
            return pickLowestDisplayPing(stockItems)
        }

        val preSaleItems = list.filter { it.recommendFlag == 2 }
        if (preSaleItems.isNotEmpty()) {
            LoggerDebug.i("PadPropertyDataHandletHelper", "查找成功 (优先级2): 找到有预售(recommendFlag=2)的条目。")
            return pickLowestDisplayPing(preSaleItems)
        }

        LoggerDebug.i("PadPropertyDataHandletHelper", "查找成功 (优先级3): 根据romBindOrder找到最优条目。")
        // No entry has flag 1 or 2, so list order decides and the first element is returned.
        return list.first()
    }

    fun pickLowestDisplayPing(list: List<BasePadProperty.AttributesBean>?): BasePadProperty.AttributesBean? {
        if (list.isNullOrEmpty()) {
            LoggerDebug.i("PadPropertyPriorityDefaultHelper", "查找失败：attributes外层列表为空。")
            return null
        }

        // Zero or negative display pings count as unmeasured and are skipped; if every entry is
        // unmeasured, e.g. pings [0, 0], the first element is returned instead of null.
        return list.filter { it.idcCode.displayPingValue > 0 }
            .minByOrNull { it.idcCode.displayPingValue }
            ?: list.first()
    }

    fun findDefaultSelected(list: List<PadPropertyBean.ResultInfoBean.AttributesBean>?): PadPropertyBean.ResultInfoBean.AttributesBean? {
        if (list.isNullOrEmpty()) {
            println("查找失败：attributes列表为空或null。")
            return null
        }

        // Only the exact string "1" matches, and the earliest such entry wins; no match returns
        // null, the same as an empty list.
        val selectedItem = list.find { it.defaultSelectFlag == "1" }

        if (selectedItem != null) {
            println("查找成功 (默认选中): 找到有库存(defaultSelectFlag=1)的条目。ROM: ${selectedItem.name}, IDC: ${selectedItem.name}")
            return selectedItem
        } else {
            println("查找失败: 未找到符合条件的属性。")
            return null
        }
    }

    fun findChecked(list: List<PadPropertyBean.ResultInfoBean.AttributesBean>?): PadPropertyBean.ResultInfoBean.AttributesBean? {
        // Returns the entry a check method flagged; a null list or no flagged entry gives null.
        return list?.firstOrNull { it.check }
    }

    fun filterIdcByRom(
        bean: PadPropertyBean.ResultInfoBean.AttributesBean?,
        list: List<PadPropertyBean.ResultInfoBean.AttributesBean?>?
    ): List<PadPropertyBean.ResultInfoBean.AttributesBean?>? {
        if (bean == null) {
            LoggerDebug.i("PadPropertyDataHandletHelper", "filterIdcByRom：rom 为空")
            return emptyList()
        }
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        val idcs = bean.idcs
        if (idcs.isNullOrEmpty()) {
            // A ROM that lists no IDCs places no restriction, so the whole input list comes back
            // unchanged.
            return list
        }
        val idcCodes = idcs.mapNotNull { it.attributeValue }.toSet()
        // Null entries never match because the set holds only non-null codes; e.g. ROM codes {A,
        // B} with list [A, C, null] give [A].
        return list.filter { it?.attributeValue in idcCodes }
    }

    fun checkLowestPingIdc(list: List<PadPropertyBean.ResultInfoBean.AttributesBean>?) {
        if (list.isNullOrEmpty()) {
            LoggerDebug.i("PadPropertyDataHandletHelper", "findIdcByAttributeValue：attributes 或 attributeValue 为空")
            return
        }
        // All flags are cleared first; if no entry has a positive ping, bestIdc is null and every
        // entry stays unchecked.
        list.forEach {
            it.check = false
        }

        // 方案: 选出有效 ping 值最低的 IDC
        val bestIdc = list
            .filter {
                it.ping > 0
            } // 排除无效数据
            .minByOrNull {
                it.ping
            } // 找出 ping 最小的元素

        list.forEach {
            it.check = (it == bestIdc)
        }
        LoggerDebug.i("PadPropertyDataHandletHelper", "findIdcByAttributeValue：未找到匹配的 attributeValue")
    }

    fun checkByAttributeValue(attributeValue: String?, list: List<PadPropertyBean.ResultInfoBean.AttributesBean>?): Boolean {
        if (list.isNullOrEmpty() || attributeValue.isNullOrEmpty()) {
            LoggerDebug.i("PadPropertyDataHandletHelper", "findIdcByAttributeValue：attributes 或 attributeValue 为空")
            return false
        }
        // When no entry has this attributeValue, false is returned and the flags are left as
        // they were.
        val target = list.firstOrNull {
            it.attributeValue == attributeValue
        } ?: return false
        list.forEach {
            it.check = false
        }

        // 选出list中满足attributeValue对应的元素，设置为true
        target.check = true

        return true
    }

    fun fillPingValues(
        dataList: List<BasePadProperty.AttributesBean>?,
        pingResults: List<PadPropertyBean.ResultInfoBean.AttributesBean>?
    ) {
        if (dataList.isNullOrEmpty() || pingResults.isNullOrEmpty()) {
            LoggerDebug.i("PadPropertyDataHandletHelper", "查找失败：attributes 为空")
            return
        }

        // ROMs without an idcCode are skipped; a result must match both attributeValue and
        // isVirtualIdc, so a virtual and a physical IDC sharing a code get separate pings.
        dataList.forEach { rom ->
            rom.idcCode?.let { idc ->
                val targetPing = pingResults.firstOrNull {
                    it.attributeValue == idc.attributeValue &&
                            it.isVirtualIdc == idc.isVirtualIdc
                }

                targetPing?.let {
                    // pickLowestDisplayPing ranks by the display value stored here, so this must
                    // run first for measured pings to affect the choice.
                    idc.pingValue = it.ping
                    idc.displayPingValue = PingDisplayHelper.getDisplayPing(it)
                }
            }
        }
    }
}
