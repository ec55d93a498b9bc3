/*
 * Builds the remaining-time text for a pad and derives expiry flags from its string time fields.
 * These fields are parsed with parseLongOrZero, so missing or malformed values count as zero.
 * formatRemainingTime picks a source duration and a prefix by status, splits the duration and
 * keeps only the two largest relevant units.
 */
package app.core

import android.content.Context
import android.text.TextUtils
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.R
import com.brivitor.device.widget.status.PadStatus

object PadTimeFormatter2 {
    /**
     * 格式化剩余时间
     */
    fun formatRemainingTime(context: Context?, pad: PadEntity?, status: PadStatus?): String? {
        if (context == null || pad == null) {
            return null
        }
        // A missing leftTimeInMilliSecond yields null even for expired pads, whose duration comes
        // from the expireDisable fields.
        if (pad.leftTimeInMilliSecond == null) {
            return null
        }
        val languageType = DeviceInfo.getLanguageType()
        // Chinese-language locales join number and unit without a space.
        val space = if (languageType.contains("zh_")) "" else " "
        var prefix: String
        val remainingMillis: Long
        if (status == PadStatus.EXPIRED) {
            val days = parseLongOrZero(pad.expireDisableInDay)
            val hours = parseLongOrZero(pad.expireDisableInHour)
            val minutes = parseLongOrZero(pad.expireDisableInMinute)
            val seconds = parseLongOrZero(pad.expireDisableInSecond)
            remainingMillis =
                days * 24 * 60 * 60 * 1000 + hours * 60 * 60 * 1000 + minutes * 60 * 1000 + seconds * 1000
            prefix = context.getString(R.string.basecomp_pad_recycle_time) + space
        } else {
            remainingMillis = getRemainingMillis(pad)
            prefix = context.getString(R.string.time_remaining) + space
        }

        val parts = TimeFormatter.split(remainingMillis)
        val days = parts[0]
        val hours = parts[1]
        val minutes = parts[2]
        val seconds = parts[3]
        val res = context.resources
        val timeSuffix: String?
        if (days > 0) {
            timeSuffix = days.toString() + res.getString(R.string.day_new) + space + hours + res.getString(
                R.string.hours_new
            )
        } else if (hours > 0) {
            timeSuffix =
                hours.toString() + res.getString(R.string.hours_new) + space + minutes + res.getString(
                    R.string.minute_new
                )
        } else {
            timeSuffix =
                minutes.toString() + res.getString(R.string.minute_new) + space + seconds + res.getString(
                    R.string.second_new
                )
        }

        return prefix + timeSuffix
    }

    /**
     * 是否显示即将释放标签
     */
    fun isExpiringSoon(pad: PadEntity, status: PadStatus?): Boolean {
        if (pad.leftTimeInMilliSecond == null) {
            return false
        }
        if (status == PadStatus.EXPIRED) {
            return true
        }
        // An unparsable value reads as 0, so it counts as expiring soon.
        return getRemainingMillis(pad) < (24 * 60 * 60 * 1000L) // 24小时
    }

    /**
     * 获取剩余毫秒数
     */
    fun getRemainingMillis(pad: PadEntity): Long {
        return parseLongOrZero(pad.leftTimeInMilliSecond)
    }

    /**
     * 安全解析 Long，空或非法返回 0
     */
    fun parseLongOrZero(value: String?): Long {
        // Non-numeric text such as "12a" also falls back to 0.
        if (TextUtils.isEmpty(value)) return 0
        return value?.toLongOrNull() ?: 0
    }

    /**
     * 判断是否12小时筛选 tag
     * 少于12小时：less12h，多于等于12小时：over12h
     */
    fun getTwelveHourTag(pad: PadEntity): String {
        val remainingMillis = getRemainingMillis(pad)
        val twelveHoursInMillis = 12 * 60 * 60 * 1000L
        // Example: exactly 43,200,000 ms is tagged over12h.
        return if (remainingMillis < twelveHoursInMillis) "less12h" else "over12h"
    }
}
