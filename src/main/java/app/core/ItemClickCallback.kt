/*
 * Tap on one game item of a cloud-game section (banner, list, grid, guide, recently played); the
 * second value is the item's position or group. The section views name it BannerClickListener2 or
 * ItemClickListener2; the layout dispatcher hands one callback to all of them.
 */
package app.core

import com.brivitor.cloudgame.bean.GameContentInstancesBean

interface ItemClickCallback {
    fun onItemClick(bean: GameContentInstancesBean?, position: Int)
}

typealias BannerClickListener2 = ItemClickCallback

typealias ItemClickListener2 = ItemClickCallback
