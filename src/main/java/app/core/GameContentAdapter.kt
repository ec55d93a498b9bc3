/*
 * Binds cloud game entries to list rows. Each row shows a large image with only its top corners
 * rounded, the game name and its comma-joined type tags. Clicks on the row and on its play button
 * go to optional callbacks. The image size is overridden only once both setImageWidth and
 * setImageHeight have given positive values; until then, and whenever either is 0, the layout
 * keeps its own size.
 */
package app.core

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean

/**
 * 云端游戏列表适配器
 */
class GameContentAdapter constructor(
    context: Context, datas: List<GameContentInstancesBean>, layoutId: Int
) : BaseRecyclerAdapter(context, datas, layoutId) {

    private var onItemClickListener: ((instancesBean: GameContentInstancesBean, position: Int) -> Unit)? = null
    private var onPlayClickListener: ((instancesBean: GameContentInstancesBean, position: Int) -> Unit)? = null

    private var imageWidth = 0
    private var imageHeight = 0

    override fun convertItem(viewHolder: ViewHolder, data: Any, position: Int) {
        val itemData = data as GameContentInstancesBean
        val iconImg = viewHolder.getView(R.id.cloudgame_game_large_img) as ImageView
        if (imageWidth > 0 && imageHeight > 0) {
            // A view without layout params gets a new MATCH_PARENT by WRAP_CONTENT set, whose
            // width and height are then replaced by the stored values.
            val layoutParams = iconImg.layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            iconImg.layoutParams = layoutParams
        }
        viewHolder.setImage(R.id.cloudgame_game_large_img, RoundedCornerImageLoader(itemData.largeImage))
        // A null name or null tags show as empty text; tags ["RPG", "Co-op"] render as "RPG,
        // Co-op".
        viewHolder.setText(R.id.cloudgame_game_large_name, itemData.gameName ?: "")
        viewHolder.setText(R.id.cloudgame_game_large_tags, itemData.typeTags?.joinToString(", ") ?: "")

        // Listeners are read when the click happens, so ones set after binding still apply; with
        // none set the tap does nothing.
        viewHolder.itemView.setOnClickListener {
            if(!isFastClick()) onItemClickListener?.invoke(itemData, position)
        }
        val playBtn = viewHolder.getView(R.id.cloudgame_game_large_play_btn) as TextView
        playBtn.setOnClickListener {
            if(!isFastClick()) onPlayClickListener?.invoke(itemData, position)
        }
    }

    fun setImageHeight(height: Int) { imageHeight = height }
    fun setImageWidth(width: Int) { imageWidth = width }

    fun setOnPlayClickListener(listener: (instancesBean: GameContentInstancesBean, position: Int) -> Unit) { onPlayClickListener = listener }

    fun setOnItemClickListener(listener: (instancesBean: GameContentInstancesBean, position: Int) -> Unit) { onItemClickListener = listener }

    // Loads the image with only the top corners rounded
    private class RoundedCornerImageLoader(url: String?) : ViewHolder.IconSource(url) {
        override fun load(context: Context, imageView: ImageView, url: String?) {
            val radiusPx = ScreenUtils.dpToPx(context, 12f).toFloat()

            // The 12dp radius applies to the top-left and top-right corners only; the bottom
            // corners stay square.
            Glide.with(context)
                .load(url)
                .transform(GranularRoundedCorners(radiusPx,radiusPx,0F, 0F))
                .into(imageView)
        }
    }
}
