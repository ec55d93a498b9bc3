/*
 * Binds each line-switch mode entry into a row: the row's stroke colours follow the entry's
 * checked flag, the mode name fills a text view, and clicks on the quality layout reach the
 * constructor's listener along with the row position.
 */
package app.core

import android.content.Context
import android.graphics.Color
import com.android.basecomp.widget.GradientStrokeLayout
import com.brivitor.device.R
import com.brivitor.device.bean.LineSwitchModeBean

/**
 * 线路切换模式适配器
 */
class LineSwitchModeAdapter2(context: Context,
                             datas: MutableList<LineSwitchModeBean>,
                             layoutId: Int,
                             listener: ItemBindListener)
    : BaseRecyclerAdapter<LineSwitchModeBean>(context, datas, layoutId) {

    init {
        // The constructor's listener becomes the adapter's itemClickListener, which convertItem
        // later attaches to each row's child view.
        setItemClickListener(listener)
    }

    /**
     * item 操作
     */
    override fun convertItem(holder: ViewHolder, itemData: LineSwitchModeBean, position: Int) {
        // Every row's root view must be a GradientStrokeLayout, or this cast throws.
        val drawableView = holder.itemView as GradientStrokeLayout
        // 设置选中节点的描边
        if(itemData.isCheck){
            drawableView.updateColors(Color.parseColor("#40FFFFFF"),
                Color.parseColor("#00FFFFFF"),
                Color.parseColor("#80565656"),
                Color.parseColor("#80635255"),
                null)
        }else{
            // Both branches set every colour, so a recycled row that was checked loses its stroke
            // when it is rebound as unchecked.
            drawableView.updateColors(Color.parseColor("#00FFFFFF"),
                Color.parseColor("#00FFFFFF"),
                Color.parseColor("#00FFFFFF"),
                Color.parseColor("#00FFFFFF"),
                null)
        }

        holder.setText(R.id.tv_pad_name, itemData.modeName)
        holder.bindItemClick(holder.getView(R.id.layout_quailty), position, itemClickListener)

    }


}
