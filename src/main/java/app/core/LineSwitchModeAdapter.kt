/*
 * Binds line-switch mode beans to list rows. Each row shows the mode name, or empty text when the
 * name is null. A checked bean gets a highlighted gradient stroke, and an unchecked one has its
 * colours and stroke cleared. Clicks report the bean and its position.
 */
package app.core

import android.content.Context
import android.graphics.Color
import com.android.basecomp.widget.GradientStrokeLayout
import com.brivitor.device.R
import com.brivitor.device.bean.LineSwitchModeBean

class LineSwitchModeAdapter(context: Context,datas:List<LineSwitchModeBean>,
                            layoutId: Int, private val onItemClick: (LineSwitchModeBean, Int) -> Unit) : BaseRecyclerAdapter(context,datas,layoutId) {

    override fun convertItem(viewHolder: ViewHolder?, item: Any?, position: Int) {
       // The non-null assertion and cast throw if the base adapter passes a null holder or a
       // different item type.
       convertItem(viewHolder!!,item as LineSwitchModeBean, position);
    }

    fun convertItem(viewHolder: ViewHolder, itemData: LineSwitchModeBean, position: Int) {
        viewHolder.setText(R.id.tv_tool_title, itemData.modeName?:"")
        var ll_root = viewHolder.getView(R.id.item_layout_root) as GradientStrokeLayout?
        //判断当前是否选中
        if (itemData.isCheck) {
            ll_root?.updateColors(Color.parseColor("#40FFFFFF"), Color.parseColor("#00FFFFFF"), Color.parseColor("#80565656"), Color.parseColor("#80635255"))
        } else {
            ll_root?.updateColors(0, 0, 0, 0)
        }
        // Each bind replaces the listener, so a recycled row reports its current item and
        // position.
        viewHolder.itemView.setOnClickListener {
            onItemClick(itemData,position)
        }
    }

}
