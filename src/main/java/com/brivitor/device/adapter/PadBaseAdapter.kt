/*
 * Abstract base for paged lists of PadEntity rows that use several layouts. Each row's layout is
 * chosen by the entity's type through TypeLayoutDelegate, which setTypeLayoutMap installs. convert
 * is final and hands every bind to the subclass's convertItem with the holder's binding position.
 * Subclasses use the shared helpers here for wait-allocation rows, pre-sale rows and the reconnect
 * and renew overlays. The two listeners are only stored here and exposed through getters; this
 * class never calls them.
 */
package com.brivitor.device.adapter

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.core.TimeFormatter
import app.core.setGone
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.R
import com.brivitor.device.widget.PadReconnectOverlayView
import com.brivitor.device.widget.PadRenewOverlayView
import com.brivitor.device.widget.status.DeviceStatusLayout

/**
 * Pad列表基础适配器
 * 负责多类型布局支持、加载更多功能以及视图绑定
 */
abstract class PadBaseAdapter(
    private val mActivity: Activity,
    private val mFragment: Fragment,
    data: MutableList<PadEntity>
) : BaseDelegateMultiAdapter<PadEntity, BaseViewHolder>(data), LoadMoreModule {

    /**
     * Never invoked in this class; subclasses obtain it through getOperationListener and decide
     * when each callback fires.
     */
    interface OperationListener {
        /**
         * 确认操作
         */
        fun onConfirm(position: Int, item: PadEntity?)

        /**
         * 取消操作
         */
        fun onCancel(position: Int, item: PadEntity?)

        /**
         * 续费操作
         */
        fun onRenew(item: PadEntity?, test: String?, position: Int)
    }

    interface ItemActionListener {
        fun onItemAction(position: Int, item: PadEntity?)

        fun onDismiss()
    }

    @JvmField
    protected var operationListener: OperationListener? = null

    @JvmField
    protected var itemActionListener: ItemActionListener? = null

    /**
     * 设置操作监听器
     */
    fun setOperationListener(listener: OperationListener?) {
        this.operationListener = listener
    }

    fun setItemActionListener(listener: ItemActionListener?) {
        this.itemActionListener = listener
    }

    /**
     * 获取 Activity 实例
     */
    val activity: Activity get() = mActivity

    /**
     * 获取操作监听器
     */
    fun getOperationListener(): OperationListener? = operationListener

    fun getItemActionListener(): ItemActionListener? = itemActionListener

    /**
     * 隐藏重连覆盖层View (a card layout without the overlay has none to hide, as in bindOverlays)
     */
    fun hideReconnectOverlay(holder: BaseViewHolder) {
        holder.getViewOrNull<PadReconnectOverlayView>(R.id.layout_reconnect_overlay)?.setGone()
    }

    fun setViewVisibility(holder: BaseViewHolder, viewId: Int, visibility: Int) {
        holder.getView<View>(viewId).visibility = visibility
    }

    /**
     * Registers every map entry as an item type to layout id pair. Every type that the data can
     * hold must appear in the map.
     */
    class TypeLayoutDelegate(typeLayoutMap: Map<Int, Int>) :
        BaseMultiTypeDelegate<PadEntity>() {
        init {
            for ((key, value) in typeLayoutMap) {
                addItemType(key, value)
            }
        }

        /**
         * The row type is read straight from the entity's type field, so changing an item's type
         * changes its layout on the next bind.
         */
        override fun getItemType(list: List<PadEntity>, position: Int): Int {
            return list[position].type //根据你的实体类来返回对应的 type 类型
        }
    }

    /**
     * Each call installs a new delegate that replaces the previous mapping.
     */
    fun setTypeLayoutMap(typeLayoutMap: Map<Int, Int>) {
        setMultiTypeDelegate(TypeLayoutDelegate(typeLayoutMap))
    }

    final override fun convert(holder: BaseViewHolder, item: PadEntity) {
        // Final, so subclasses can only bind through convertItem, which also receives the holder's
        // current binding position.
        convertItem(holder, item, holder.bindingAdapterPosition)
    }

    abstract fun convertItem(helper: BaseViewHolder, item: PadEntity, position: Int)

    fun bindWaitAllocation(holder: BaseViewHolder, item: PadEntity) {
        holder.setText(R.id.tvTitle, "${mActivity.getString(R.string.basecomp_wait_allocation_device_tip)}")
        holder.setText(R.id.tvTime, "${mActivity.getString(R.string.basecomp_priority_after_restock)}")
        // Wait-allocation rows never show the tag, unlike pre-sale rows, which always show it.
        setViewVisibility(holder, R.id.tvTag, View.GONE)
    }

    fun bindPreSale(holder: BaseViewHolder, item: PadEntity) {
        // Without pre-sale info the method returns before touching any view, so the row keeps
        // whatever it showed before.
        val preSaleInfo = item.preSalePadInfo ?: return
        // A shipmentStartTime of 0 or less counts as unset. The time text is then formatted with
        // an empty string and tvTime is hidden, so for example 0 hides the time line.
        val hasSetTime = preSaleInfo.shipmentStartTime > 0L
        val time = if (hasSetTime) {
            TimeFormatter.formatTime(preSaleInfo.shipmentStartTime)
        } else {
            ""
        }
        holder.setText(R.id.tvTitle, preSaleInfo.goodsName.orEmpty())
        holder.setText(
            R.id.tvTime,
            String.format(
                mActivity.getString(R.string.basecomp_pre_sale_task_time),
                time
            )
        )
        setViewVisibility(
            holder,
            R.id.tvTime,
            if (hasSetTime) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        setViewVisibility(holder, R.id.tvTag, View.VISIBLE)
    }

    /**
     * Layouts without a reconnect overlay return at once. The renew overlay is optional and is
     * only checked with safe calls.
     */
    fun bindOverlays(holder: BaseViewHolder, item: PadEntity, modeEntity: PadDisplayModeEntity) {
        val reconnectOverlay =
            holder.getViewOrNull<PadReconnectOverlayView>(R.id.layout_reconnect_overlay) ?: return
        val renewOverlay = holder.getViewOrNull<PadRenewOverlayView>(R.id.layout_renew_overlay)
        val robloxDetail = item.robloxDetail
        val robloxKillDetail = item.robloxKillDetail

        // The reconnect overlay is needed when either count is above zero. For example,
        // disconnectCount 0 with killedCount 2 still shows it.
        val needCheckDisconnectDialog = robloxDetail != null && robloxDetail.disconnectCount > 0
        val needKillCheckDialog = robloxKillDetail != null && robloxKillDetail.killedCount > 0
        val shouldShowReconnect = needCheckDisconnectDialog || needKillCheckDialog

        if (!shouldShowReconnect) {
            reconnectOverlay.setGone()
            // Clears the renew overlay's close listener so that closing it no longer rebinds this
            // row.
            renewOverlay?.onCloseListener = null
        } else {
            val statusLayout =
                holder.getViewOrNull<DeviceStatusLayout>(R.id.layout_pad_status)
            // Passes whether the renew overlay is currently visible, along with the status
            // layout's current pad status, or null when that layout is absent.
            reconnectOverlay.bind(
                item,
                modeEntity,
                statusLayout?.currentPadStatus,
                renewOverlay?.visibility == View.VISIBLE
            )
            // When the renew overlay closes, the same holder and item are rebound, so the
            // reconnect overlay is bound again with the renew overlay's new visibility.
            renewOverlay?.onCloseListener = {
                bindOverlays(holder, item, modeEntity)
            }
        }
    }

    companion object
}
