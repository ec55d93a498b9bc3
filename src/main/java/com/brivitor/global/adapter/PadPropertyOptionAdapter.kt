/*
 * Renders the option chips inside one property group and lets the user pick one. The checked state
 * lives in each item's check field, not in the adapter. Tapping an enabled chip sets check on that
 * item alone, refreshes the whole list, and reports the position and item to onOptionSelected. In
 * single-check mode a chip can also show a ping label built by PingDisplayHelper.
 */
package com.brivitor.global.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ColorResourceHelper
import app.core.ItemPadPropertyOptionBinding
import app.core.PingDisplayHelper
import app.core.setThrottledClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.global.R
import com.brivitor.mall.bean.PadPropertyBean

class PadPropertyOptionAdapter(private val singleCheck: Boolean = false) :
    BaseQuickAdapter<PadPropertyBean.ResultInfoBean.AttributesBean, PadPropertyOptionAdapter.VH>(
        R.layout.item_pad_property_option
    ) {

    var onOptionSelected: ((Int, PadPropertyBean.ResultInfoBean.AttributesBean) -> Unit)? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemPadPropertyOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun convert(holder: VH, item: PadPropertyBean.ResultInfoBean.AttributesBean) {
        holder.bind(item, holder.layoutPosition)
    }

    inner class VH(private val binding: ItemPadPropertyOptionBinding) :
        BaseViewHolder(binding.root) {

        fun bind(item: PadPropertyBean.ResultInfoBean.AttributesBean, position: Int) {
            val context = binding.root.context
            binding.tvPropertyName.text = item.name

            if (!singleCheck) {
                (binding.tvPropertyName.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            }

            val checked = item.check
            binding.tvPropertyName.setBackgroundResource(
                if (checked) R.drawable.bg_pad_select_info_shape else R.drawable.bg_pad_unselect_info_shape
            )
            binding.tvPropertyName.setTextColor(
                ColorResourceHelper.getColor(
                    context,
                    if (checked) R.color.color_276DFF else R.color.color_14141A
                )
            )

            // Only a checkFlag exactly equal to "1" enables the chip. Null or any other value
            // leaves it dimmed to 0.4 alpha, and taps are ignored.
            val canClick = "1" == item.checkFlag

            // The ping label needs all three conditions: single-check mode, ping display switched
            // on, and a ping value above zero. Otherwise the label is set to GONE, which also
            // hides a label left over on a recycled view.
            if (singleCheck
                && PingDisplayHelper.isPingVisible()
                && item.getPingValue() > 0
            ) {
                binding.tvPing.visibility = View.VISIBLE
                binding.tvPing.text = PingDisplayHelper.formatPingText(item)
                val icons = PingDisplayHelper.getPingIcons(false)
                binding.tvPing.setBackgroundResource(icons[1])
                binding.tvPing.setTextColor(ColorResourceHelper.getColor(context, icons[0]))
            } else {
                binding.tvPing.visibility = View.GONE
            }
            binding.root.alpha = if (canClick) 1f else 0.4f
            binding.root.setThrottledClickListener {

                if (!canClick) return@setThrottledClickListener

                // Every item except the tapped one is unchecked, so at most one stays checked. For
                // example, tapping position 2 among four chips leaves only index 2 true.
                data.forEachIndexed { index, item ->
                    item.check = index == position
                }
                notifyDataSetChanged()
                onOptionSelected?.invoke(position, item)
            }
        }
    }
}
