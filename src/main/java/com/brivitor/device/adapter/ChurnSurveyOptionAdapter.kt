/*
 * Renders churn survey options as a single-select list, and shows a free-text box of up to 1000
 * characters under the selected option when its needInput is "1". Typed text is kept per adapter
 * position in inputTexts, so each option keeps its own text while the user switches options, until
 * clearSelection drops it. The TextWatcher for a row is stored in the EditText's tag so a rebind
 * can remove the old one before it adds a new one. After every edit the text is saved, the counter
 * is refreshed and inputChangedListener is called.
 */
package com.brivitor.device.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.core.ColorStateUtils
import app.core.DensityUtils
import app.core.MaxLengthInputFilter
import app.core.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.device.R
import com.brivitor.device.bean.ChurnSurveyOptionBean

class ChurnSurveyOptionAdapter :
    BaseQuickAdapter<ChurnSurveyOptionBean.OptionBean, BaseViewHolder>(R.layout.device_item_churn_option) {

    // 输入内容变化时的回调
    var inputChangedListener: (() -> Unit)? = null

    /**
     * -1 means nothing is selected, and getSelectedItem then returns null through getOrNull.
     */
    private var selectedPosition = -1
    private val inputTexts = mutableMapOf<Int, String>()

    /**
     * Returns the empty string when nothing is selected or the selected option has no stored text.
     */
    fun getSelectedText(): String {
        return inputTexts[selectedPosition] ?: ""
    }

    fun getSelectedItem(): ChurnSurveyOptionBean.OptionBean? {
        return data.getOrNull(selectedPosition)
    }

    override fun convert(holder: BaseViewHolder, item: ChurnSurveyOptionBean.OptionBean) {
        // This position is both the selection key and the inputTexts key.
        val position = holder.bindingAdapterPosition
        val isSelected = (position == selectedPosition)

        holder.getView<TextView>(R.id.tv_option_text).text = item.optionText

        holder.getView<ImageView>(R.id.iv_check).visibility =
            if (isSelected) View.VISIBLE else View.GONE

        holder.itemView.setBackgroundResource(
            if (isSelected) R.drawable.device_churn_option_selected_bg
            else R.drawable.device_churn_option_unselected_bg
        )

        val etInput = holder.getView<EditText>(R.id.et_input)
        val inputArea = holder.getView<View>(R.id.input_area)
        val tvCount = holder.getView<TextView>(R.id.tv_input_count)

        if ("1" == item.needInput && isSelected) {
            inputArea.visibility = View.VISIBLE
            // 按屏幕高度比例限制输入框的最小/最大高度，内容超出时在内部滚动。
            val screenH = etInput.resources.displayMetrics.heightPixels
            // Example: on a 2000 px tall screen at 3x density, 130dp is 390 px and 2000 × 0.1625
            // is 325 px, so the minimum height is 325. The maximum is min(684, 570) = 570.
            etInput.minHeight = minOf(
                DensityUtils.dp2px(etInput.context, 130f),
                (screenH * 0.1625f).toInt()
            )
            etInput.maxHeight = minOf(
                DensityUtils.dp2px(etInput.context, 228f),
                (screenH * 0.285f).toInt()
            )
            // Assigning a new array replaces any filters already on the EditText.
            etInput.filters = arrayOf(MaxLengthInputFilter(1000) {
                ToastUtil.showShortToast(etInput.context.getString(R.string.churn_survey_input_max_tip, 1000))
            })

            // 手指上下滑：输入框内容可滚动时禁止父级拦截，并用 scrollTo 自行滚动；
            // 内容不可滚动时交给父级处理。
            val lastY = FloatArray(1)
            etInput.setOnTouchListener { v, event ->
                val canScroll = etInput.canScrollVertically(1) || etInput.canScrollVertically(-1)
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        lastY[0] = event.y
                        if (canScroll) v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (canScroll) {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                            // Example: the last y is 500 and the finger is now at 470, so dy = 30
                            // and the content scrolls down 30 px.
                            val dy = (lastY[0] - event.y).toInt()
                            lastY[0] = event.y
                            // scrollTo 不会自动限制范围，需手动夹紧
                            val contentH = (etInput.layout?.height ?: 0) +
                                etInput.paddingTop + etInput.paddingBottom
                            // Example: a layout height of 900 plus 20 + 20 padding gives 940, and
                            // minus a view height of 570 gives maxScroll 370. A scrollY of 360
                            // plus 30 is then clamped to 370.
                            val maxScroll = (contentH - etInput.height).coerceAtLeast(0)
                            etInput.scrollTo(0, (etInput.scrollY + dy).coerceIn(0, maxScroll))
                        }
                        // 内容不可滚动：不做处理，交给父级
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        // 抬起或取消时放行父级拦截
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                false // 不消费事件
            }

            // Restores this option's stored text and puts the cursor at its end.
            etInput.removeTextChangedListener(etInput.tag as? TextWatcher)
            etInput.setText(inputTexts[position] ?: "")
            etInput.setSelection(inputTexts[position]?.length ?: 0)
            updateCountText(tvCount)
        } else {
            inputArea.visibility = View.GONE
            // Rows that are not selected drop their watcher, so they cannot write into inputTexts.
            etInput.removeTextChangedListener(etInput.tag as? TextWatcher)
        }

        if (item.needInput == "1" && isSelected) {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: ""
                    // Saved under the position captured when this row was bound.
                    inputTexts[position] = text
                    updateCountText(tvCount)
                    inputChangedListener?.invoke()
                }
            }
            // Removing the watcher held in the tag first keeps at most one watcher on each
            // EditText.
            etInput.removeTextChangedListener(etInput.tag as? TextWatcher)
            etInput.tag = watcher
            etInput.addTextChangedListener(watcher)
        }
    }

    /**
     * Example: 1000 stored characters show "1000/1000" in the red color, and 999 show "999/1000"
     * in grey.
     */
    private fun updateCountText(tv: TextView) {
        tv.text = "${getSelectedText().length}/1000"
        val colorRes = if (getSelectedText().length >= 1000) R.color.color_f21125 else R.color.color_c0c0cc
        tv.setTextColor(ColorStateUtils.getColor(tv.context, colorRes))
    }

    /**
     * Both the old row and the new row rebind so that their check icon, background and input area
     * update. The old row is skipped when it was -1.
     */
    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        if (old >= 0) notifyItemChanged(old)
        notifyItemChanged(position)
    }

    /**
     * Forgets the selection and every option's typed text.
     */
    fun clearSelection() {
        selectedPosition = -1
        inputTexts.clear()
    }
}
