/*
 * Shows title and description entries with single selection. The selected row gets isSelected on
 * its item view and a visible check icon. selectItem returns the entry at the given position, or
 * null if the position is out of range, and records the position and refreshes the old and new
 * rows either way. clearSelection does nothing when no row is selected.
 */
package com.brivitor.device.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.device.R

class NewGuideCenterEntryAdapter :
    BaseQuickAdapter<NewGuideCenterEntryAdapter.CenterEntry, BaseViewHolder>(
        R.layout.device_item_new_guide_center_entry
    ) {

    private var selectedPosition = RecyclerView.NO_POSITION

    data class CenterEntry(
        val title: String,
        val desc: String
    )

    override fun convert(holder: BaseViewHolder, item: CenterEntry) {
        holder.getView<TextView>(R.id.tv_entry_title).text = item.title
        val descView = holder.getView<TextView>(R.id.tv_entry_desc)
        descView.text = item.desc
        /**
         * A blank description hides its view, so entries with only a title collapse that line.
         */
        descView.visibility = if (item.desc.isBlank()) View.GONE else View.VISIBLE

        val position = holder.bindingAdapterPosition
        val selected = position == selectedPosition
        /**
         * Sets the view's selected state, which selector drawables in the item layout can use.
         */
        holder.itemView.isSelected = selected
        holder.getView<ImageView>(R.id.iv_entry_check).visibility =
            if (selected) View.VISIBLE else View.GONE
    }

    /**
     * The selection state changes inside also, after the returned entry has been looked up.
     */
    fun selectItem(position: Int) =
        (if (position in data.indices) data[position] else null).also {
            val oldPosition = selectedPosition
            selectedPosition = position
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition)
            }
            notifyItemChanged(position)
        }

    fun clearSelection() {
        val oldPosition = selectedPosition
        // Returns early when nothing is selected, so no row is refreshed.
        if (oldPosition < 0) return
        selectedPosition = RecyclerView.NO_POSITION
        notifyItemChanged(oldPosition)
    }
}
