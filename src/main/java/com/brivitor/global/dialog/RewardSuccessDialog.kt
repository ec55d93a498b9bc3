/*
 * After a reward claim, shows the gem count and, when notifications are off and the server allows
 * it, a card that guides the user to enable push notifications. onActivityCreated fills the views
 * and then starts a coroutine that checks permission, suspends on requestPushGuideInfo and reveals
 * the card. requestPushGuideInfo turns CloudExitGuide.getGuideConfig's success and failure
 * callbacks into one suspending call through the two callback classes. Tapping the settings icon
 * sets awaitingPermission, and the next onResume reads the actual notification state to report
 * success or failure and to hide the card. Dismissing reports a reject only if the card was
 * visible.
 */
package com.brivitor.global.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.CloudExitGuide
import app.core.DialogRewardSuccessBinding
import app.core.NotificationPrefs
import app.core.PushGuideDialogHelper
import app.core.PushSwitch
import app.core.WelfareTaskManager
import app.core.setThrottledClickListener
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.helper.PushNotificationGuideLogHelper
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.basepush.bean.PushGuideConfigBean
import com.brivitor.global.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class RewardSuccessDialog : BriviTorBaseDialog() {

    /**
     * Assigned in onCreateView; every later callback reads it, and reading it before inflation
     * throws.
     */
    private lateinit var binding: DialogRewardSuccessBinding

    /**
     * Set only when the guide card is shown; onDismissClick reuses its showId for the reject
     * report and passes null otherwise.
     */
    private var pushGuideInfo: PushGuideConfigBean.PushGuideConfigInfo? = null

    /** 用户点击跳转系统通知设置页的标记，回到前台时用于上报授权结果 */
    private var awaitingPermission = false

    override fun getTagName(): String = "RewardSuccessDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRewardSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.basic_Fade_Animation)
            setGravity(Gravity.CENTER)
            // The dialog is 85% of the screen width, so a 1080 px wide screen gives a 918 px
            // dialog; the height wraps its content.
            val width = resources.displayMetrics.widthPixels
            val ratio = 0.85f
            setLayout((width * ratio).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The dialog cannot be cancelled, so tvConfirm is the only way to close it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The views are filled before the guide coroutine starts, and both steps rely on the
        // binding that onCreateView already set.
        initView()
        showPushGuideIfNeeded()
    }

    private fun initView() {
        // A missing gemCount reads as 0; a null taskCode is passed unchanged to mapTaskCode.
        val gemCount = arguments?.getInt("gemCount", 0) ?: 0
        val taskCode = arguments?.getString("taskCode")
        WelfareLogEventHelper.tasksShowClaimSuccessDialog(WelfareTaskManager.mapTaskCode(taskCode))
        binding.tvGemCount.text = gemCount.toString()
        binding.tvConfirm.setThrottledClickListener { onDismissClick(binding.tvConfirm) }

        binding.layoutPushGuide.ivOpenSettings.setThrottledClickListener { onOpenSettingsClick(binding.layoutPushGuide.ivOpenSettings) }
    }

    override fun onResume() {
        super.onResume()
        // 引导卡片可见且通知已开启时，隐藏引导卡片
        if (binding.layoutPushGuide.root.visibility == View.VISIBLE) {
            val granted = NotificationPrefs.isNotificationEnabled(requireContext())
            if (granted) {
                // 用户跳转设置后已授权：上报 successPermission
                if (awaitingPermission) {
                    awaitingPermission = false
                    PushNotificationGuideLogHelper.notificationSuccessPermission("sapphire_claim", "1")
                }
                LoggerDebug.i("RewardSuccessDialog", "pushGuide: 用户已授权，隐藏通知引导")
                binding.layoutPushGuide.root.visibility = View.GONE
                return
            }
        }
        // 从系统设置页返回仍未开启通知：若确有跳转记录，则上报 failPermission
        if (awaitingPermission) {
            awaitingPermission = false
            PushNotificationGuideLogHelper.notificationFailPermission("sapphire_claim", "1")
        }
    }

    private fun onDismissClick(view: TextView) {
        // 上报 reject（仅引导卡片可见时上报）
        if (binding.layoutPushGuide.root.visibility == View.VISIBLE) {
            CloudExitGuide.reportRejectAction("SAPPHIRE_CLAIM", pushGuideInfo?.showId)
        }
        dismissAllowingStateLoss()
    }

    private fun onOpenSettingsClick(view: ImageView) {
        // The flag is set before settings open so that the next onResume can attribute the outcome
        // to this tap.
        awaitingPermission = true
        PushGuideDialogHelper.openPushSettingsWith(
            requireContext(),
            ::openNotificationSettings
        )
        // 点击即上报
        PushNotificationGuideLogHelper.rewardsPushClickEnable("1", 1)
    }

    /** 通知设置跳转落地，后续授权结果由 [onResume] 中的 [NotificationPrefs.isNotificationEnabled] 判定 */
    private fun openNotificationSettings(context: android.content.Context) {
        PushSwitch.openNotificationSettings(context)
    }

    /**
     * 领取成功后拉取引导配置并展示
     *
     * 判断顺序：
     *  1) 已授权通知 → 直接跳过
     *  2) canShow=1 且标题、内容非空 → 展示引导卡片并上报 impression
     *  3) 其余 → 跳过
     */
    private fun showPushGuideIfNeeded() {
        // lifecycleScope ties the coroutine to the fragment, so destroying the fragment cancels it
        // along with the pending config request.
        lifecycleScope.launch {
            // A null context means the fragment is detached, so the coroutine stops without
            // touching any views.
            val ctx = context ?: return@launch
            // 1) 已授权通知，跳过
            if (NotificationPrefs.isNotificationEnabled(ctx)) {
                LoggerDebug.i("RewardSuccessDialog", "pushGuide skip: 通知权限已开启")
                return@launch
            }
            // Suspends until either callback fires; a failure yields null.
            val info = requestPushGuideInfo()
            // 2) canShow=1 才展示引导卡片，否则一律跳过
            if (info == null || info.canShow != "1" || info.title.isNullOrEmpty() || info.content.isNullOrEmpty()) {
                LoggerDebug.i(
                    "RewardSuccessDialog",
                    "pushGuide skip: 接口未放行或内容不完整, canShow=${info?.canShow}"
                )
                return@launch
            }
            // 展示引导卡片
            pushGuideInfo = info
            LoggerDebug.i("RewardSuccessDialog", "pushGuide show, showId=${info.showId}")
            binding.layoutPushGuide.tvGuideTitle.text = info.title
            binding.layoutPushGuide.tvGuideContent.text = info.content
            binding.layoutPushGuide.root.visibility = View.VISIBLE
            // 上报 impression
            CloudExitGuide.reportShowAction("SAPPHIRE_CLAIM", info.showId)
            PushNotificationGuideLogHelper.rewardsPushShowGuide("1")
        }
    }

    /**
     * 拉取引导配置，挂起直到回调返回；失败时返回 null。
     */
    private suspend fun requestPushGuideInfo(): PushGuideConfigBean.PushGuideConfigInfo? =
        suspendCancellableCoroutine { cont ->
            CloudExitGuide.getGuideConfig(
                "SAPPHIRE_CLAIM",
                PushGuideResumeCallback(cont),
                PushGuideFailureCallback(cont)
            )
        }

    companion object {
        /**
         * The argument keys must match the ones read in initView.
         */
        fun newInstance(gemCount: Int, taskCode: String?): RewardSuccessDialog {
            return RewardSuccessDialog().apply {
                arguments = Bundle().apply {
                    putInt("gemCount", gemCount)
                    putString("taskCode", taskCode)
                }
            }
        }
    }
}
