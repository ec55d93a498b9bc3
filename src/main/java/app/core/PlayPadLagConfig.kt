/*
 * Copies lag-reminder settings from a GlobalSettingBean into MmkvStore under fixed keys: two
 * no-more-reminders flags, one for video fps and one for network, and four threshold integers for
 * network and fps. The work is a one-way write with no return value. Each value is stored as it is
 * read from the bean, with no range check on the thresholds.
 */
package app.core

import com.android.basecomp.bean.GlobalSettingBean

object PlayPadLagConfig {
    fun saveLagSettings(resultBean: GlobalSettingBean) {
        // A value of "0" stores true under the no-more-reminders key, and any other value, null
        // included, stores false.
        val isVideoFpsReminderOpen = "0" == resultBean.padFpsKaRemind
        MmkvStore.putBoolean2("sp_key_video_fps_lag_no_more_reminders", isVideoFpsReminderOpen)
        val isNetReminderOpen = resultBean.padNetworkKaRemind == "0"
        MmkvStore.putBoolean2("sp_key_network_lag_no_more_reminders", isNetReminderOpen)
        val networkKaRemindThresholdDuration = resultBean.networkKaRemindThresholdDuration
        val networkKaRemindThresholdDelay = resultBean.networkKaRemindThresholdDelay
        val fpsKaRemindThresholdDuration = resultBean.fpsKaRemindThresholdDuration
        val fpsKaRemindThresholdFps = resultBean.fpsKaRemindThresholdFps
        AppLogger.log(
            "PlayPadLagUtil",
            "networkKaRemindThresholdDuration " + networkKaRemindThresholdDuration + " networkKaRemindThresholdDelay " + networkKaRemindThresholdDelay + " fpsKaRemindThresholdDuration " + fpsKaRemindThresholdDuration + " fpsKaRemindThresholdFps " + fpsKaRemindThresholdFps
        )
        // The thresholds are written in the same order they are read, so a zero or negative value
        // from the bean is persisted unchanged.
        MmkvStore.putInt2("sp_key_network_ka_remind_threshold_duration", networkKaRemindThresholdDuration)
        MmkvStore.putInt2("sp_key_network_ka_remind_threshold_delay", networkKaRemindThresholdDelay)
        MmkvStore.putInt2("sp_key_fps_ka_remind_threshold_duration", fpsKaRemindThresholdDuration)
        MmkvStore.putInt2("sp_key_fps_ka_remind_threshold_fps", fpsKaRemindThresholdFps)
    }
}
