/*
 * Shows the current week's check-in days, one RecyclerView item per DaySign. setData replaces the
 * whole list and redraws every item. bindDay picks each day's background, gem icon, gray tint and
 * reward text from its checked, today and canRepair flags. It also swaps the day name for a
 * "today" label. The subtitle is stored but not read anywhere in the adapter.
 */
package app.core

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.global.R
import com.brivitor.global.bean.CheckInUserBean

/**
 * 签到-本周 RecyclerView 适配器
 */
class CheckInWeekAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 数据
    private val days = mutableListOf<CheckInUserBean.DaySign>()

    // 附带文案（仅保存）
    private var subtitle: String? = null

    /**
     * 更新数据
     * @param week  本周签到日列表
     * @param subtitle 附带文案
     */
    fun setData(week: List<CheckInUserBean.DaySign>?, subtitle: String?) {
        // A null week leaves the list empty. notifyDataSetChanged rebinds everything because no
        // finer diff is computed.
        days.clear()
        if (week != null) {
            days.addAll(week)
        }
        this.subtitle = subtitle
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.app_item_checkin_week_day, parent, false)
        return DayViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DayViewHolder.
        bindDay(holder as DayViewHolder, position)
    }

    override fun getItemCount(): Int = days.size

    /**
     * 绑定每日数据
     */
    fun bindDay(holder: DayViewHolder, position: Int) {
        val day = days[position]
        // Comparing with == true makes a null flag count as false.
        val isToday = day.today == true
        val isChecked = day.checked == true
        val isPatch = day.canRepair == true

        // 展示文字
        holder.rewardText.text = day.canGetGems?.toString() ?: "0"

        // 背景与宝石图标
        when {
            // Branch order decides the look. A checked day always wins, so a checked today gets
            // the normal background, the colored gem and a hidden reward. A today that is also
            // repairable gets the selected background, not the makeup one.
            isChecked -> {
                holder.rootLayout.setBackgroundResource(R.drawable.welfare_checkin_day_normal_bg)
                holder.sapphireIcon.setImageResource(R.drawable.exchange_ic_checkin_sapphire_color)
                // Holders are recycled, so the gray filter from a previous bind must be cleared
                // here.
                holder.sapphireIcon.colorFilter = null
                holder.rewardText.visibility = View.GONE
            }
            isToday && !isChecked -> {
                holder.rootLayout.setBackgroundResource(R.drawable.welfare_checkin_day_selected_bg)
                holder.sapphireIcon.setImageResource(R.drawable.exchange_ic_checkin_sapphire_gray)
                holder.sapphireIcon.colorFilter = grayFilter
                holder.rewardText.visibility = View.VISIBLE
                holder.rewardText.alpha = 0.4f
            }
            isPatch -> {
                holder.rootLayout.setBackgroundResource(R.drawable.exchange_bg_checkin_day_makeup)
                holder.sapphireIcon.setImageResource(R.drawable.exchange_ic_checkin_sapphire_gray)
                holder.sapphireIcon.colorFilter = grayFilter
                holder.rewardText.visibility = View.VISIBLE
                holder.rewardText.alpha = 0.4f
            }
            else -> {
                holder.rootLayout.setBackgroundResource(R.drawable.welfare_checkin_day_normal_bg)
                holder.sapphireIcon.setImageResource(R.drawable.exchange_ic_checkin_sapphire_gray)
                holder.sapphireIcon.colorFilter = grayFilter
                holder.rewardText.visibility = View.VISIBLE
                holder.rewardText.alpha = 0.4f
            }
        }

        // 日期文字与今天标签
        if (isToday) {
            holder.dayNameText.visibility = View.GONE
            holder.todayText.visibility = View.VISIBLE
        } else {
            holder.dayNameText.visibility = View.VISIBLE
            holder.dayNameText.text = day.dayNameCn ?: ""
            holder.dayNameText.setTextColor(if (isChecked) -0x727267 else -0xebebe6)
            holder.todayText.visibility = View.GONE
        }
    }

    /**
     * 单日条目 ViewHolder
     */
    class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: LinearLayout = itemView.findViewById(R.id.ll_week_day_root)!!
        val sapphireIcon: ImageView = itemView.findViewById(R.id.iv_sapphire)!!
        val rewardText: TextView = itemView.findViewById(R.id.tv_reward_num)!!
        val dayNameText: TextView = itemView.findViewById(R.id.tv_day_name)!!
        val todayText: TextView = itemView.findViewById(R.id.tv_today_text)!!
    }

    companion object {
        /**
         * 灰度滤镜
         */
        private val grayFilter by lazy {
            // Zero saturation removes all color. The filter is built lazily once and shared by
            // every adapter instance.
            val matrix = ColorMatrix().apply { setSaturation(0f) }
            ColorMatrixColorFilter(matrix)
        }
    }
}
