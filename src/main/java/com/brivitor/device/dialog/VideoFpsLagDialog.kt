/*
 * Shows a centred, non-cancelable notice about video frame-rate lag with options to confirm,
 * reboot, upgrade or contact support. The companion's process-wide flag and a stored opt-out
 * preference decide, through shouldShowFpsDialog, whether the notice appears. Showing the view
 * clears the flag, so it appears at most once per process. When the view is destroyed, the opt-out
 * checkbox is saved, and if it is ticked an update request is sent.
 */
package com.brivitor.device.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.core.DialogVideoFpsLagBinding
import app.core.MmkvStore
import app.core.ScreenUtils
import com.android.basecomp.http.DataManager
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.buired.BuiredLogUploadHelper

class VideoFpsLagDialog : BriviTorBaseDialog() {
    override fun getTagName(): String {
        return "VideoFpsLagDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (dialog != null) {
            // The title bar must be removed before the content is inflated.
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        binding = DialogVideoFpsLagBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Null until onCreateView runs, so every use goes through safe calls.
     */
    private var binding: DialogVideoFpsLagBinding? = null

    private fun updateVideoLagData() {
        val observable = DataManager.updateVideoLagLagData()
        // The request's outcome goes to LagDataCallback, and nothing here waits on it.
        observable.subscribe(LagDataCallback(String::class.java))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The checkbox is read here so its state is saved whichever button closed the dialog. An
        // unchecked box writes false.
        val isCancelCheck = binding?.cbCancelReminder?.isChecked ?: false
        MmkvStore.putBoolean2("sp_key_video_fps_lag_no_more_reminders", isCancelCheck)
        if (isCancelCheck) {
            BuiredLogUploadHelper.logEvent("lag", "click", "fps_remind_close", "AppMainScreen")
            updateVideoLagData()
        }
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        val params: WindowManager.LayoutParams? = window?.attributes
        // The window and its attributes can be null if there is no dialog.
        if (params != null) {
            params.gravity = Gravity.CENTER
        }
        val activity = activity
        if (activity != null) {
            // The width is the screen width minus 30dp on each side. For example, if dp2px gives
            // 90 on a 1080px screen, the width is 1080 - 180 = 900.
            val width =
                ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(activity, 30f) * 2
            if (params != null) {
                params.width = width
            }
            if (params != null) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        } else {
            if (params != null) {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT
            }
            if (params != null) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

        // Assigning the attributes back is what applies the gravity and size changes.
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps no longer close the dialog, so only its buttons can
        // dismiss it.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is cleared on display, so later checks return false for the rest of the
        // process.
        shouldShow = false
        initView()
        BuiredLogUploadHelper.logEvent("lag", "show", "video_fps", "AppMainScreen")
    }

    companion object {
        /**
         * Lives as long as the process, so it resets to true after a restart.
         */
        private var shouldShow: Boolean = true

        fun getShouldShow(): Boolean {
            return shouldShow
        }

        fun setShouldShow(shouldShow: Boolean) {
            this.shouldShow = shouldShow
        }

        // Shown once per process, and never again once the user opted out
        fun shouldShowFpsDialog(): Boolean {
            var shouldNotify = false
            if (getShouldShow()) {
                // Tracing the cases: with the flag true and no stored opt-out, the result is true.
                // With a stored opt-out, the flag drops to false and later calls skip the store
                // read.
                if (MmkvStore.getBoolean2("sp_key_video_fps_lag_no_more_reminders", false)) {
                    setShouldShow(false)
                }
                shouldNotify = getShouldShow()
            }
            return shouldNotify
        }
    }

    private fun initView() {
        binding?.ivClose?.setOnClickListener { dismissAllowingStateLoss() }
        binding?.tvConfirm?.setOnClickListener {
            BuiredLogUploadHelper.logEvent(
                "lag",
                "click",
                "fps_confirm",
                "AppMainScreen"
            )
            dismissAllowingStateLoss()
        }
        binding?.tvRebootWarn?.setOnClickListener {
            dismissAllowingStateLoss()
            BuiredLogUploadHelper.logEvent("lag", "click", "reboot", "AppMainScreen")
            // The tapped view is forwarded so a listener can tell the reboot, upgrade and support
            // options apart.
            getClickListener()?.onClick(it)
        }
        binding?.tvUpgradeDevice?.setOnClickListener {
            dismissAllowingStateLoss()
            BuiredLogUploadHelper.logEvent(
                "lag",
                "click",
                "upgrade_device",
                "AppMainScreen"
            )
            getClickListener()?.onClick(it)
        }
        binding?.tvContractCustomerService?.setOnClickListener {
            dismissAllowingStateLoss()
            BuiredLogUploadHelper.logEvent(
                "lag",
                "click",
                "customer_service",
                "AppMainScreen"
            )
            getClickListener()?.onClick(it)
        }
    }
}
