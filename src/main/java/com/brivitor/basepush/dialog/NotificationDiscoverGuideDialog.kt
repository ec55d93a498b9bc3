/*
 * Shows a bottom dialog that asks the user to turn on notifications. Its texts come from a config
 * object and a module code, which the companion's create packs into the fragment arguments.
 * onViewCreated fills the texts, wires the close and enable buttons and reports a show event. The
 * enable button only sets a flag and runs the listener the host supplied. When onResume runs, the
 * system notification state decides whether a success or failure log is sent and whether the
 * dialog closes itself.
 */
package com.brivitor.basepush.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.CloudExitGuide
import app.core.NotificationDiscoverGuideBinding
import app.core.NotificationPrefs
import com.android.basecomp.commondialog.BottomBaseDialog
import com.android.basecomp.extension.intOrDefault
import com.brivitor.aop.helper.PushNotificationGuideLogHelper
import com.brivitor.basepush.bean.PushGuideConfigBean

class NotificationDiscoverGuideDialog : BottomBaseDialog(false) {
    private var _binding: NotificationDiscoverGuideBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws,
     * because _binding is null there.
     */
    val binding get() = _binding!!
    private var enableListener: (() -> Unit)? = null
    /**
     * Set by the enable button so that onResume reports the outcome of that one request exactly
     * once, then cleared.
     */
    private var permissionRequested = false

    override fun getTagName(): String = "NotificationEntryGuideDialog"

    /**
     * If this is never called, tapping enable still sets the flag and logs, but starts nothing.
     */
    fun setEnableListener(listener: Runnable) {
        enableListener = { listener.run() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NotificationDiscoverGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title and content replace the layout texts only when the config supplies them.
        getConfigInfo()?.title?.let {
            binding.tvTitle.text = it
        }
        getConfigInfo()?.content?.let {
            binding.tvContent.text = it
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            CloudExitGuide.reportRejectAction(
                getModuleCode(),
                getShowId()
            )
            // The reject count sent is the stored count plus one, so this close counts as the next
            // rejection: a stored 2 logs 3.
            PushNotificationGuideLogHelper.explorePushClickClose(
                getConfigInfo()?.showStage.intOrDefault(),
                getConfigInfo()?.rejectCount.intOrDefault() + 1
            )
        }
        binding.btnEnable.setOnClickListener {
            permissionRequested = true
            enableListener?.invoke()
            PushNotificationGuideLogHelper.explorePushClickEnable(
                getConfigInfo()?.showStage.intOrDefault(), 1
            )
        }
        CloudExitGuide.reportShowAction(getModuleCode(), getShowId())
        PushNotificationGuideLogHelper.explorePushShowGuide(
            getConfigInfo()?.showStage.intOrDefault()
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and again when the user returns to the screen. If notifications
        // are already on, the dialog closes; the state-loss variant avoids a failure when this
        // happens after state was saved.
        val enabled = NotificationPrefs.isNotificationEnabled(requireContext())
        if (enabled) {
            if (permissionRequested) {
                permissionRequested = false
                PushNotificationGuideLogHelper.notificationSuccessPermission("discover", null)
            }
            dismissAllowingStateLoss()
        } else if (permissionRequested) {
            permissionRequested = false
            PushNotificationGuideLogHelper.notificationFailPermission("discover", null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun getShowId(): String? = getConfigInfo()?.showId
    /**
     * Falls back to "DISCOVER" when there are no arguments or no module code in them.
     */
    private fun getModuleCode(): String =
        arguments?.getString("key_push_guide_module_code") ?: "DISCOVER"

    /**
     * Returns null when arguments are missing or hold another type, so every caller handles null.
     */
    private fun getConfigInfo(): PushGuideConfigBean.PushGuideConfigInfo? =
        arguments?.getSerializable("key_push_guide_config") as? PushGuideConfigBean.PushGuideConfigInfo

    companion object DiscoverArgsFactory {

        /**
         * These keys must match the ones read by getConfigInfo and getModuleCode.
         */
        fun create(
            config: PushGuideConfigBean.PushGuideConfigInfo,
            moduleCode: String
        ): Bundle =
            Bundle().apply {
                putSerializable("key_push_guide_config", config)
                putString("key_push_guide_module_code", moduleCode)
            }
    }

}
