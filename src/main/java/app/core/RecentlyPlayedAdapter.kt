/*
 * Recently played games of the cloud game page: the game's icon and name, taps go to the listener.
 */
package app.core

import android.content.Context
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean

class RecentlyPlayedAdapter(context: Context, datas: List<GameContentInstancesBean>, layoutId: Int) :
    BaseRecyclerAdapter(context, datas, layoutId) {

    private var onItemClick: ((GameContentInstancesBean, Int) -> Unit)? = null

    override fun convertItem(viewHolder: ViewHolder, data: Any, position: Int) {
        val itemData = data as GameContentInstancesBean
        viewHolder.setImage(R.id.cloudgame_recent_icon, object : ViewHolder.IconSource(itemData.gameIcon) {
            override fun load(context: Context, imageView: android.widget.ImageView, url: String?) {
                ImageLoadManager.getInstance().load(context, url, imageView, 0, 10)
            }
        })
        viewHolder.setText(R.id.cloudgame_recent_name, itemData.gameName ?: "")
        // A tap that follows the previous one too quickly is dropped.
        viewHolder.itemView.setOnClickListener {
            if (!isFastClick()) onItemClick?.invoke(itemData, position)
        }
    }

    fun setOnItemClick(listener: (GameContentInstancesBean, Int) -> Unit) {
        onItemClick = listener
    }
}
