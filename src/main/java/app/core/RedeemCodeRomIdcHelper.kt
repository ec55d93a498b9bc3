/*
 * Keeps ROM and data-center (机房) options consistent by setting each option's canSelectByLimit
 * flag. syncRomAndIdc filters each list by the other list's default selection, then narrows each
 * list to its own selection. onOptionChanged filters every other property group by the picked
 * value and redraws the rows that changed.
 */
package app.core

import com.brivitor.aop.util.LoggerDebug
import com.brivitor.mall.bean.PadPropertyBean.ResultInfoBean
import com.brivitor.mall.bean.PadPropertyBean.ResultInfoBean.AttributesBean

object RedeemCodeRomIdcHelper {
    val TAG = "RedeemCodeRomIdcHelper"

    fun syncRomAndIdc(
        roms: List<AttributesBean>,
        idcs: List<AttributesBean>
    ) {
        // ROM → 机房
        val selectedRom = PadPropertySelector.findDefaultSelected(roms)
        LoggerDebug.i(TAG, "rom")
        // With "rom_version", the selected ROM's skuIdcCodeList is the filter.
        refreshSelectable(selectedRom, idcs, "rom_version")
        // 机房 → ROM
        val selectedIdc = PadPropertySelector.findDefaultSelected(idcs)
        LoggerDebug.i(TAG, "机房")
        refreshSelectable(selectedIdc, roms, "idc_code")
        // 强制兜底校验
        disableMismatched(selectedRom, roms)
        disableMismatched(selectedIdc, idcs)
    }

    fun disableMismatched(bean: AttributesBean?, list: List<AttributesBean>?) {
        if (bean == null) return
        if (list.isNullOrEmpty()) return

        for (item in list) {
            if (bean.attributeValue != item.attributeValue) {
                LoggerDebug.i(TAG, "设置不可选：" + item.name)
                item.canSelectByLimit = false
            }
        }
    }

    /** 根据已选属性同步候选项的可选状态 */
    fun refreshSelectable(
        selected: AttributesBean?,
        candidates: List<AttributesBean>?,
        curOptionsType: String?
    ): Boolean? {
        // With no selection, recommendFlag alone decides selectability, and false is returned so
        // callers skip redrawing.
        if (selected == null) {
            LoggerDebug.i(TAG, "没有选择的属性，无法更新。")
            if (candidates.isNullOrEmpty()) {
                LoggerDebug.i(TAG, "机房列表为空，无法更新。")
                return false
            }
            for (option in candidates) {
                option.canSelectByLimit = "1" == option.recommendFlag
            }
            return false
        }
        // "idc_code" means the selection is a data center, so its skuRomList filters ROMs. Any
        // other type filters by skuIdcCodeList.
        val skuList = if ("idc_code" == curOptionsType) selected.skuRomList else selected.skuIdcCodeList
        if (candidates.isNullOrEmpty()) {
            LoggerDebug.i(TAG, "该ROM没有可用机房/ROM")
            return false
        }
        // With no SKU list, every candidate is disabled and the row is redrawn.
        if (skuList.isNullOrEmpty()) {
            LoggerDebug.i(TAG, "该ROM没有可用机房/ROM")
            for (item in candidates) item.canSelectByLimit = false
            return true
        }
        val available = skuList.toSet()
        for (item in candidates) {
            val hasSku = available.contains(item.attributeValue)
            val recommended = "1" == item.recommendFlag
            // Both are needed: with skuList ["a","b"], item "b" with recommendFlag "0" stays
            // disabled.
            item.canSelectByLimit = hasSku && recommended
            if (hasSku) LoggerDebug.i(TAG, "可选机房：" + item.name)
        }
        return true
    }
    fun onOptionChanged(
        adapter: PadGroupPropertyAdapter,
        adapterDatas: List<ResultInfoBean>,
        property: ResultInfoBean,
        attributes: String,
        pos: Int
    ): Boolean? {
        // No matching value leaves selected null, so other groups fall back to recommendFlag.
        val selected = property.attributes
            ?.firstOrNull { it.attributeValue == attributes }
        var result: Boolean? = false
        // 同步刷新其它属性
        for (i in adapterDatas.indices) {
            val item = adapterDatas[i]
            if (item.optionsType == property.optionsType) continue
            LoggerDebug.i(TAG, "更新" + item.optionsType)
            // The result is overwritten for each group, so only the last non-skipped group's
            // outcome is returned.
            result = refreshSelectable(
                selected,
                item.attributes,
                property.optionsType
            )
            if (result == true) {
                adapter.notifyItemChanged(i)
            }
        }
        return result
    }
}
