/*
 * Shows the home full-screen variant of the notification guide. Its title, subtitle and up to
 * three benefit rows come from a config object that the companion's create packs into the
 * arguments. onViewCreated binds the benefits, wires the close and enable buttons, and reports the
 * show event to both CloudExitGuide and the log helper. Enabling only flags a pending request and
 * calls the host listener. onResume then logs success or failure for that request once and closes
 * the dialog as soon as notifications are on.
 */
package com.brivitor.basepush.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.core.CloudExitGuide
import app.core.NotificationGuideBinding
import app.core.NotificationPrefs
import com.android.basecomp.commondialog.BottomBaseDialog
import com.android.basecomp.extension.intOrDefault
import com.android.basecomp.extension.makeGone
import com.brivitor.aop.helper.PushNotificationGuideLogHelper
import com.brivitor.basepush.bean.PushGuideConfigBean

class NotificationPadGuideDialog : BottomBaseDialog(false) {
    private var _binding: NotificationGuideBinding? = null
    val binding get() = _binding!!
    private var enableListener: (() -> Unit)? = null
    private var permissionRequested = false

    override fun getTagName(): String = "NotificationGuideDialog"

    fun setEnableListener(listener: Runnable) {
        enableListener = { listener.run() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NotificationGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound before the listeners are set, so a missing config only leaves the layout texts in
        // place and the buttons still work.
        bindBenefits()
        binding.ivClose.setOnClickListener {
            // Dismisses with state loss allowed, then reports the rejection with the config's show
            // id, which may be null.
            dismissAllowingStateLoss()
            CloudExitGuide.reportRejectAction(
                getModuleCode(),
                getConfigInfo()?.showId
            )
            // The stored reject count plus one is logged, so a stored 0 reports this as the first
            // rejection.
            PushNotificationGuideLogHelper.homepopClickClose(
                getConfigInfo()?.showStage.intOrDefault(),
                getConfigInfo()?.rejectCount.intOrDefault() + 1
            )
        }
        binding.btnEnable.setOnClickListener {
            // Cleared again in onResume after exactly one success or failure log.
            permissionRequested = true
            enableListener?.invoke()
            PushNotificationGuideLogHelper.homepopClickEnable(
                getConfigInfo()?.showStage.intOrDefault(), 1
            )
        }
        CloudExitGuide.reportShowAction(
            getModuleCode(),
            getConfigInfo()?.showId
        )
        PushNotificationGuideLogHelper.homepopShowGuide(
            getConfigInfo()?.showStage.intOrDefault()
        )
    }

    override fun onResume() {
        super.onResume()
        // Outcome logs use the label "home_fullscreen"; an enabled state closes the dialog even if
        // no request was made.
        val enabled = NotificationPrefs.isNotificationEnabled(requireContext())
        if (enabled) {
            if (permissionRequested) {
                permissionRequested = false
                PushNotificationGuideLogHelper.notificationSuccessPermission("home_fullscreen", null)
            }
            dismissAllowingStateLoss()
        } else if (permissionRequested) {
            permissionRequested = false
            PushNotificationGuideLogHelper.notificationFailPermission("home_fullscreen", null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Defaults to "HOME_FULLSCREEN" when no module code was passed.
     */
    private fun getModuleCode(): String =
        arguments?.getString("key_push_guide_module_code") ?: "HOME_FULLSCREEN"

    private fun getConfigInfo(): PushGuideConfigBean.PushGuideConfigInfo? =
        arguments?.getSerializable("key_push_guide_config") as? PushGuideConfigBean.PushGuideConfigInfo

    fun bindBenefits() {
        // Without a config nothing is bound, and all three rows keep their layout defaults and
        // stay visible.
        val config = getConfigInfo() ?: return
        // Assigned unconditionally, so a null title or content clears the layout text instead of
        // keeping it.
        binding.tvTitle.text = config.title
        binding.tvSubtitle.text = config.content
        val benefits = config.benefitList ?: emptyList()
        // Rows are fixed in the order time, offer, reward, and benefit i fills row i.
        val rows = listOf(
            BenefitRow(binding.ivIconTime, binding.tvTimeTitle, binding.tvTimeDesc),
            BenefitRow(binding.ivIconOffer, binding.tvOfferTitle, binding.tvOfferDesc),
            BenefitRow(binding.ivIconReward, binding.tvRewardTitle, binding.tvRewardDesc),
            )
        // Benefits beyond the third are ignored, and a row with no matching benefit is hidden
        // entirely: with two benefits, only the reward row disappears.
        rows.forEachIndexed { index, row ->
            val item = benefits.getOrNull(index)
            if (item == null) {
                row.icon.makeGone()
                row.title.makeGone()
                row.desc.makeGone()
                return@forEachIndexed
            }
            row.title.text = item.benefitTitle
            row.desc.text = item.benefitDesc
        }
    }

    /**
     * Groups the three views of one row so bindBenefits can treat the rows by index.
     */
    data class BenefitRow(
        val icon: ImageView,
        val title: TextView,
        val desc: TextView
    )

    companion object PadArgsFactory {
        /**
         * These keys must match the ones getConfigInfo and getModuleCode read back.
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
