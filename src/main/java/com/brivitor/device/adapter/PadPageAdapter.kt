/*
 * Binds cloud-phone entries for the paged view, choosing each row's layout from the item's type
 * and the display mode's orientation. A full bind goes through convertItem, which fills the
 * PadGridFragmentLayout and wires click handlers that report to operationListener and
 * itemActionListener. A payload bind refreshes only the status or the item view. The adapter
 * passes itself to the content layout as its PadResultCallback, so results from that layout and
 * add-pad clicks both reach operationListener.onRenew. Bitmaps held by the content layout are
 * released when a row is recycled.
 */
package com.brivitor.device.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.PadOperationType5
import app.core.PadResultCallback
import app.core.PadStatusUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.R
import com.brivitor.device.widget.NewPadFrameLayout
import com.brivitor.device.widget.PadGridFragmentLayout
import com.brivitor.device.widget.PadRenewOverlayView

/**
 * 翻页适配器
 */
class PadPageAdapter(
    activity: Activity,
    fragment: Fragment,
    data: MutableList<PadEntity>,
    private val modeEntity: PadDisplayModeEntity
) : PadBaseAdapter(activity, fragment, data), PadResultCallback {

    /**
     * Only a vertical flag that is exactly true picks the vertical layouts, while false and null
     * both give the horizontal ones. Types 8 and 9 map to the same layout.
     */
    init {
        // 根据方向选择布局
        val isVertical = modeEntity.vertical == true
        setTypeLayoutMap(
            mapOf(
                1 to if (isVertical) R.layout.device_item_pad_one_mode_vertical else R.layout.device_item_pad,
                8 to if (isVertical) R.layout.device_pre_sale_single_vertical else R.layout.device_pre_sale_single_horizontal,
                9 to if (isVertical) R.layout.device_pre_sale_single_vertical else R.layout.device_pre_sale_single_horizontal,
                4 to if (isVertical) R.layout.device_item_vertical_add_pad_with_zero else R.layout.device_item_add_pad_with_zero
            )
        )
    }

    /**
     * The payload checks run in order, so a list holding both STATUS_CHANGED and ROBLOX_UPDATED
     * takes only the first branch, which already includes the item-view rebind. An empty payload
     * list falls through to the two-argument convert for a full bind.
     */
    override fun convert(holder: BaseViewHolder, item: PadEntity, payloads: List<Any>) {
        if (payloads.contains("STATUS_CHANGED")) {
            // 局部刷新
            val padContentLayout = holder.itemView.findViewById<PadGridFragmentLayout>(R.id.pad_content_layout)
            // Partial status updates apply only to type 1 rows that contain the content layout.
            // Other rows ignore the payload and keep their current views.
            if (padContentLayout != null && item.type == 1) {
                padContentLayout.bindPad(item, this, modeEntity)
                bindOverlays(holder, item, modeEntity)
            }
        } else if (payloads.contains("ROBLOX_UPDATED")) {
            if (item.type == 1) {
                bindOverlays(holder, item, modeEntity)
            }
        } else {
            // 全量刷新
            convert(holder, item)
        }
    }
    
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // 视图被回收时，释放 Bitmap 内存
        val padContentLayout = holder.itemView.findViewById<PadGridFragmentLayout>(R.id.pad_content_layout)
        // The holder's last layout position still holds once the item has left the adapter.
        padContentLayout?.recycleBitmapAt(holder.layoutPosition)
    }

    /**
     * This is called by the content layout, since the adapter passes itself as the callback, and
     * by the add-pad click. Both only forward to operationListener, and nothing happens while it
     * is null.
     */
    override fun onPadResult(padEntity: PadEntity, type: String, imageCode: Int) {
        operationListener?.onRenew(padEntity, type, imageCode)
    }

    override fun convertItem(holder: BaseViewHolder, item: PadEntity, position: Int) {
        // The position is stored as the item view's tag and captured by the type 4 click lambdas
        // below. After insertions or removals without a rebind, those lambdas still report the
        // position from this bind.
        val padContentLayout = holder.getView<PadGridFragmentLayout>(R.id.pad_content_layout)
        // 保存 position
        holder.itemView.setTag(position)

        // 设置显示模式
        padContentLayout?.bindPadWithMode(activity, item, modeEntity, position)

        when (item.type) {
            1 -> {
                // 设置有云手机数据
                padContentLayout?.apply {
                    // The screenshot listener gets the vertical flag with null read as false.
                    bindPad(item, this@PadPageAdapter, modeEntity)
                    // 添加截图预览监听
                    addScreenshotListener(item, modeEntity.vertical == true, this@PadPageAdapter)
                    
                    // 设置单击事件：隐藏重连浮层并取消重连
                    setOnClickListener {
                        // A tap on the content area first hides the reconnect overlay, then
                        // reports a cancel for this position.
                        hideReconnectOverlay(holder)
                        operationListener?.onCancel(holder.bindingAdapterPosition, item)
                    }
                }

                // 设置底部按钮点击事件
                val layoutPadDataBottom = holder.getView<ViewGroup>(R.id.layout_pad_data_bottom)
                layoutPadDataBottom?.setOnClickListener {
                    // The confirm callback fires only when PadStatusUtil does not report the
                    // expire flag as enabled; otherwise the tap does nothing.
                    if (operationListener != null && !PadStatusUtil.isEnabledFlag(item.expireFlag)) {
                        operationListener?.onConfirm(holder.bindingAdapterPosition, item)
                    }
                }
                
                // 设置续费按钮点击事件
                val layoutRenewOverlay = holder.getView<PadRenewOverlayView>(R.id.layout_renew_overlay)
                layoutRenewOverlay?.onRenewClickListener = {
                    // 点击续费，调用 PadOperationType5 进行续费操作
                    val operation = PadOperationType5()
                    // The activity is passed as both of the first two arguments, with null as the
                    // last.
                    operation.operation(activity, activity, item, null)
                }

                bindOverlays(holder, item, modeEntity)
            }
            4 -> {
                // 设置 AddPad 点击事件
                val addPadLayout = holder.itemView.findViewById<NewPadFrameLayout>(R.id.add_pad_layout)
                addPadLayout?.setOnClickListener {
                    // The add-pad click reuses the result path: padCode is sent as the type string
                    // and 4 as the image code, so it ends in operationListener.onRenew.
                    onPadResult(item, item.padCode, 4)
                }
                // 绑定 AddPad 数据
                addPadLayout?.bindPadEntity(item, position)

                // 免费云手机 Layout
                val freePadLayout =
                    holder.getView<ViewGroup>(R.id.free_pad_layout)
                // Both free-pad layouts only call onDismiss, while the apply-buy and apple add-pad
                // layouts report the item and its position through onItemAction.
                freePadLayout?.setOnClickListener {
                    itemActionListener?.onDismiss()
                }
                // 免费云手机 Apple Layout
                val freePadAppleLayout =
                    holder.getView<ViewGroup>(R.id.free_pad_apple_layout)
                freePadAppleLayout?.setOnClickListener {
                    itemActionListener?.onDismiss()
                }
                // 申请购买云手机 Layout
                val applyBuyPadLayout =
                    holder.getView<ViewGroup>(R.id.parent_apply_buy_pad_layout)
                applyBuyPadLayout?.setOnClickListener {
                    itemActionListener?.onItemAction(position, item)
                }

                val addPadAppleLayout =
                    holder.getView<ViewGroup>(R.id.add_pad_apple_layout)
                addPadAppleLayout?.setOnClickListener {
                    itemActionListener?.onItemAction(position, item)
                }
            }
            // Types 8 and 9 are bound entirely by PadBaseAdapter helpers. Any other type gets only
            // the mode binding done above.
            8 -> {
                bindPreSale(holder, item)
            }

            9 -> {
                bindWaitAllocation(holder, item)
            }
        }
    }
}
