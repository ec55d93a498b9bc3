/*
 * Lists pad grades as a single-choice row in which one grade is highlighted. The adapter holds the
 * selected index. When a view holder is bound, it compares its layout position with that index to
 * choose its background and text color. Tapping an unselected grade moves the index, rebinds the
 * old and new rows, and then reports the grade and its position to selectListener.
 */
package com.brivitor.global.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.ColorResourceHelper
import app.core.ItemPadSelectInfoBinding
import app.core.setThrottledClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.global.R
import com.brivitor.mall.bean.PadClassifyBean

class PadGradeAdapter :
    BaseQuickAdapter<PadClassifyBean.ResultInfo, PadGradeAdapter.VH>(
        R.layout.item_pad_select_info_layout
    ) {

    var selectListener: ((PadClassifyBean.ResultInfo, Int) -> Unit)? = null

    /**
     * Starts at 0, so the first grade is highlighted before any tap.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        // Both rows are refreshed so the old one loses its highlight and the new one gains it. For
        // example, moving from 0 to 2 rebinds only rows 0 and 2.
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemPadSelectInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun convert(holder: VH, item: PadClassifyBean.ResultInfo) {
        holder.bind(item, holder.layoutPosition)
    }

    inner class VH(private val binding: ItemPadSelectInfoBinding) :
        BaseViewHolder(binding.root) {

        fun bind(item: PadClassifyBean.ResultInfo, position: Int) {
            val isSelected = position == selectedPosition
            binding.tvGrade.text = item.classifyName
            binding.tvGrade.setBackgroundResource(
                if (isSelected) R.drawable.bg_pad_select_info_shape
                else R.drawable.bg_pad_unselect_info_shape
            )
            binding.tvGrade.setTextColor(
                ColorResourceHelper.getColor(
                    context,
                    if (isSelected) R.color.color_276DFF else R.color.color_14141A
                )
            )
            binding.tvGrade.setThrottledClickListener {
                if (selectedPosition != position) {
                    setSelectedPosition(position)
                    selectListener?.invoke(item, position)
                }
            }
        }
    }
}
