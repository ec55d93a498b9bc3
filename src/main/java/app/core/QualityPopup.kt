/*
 * Shows a small popup that lists picture-quality choices near an anchor view and reports the
 * tapped choice through QualitySelectListener. show closes any popup that is still showing, builds
 * a fixed-width, non-focusable PopupWindow, fills a vertical RecyclerView from buildQualityList
 * and then places the window with showAtAnchor. popupWindow is the shared state, so showAtAnchor
 * only works after show has created it, and dismiss releases it.
 */
package app.core

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.device.R
import com.brivitor.device.bean.DeviceQuailtyBean

class QualityPopup {

    var popupWindow: PopupWindow? = null

    /**
     * 获取画质等级
     */
    fun getQualityLevel(qualityCode: String): Int {
        return PictureQualityHelper.parseQuality(qualityCode)
    }

    fun show(context: Context, anchorView: View, gravity: Int,
             listener: QualitySelectListener?) {
        // Closes a popup left showing from an earlier call, so that only one window is on screen
        // at a time.
        dismiss()

        val view = View.inflate(context, R.layout.dialog_quailty, null)

        popupWindow = PopupWindow(view, DensityUtils.dp2px(context, 108F), ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow?.apply {
            setBackgroundDrawable(context.getDrawable(R.drawable.popup_window_background))
            // Outside touches close the window, and because it is not focusable, key and keyboard
            // input stay with the screen underneath.
            isOutsideTouchable = true
            isFocusable = false
            elevation = 12f
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            animationStyle = 0
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        }


        val rvQuailty = view.findViewById<RecyclerView>(R.id.rv_quailty)!!

        val quailtyList = buildQualityList(context)

        // A tap reports the item only when the position is inside the list, and it always closes
        // the popup afterwards.
        var adapter = DeviceQualityAdapter(context, quailtyList, R.layout.item_quailty, { view, position ->
            if (listener != null && position < quailtyList.size) {
                listener.onQualityChanged(quailtyList[position])
            }
            dismiss()
        })
        rvQuailty.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        rvQuailty.adapter = adapter

        // 显示位置
        showAtAnchor(anchorView,gravity)
    }

    /**
     * 根据策略数据构建画质列表：策略提供的画质选项多于一个时使用该选项，否则使用默认列表。
     */
    fun buildQualityList(context: Context): List<DeviceQuailtyBean> {
        val list = mutableListOf<DeviceQuailtyBean>()
        val currentQuality = AppConfigHolder.getInstance().getQualityCode()
        // Strategy options are used only when a strategy exists and offers at least two codes. For
        // example, options of [HD] fall back to the five default codes.
        val optionsFromStrategy = if (PictureQualityStrategyManager.getInstance().hasStrategy()) {
            PictureQualityStrategyManager.getInstance().getQualityOptions().takeIf { it.size > 1 }
        } else null
        val defaultCodes = listOf("AUTO", "HD", "SD", "FAST", "VERYFAST")
        val codesToShow = optionsFromStrategy ?: defaultCodes
        for (code in codesToShow) {
            list.add(DeviceQuailtyBean().apply {
                this.qualityCode = code
                this.level = getQualityLevel(code)
                val labelRes = PictureQualityHelper.qualityLabelRes(code)
                quailtyName = context.resources.getString(labelRes)
                // Marks the entry whose code matches the current quality as checked. If no code
                // matches, no entry is checked.
                this.isCheck = (code == currentQuality)
            })
        }
        return list
    }

    fun dismiss() {
        // Only a showing window is closed and released, so a window that was created but is hidden
        // stays in popupWindow.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
            popupWindow = null
        }
    }

    /**
     * 在锚点附近显示
     */
    fun showAtAnchor(anchorView: View?, gravity: Int) {
        // LEFT and RIGHT place the window against the start or end edge of the anchor's window,
        // and TOP and BOTTOM offset it from the anchor. Any other gravity shows nothing.
        when (gravity) {
            // 左侧
            Gravity.LEFT -> popupWindow!!.showAtLocation(
                anchorView, Gravity.START,
                DensityUtils.dp2px(anchorView!!.context, 10F),
                DensityUtils.dp2px(anchorView.context, 8F)
            )

            // 上方
            Gravity.TOP -> popupWindow!!.showAsDropDown(
                anchorView, DensityUtils.dp2px(anchorView!!.context, 10F),
                -anchorView.height * 2 + DensityUtils.dp2px(anchorView.context, 8F)
            )

            // 右侧
            Gravity.RIGHT -> popupWindow!!.showAtLocation(
                anchorView, Gravity.END,
                DensityUtils.dp2px(anchorView!!.context, 10F),
                DensityUtils.dp2px(anchorView.context, 8F)
            )

            // 下方
            Gravity.BOTTOM -> popupWindow!!.showAsDropDown(
                anchorView,
                -DensityUtils.dp2px(anchorView!!.context, 16F),
                DensityUtils.dp2px(anchorView.context, 20F)
            )
        }
    }

    /**
     * Called with the tapped row's bean just before the popup is dismissed.
     */
    interface QualitySelectListener  {
        fun onQualityChanged(qualityInfo: DeviceQuailtyBean)
    }
}
