/*
 * Binds cloud-phone entries for the multi-window preview grid, picking layouts from the display
 * mode (3 selects the three-grid and nine-item set, anything else the two-mode and four-item set)
 * and from the orientation. It follows the same flow as the paged adapter: a payload bind
 * refreshes the status or the item view, and a full bind goes through convertItem. The adapter
 * acts as its own PadResultCallback, so content-layout results and add-pad clicks both end in
 * operationListener.onRenew.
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
import com.brivitor.device.widget.PadGridFragmentLayout
import com.brivitor.device.widget.PadRenewOverlayView

/**
 * 多开预览适配器
 */
class PadPreviewAdapter(
    activity: Activity,
    fragment: Fragment,
    data: MutableList<PadEntity>,
    private val modeEntity: PadDisplayModeEntity
) : PadBaseAdapter(activity, fragment, data), PadResultCallback {

    init {
        // 根据显示模式设置布局
        val isVertical = modeEntity.vertical == true
        // Only mode 3 selects the three-grid layouts; every other value, including null, gets the
        // other set. For example, mode 3 with vertical true gives
        // device_mode_three_grid_vertical_item for type 1.
        val isThreeGrid = modeEntity.mode == 3

        setTypeLayoutMap(
            mapOf(
                1 to if (isThreeGrid) {
                    if (isVertical) R.layout.device_mode_three_grid_vertical_item else R.layout.device_mode_three_grid_item
                } else {
                    if (isVertical) R.layout.device_item_pad_mode_two_vertical else R.layout.device_item_pad_mode_two
                },
                8 to if (isThreeGrid) {
                    if (isVertical) R.layout.device_pre_sale_nine_vertical else R.layout.device_pre_sale_nine_horizontal
                } else {
                    if (isVertical) R.layout.device_pre_sale_four_vertical else R.layout.device_pre_sale_four_horizontal
                },
                9 to if (isThreeGrid) {
                    if (isVertical) R.layout.device_pre_sale_nine_vertical else R.layout.device_pre_sale_nine_horizontal
                } else {
                    if (isVertical) R.layout.device_pre_sale_four_vertical else R.layout.device_pre_sale_four_horizontal
                },
                4 to if (isThreeGrid) {
                    // Outside mode 3, type 4 uses the same layout in both orientations.
                    if (isVertical) R.layout.pad_mode_three_grid_item_add_pad_vertical else R.layout.pad_mode_three_grid_item_add_pad
                } else {
                    R.layout.pad_grid_item_add_pad
                },
            )
        )
    }

    /**
     * STATUS_CHANGED is checked before ROBLOX_UPDATED, so a payload list holding both takes only
     * the first branch. An empty list triggers the full two-argument convert.
     */
    override fun convert(holder: BaseViewHolder, item: PadEntity, payloads: List<Any>) {
        if (payloads.contains("STATUS_CHANGED")) {
            val padContentLayout = holder.itemView.findViewById<PadGridFragmentLayout>(R.id.pad_content_layout)
            if (padContentLayout != null && item.type == 1) {
                padContentLayout.bindPad(item, this, modeEntity)
                bindOverlays(holder, item, modeEntity)
            }
        } else if (payloads.contains("ROBLOX_UPDATED")) {
            if (item.type == 1) {
                bindOverlays(holder, item, modeEntity)
            }
        } else {
            convert(holder, item)
        }
    }
    
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val padContentLayout = holder.itemView.findViewById<PadGridFragmentLayout>(R.id.pad_content_layout)
        // Frees the content layout's bitmap for this row, by the holder's last layout position.
        padContentLayout?.recycleBitmapAt(holder.layoutPosition)
    }

    override fun onPadResult(padEntity: PadEntity, type: String, imageCode: Int) {
        // 将结果传递给 operationListener
        operationListener?.onRenew(padEntity, type, imageCode)
    }

    override fun convertItem(holder: BaseViewHolder, item: PadEntity, position: Int) {
        // No position tag is stored on the item view here. The click lambdas report the holder's
        // current adapter position.
        val padContentLayout = holder.getView<PadGridFragmentLayout>(R.id.pad_content_layout)

        // 设置显示模式
        padContentLayout?.bindPadWithMode(activity, item, modeEntity, position)


        when (item.type) {
            1 -> {
                // 设置有云手机数据
                padContentLayout?.apply {
                    bindPad(item, this@PadPreviewAdapter, modeEntity)
                    // 添加截图预览监听
                    addScreenshotListener(item, modeEntity.vertical == true, this@PadPreviewAdapter)
                    
                    // 设置单击事件：隐藏重连浮层并取消重连
                    setOnClickListener {
                        hideReconnectOverlay(holder)
                        operationListener?.onCancel(holder.bindingAdapterPosition, item)
                    }
                }

                // 设置底部按钮点击事件
                val layoutPadDataBottom = holder.getView<ViewGroup>(R.id.layout_pad_data_bottom)
                layoutPadDataBottom?.setOnClickListener {
                    // onConfirm is sent only when PadStatusUtil does not report the expire flag as
                    // enabled.
                    if (operationListener != null && !PadStatusUtil.isEnabledFlag(item.expireFlag)) {
                        operationListener?.onConfirm(holder.bindingAdapterPosition, item)
                    }
                }
                
                // 设置续费按钮点击事件
                val layoutRenewOverlay = holder.getView<PadRenewOverlayView>(R.id.layout_renew_overlay)
                layoutRenewOverlay?.onRenewClickListener = {
                    // 点击续费，调用 PadOperationType5 进行续费操作
                    val operation = PadOperationType5()
                    // Runs PadOperationType5 with the activity for both context arguments and null
                    // as the last.
                    operation.operation(activity, activity, item, null)
                }
                
                bindOverlays(holder, item, modeEntity)
            }

            // Type 4 rows take the click on the whole item view rather than on inner layouts.
            // padCode goes out as the type string and 4 as the image code through onPadResult.
            4 -> {
                // 设置 AddPad 点击事件
                holder.itemView.setOnClickListener {
                    onPadResult(item, item.padCode, 4)
                }
            }

            // Types 8 and 9 are delegated to PadBaseAdapter helpers. Other types get only the mode
            // binding.
            8 -> {
                bindPreSale(holder, item)
            }

            9 -> {
                bindWaitAllocation(holder, item)
            }
        }
    }
}
