/*
 * Binds each ad-watching option into a list row, filling a button label with the watch count and
 * the reward converted from minutes to hours. The first row is styled as the primary choice with a
 * badge and no top margin; every other row gets the secondary style and a small top margin. A
 * click on a row goes through the companion's onItemClick, which drops rapid repeat taps before
 * passing the row's item to the onChoose callback given to the constructor.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivitor.mallapi.bean.NewGuideIntegrateBean
import com.brivitor.user.R

class WatchAdAdapter(context: Context, data: List<NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean>, private val onChoose: (NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean) -> Unit) : CommonRecyclerAdapter(context, data, R.layout.user_item_watch_ad) {
    override fun convertItem(holder: ViewHolder?, item: Any?, position: Int) {
        bindWatchAd(holder!!, item as NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean, position)
    }

    fun bindWatchAd(holder: ViewHolder, item: NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean, position: Int) {
        val context: Context = holder.itemView.context

        // The label resource takes two arguments: watchNum and the hour text from formatMinutes.
        holder.setText(
            R.id.item_watch_ad_btn_tv,
            context.getString(
                R.string.basecomp_watch_ad_btn_item,
                item.watchNum,
                formatMinutes(item.awardMins)
            )
        )
        val buttonView = holder.getView(R.id.item_watch_ad_btn_tv) as TextView
        // The first item is shown as the primary choice with a badge
        if (position == 0) {
            buttonView.setBackgroundResource(R.drawable.user_bg_pain_btn_primary)
            holder.setTextColor(
                R.id.item_watch_ad_btn_tv, ColorResourceHelper.getColor(context,R.color.white)
            )
            holder.setVisibility(R.id.item_watch_ad_badge_tv,View.VISIBLE)
        } else {
            // Each property set in the first branch is set again here, so a view that was last
            // bound at position 0 and is then reused for another row does not keep the badge or
            // the primary style.
            holder.setVisibility(R.id.item_watch_ad_badge_tv,View.GONE)
            buttonView.setBackgroundResource(R.drawable.user_bg_watch_ad_btn_secondary)
            holder.setTextColor(
                R.id.item_watch_ad_btn_tv, ColorResourceHelper.getColor(context,R.color.color_247aff)
            )
        }

        val layoutParams = holder.itemView.layoutParams
        // Only MarginLayoutParams carry a top margin, so other layout params are left untouched.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val topMargin: Int =
                if (position == 0) 0 else context.resources.getDimensionPixelSize(com.android.basecomp.R.dimen.dp_1)
            layoutParams.topMargin = topMargin
            holder.itemView.layoutParams = layoutParams
        }

        holder.itemView.setOnClickListener { view: View? ->
            onItemClick(
                this,
                item,
                view
            )
        }
    }

    companion object {
        // Converts minutes to hours, with one decimal place when not a whole hour
        fun formatMinutes(minutes: Int): String {
            // Zero or negative minutes give "0". For example, 120 gives "2", 90 gives "1.5" and
            // 100 gives "1.7". String.format uses the default locale, so the decimal separator can
            // differ from a dot.
            return if (minutes <= 0) {
                "0"
            } else if (minutes % 60 == 0) {
                (minutes / 60).toString()
            } else {
                String.format("%.1f", minutes / 60.0)
            }
        }

        private fun onItemClick(
            adapter: WatchAdAdapter,
            bean: NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean,
            view: View?
        ) {
            // isFastClick rejects a tap that comes too soon after the previous one, so onChoose
            // does not fire twice for one double tap.
            if (adapter.isFastClick()) return
            adapter.onChoose(bean)
        }
    }
}
