/*
 * Binds one free-time record per row: the creation time as a date, a signed minutes amount colored
 * by direction, and the source description.
 */
package app.core

import android.content.Context
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.CloudGameFreeTimeRecordBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoryRecordAdapter(
    context: Context,
    datas: List<*>
) : BaseRecyclerAdapter(
    context,
    datas,
    R.layout.cloud_game_item_history_record
) {

    /**
     * Uses the default locale and time zone. Date reads createTime as milliseconds since the
     * epoch.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun convertItem(fh: ViewHolder?, mData: Any?, position: Int) {
        val record = mData as CloudGameFreeTimeRecordBean.RecordItem
        // A createTime of zero or less is not formatted.
        val dateStr = if (record.createTime > 0) {
            dateFormat.format(Date(record.createTime))
        } else ""

        fh!!.setText(R.id.tv_date, dateStr)

        // operationType 为 1 时显示为增加，其余显示为减少
        val isIncome = record.operationType == 1
        val prefix = if (isIncome) "+" else "-"
        // totalTime is divided by 60 so that the amount is shown in minutes.
        val minutes = record.totalTime / 60
        val amountStr = "${prefix}${minutes}min"

        fh.setText(R.id.tv_amount, amountStr)
        fh.setTextColor(
                R.id.tv_amount,
                ColorStateUtils.getColor(
                    context,
                    if (isIncome) R.color.color_247aff else R.color.color_8D8D99
                )
            )
            .setText(R.id.tv_description, record.sourceDesc)
    }
}
