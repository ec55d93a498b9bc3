/*
 * Draws a vertical ladder of ad steps whose look depends on how each position compares with
 * watchedCount: positions below it are watched, the one equal to it is current, and the rest are
 * pending. The layout for each row comes from chooseLayout through ItemTypeSupport, but
 * getItemViewType replaces it with the watched layout for watched rows. convertItem hands every
 * row to bindItem, which styles the label, the background and, for unwatched rows only, the reward
 * value. Callers change progress through setWatchedCount, which rebinds every row.
 */
package app.core

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import android.widget.TextView
import com.brivitor.mallapi.bean.NewGuideVideoAndGoodsV2Bean
import com.brivitor.user.R

class GroupLadderAdapter(
    context: Context,
    datas: MutableList<NewGuideVideoAndGoodsV2Bean.ResultInfoBean.AdConfigSerialDtoBean>
) : BaseRecyclerAdapter(
    context,
    datas,
    R.layout.user_item_d_group_ladder,
    ItemTypeSupport { bean, position -> chooseLayout(bean as NewGuideVideoAndGoodsV2Bean.ResultInfoBean.AdConfigSerialDtoBean, position) }
) {

    /** 已看完的广告数量；位置小于该值的档位为已看完，等于该值的为当前档位。 */
    @JvmField
    var watchedCount = 0

    /** 已看完的档位使用单独的布局，其余沿用父类的类型。 */
    override fun getItemViewType(position: Int): Int {
        // For example, with watchedCount = 2, positions 0 and 1 get the watched layout whatever
        // their rewardType, and position 2 onward falls back to the parent's type.
        return if (position < watchedCount) R.layout.user_item_d_group_ladder_watched
        else super.getItemViewType(position)
    }

    override fun convertItem(
        holder: ViewHolder?,
        item: Any?,
        position: Int
    ) {
        bindItem(holder!!, item as NewGuideVideoAndGoodsV2Bean.ResultInfoBean.AdConfigSerialDtoBean, position)
    }

    /**
     * 构建「数字+单位」组合标签：
     * 单位以 '-' 或 CJK 字符开头时数字与单位直接相连，否则以空格隔开；
     * 数字与单位字号不同，数字相对更大。
     */
    fun buildAwardLabel(context: Context, number: Int): CharSequence {
        val unit = context.getString(R.string.basecomp_d_group_min_unit)
        val numberText = number.toString()
        // An empty unit gives code point 0, which is outside the range, so the separator becomes a
        // space, e.g. "5 ".
        val firstCodePoint = if (unit.isNotEmpty()) unit.codePointAt(0) else 0
        // The range 0x2E80..0xD7AF starts at the CJK radicals and ends with Hangul syllables. A
        // unit in one of those scripts is joined directly to the number, while a Latin unit such
        // as "min" gives "5 min".
        val separator = if (unit.startsWith("-") || firstCodePoint in 0x2E80..0xD7AF) "" else " "
        val spannable = SpannableString(numberText + separator + unit)
        // The true flag makes the sizes dp rather than pixels, so the number is 24dp on every
        // screen density.
        spannable.setSpan(AbsoluteSizeSpan(24, true), 0, numberText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The separator gets no span of its own. For "15 min" the number span covers 0..2 and the
        // unit span covers 3..6, and the space at index 2 is left unsized.
        val unitStart = numberText.length + separator.length
        spannable.setSpan(AbsoluteSizeSpan(12, true), unitStart, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun bindItem(
        viewHolder: ViewHolder,
        item: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.AdConfigSerialDtoBean,
        position: Int
    ) {
        // With watchedCount = 2: positions 0 and 1 are watched and active, position 2 is active
        // but not watched (current), and positions 3 and up are neither.
        val watched = position < watchedCount
        val active = watched || position == watchedCount
        val context = viewHolder.itemView.context

        // 「广告n」标签
        (viewHolder.getView(R.id.d_ladder_label_tv) as TextView).apply {
            // The label counts from 1, so position 0 shows ad 1.
            text = context.getString(R.string.basecomp_d_group_ad_label, position + 1)
            setTextColor(ColorResourceHelper.getColor(context, if (active) R.color.white else R.color.color_C0C0CC))
        }
        // 背景：已完成/当前 → bg_d_ladder_active；其余 → bg_d_ladder_inactive
        viewHolder.itemView.setBackgroundResource(
            if (active) R.drawable.user_bg_d_ladder_active else R.drawable.user_bg_d_ladder_inactive
        )

        // Watched rows stop after the label and background, so the value text and gem views are
        // never looked up for them.
        if (watched) return

        // 数值：当前=深蓝，其余=灰色
        (viewHolder.getView(R.id.d_ladder_value_tv) as TextView).apply {
            setTextColor(
                ColorResourceHelper.getColor(context, if (position == watchedCount) R.color.color_247aff else R.color.color_8D8D99)
            )
            // This is the same string test that chooseLayout uses to pick the sapphire layout, so
            // the gem image is only looked up for that reward type.
            if ("2" == item.rewardType) {
                // 宝石：当前=彩色，其余=半透明并灰度化
                text = item.awardValue.toString()
                val gemIv = viewHolder.getView(R.id.d_ladder_gem_iv) as ImageView
                if (position == watchedCount) {
                    gemIv.alpha = 1f
                    // The color filter must be cleared explicitly because recycled holders may
                    // still carry the grayscale filter from a pending row.
                    gemIv.clearColorFilter()
                } else {
                    gemIv.alpha = 0.6f
                    gemIv.colorFilter = GRAYSCALE_FILTER
                }
            } else {
                // 其余类型：数字+单位组合文本
                text = buildAwardLabel(context, item.awardValue.toInt())
            }
        }
    }

    // Every row is rebound rather than a single one, because moving the count can change view
    // types and styling for several positions at once.
    fun setWatchedCount(count: Int) {
        watchedCount = count
        notifyDataSetChanged()
    }

    companion object {
        /** 灰度化滤镜，供非当前宝石使用。 */
        @JvmField
        val GRAYSCALE_FILTER = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })

        /** 依据奖励类型，选择蓝宝石变体或默认布局。 */
        @JvmStatic
        fun chooseLayout(
            bean: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.AdConfigSerialDtoBean,
            position: Int
        ): Int {
            // The position argument is not used; only the reward type decides the layout.
            return if ("2" == bean.rewardType) R.layout.user_item_d_group_ladder_sapphire
            else R.layout.user_item_d_group_ladder
        }
    }
}
