/*
 * Lists cloud pads whose remaining time can be redeemed with sapphires, letting the user switch
 * each pad on and set a number of hours. Each hour costs the price that `sapphireInfo` lists for
 * the pad's `padClassify`, and `usedSapphire` is kept as a running total checked against
 * `totalSapphire`. Every change goes through `updateSummary`, which refreshes the header estimate
 * and calls `onSelectionChanged`. Prices read as zero until `sapphireInfo` is set. Callers read
 * the result through `getSelectedTasks` and `getUsedSapphire`.
 */
package com.brivitor.global.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.basecomp.extension.longOrDefault
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.global.R
import com.brivitor.global.bean.PadListBean
import com.brivitor.global.bean.SapphireInfoBean
import app.core.ItemRedeemTimePadBinding
import app.core.PadTimeFormatter
import app.core.RedeemTimeItemHeaderLayoutBinding
import app.core.ToastUtils
import app.core.setThrottledClickListener

/**
 * 时间领取页面 - 云机 RecyclerView 适配器
 */
class RedeemTimePadAdapter :
    BaseQuickAdapter<PadListBean.UserPadTaskVo, RedeemTimePadAdapter.VH>(R.layout.item_redeem_time_pad, null) {

    /** 当前钻石信息 */
    var sapphireInfo: SapphireInfoBean.SapphireInfo? = null
        set(value) {
            field = value
            // A null or non-numeric total becomes 0, which blocks every paid selection;
            // `usedSapphire` is not recalculated here.
            totalSapphire = value?.totalSapphire?.toIntOrNull() ?: 0
            updateSummary()
        }

    /** 总钻石数 */
    var totalSapphire: Int = 0

    /** 已用钻石数 */
    private var usedSapphire: Int = 0

    /** Header ViewBinding */
    var headerBinding: RedeemTimeItemHeaderLayoutBinding? = null

    /** 选择变化回调，参数为新的 usedSapphire */
    var onSelectionChanged: ((usedSapphire: Int) -> Unit)? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemRedeemTimePadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The check keeps a reattached RecyclerView from getting a second header.
        if (headerLayoutCount == 0) {
            val headerView = LayoutInflater.from(recyclerView.context)
                .inflate(R.layout.redeem_time_item_header_layout, recyclerView, false)
            headerBinding = RedeemTimeItemHeaderLayoutBinding.bind(headerView)
            addHeaderView(headerView)
            // This must run after `headerBinding` is assigned, because the reset listener is
            // attached through that binding.
            bindResetClick()
        }
    }

    override fun convert(holder: VH, item: PadListBean.UserPadTaskVo) {
        // The position is the layout position, so it counts the header row; the click lambdas keep
        // it from bind time and pass it to `notifyItemChanged`.
        holder.bindItem(item, holder.layoutPosition)
    }

    inner class VH(val binding: ItemRedeemTimePadBinding) : BaseViewHolder(binding.root) {

        fun bindItem(item: PadListBean.UserPadTaskVo, position: Int) {
            val isSelected = item.isSelected

            // 选中开关状态
            binding.ivToggle.isSelected = isSelected

            // 设置卡片透明度
            binding.cardRoot.alpha = if (isSelected) 1f else 0.4f

            // 加载设备等级图标
            PadTimeFormatter.loadImage(
                binding.ivGrade,
                item.padGrade,
                item.padClassify
            )

            // 设备名称
            binding.tvPadName.text = item.padName

            // 剩余时间
            val days = item.leftOnlineTime.longOrDefault()
            val hours = item.leftTimeInHour.longOrDefault()
            val minutes = item.leftTimeInMinute.longOrDefault()
            // For example, days 2, hours 5 and minutes 30 give " 2d 5h 30m", while days 0 gives "
            // 5h 30m".
            val dayStr = if (days > 0) " ${days}d ${hours}h ${minutes}m" else " ${hours}h ${minutes}m"
            binding.tvLeftTime.text = context.getString(R.string.basecomp_pad_left) + dayStr

            // 选中时长
            binding.tvSelectedHours.text = "${item.selectedHours}h"

            // 点击选中开关
            binding.ivToggle.setThrottledClickListener {
                toggleSelection(item, position)
            }

            // 时长 -
            binding.tvDecrement.setThrottledClickListener {
                // Hours can never go below zero, so refunds stay within what was charged.
                if (item.isSelected && item.selectedHours > 0) {
                    decrementHours(item, position)
                }
            }

            // 时长 +
            binding.tvIncrement.setThrottledClickListener {
                // There is no upper limit here; only the sapphire budget in `incrementHours` caps
                // the hours.
                if (item.isSelected) {
                    incrementHours(item, position)
                }
            }
        }
    }

    // ==================== Header 交互 ====================

    private fun bindResetClick() {
        headerBinding?.let { header ->
            header.tvReset.setThrottledClickListener {
                WelfareLogEventHelper.redeemClickReset()
                // 重置所有选中
                data.forEach {
                    // Clearing every row and zeroing the total together keeps `usedSapphire` equal
                    // to the sum of the per-pad costs.
                    it.isSelected = false
                    it.selectedHours = 0
                }
                usedSapphire = 0
                updateSummary()
                notifyDataSetChanged()
            }
        }
    }

    // ==================== 数据操作 ====================

    private fun toggleSelection(item: PadListBean.UserPadTaskVo, position: Int) {
        if (item.isSelected) {
            // 取消选中
            usedSapphire -= calculateCost(item)
            item.isSelected = false
            item.selectedHours = 0
        } else {
            // 尝试选中
            val cost = getSapphireCost(item.padClassify)
            val remaining = totalSapphire - usedSapphire
            if (cost > remaining) {
                ToastUtils.showToastSafely(context.getString(R.string.basecomp_redeem_insufficient_sapphire))
                return
            }
            item.isSelected = true
        }
        updateSummary()
        notifyItemChanged(position)
    }

    private fun decrementHours(item: PadListBean.UserPadTaskVo, position: Int) {
        val unitPrice = getSapphireCost(item.padClassify)
        // One hour is refunded at the unit price, mirroring `incrementHours`.
        item.selectedHours--
        usedSapphire -= unitPrice
        updateSummary()
        notifyItemChanged(position)
    }

    private fun incrementHours(item: PadListBean.UserPadTaskVo, position: Int) {
        val unitPrice = getSapphireCost(item.padClassify)
        val remaining = totalSapphire - usedSapphire
        // With total 10, used 9 and price 1, one more hour fits and `usedSapphire` becomes 10; the
        // next press is refused.
        if (unitPrice > remaining) {
            ToastUtils.showToastSafely(context.getString(R.string.basecomp_redeem_insufficient_sapphire))
            return
        }
        item.selectedHours++
        usedSapphire += unitPrice
        updateSummary()
        notifyItemChanged(position)
    }

    private fun calculateCost(item: PadListBean.UserPadTaskVo): Int {
        return getSapphireCost(item.padClassify) * item.selectedHours
    }

    private fun getSapphireCost(padClassify: String?): Int {
        // A classify with no match or a non-numeric price costs 0, so that pad's hours never
        // consume the budget.
        return sapphireInfo?.configVoList?.find { it.classifyValue == padClassify }?.sapphire?.toIntOrNull() ?: 0
    }

    /**
     * The header is updated only if it exists, but the callback fires either way.
     */
    private fun updateSummary() {
        // 更新 Header UI（仅当 Header 已创建时）
        headerBinding?.let { header ->
            header.tvEstUsage.text = header.tvEstUsage.context.getString(
                R.string.basecomp_redeem_est_usage, usedSapphire
            )
        }

        // 通知回调
        onSelectionChanged?.invoke(usedSapphire)
    }

    // ==================== 公开方法 ====================

    /** 获取选中的设备列表 */
    fun getSelectedTasks(): List<PadListBean.UserPadTaskVo> {
        // A pad that is switched on with zero hours is not returned.
        return data.filter { it.isSelected && it.selectedHours > 0 }
    }

    /** 获取已用钻石数 */
    fun getUsedSapphire(): Int = usedSapphire
}
