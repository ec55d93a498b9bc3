/*
 * Lists the user's pads as single-choice radio rows. selectedPosition is a data index, with -1
 * meaning none. It is read during convert to set each row's radio state and is changed only by
 * selectPosition. selectPosition repaints the old and new rows and then notifies the listener with
 * the selected bean.
 */
package com.brivitor.device.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.PadTimeFormatter
import app.core.setGone
import app.core.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.device.R
import com.brivitor.device.bean.UserPadInfoDtoListBean

class RenewSelectPadAdapter :
    BaseQuickAdapter<UserPadInfoDtoListBean, BaseViewHolder>(R.layout.device_item_renew_select_pad) {

    /**
     * -1 means nothing is selected. Any other value is a data index, not an adapter position.
     */
    private var selectedPosition = -1

    // 选择监听器
    private var selectListener: ((UserPadInfoDtoListBean?) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: UserPadInfoDtoListBean) {
        // Subtracting the header count turns the adapter position into a data index, so it can be
        // compared with selectedPosition and data.size.
        val position = holder.layoutPosition - headerLayoutCount

        // ==================== 数据绑定 ====================

        // Icon: 使用 PadTimeFormatter 加载图片
        val ivIcon = holder.getView<ImageView>(R.id.iv_pad_icon)
        PadTimeFormatter.loadImage(ivIcon, item.padGrade, item.padClassify)

        // Name
        val tvName = holder.getView<TextView>(R.id.tv_pad_name)
        tvName.text = item.padName ?: ""

        // IDC: 使用 PadTimeFormatter 解析机房名称
        val idcName = PadTimeFormatter.parseIdcRegion(item.idcCode)
        val tvIdc = holder.getView<TextView>(R.id.tv_pad_idc)
        // The IDC line is hidden when the region name is null or empty, instead of showing a blank
        // line.
        if (idcName.isNullOrEmpty()) {
            tvIdc.setGone()
        } else {
            tvIdc.setVisible()
            tvIdc.text = idcName
        }

        // Time Left: 使用 PadTimeFormatter 格式化倒计时
        val tvTimeLeft = holder.getView<TextView>(R.id.tv_pad_time_left)
        // A null or non-numeric leftTimeInMilliSecond becomes 0 before formatting.
        val remainingTimeText =
            PadTimeFormatter.remainingTimeText(context, item.leftTimeInMilliSecond?.toLongOrNull() ?: 0L)
        tvTimeLeft.text = remainingTimeText

        // Radio State
        val ivRadio = holder.getView<ImageView>(R.id.iv_radio)
        ivRadio.isSelected = (position == selectedPosition)

        // 最后一项隐藏分割线
        val vDivider = holder.getView<View>(R.id.v_divider)
        // Only the row at the last data index hides its divider.
        if (position == data.size - 1) {
            vDivider.setGone()
        } else {
            vDivider.setVisible()
        }
    }

    /**
     * 获取当前选中项
     */
    fun getSelectedItem(): UserPadInfoDtoListBean? {
        // getOrNull returns null for -1 and for any index past the current data size.
        return data.getOrNull(selectedPosition)
    }

    /**
     * 选中指定位置
     */
    fun selectPosition(position: Int) {
        // Out-of-range positions and re-selecting the current row are ignored, so the listener
        // fires only on an actual change.
        if (position < 0 || position >= data.size) return
        if (position == selectedPosition) return

        val oldPosition = selectedPosition
        selectedPosition = position
        // For example, moving the selection from 0 to 2 repaints rows 0 and 2 and then passes
        // data[2] to the listener. On the first selection only the new row is repainted.
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(position)

        // 触发监听器
        selectListener?.invoke(getSelectedItem())
    }

    /**
     * 设置选择监听器
     */
    fun setSelectListener(listener: ((selectedItem: UserPadInfoDtoListBean?) -> Unit)?) {
        this.selectListener = listener
    }
}
