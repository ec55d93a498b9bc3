/*
 * Binds game rows for a list adapter: each row gets its icon, name, description, up to two
 * coloured tags and an optional rank badge, and row and play-button taps go to listeners set from
 * outside. convertItem delegates to bindItem, which calls buildTagsText and bindRankIcon.
 * setShowRank changes the flag bindRankIcon reads and then rebinds every row.
 */
package app.core

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean
import com.brivitor.cloudgame.bean.GameInfoBean

class GameListAdapter(
    context: Context,
    datas: List<*>,
    layoutId: Int = R.layout.cloudgame_item_game_list
) :
    BaseRecyclerAdapter(context, datas, layoutId) {

    /**
     * Both listeners start as null, so taps do nothing until the setters are called; calling a
     * setter again replaces the previous listener.
     */
    private var onItemClickListener: ((GameContentInstancesBean, Int) -> Unit)? = null
    private var onPlayClickListener: ((GameContentInstancesBean, Int) -> Unit)? = null

    private var showRank: Boolean = false

    override fun convertItem(holder: ViewHolder, data: Any, position: Int) {
        bindItem(holder, if (data is GameInfoBean) toContent(data) else data as GameContentInstancesBean, position)
    }

    /** The search list hands in GameInfoBean rows: the same game under the list's row type. */
    private fun toContent(game: GameInfoBean) = GameContentInstancesBean(game.apaasId, game.packageName, game.gameName,
        game.gameIcon, game.gameDesc, game.images, game.largeImage, null, game.typeTags, 0, reorder = game.reorder,
        updateStatus = game.updateStatus, apaasId = game.apaasId, loadingImage = game.loadingImage)

    /**
     * Shows at most the first two tags, joined by " | " in the separator colour, with each tag
     * span covering only its own text. For example, tags RPG, Action and Idle give "RPG | Action".
     * A single tag gives no separator, and a null or empty list gives an empty string.
     */
    fun buildTagsText(tags: List<String>?): CharSequence {
        if (tags.isNullOrEmpty()) return ""

        val displayTags = tags.take(2)
        val builder = SpannableStringBuilder()
        val firstColor = context.resources.getColor(R.color.color_8D8D99)
        // Both tag colours resolve to the same resource, so the index check below picks the same
        // colour either way.
        val secondColor = context.resources.getColor(R.color.color_8D8D99)
        val separatorColor = context.resources.getColor(R.color.color_DCDCE5)

        displayTags.forEachIndexed { index, tag ->
            val start = builder.length
            builder.append(tag)
            val color = if (index == 0) firstColor else secondColor
            builder.setSpan(
                ForegroundColorSpan(color),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (index < displayTags.size - 1) {
                val separatorStart = builder.length
                builder.append(" | ")
                builder.setSpan(
                    ForegroundColorSpan(separatorColor),
                    separatorStart,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return builder
    }

    fun bindItem(holder: ViewHolder, item: GameContentInstancesBean, position: Int) {
        holder.setImage(R.id.cloudgame_game_list_icon, object :
            ViewHolder.IconSource(item.gameIcon) {
            override fun
                    load(context: Context, iv: ImageView, url: String?) {
                ImageLoadManager.getInstance().load(context, url, iv, 0, 10)
            }
        })
        holder.setText(R.id.cloudgame_game_list_name, item.gameName ?: "")
        val tagView = holder.getView(R.id.cloudgame_game_list_tags) as TextView
        tagView.text = buildTagsText(item.typeTags)
        holder.setText(R.id.cloudgame_game_list_desc, item.gameDesc ?: "")
        bindRankIcon(holder, position)
        // Listeners are set again on each bind, so a recycled holder reports this row's item and
        // the position captured at bind time. Taps for which isFastClick returns true are dropped.
        holder.itemView.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            onItemClickListener?.invoke(item, position)
        }

        val playBtn = holder.getView(R.id.cloudgame_game_list_play_btn) as TextView
        playBtn.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            onPlayClickListener?.invoke(item, position)
        }
    }

    /**
     * Every branch sets the visibility of both views, because holders are reused and a previous
     * row's badge would otherwise stay visible. Positions 0 to 2 show an image, and later
     * positions show the one-based number, so position 3 shows "4".
     */
    fun bindRankIcon(holder: ViewHolder, position: Int) {
        val rankIcon = holder.getView(R.id.cloudgame_game_list_rank_icon) as ImageView
        val rankText = holder.getView(R.id.cloudgame_game_list_rank_text) as TextView
        if (!showRank) {
            rankIcon.visibility = View.GONE
            rankText.visibility = View.GONE
            return
        }
        when (position) {
            0 -> {
                rankIcon.visibility = View.VISIBLE
                rankText.visibility = View.GONE
                rankIcon.setImageResource(R.drawable.icon_game_one_rank)
            }

            1 -> {
                rankIcon.visibility = View.VISIBLE
                rankText.visibility = View.GONE
                rankIcon.setImageResource(R.drawable.icon_game_two_rank)
            }

            2 -> {
                rankIcon.visibility = View.VISIBLE
                rankText.visibility = View.GONE
                rankIcon.setImageResource(R.drawable.icon_game_three)
            }

            else -> {
                rankIcon.visibility = View.GONE
                rankText.visibility = View.VISIBLE
                rankText.text = (position + 1).toString()
                rankText.setTextColor(context.getColor(R.color.color_8D8D99))
            }
        }
    }

    fun setOnPlayClickListener(listener: (GameContentInstancesBean, Int) -> Unit) {
        onPlayClickListener = listener
    }

    fun setShowRank(show: Boolean) {
        showRank = show
        // notifyDataSetChanged rebinds all rows, so each rank badge reflects the new flag.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (GameContentInstancesBean, Int) -> Unit) {
        onItemClickListener = listener
    }
}
