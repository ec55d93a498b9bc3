/*
 * Lists numbered indicator rows for zero-based indexes and highlights the row whose position
 * equals mSelectedIndex. resetItems fills the data with 0 until total, and setSelectedIndex
 * rebinds every row to move the highlight. Each bound row reports its position to the
 * IndexSelectListener when clicked.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.android.basecomp.widget.GradientStrokeLayout
import com.brivitor.device.R

class IndexSelectAdapter(
        context: Context,
        private var mSelectedIndex: Int,
        private val listener: IndexSelectListener
) : BaseRecyclerAdapter(context, ArrayList<Int>(), R.layout.device_item_pad_layout) {

    /**
     * 设置选中的索引
     * @param index select index
     */
    fun setSelectedIndex(index: Int) {
        mSelectedIndex = index
        notifyDataSetChanged()
    }

    /**
     * 重置条目
     * @param total item count
     * @param selectedIndex 选中的item
     */
    fun resetItems(total: Int, selectedIndex: Int) {
        // The selection is stored first so that it applies to rows bound from the new data. A
        // total of 3 gives items 0, 1 and 2, labelled 1 to 3. A total of zero or less gives an
        // empty list.
        mSelectedIndex = selectedIndex
        if (total <= 0) {
            setNewData(emptyList<Int>())
            return
        }

        setNewData((0 until total).toList())
    }

    override fun convertItem(holder: ViewHolder, item: Any, position: Int) {
        val gradientStrokeLayout = holder.getView(R.id.gradient_layout) as GradientStrokeLayout
        val indicatorText = holder.getView(R.id.indicator_text) as TextView

        // The selection is matched by position, not by the item value. An index outside the list
        // highlights no row.
        val selected = position == mSelectedIndex

        indicatorText.text = "${position + 1}"

        val textColor = if (selected) {
            context.getColor(R.color.white)
        } else {
            context.getColor(R.color.color_white_70)
        }
        indicatorText.setTextColor(textColor)

        // Selected and unselected rows get different gradient and stroke colors, and the view's
        // selected state is set to match below.
        if (selected) {
            gradientStrokeLayout.updateColors(
                    Color.parseColor("#40FFFFFF"),
                    Color.parseColor("#00FFFFFF"),
                    null,
                    null,
                    Color.parseColor("#806B6164")
            )
        } else {
            gradientStrokeLayout.updateColors(
                    Color.parseColor("#00FFFFFF"),
                    Color.parseColor("#00FFFFFF"),
                    null,
                    null,
                    Color.parseColor("#00FFFFFF")
            )
        }

        gradientStrokeLayout.isSelected = selected

        holder.itemView.setOnClickListener {
            listener?.onIndexClick(position)
        }
    }

    interface IndexSelectListener {

        fun onIndexClick(index: Int)
    }
}
