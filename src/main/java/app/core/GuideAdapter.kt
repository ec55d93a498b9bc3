/*
 * Tutorial links of the cloud game page (group type 4): the article image and title, taps go to the listener.
 */
package app.core

import android.content.Context
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean

class GuideAdapter(context: Context, datas: List<GameContentInstancesBean>, layoutId: Int) :
    BaseRecyclerAdapter(context, datas, layoutId) {

    private var onItemClick: ((GameContentInstancesBean, Int) -> Unit)? = null

    override fun convertItem(viewHolder: ViewHolder, data: Any, position: Int) {
        val itemData = data as GameContentInstancesBean
        viewHolder.setImage(R.id.cloudgame_guide_img, object : ViewHolder.IconSource(itemData.image) {
            override fun load(context: Context, imageView: android.widget.ImageView, url: String?) {
                ImageLoadManager.getInstance().load(context, url, imageView, 0, 8)
            }
        })
        viewHolder.setText(R.id.cloudgame_guide_title, itemData.title ?: "")
        // A tap that follows the previous one too quickly is dropped.
        viewHolder.itemView.setOnClickListener {
            if (!isFastClick()) onItemClick?.invoke(itemData, position)
        }
    }

    fun setOnItemClickListener(listener: (GameContentInstancesBean, Int) -> Unit) {
        onItemClick = listener
    }
}
