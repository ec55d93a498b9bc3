/*
 * Binds operation entries as icon-and-title rows, dimming unusable entries to 30% opacity.
 */
package com.brivitor.device.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.device.R
import com.brivitor.device.bean.PadOperatorBean

class PadOperatorAdapter : BaseQuickAdapter<PadOperatorBean, BaseViewHolder>(R.layout.device_oe_item) {
    override fun convert(holder: BaseViewHolder, item: PadOperatorBean) {
        holder.getView<ImageView>(R.id.ope_icon).setImageResource(item.resId)
        holder.getView<TextView>(R.id.tv_ope_title).text = item.title
        // Unusable rows stay visible but stop being clickable. Usable rows are explicitly made
        // clickable again, because holders are reused across entries.
        holder.itemView.isClickable = item.isUsable
        holder.itemView.alpha = if (item.isUsable) 1.0f else 0.3f
    }
}
