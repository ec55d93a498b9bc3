/*
 * Binds fixed-size grid cells whose layout depends on the PadEntity type code: live pads (1),
 * pre-sale or awaiting allocation (8, 9), add-pad (4), a recommended plan card (10) and an
 * auto-AFK video card (11). Live pads get content, screenshot, settings, renew and overlay
 * bindings. The adapter passes itself as the PadResultCallback, so results from those views come
 * back through onPadResult and reach the inherited operationListener's onRenew. String payloads
 * let a partial update refresh only status or overlays instead of the whole cell. Recycled cells
 * hand their position to the content layout's bitmap cleanup.
 */
package com.brivitor.device.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.core.ImageLoader
import app.core.PadOperationType5
import app.core.PadResultCallback
import app.core.PadStatusUtil
import app.core.ScreenUtils
import com.android.basecomp.extension.stringOrDefault
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.R
import com.brivitor.device.widget.PadGridFragmentLayout
import com.brivitor.device.widget.PadRenewOverlayView

class PadListNewAdapter(
    activity: Activity,
    fragment: Fragment,
    data: MutableList<PadEntity>,
    private val modeEntity: PadDisplayModeEntity
) : PadBaseAdapter(activity, fragment, data), PadResultCallback {

    override fun convert(holder: BaseViewHolder, item: PadEntity, payloads: List<Any>) {
        // "STATUS_CHANGED" rebinds pad status and overlays, while "ROBLOX_UPDATED" rebinds only
        // the overlays, and both apply to type 1 cells only. Any other payload list, including an
        // empty one, falls through to a full bind.
        if (payloads.contains("STATUS_CHANGED")) {
            val contentLayout = holder.itemView.findViewById<PadGridFragmentLayout>(R.id.pad_content_layout)
            if (contentLayout != null && item.type == 1) {
                contentLayout.bindPad(item, this, modeEntity)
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

    init {
        setTypeLayoutMap(
            mapOf(
                1 to R.layout.device_new_item_pad_vertical,
                8 to R.layout.device_pre_sale_single_vertical,
                9 to R.layout.device_pre_sale_single_vertical,
                10 to R.layout.item_pad_list_new_plan_card,
                11 to R.layout.item_pad_list_new_auto_afk,
                4 to R.layout.pad_grid_item_add_pad,
            )
        )
        // Taps on these views are reported through BaseQuickAdapter's child-click listener rather
        // than being handled in this adapter.
        addChildClickViewIds(R.id.iv_plan_card_img, R.id.tv_plan_card_buy, R.id.iv_auto_afk_img)
    }

    override fun convertItem(holder: BaseViewHolder, item: PadEntity, position: Int) {
        // Fixed cell size in dp
        val cellWidth = ScreenUtils.dpToPx(activity, 151f)
        val cellHeight = ScreenUtils.dpToPx(activity, 296f)
        // Every cell type gets the same size. When the view has no layout params yet, new ones are
        // created so the size can still be applied.
        val layoutParams = holder.itemView.layoutParams ?: ViewGroup.LayoutParams(0, 0)
        layoutParams.width = cellWidth
        layoutParams.height = cellHeight
        holder.itemView.layoutParams = layoutParams

        val layoutPadContent = holder.getView<PadGridFragmentLayout>(R.id.pad_content_layout)
        // Pad data is set before the type switch, so it reaches the content layout for every type
        // whose layout contains one.
        layoutPadContent?.setPadData(item, modeEntity)
        when (item.getType()) {
            1 -> {
                layoutPadContent?.bindPad(item, this, modeEntity)
                layoutPadContent?.addScreenshotListener(item, modeEntity.vertical == true, this)
                layoutPadContent?.setOnClickListener {
                    markClickedHolder(holder)
                    operationListener?.onCancel(holder.bindingAdapterPosition, item)
                }
                holder.getView<ViewGroup>(R.id.layout_pad_data_bottom)?.setOnClickListener {
                    if (operationListener == null) {
                        return@setOnClickListener
                    }
                    // The bottom bar confirms only when the expire flag is not an enabled flag.
                    if (!PadStatusUtil.isEnabledFlag(item.getExpireFlag())) {
                        operationListener?.onConfirm(holder.bindingAdapterPosition, item)
                    }
                }
                holder.getView<PadRenewOverlayView>(R.id.layout_renew_overlay)?.onRenewClickListener = {
                    PadOperationType5().operation(activity, activity, item, null)
                }
                bindOverlays(holder, item, modeEntity)
            }
            8 -> {
                bindPreSale(holder, item)
            }
            9 -> {
                bindWaitAllocation(holder, item)
            }
            4 -> {
                holder.itemView.setOnClickListener {
                    // The add-pad cell reports itself with mode 4 through onPadResult, so it
                    // reaches operationListener.onRenew the same way live pad results do.
                    onPadResult(item, item.padCode, 4)
                }
            }
            10 -> {
                val goodsBean = item.goodsBean
                // isShow is true only when goodsIsShow equals 1; a null goods bean or a null flag
                // hides the buy button.
                val isShow = goodsBean?.goodsIsShow?.let { it == 1 } == true
                val ivPlanCardImg = holder.getView<ImageView>(R.id.iv_plan_card_img)
                ImageLoader.loadWithPlaceholder(ivPlanCardImg, goodsBean?.goodsSmallUrl, R.drawable.basecomp_placeholder_logo_square)
                holder.setText(R.id.tv_plan_card_title, goodsBean?.title.stringOrDefault())
                // Any "≈" already in buttonTitle is stripped so only one prefix is shown; for
                // example, code "USD" with title "≈9.99" gives "≈USD9.99".
                holder.setText(R.id.tv_plan_card_buy, "≈${goodsBean?.currencyDisplayCode.stringOrDefault()}${goodsBean?.buttonTitle?.replace("≈", "").stringOrDefault()}")
                holder.setVisible(R.id.tv_plan_card_buy, isShow)
            }
            11 -> {
                val videoBean = item.videoBean
                val ivAutoAfkImg = holder.getView<ImageView>(R.id.iv_auto_afk_img)
                ImageLoader.loadWithPlaceholder(ivAutoAfkImg, videoBean!!.videoImg, R.drawable.basecomp_placeholder_logo_afk)
                holder.setText(R.id.tv_auto_afk_title, videoBean.title.stringOrDefault())
            }
        }
    }

    /** The holder of the last live pad that was tapped. */
    private var clickedHolder: BaseViewHolder? = null

    private fun markClickedHolder(holder: BaseViewHolder) {
        clickedHolder = holder
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val layoutPadContent = holder.itemView.findViewById<PadGridFragmentLayout>(R.id.pad_content_layout)
        // Passes the holder's last layout position so the content layout can drop the screenshot
        // bitmap tied to this cell.
        layoutPadContent?.recycleBitmapAt(holder.layoutPosition)
    }

    override fun onPadResult(padEntity: PadEntity?, padCode: String?, mode: Int) {
        operationListener?.onRenew(padEntity, padCode, mode)
    }
}
