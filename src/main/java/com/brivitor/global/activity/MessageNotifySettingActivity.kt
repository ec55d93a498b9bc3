/*
 * Shows one switch for push notifications and keeps it matched to the stored notification state. A
 * tap on the switch never flips it directly: the listener puts it back, then opens either a guide
 * dialog that leads to the system notification settings or a dialog for turning notifications off.
 * Flags set before leaving for settings tell onResume what to check on return, so it can update
 * PushSwitch and then redraw the switch from NotificationPrefs. isDoubleClick keeps lastActionTime
 * between resumes.
 */
package com.brivitor.global.activity

import android.view.LayoutInflater

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BaseMVPActivity
import com.brivitor.aop.helper.PushGuideLogHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.global.R

import app.core.ActionWidget
import app.core.CommonDialog
import app.core.MessageNotifyBinding
import app.core.NotificationPrefs
import app.core.PushGuideDialogHelper
import app.core.PushSwitch
import app.core.ScreenUtils
import app.core.StatusBarUtils
import app.core.ThemeConfig
import app.core.SystemBarsHelper

@Route(path = "/app_layer/message_notify_setting")
class MessageNotifySettingActivity : BaseMVPActivity<MessageNotifyBinding>() {
    /**
     * Time in milliseconds of the last isDoubleClick call; starting at 0 means the first check
     * never counts as a double click.
     */
    private var lastActionTime = 0L
    /**
     * Set only when the guide dialog is confirmed and cleared by the next onResume that handles
     * it.
     */
    private var pendingPermissionCheck = false
    /**
     * Set when the dialog's cancel button opens the system settings, so onResume can check whether
     * notifications were turned off there.
     */
    private var returnFromCloseSettings = false
    private var returnFromBannerSettings = false

    companion object {
        /**
         * Window in milliseconds for isDoubleClick; calls at 1000 and 1500 differ by 500, which is
         * under 600, so the second counts as a double click.
         */
        private const val DOUBLE_CLICK_TIME = 600
    }

    private var navBar: ActionWidget? = null
    private var notifySwitch: SwitchCompat? = null

    override fun isFull(): Boolean = false

    override fun getContentLayoutId(): Int = 0

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the system bars again each time the window regains focus, such as after a dialog
        // closes.
        if (hasFocus) applyStatusBarStyle()
    }

    override fun setViewBinding(inflater: LayoutInflater): MessageNotifyBinding {
        return MessageNotifyBinding.inflate(inflater)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        navBar = ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, getVB()?.container)
            .setText(R.id.tv_title, resources.getString(R.string.notity_message))
            .setOnClickListener(R.id.rl_back) {
                if (!isFastClick()) finish()
            }
            .build()
        notifySwitch = getVB()?.cbNotifyStatus
    }

    override fun initData() {
        // The switch is set before the listener is attached, and the listener also ignores changes
        // that are not pressed, so setting isChecked in code never triggers a dialog.
        refreshSwitchState()
        notifySwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener // 只响应用户点击
            if (isChecked) {
                // Puts the switch back to off, so it only shows on after refreshSwitchState finds
                // it enabled on return.
                buttonView.isChecked = false
                requestNotifyPermission()
            } else {
                buttonView.isChecked = true
                showCloseDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the first pending flag is handled on a resume, and each branch returns after its
        // own refresh.
        if (pendingPermissionCheck && !isDoubleClick()) {
            LoggerDebug.i("push_log", "重新检查通知权限")
            pendingPermissionCheck = false
            // Only raises the push flag to 1 when the system allows notifications; otherwise the
            // stored value stays as it was.
            if (NotificationPrefs.isSystemNotifyEnabled(this)) {
                PushSwitch.setPushEnabled(1)
            }
            refreshSwitchState()
            return
        }
        if (returnFromCloseSettings && !isDoubleClick()) {
            LoggerDebug.i("push_log", "从关闭通知设置页返回")
            returnFromCloseSettings = false
            // The reverse of the branch above: the push flag is set to 0 only if the system
            // setting is now off.
            if (!NotificationPrefs.isSystemNotifyEnabled(this)) {
                PushSwitch.setPushEnabled(0)
            }
            refreshSwitchState()
            return
        }
        if (returnFromBannerSettings && !isDoubleClick()) {
            LoggerDebug.i("push_log", "从banner通知设置页返回")
            returnFromBannerSettings = false
            if (NotificationPrefs.isSystemNotifyEnabled(this)) {
                PushSwitch.setPushEnabled(1)
            }
            refreshSwitchState()
            return
        }
        // An ordinary resume with no flag set only syncs the switch.
        refreshSwitchState()
    }

    private fun applyStatusBarStyle() {
        val controller = SystemBarsHelper.getInsetsController(window, window.decorView)
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        controller.hide(ThemeConfig.InsetsType.systemBars())
    }

    fun requestNotifyPermission() {
        PushGuideDialogHelper.showPushGuideDialog(this, "messageNotify",
            { context ->
                PushSwitch.openNotificationSettings(context)
            },
            object : PushGuideDialogHelper.GuideActionListener {
                override fun onConfirm() {
                    pendingPermissionCheck = true
                }
                override fun onCancel() {}
            })
    }

    fun refreshSwitchState() {
        notifySwitch?.isChecked = NotificationPrefs.isNotifyEnabled(this)
    }

    fun showCloseDialog() {
        // Declared before it is built so the click lambdas below can dismiss the dialog they
        // belong to.
        var dialog: CommonDialog? = null
        dialog = CommonDialog.CommonDialogBuilder(this)
            .setLayout(R.layout.basecomp_dialog_push_notify_close)
            .setCancelable(false)
            .applyStyle()
            .setText(R.id.tv_title, getString(R.string.basecomp_push_notify_close_title))
            .setText(R.id.tv_content, getString(R.string.basecomp_push_notify_close_content))
            .setText(R.id.tv_cancel, getString(R.string.basecomp_push_notify_close_cancel))
            .setText(R.id.tv_confirm, getString(R.string.basecomp_push_notify_close_confirm))
            .setWidth((ScreenUtils.getScreenWidth(this) * 0.81f).toInt())
            .setOnClickListener(R.id.tv_cancel) {
                dialog?.dismiss()
                returnFromCloseSettings = true
                PushSwitch.openNotificationSettings(this)
                PushGuideLogHelper.pushGuideSettingClickClose()
            }
            .setOnClickListener(R.id.tv_confirm) {
                dialog?.dismiss()
                PushGuideLogHelper.pushGuideSettingClickOpen()
            }
            .show()
        PushGuideLogHelper.settingsViewPushGuideSetting()
    }

    fun isDoubleClick(): Boolean {
        val current = System.currentTimeMillis()
        // The timestamp is updated even when a double click is found, so a run of rapid calls
        // keeps counting as double clicks.
        val isDoubleClick = current - lastActionTime < DOUBLE_CLICK_TIME
        lastActionTime = current
        return isDoubleClick
    }

    override fun loadDataforMvp() {}
    override fun customLayout(): Boolean = true
    override fun onRequestFail(errorCode: Int, message: String) {}
    override fun onError(errorCode: Int, message: String) {}
}
