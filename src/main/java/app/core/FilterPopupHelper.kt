/*
 * Shows one dropdown list of filter options under an anchor view over a dimmed activity and
 * reports the tapped option's id. The object keeps at most one PopupWindow and one backdrop. show
 * first tears down any previous popup, then builds the adapter, sizes the list from the widest
 * label, adds the backdrop and shows the window. The window's dismiss listener removes the
 * backdrop again.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.device.R

object FilterPopupHelper {

    private var popupWindow: PopupWindow? = null
    private var backdropView: View? = null

    fun show(
        anchor: View,
        options: List<Option>,
        selectedId: Int?,
        onSelect: (Int) -> Unit
    ) {
        // Closing this popup and PadGroupPopup's popup first keeps a single dropdown and backdrop
        // on screen.
        dismissPopup()
        PadGroupPopup.dismissPopup()
        val context = anchor.context
        if (context is Activity && context.isFinishing) return

        val popup = LayoutInflater.from(context).inflate(R.layout.device_filter_pop_layout, null)
        val rvFilter = popup.findViewById<RecyclerView>(R.id.rv_filter)!!

        // A click dismisses the popup before onSelect runs.
        val adapter = FilterAdapter(
            data = options.toMutableList(),
            selectedId = selectedId,
            onClick = { id -> dismissPopup(); onSelect(id) }
        )
        rvFilter.layoutManager = LinearLayoutManager(context)
        rvFilter.adapter = adapter

        val params = rvFilter.layoutParams
        // The window wraps its content, so this measured RecyclerView width sets how wide the
        // dropdown is.
        params.width = measureMaxWidth(context, options)
        addBackdrop(findActivity(context))
        popupWindow = PopupWindow(
            popup,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isFocusable = true
            // Being focusable and outside-touchable lets a tap outside close the window, which
            // fires the dismiss listener.
            isOutsideTouchable = true
            setOnDismissListener {
                removeBackdrop()
            }
        }
        // Shifts the dropdown 8dp to the left of the anchor.
        popupWindow?.showAsDropDown(anchor, -DensityUtils.dpToPx(context, 8f), 0)
    }

    fun dismissPopup() {
        // Exceptions from dismiss are swallowed so the field and backdrop still reset. When the
        // dismiss listener later calls removeBackdrop again, that call returns at its null check.
        runCatching { popupWindow?.dismiss() }
        popupWindow = null
        removeBackdrop()
    }

    private fun addBackdrop(activity: Activity?) {
        // A non-null backdropView means an overlay is already attached, so a second one is not
        // stacked. With no activity, or a decor view that is not a FrameLayout, the popup shows
        // without dimming.
        if (activity == null || backdropView != null) return
        val decor = activity.window.decorView as? FrameLayout ?: return
        val backdrop = View(activity).apply {
            setBackgroundColor(Color.argb(128, 0, 0, 0))
            isClickable = false
        }
        backdropView = backdrop
        decor.addView(
            backdrop,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun removeBackdrop() {
        val view = backdropView ?: return
        val parent = view.parent as? FrameLayout
        parent?.removeView(view)
        backdropView = null
    }

    private fun findActivity(context: Context): Activity? {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return ctx
            val base = ctx.baseContext
            // Stops the loop when a wrapper's base is the wrapper itself.
            if (base === ctx) break
            ctx = base
        }
        return ctx as? Activity
    }

    private fun measureMaxWidth(context: Context, options: List<Option>): Int {
        val density = context.resources.displayMetrics.density
        val tv = LayoutInflater.from(context)
            .inflate(R.layout.basecomp_filter_pop_item, null)
            .findViewById<TextView>(R.id.tv_filter_item)!!
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Measures each label with one reused item view at unlimited width. An empty options list
        // makes maxOf throw NoSuchElementException.
        val maxWidth = options.maxOf { opt ->
            tv.text = opt.label
            tv.measure(measureSpec, measureSpec)
            tv.measuredWidth
        }
        // 加 8dp 余量，宽度限制在 96dp 到 200dp 之间
        val padding = (8 * density).toInt()
        val minW = (96 * density).toInt()
        val maxW = (200 * density).toInt()
        // At density 2, a widest label of 150px gives 150 + 16 = 166, which is raised to the 192px
        // minimum.
        return (maxWidth + padding).coerceIn(minW, maxW)
    }

    data class Option(val id: Int, val label: String)

    private class FilterAdapter(
        data: MutableList<Option>,
        val selectedId: Int?,
        val onClick: (Int) -> Unit
    ) : BaseQuickAdapter<Option, BaseViewHolder>(
        R.layout.basecomp_filter_pop_item,
        data
    ) {
        override fun convert(holder: BaseViewHolder, item: Option) {
            val tv = holder.getView<TextView>(R.id.tv_filter_item)
            tv.text = item.label

            // A null selectedId matches no option, so every row uses the default color.
            val isSelected = item.id == selectedId
            tv.setTextColor(
                ColorStateUtils.getColor(
                    holder.itemView.context,
                    if (isSelected) R.color.color_247AFF else R.color.color_14141A
                )
            )

            val divider = holder.getView<View>(R.id.view_filter_divider)
            // Hides the divider only under the last row.
            divider.isVisible = holder.bindingAdapterPosition != data.size - 1

            holder.itemView.setOnClickListener { onClick(item.id) }
        }
    }
}
