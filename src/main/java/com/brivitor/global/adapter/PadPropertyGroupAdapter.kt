/*
 * Shows pad property groups, each as a titled grid of options driven by its own nested
 * PadPropertyOptionAdapter. The outer adapter passes its span count and single-check flag to every
 * nested grid. When an option is picked, the nested adapter's callback is wrapped so that
 * onOptionClick receives both the group and the chosen option.
 */
package com.brivitor.global.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.core.PropertyGroupItemBinding
import app.core.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.global.R
import com.brivitor.global.widget.GridSpacingItemDecoration
import com.brivitor.mall.bean.PadPropertyBean

class PadPropertyGroupAdapter(
    private val spanCount: Int = 3,
    private val singleCheck: Boolean = false,
    private val onOptionClick: ((PadPropertyBean.ResultInfoBean, PadPropertyBean.ResultInfoBean.AttributesBean) -> Unit)? = null
) : BaseQuickAdapter<PadPropertyBean.ResultInfoBean, PadPropertyGroupAdapter.VH>(
    R.layout.item_pad_property_group
) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = PropertyGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun convert(holder: VH, item: PadPropertyBean.ResultInfoBean) {
        holder.bind(item)
    }

    inner class VH(private val binding: PropertyGroupItemBinding) :
        BaseViewHolder(binding.root) {

        /**
         * Each holder owns one nested adapter that is reused across rebinds, and bind replaces its
         * list rather than creating a new adapter.
         */
        private val optionAdapter = PadPropertyOptionAdapter(singleCheck)

        init {
            binding.optionsList.layoutManager = GridLayoutManager(binding.root.context, spanCount)
            binding.optionsList.adapter = optionAdapter
            // Nested scrolling is turned off so the inner grid does not scroll on its own inside
            // the outer list.
            binding.optionsList.isNestedScrollingEnabled = false
            binding.optionsList.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount,
                    ScreenUtils.dpToPx(binding.root.context, 8f),
                    false
                )
            )
        }

        fun bind(group: PadPropertyBean.ResultInfoBean) {
            binding.groupTitle.text = group.title
            optionAdapter.setList(group.attributes)
            // The callback is reassigned on every bind so that it captures the current group
            // rather than the group a recycled holder showed earlier.
            optionAdapter.onOptionSelected = { _, bean ->
                onOptionClick?.invoke(group, bean)
            }
        }
    }
}
