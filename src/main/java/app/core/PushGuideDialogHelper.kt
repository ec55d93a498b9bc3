/*
 * Guides the user toward turning on push notifications. All of its functions sit in the companion
 * object. showPushGuideDialog builds a non-cancelable dialog whose skip and confirm buttons go to
 * handleCancelClick and handleOpenClick; each of these dismisses the dialog, logs the click and
 * then notifies an optional GuideActionListener. An OpenSettingsCallback, when given, replaces the
 * default settings navigation both on confirm and in openPushSettingsWith. Without one,
 * openNotificationSettings tries a chain of system settings pages until one starts.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.android.basecomp.R
import com.brivitor.aop.helper.PushGuideLogHelper

/**
 * 推送引导弹窗工具类
 */
abstract class PushGuideDialogHelper {

    /** 打开设置的回调接口 */
    fun interface OpenSettingsCallback {
        /** 自定义跳转设置页 */
        fun onOpenSettings(context : Context)
    }

    /** 引导事件监听 */
    interface GuideActionListener {
        fun onCancel()
        fun onConfirm()
    }

    companion object {

        /** 跳转应用详情 */
        fun openAppDetailsSettings(context : Context) {
            // The action string is the app details settings action, targeted at this package
            // through a "package:" URI.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                data = Uri.fromParts("package", context.packageName, null)
            }
            // Every failure is swallowed, so callers cannot tell whether the page opened. This is
            // the last step of the fallback chain in openNotificationSettings.
            try {
                context.startActivity(intent)
            } catch (_ : Throwable) {
            }
        }

        /** 跳转推送设置权限 */
        fun openPushSettings(context : Context) {
            openPushSettingsWith(context, null)
        }

        /** 跳转推送设置权限 */
        fun openPushSettingsWith(context : Context, callback : OpenSettingsCallback?) {
            // Returns before the callback or settings navigation when notifications are already
            // enabled, so nothing opens in that case.
            if (NotificationPrefs.isNotificationEnabled(context)) return
            if (callback != null) {
                callback.onOpenSettings(context)
            } else {
                openNotificationSettings(context)
            }
        }

        /** 跳转通知设置页 */
        fun openNotificationSettings(context : Context) {
            val intent = Intent()
            // API 26 and above try the per-app notification page first. The same Intent is reused,
            // and on fallback only its action and data are replaced, so FLAG_ACTIVITY_NEW_TASK
            // stays set on the retry.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.data = Uri.fromParts("package", context.packageName, null)
                val notifyResult = tryStartActivity(context, intent)
                if (!notifyResult) {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    if (!tryStartActivity(context, intent)) {
                        // Third attempt: openAppDetailsSettings builds a fresh intent without
                        // NEW_TASK and ignores its own failure.
                        openAppDetailsSettings(context)
                    }
                }
            } else {
                // Below API 26 the app details page is tried directly, with no NEW_TASK flag, then
                // falls back once.
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context.packageName, null)
                if (!tryStartActivity(context, intent)) {
                    openAppDetailsSettings(context)
                }
            }
        }

        /** 尝试启动 */
        fun tryStartActivity(context : Context, intent : Intent) : Boolean {
            // Any Throwable from startActivity maps to false. True only means the call returned.
            return try {
                context.startActivity(intent)
                true
            } catch (_ : Throwable) {
                false
            }
        }

        /** 显示推送引导 */
        fun showPushGuideDialog(
                activity : Activity,
                scene : String?,
                onOpenSettings : OpenSettingsCallback? = null,
                actionListener : GuideActionListener? = null
        ) {
            // Skips a finishing or destroyed activity, so no dialog is shown and no exposure is
            // logged.
            if (activity.isFinishing || activity.isDestroyed) return
            // 点击回调在弹窗创建后才触发，此时 dialog 已赋值
            var dialog : PopupDialog? = null
            dialog = PopupDialog.AppDialogBuilder(activity)
                .setLayout(R.layout.basecomp_dialog_push_permission_guide)
                .setCancelable(false)
                .setDefaultStyle()
                .setWidth((ScreenUtils.getScreenWidth(activity) * 0.81f).toInt())
                .setText(R.id.tv_title, activity.getString(R.string.basecomp_push_permission_guide_top_title))
                .setText(R.id.second_title, activity.getString(R.string.basecomp_push_permission_guide_title))
                .setText(R.id.tv_content, activity.getString(R.string.basecomp_push_permission_guide_content))
                .setText(R.id.tv_cancel, activity.getString(R.string.skip))
                .setText(R.id.tv_confirm, activity.getString(R.string.basecomp_push_permission_guide_confirm))
                .setOnClickListener(R.id.tv_cancel) { v ->
                    handleCancelClick(dialog, scene, actionListener, v)
                }
                .setOnClickListener(R.id.tv_confirm) { v ->
                    handleOpenClick(dialog, onOpenSettings, activity, scene, actionListener, v)
                }
                .create()

            // 曝光埋点
            PushGuideLogHelper.dialogViewPushGuideReward(scene)
        }

        /** 处理取消点击 */
        fun handleCancelClick(
                dialog : PopupDialog?,
                from : String?,
                actionListener : GuideActionListener?,
                view : View
        ) {
            // Dismisses first, then persists the skip, then logs, so the listener's onCancel runs
            // after the skip mark is stored.
            dialog?.dismiss()
            NotificationPrefs.markGuideSkipped()
            PushGuideLogHelper.pushGuideRewardClickClose(from)
            actionListener?.onCancel()
        }

        /** 处理打开点击 */
        fun handleOpenClick(
                dialog : PopupDialog?,
                callback : OpenSettingsCallback?,
                activity : Activity,
                from : String?,
                actionListener : GuideActionListener?,
                view : View
        ) {
            dialog?.dismiss()
            // A supplied callback takes priority over the default chain. Unlike
            // openPushSettingsWith, there is no enabled check here, so navigation happens even
            // when notifications are already on.
            if (callback != null) {
                callback.onOpenSettings(activity)
            } else {
                openNotificationSettings(activity)
            }
            // Logged after the navigation attempt, whether or not any settings page actually
            // started.
            PushGuideLogHelper.pushGuideRewardClickOpen(from)
            actionListener?.onConfirm()
        }

    }

}
