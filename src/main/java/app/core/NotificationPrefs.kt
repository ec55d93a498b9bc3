/*
 * Wraps the notification permission check and MmkvStore records of when the banner was closed and
 * which day the entry dialog was shown. The entry dialog is limited to once a day by storing
 * CloudExitGuide.getTodayDate and comparing it on the next check.
 */
package app.core

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationPrefs {

    // 存储键
    private const val KEY_BANNER_CLOSED_TIME = "notification_banner_closed_time"
    private const val KEY_ENTRY_DIALOG_SHOWN_DATE = "notification_entry_dialog_shown_date"
    private const val KEY_GUIDE_SKIPPED_TIME = "notification_guide_skipped_time"
    private const val KEY_GUIDE_SHOWN = "notification_guide_shown"

    /**
     * 检查通知权限是否已开启
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Whether the system lets the app post notifications (the app's settings page controls it).
     */
    @JvmStatic
    fun isSystemNotifyEnabled(context: Context): Boolean = isNotificationEnabled(context)

    /**
     * The state the notify switch shows: on while the system lets the app post notifications;
     * turning them off or on in the settings is what the switch's dialogs lead to.
     */
    @JvmStatic
    fun isNotifyEnabled(context: Context): Boolean = isSystemNotifyEnabled(context)

    /**
     * 检查入场弹窗是否今日已显示
     */
    @JvmStatic
    fun isEntryDialogShownToday(): Boolean {
        val shownDate = MmkvStore.getString2(KEY_ENTRY_DIALOG_SHOWN_DATE, "")
        val today = CloudExitGuide.getTodayDate()
        // A plain string comparison, so a record from any earlier day reads as not shown today.
        return today == shownDate
    }

    /**
     * 是否可显示通知 Banner
     */
    @JvmStatic
    fun canShowNotification(context: Context) = isNotificationEnabled(context)

    /**
     * 记录 Banner 关闭时间
     */
    @JvmStatic
    fun recordBannerClosed() {
        // Stored as epoch milliseconds.
        MmkvStore.putLong2(KEY_BANNER_CLOSED_TIME, System.currentTimeMillis())
    }

    /**
     * 记录推送引导被跳过的时间
     */
    @JvmStatic
    fun markGuideSkipped() {
        MmkvStore.putLong2(KEY_GUIDE_SKIPPED_TIME, System.currentTimeMillis())
    }

    /**
     * 记录入场弹窗已显示（当天不再显示）
     */
    @JvmStatic
    fun recordEntryDialogShown() {
        MmkvStore.putString2(KEY_ENTRY_DIALOG_SHOWN_DATE, CloudExitGuide.getTodayDate())
    }

    /**
     * Whether the message centre has already offered the notification guide (it does so once).
     */
    @JvmStatic
    fun isGuideShown(): Boolean = MmkvStore.getBoolean2(KEY_GUIDE_SHOWN, false)

    @JvmStatic
    fun markGuideShown() {
        MmkvStore.putBoolean2(KEY_GUIDE_SHOWN, true)
    }
}
