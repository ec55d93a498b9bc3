/*
 * Binds game content banner beans into a recycler list. Each bean's image is loaded into
 * cloudgame_banner_img through ImageLoadManager, and item taps are forwarded to the listener set with
 * setOnItemClickListener. Every tap passes through isFastClick first, and taps for which it
 * returns true are dropped. Nothing happens on a tap while no listener is set.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean

class GameContentBannerAdapter(
    context: Context,
    datas: List<GameContentInstancesBean>,
    layoutId: Int
) : BaseRecyclerAdapter(context, datas, layoutId) {
    private var onItemClickListener: ((GameContentInstancesBean, Int) -> Unit)? = null

    override fun convertItem(viewHolder: ViewHolder, data: Any, position: Int) {
        val itemData = data as GameContentInstancesBean
        viewHolder.setImage(R.id.cloudgame_banner_img, BannerImageLoader(itemData.image))
        // A new click listener is set on every bind and replaces the one from the view's previous
        // item, so the captured bean and position always match the current binding.
        viewHolder.itemView.setOnClickListener {
            dispatchItemClick(this, itemData, position, it)
        }
    }

    fun setOnItemClickListener(listener: (GameContentInstancesBean, Int) -> Unit) {
        this.onItemClickListener = listener
    }

    companion object {
        private fun dispatchItemClick(
            adapter: GameContentBannerAdapter,
            bean: GameContentInstancesBean,
            position: Int,
            view: View
        ) {
            if (!adapter.isFastClick()) {
                adapter.onItemClickListener?.invoke(bean, position)
            }
        }
    }

    class BannerImageLoader(url: String?) : ViewHolder.IconSource(url) {
        override fun load(context: Context, imageView: ImageView, url: String?) {
            // The url handed to load is what gets displayed.
            ImageLoadManager.getInstance().display(context, url, imageView, 0)
        }
    }
}
