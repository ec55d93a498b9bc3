/*
 * Lowers the displayed ping of virtual-IDC entries so they never show at or above the matching
 * non-virtual entry. The match is the first non-virtual entry in the same list with an equal
 * attributeValue. The code compares the values after PingDisplayHelper.clampPing and writes the
 * result to displayPingOverride in place. overrideAllIdcPings repeats this for each property's
 * idcs list.
 */
package app.core

import com.brivitor.mall.bean.PadPropertyBean

object PingOverrideHelper {

    fun overrideVirtualPing(attributes: List<PadPropertyBean.ResultInfoBean.AttributesBean>?) {
        if (attributes.isNullOrEmpty()) {
            return
        }
        for (attr in attributes) {
            if (!attr.isVirtualIdc) continue

            // Virtual entries with no non-virtual match, or whose value is already lower, are left
            // as they are; existing overrides are never cleared.
            val baseline = attributes.firstOrNull { !it.isVirtualIdc && it.attributeValue == attr.attributeValue }
            if (baseline != null) {
                val nonVirtualValue = PingDisplayHelper.clampPing(baseline.pingValue)
                val virtualValue = PingDisplayHelper.clampPing(attr.pingValue)
                if (virtualValue >= nonVirtualValue) {
                    // 把虚拟 IDC 的值强制下压到比非虚拟值更小
                    val adjusted = nonVirtualValue - 5L
                    attr.displayPingOverride = adjusted.coerceAtLeast(1L)
                }
            }
        }
    }

    fun overrideAllIdcPings(properties: List<PadPropertyBean.ResultInfoBean.AttributesBean>?) {
        if (properties.isNullOrEmpty()) {
            return
        }
        for (property in properties) {
            overrideVirtualPing(property.idcs)
        }
    }
}
