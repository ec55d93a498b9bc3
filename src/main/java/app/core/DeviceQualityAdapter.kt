/*
 * Binds device resolution options into recycler rows and highlights the checked one with gradient
 * stroke colors. The click listener given to the constructor is registered on the adapter and then
 * attached to each row by bindItem.
 */
package app.core

import android.content.Context
import android.graphics.Color
import com.android.basecomp.widget.GradientStrokeLayout
import com.brivitor.device.R
import com.brivitor.device.bean.DeviceQuailtyBean

class DeviceQualityAdapter : BaseRecyclerAdapter {

    constructor(
        context: Context,
        datas: List<DeviceQuailtyBean>,
        layoutId: Int,
        clickListener: ItemBindListener
    ) : super(context, datas, layoutId) {
        setItemClickListener(clickListener)
    }

    override fun convertItem(holder: ViewHolder, item: Any, position: Int) {
        bindItem(holder, item as DeviceQuailtyBean, position)
    }

    fun bindItem(holder: ViewHolder, item: DeviceQuailtyBean, position: Int) {
        // The root view of the item layout must be a GradientStrokeLayout; any other root fails
        // this cast at bind time.
        val gradientStrokeLayout = holder.itemView as GradientStrokeLayout
        // Both branches set colors because holders are reused. The unchecked branch passes only
        // fully transparent colors, which removes any highlight left from an earlier binding.
        if (item.isCheck) {
            gradientStrokeLayout.updateColors(
                Color.parseColor("#40FFFFFF"),
                Color.parseColor("#00FFFFFF"),
                Color.parseColor("#80565656"),
                Color.parseColor("#80635255"),
                null
            )
        } else {
            gradientStrokeLayout.updateColors(
                Color.parseColor("#00FFFFFF"),
                Color.parseColor("#00FFFFFF"),
                Color.parseColor("#00FFFFFF"),
                Color.parseColor("#00FFFFFF"),
                null
            )
        }
        // This logs on every bind, so scrolling produces one entry per bound row.
        AppLogger.e("云手机分辨率选择：$item")

        holder.setText(R.id.tv_pad_name, item.quailtyName)
        // Clicks are taken from the layout_quailty view, not the whole row, and report this row's
        // position.
        holder.bindItemClick(holder.getView(R.id.layout_quailty), position, itemClickListener)
    }
}
