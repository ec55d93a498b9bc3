/*
 * Merges the recommended plans and the user's pads into the rows of the new phone tab's device
 * list. With pads, the rows are the pads and the plans show in their own row above; without pads,
 * each plan becomes a plan card row (type 10) and the video an auto-AFK row (type 11) in the
 * device list. Every change reports through onUpdate.
 */
package app.core

import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.databaseapi.pad.entity.RecommendGoodsBean

class PlanListMerger {

    /** Called with the merged rows, whether the plan row shows, and whether the list scrolls to the top. */
    var onUpdate: ((items: List<PadEntity>, showPlans: Boolean, scrollToTop: Boolean) -> Unit)? = null

    var planList: List<RecommendGoodsBean.GoodsBean> = emptyList()
        private set

    /** The service pads followed by the pre-sale pads. */
    var myPadList: List<PadEntity> = emptyList()
        private set

    private var video: RecommendGoodsBean.VideoBean? = null

    fun updatePlans(video: RecommendGoodsBean.VideoBean?, goodsList: List<RecommendGoodsBean.GoodsBean>) {
        this.video = video
        planList = goodsList
        merge(false)
    }

    /** A new pad count scrolls the list back to its start. */
    fun updatePads(servicePads: List<PadEntity>, preSalePads: List<PadEntity>) {
        val pads = servicePads + preSalePads
        val scrollToTop = pads.size != myPadList.size
        myPadList = pads
        merge(scrollToTop)
    }

    private fun merge(scrollToTop: Boolean) {
        val hasPads = myPadList.isNotEmpty()
        val items = ArrayList<PadEntity>(myPadList)
        if (!hasPads) {
            planList.forEach { goods -> items.add(PadEntity().apply { type = 10; goodsBean = goods }) }
            video?.let { v -> items.add(PadEntity().apply { type = 11; videoBean = v }) }
        }
        onUpdate?.invoke(items, hasPads, scrollToTop)
    }
}
