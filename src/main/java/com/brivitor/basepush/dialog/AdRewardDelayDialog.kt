/*
 * Shows a non-cancelable, centered reward dialog with a gem count and can reveal an embedded
 * push-permission guide below it. newInstance puts the count and ad type into the arguments and
 * keeps the confirm callback in a field. onActivityCreated wires the buttons first and then starts
 * checkAndShowGuide, which fetches the remote guide config and shows the guide only while
 * notifications are off. Tapping enable sets permissionRequested. On the next onResume that flag
 * is turned into one success or failure log and then cleared.
 */
package com.brivitor.basepush.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.core.CloudExitGuide
import app.core.NotificationPrefs
import app.core.PushGuideDialogHelper
import app.core.RewardDelayDialogBinding
import app.core.setThrottledClickListener
import com.android.basecomp.R
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.helper.PushNotificationGuideLogHelper
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.basepush.bean.PushGuideConfigBean
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AdRewardDelayDialog : BriviTorBaseDialog() {

    /**
     * Kept in a field rather than the arguments Bundle; when it is null, the enable button falls
     * back to PushGuideDialogHelper.openPushSettings.
     */
    private var onConfirmCallback: ((Context) -> Unit)? = null
    /**
     * Set only after a fetched config passes the checks in checkAndShowGuide; the got-it button
     * uses its showId when it reports the rejection.
     */
    private var configInfo: PushGuideConfigBean.PushGuideConfigInfo? = null

    private lateinit var binding: RewardDelayDialogBinding

    override fun getTagName(): String = "AdRewardDelayDialog"

    companion object FACTORY {
        @JvmStatic
        fun create(
            gemCount: Int,
            adType: String? = null,
            onConfirmCallback: ((Context) -> Unit)? = null
        ): AdRewardDelayDialog {
            return AdRewardDelayDialog().apply {
                this.onConfirmCallback = onConfirmCallback
                val bundle = Bundle().apply {
                    putInt("gemCount", gemCount)
                    putString("adType", adType)
                }
                this.arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RewardDelayDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        checkAndShowGuide()
    }

    /**
     * Set by the enable button and cleared in onResume, so each tap logs exactly one outcome when
     * the user comes back.
     */
    private var permissionRequested = false

    // Hide the push guide once notifications are enabled and log the result of a pending permission request.
    override fun onResume() {
        super.onResume()
        // If the guide is visible and notifications are now on, the guide is hidden; a success is
        // logged only when a request was pending.
        if (binding.viewPushGuide.root.visibility == View.VISIBLE && NotificationPrefs.isNotificationEnabled(requireContext())) {
            if (permissionRequested) {
                permissionRequested = false
                PushNotificationGuideLogHelper.notificationSuccessPermission("sapphire_claim", "2")
            }
            binding.viewPushGuide.root.visibility = View.GONE
        } else if (permissionRequested) {
            permissionRequested = false
            PushNotificationGuideLogHelper.notificationFailPermission("sapphire_claim", "2")
        }
    }

    private fun initView() {
        // Missing arguments give a count of 0, and the ad type is logged as an empty string.
        val gemCount = arguments?.getInt("gemCount", 0) ?: 0
        val adType = arguments?.getString("adType")
        WelfareLogEventHelper.adPopViewNew(adType ?: "")

        binding.tvGemCount.text = gemCount.toString()

        // A rejection is reported only if the guide was actually shown; in every case the dialog
        // is closed.
        binding.tvGotIt.setThrottledClickListener {
            if (binding.viewPushGuide.root.visibility == View.VISIBLE) {
                CloudExitGuide.reportRejectAction("SAPPHIRE_CLAIM", configInfo?.showId)
            }
            dismissAllowingStateLoss()
        }

        binding.viewPushGuide.swNotification.setThrottledClickListener {
            permissionRequested = true
            // The current callback is copied into a local before the settings helper runs its
            // lambda.
            val callback = onConfirmCallback
            PushGuideDialogHelper.openPushSettingsWith(requireContext()) { ctx ->
                if (callback != null) callback(ctx) else PushGuideDialogHelper.openPushSettings(ctx)
            }
            PushNotificationGuideLogHelper.rewardsPushClickEnable("2", 1)
        }
    }

    // Resumes with the guide config, or null when the request fails.
    private suspend fun fetchConfig(): PushGuideConfigBean.PushGuideConfigInfo? {
        // The isActive guards make sure a late callback after cancellation, or a second callback,
        // never resumes the continuation again.
        return suspendCancellableCoroutine { cont ->
            CloudExitGuide.getGuideConfig(
                "SAPPHIRE_CLAIM",
                { result -> if (cont.isActive) cont.resume(result) },
                { _, _ -> if (cont.isActive) cont.resume(null) }
            )
        }
    }

    /**
     * Does nothing without a context or when notifications are already on. The guide appears only
     * if the config exists, canShow is "1", and both title and content are non-empty.
     */
    fun checkAndShowGuide() {
        lifecycleScope.launch {
            val ctx = context ?: return@launch
            if (NotificationPrefs.isNotificationEnabled(ctx)) return@launch

            val config = fetchConfig()
            if (config == null || config.canShow != "1" || config.title.isNullOrEmpty() || config.content.isNullOrEmpty()) {
                return@launch
            }

            configInfo = config
            binding.viewPushGuide.tvTitle.text = config.title
            binding.viewPushGuide.tvSubtitle.text = config.content
            binding.viewPushGuide.root.visibility = View.VISIBLE

            CloudExitGuide.reportShowAction("SAPPHIRE_CLAIM", config.showId)
            PushNotificationGuideLogHelper.rewardsPushShowGuide("2")
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.basic_Fade_Animation)
            setGravity(Gravity.CENTER)
            val screenWidth = resources.displayMetrics.widthPixels
            // The width is 85% of the screen, for example 1080 px becomes 918 px, and the height
            // wraps the content.
            setLayout((screenWidth * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Back and outside touches cannot close it; among the shown handlers, only the got-it
        // button dismisses it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
