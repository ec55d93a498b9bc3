/*
 * How a room's measured ping is shown: clampPing keeps a reading in 1..999 (0 or less, or above
 * 999, count as 999, the rule IdcPingHelper stores), getDisplayPing prefers the override that
 * PingOverrideHelper writes for virtual rooms, and the sorts order room lists in place, fastest
 * first. formatPingText and getPingIcons give the ping tag's text, colour and background.
 */
package app.core

import com.brivitor.device.R
import com.brivitor.mall.bean.PadPropertyBean

object PingDisplayHelper {

    fun clampPing(ping: Long): Long = if (ping <= 0L || ping > 999L) 999L else ping

    fun getDisplayPing(attr: PadPropertyBean.ResultInfoBean.AttributesBean): Long =
        attr.displayPingOverride ?: clampPing(attr.pingValue)

    // Nothing turns the ping tag off, so it shows wherever a room has a reading.
    fun isPingVisible(): Boolean = true

    fun formatPingText(attr: PadPropertyBean.ResultInfoBean.AttributesBean): String = "${getDisplayPing(attr)}ms"

    /** Index 0 is the text colour, index 1 the tag's background drawable. */
    fun getPingIcons(selected: Boolean): IntArray = if (selected) {
        intArrayOf(R.color.ping_tag_text_selected, R.drawable.bg_ping_tag_selected)
    } else {
        intArrayOf(R.color.ping_tag_text, R.drawable.bg_ping_tag)
    }

    fun sortByDisplayPing(idcs: MutableList<PadPropertyBean.ResultInfoBean.AttributesBean>?) {
        idcs?.sortBy { getDisplayPing(it) }
    }

    fun sortByPingValue(idcs: MutableList<PadPropertyBean.ResultInfoBean.AttributesBean>?) {
        idcs?.sortBy { it.pingValue }
    }

    fun sortAllIdcs(roms: List<PadPropertyBean.ResultInfoBean.AttributesBean>?) {
        roms?.forEach { sortByDisplayPing(it.idcs) }
    }
}
