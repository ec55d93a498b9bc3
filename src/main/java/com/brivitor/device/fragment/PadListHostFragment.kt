/*
 * Hosts the device-list screen: it picks one of two child list pages from a persisted mode, and it
 * runs a one-time chain of startup popups after the list reports it has loaded. Each chain step
 * suspends through suspendCancellableCoroutine until a callback fires or a queued dialog is
 * dismissed, and the chain ends early once certain dialogs appear. LiveData from PadListViewModel
 * and LiveDataBus drives two float slots. The right slot is shared by the renew float and the
 * activity float, and the left slot holds the trial float with its countdown; after 3 s without a
 * tap, a float slides half aside. Companion fields keep the renew offer, A/B ids and renew-pop
 * determination per user for the whole process. Instance fields hold timers, the offer deadline
 * and pending items, and onResume refreshes data at most every 60 s.
 */
package com.brivitor.device.fragment

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.android.basecomp.activity.BaseViewBindingFragment
import com.android.basecomp.bean.PageUtmArgBean
import com.android.basecomp.extension.intOrDefault
import com.android.basecomp.extension.makeGone
import com.android.basecomp.extension.makeVisible
import com.android.basecomp.extension.observeLifecycleEventOnce
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.basepush.bean.PushGuideConfigBean
import com.brivitor.basepush.dialog.NotificationPadGuideDialog
import com.brivitor.coupon.bean.SysSenRewardBean
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.R
import com.brivitor.device.bean.BindRewardBean
import com.brivitor.device.bean.PadTimeNotEnoughPopBean
import com.brivitor.device.bean.RenewPopGoodsInfoBean
import com.brivitor.device.bean.RenewPopPadListBean
import com.brivitor.device.bean.RobloxMultiOpenKillDetailBean
import com.brivitor.device.bean.UserPadInfoDtoListBean
import com.brivitor.device.dialog.ExpireRenewDialog
import com.brivitor.device.dialog.RenewRetentionDialog
import com.brivitor.device.dialog.RenewalGuideDialog
import com.brivitor.device.dialog.RobloxUpgradeGuideDialog
import com.brivitor.dialog_base.queue.BriviTorDialog
import com.brivitor.mallapi.bean.NewGuideVideoAndGoodsV2Bean
import com.brivitor.user.dialog.InviteRewardDialog
import com.brivitor.user.dialog.RewardUnavailableDialog
import com.brivitor.webviewapi.bean.WebRequestBean
import app.core.LifetimeOfferHelper
import app.core.ChargeDrawHelper
import app.core.CommissionBindResult
import app.core.CommunityHelper
import app.core.CommunityInfoCallback
import com.brivitor.info.bean.CommuntiyInfoBean
import app.core.DialogPriority
import app.core.BriviTorDialogHub
import app.core.DialogFactory
import app.core.DialogTask
import app.core.ImageLoadManager
import app.core.ImageLoader
import app.core.KillPopupDialog
import app.core.LiveDataBus
import app.core.NotificationPrefs
import app.core.PadExpiredHelper
import app.core.PadListHostBinding
import app.core.PadListMode
import app.core.PadListViewModel
import app.core.PhoneListLogger
import app.core.CloudExitGuide
import app.core.RenewRetentionUrls
import app.core.RewardDialogManager
import app.core.RobloxKillStateManager
import app.core.CouponRewardLoader
import app.core.PushSwitch
import app.core.RewardCallback
import app.core.StatusBarUtils
import app.core.TimeFormatter
import app.core.MmkvStore
import app.core.TipType
import app.core.ToastUtils
import app.core.UserRewardState
import app.core.UserSession
import app.core.WebJumpManager
import app.core.setThrottledClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 我的设备列表宿主 Fragment：按形态开关加载旧版 [PadListModelFragment] 或新版 [PadListNewFragment]，
 * 并承接本页的弹窗链、续费浮窗、新手试用浮窗与年度活动浮窗。
 */
class PadListHostFragment :
    BaseViewBindingFragment<PadListHostBinding>() {

    /** 当前已加载的列表形态；初始 null 表示尚未加载过子页。 */
    private var pageMode: PadListMode? = null

    /**
     * Ticks the activity float's title countdown; cancelled by clearRightFloat and restarted by
     * every startActivityCountdown call.
     */
    private var activityCountdownJob: Job? = null
    /**
     * Updates the trial float's countdown text once per second until the trial end time passes.
     */
    private var trialCountdownJob: Job? = null
    /**
     * Waits until offerEndTime passes and then removes the renew float; dismissRenewFloat cancels
     * it.
     */
    private var renewCountdownJob: Job? = null
    /**
     * Auto-hide timer for the right slot, shared by the renew and activity floats; it is replaced
     * on each show and cancelled when either float is tapped.
     */
    private var floatHideJob: Job? = null
    /**
     * Auto-hide timer for the left trial float, kept apart from the right slot's timer so each
     * side slides away on its own.
     */
    private var trialHideJob: Job? = null

    /** 续费优惠截止时间（毫秒），<= 0 表示无有效截止时间。 */
    private var offerEndTime = 0L

    /** 已从续费挽留弹窗跳转 H5，回到本页时需刷新设备列表。 */
    private var renewH5Pending = false

    /**
     * Absolute wall-clock end of the trial in ms. It is 0 when no trial float is shown, and both
     * the countdown and the click handler derive the remaining seconds from it.
     */
    private var trialEndTime = 0L
    /**
     * Time of the last throttled refresh in onResume. Because it starts at 0, the first resume
     * always refreshes, and the key_reset_float_fetch event resets it to force the next resume to
     * refresh.
     */
    private var lastDeviceRefreshTime = 0L
    /**
     * Set when the popup chain starts and never cleared in this class, so the chain runs at most
     * once per fragment instance, unless view destruction cancels it before it ends.
     */
    private var popupChainJob: Job? = null
    /**
     * Becomes true after the chain posts the welfare sign event; from then on, Roblox kill details
     * are shown as soon as they arrive.
     */
    private var welfareSignShown = false
    /**
     * Latest Roblox kill detail received; the end of the popup chain shows it if it came in while
     * the chain was still running.
     */
    private var pendingKillDetail: RobloxMultiOpenKillDetailBean? = null
    /**
     * Created lazily and reused. onPause dismisses it, and onDestroyView dismisses and drops it,
     * so a new view builds a fresh one.
     */
    private var killPopupDialog: KillPopupDialog? = null

    /** 等待续费弹窗判定期间暂存的活动浮窗。 */
    private var pendingActivityFloat: SysSenRewardBean.ResultInfoBean.FloatIconListBean? = null

    /**
     * Scoped to this fragment through viewModels(), so its LiveData survives view recreation but
     * not removal of the fragment.
     */
    private val renewViewModel: PadListViewModel by viewModels()

    companion object {
        /** 进程内已请求续时不足弹窗的用户 */
        @Volatile
        private var cachedUserId: String? = null

        /** 进程内缓存最近一次拉到的续费商品信息 */
        @Volatile
        private var cachedRenewGoods: RenewPopGoodsInfoBean? = null

        // A/B test id from the time-not-enough response. It is passed to loadRenewPopPadList,
        // purchase and logging calls, and cleared when the user changes.
        @Volatile
        private var abtestId: String? = null

        // A/B group id from the same response; it is used only for logging and purchase, and is
        // cleared on user change.
        @Volatile
        private var abtestGroupId: String? = null

        /** 续费弹窗判定已完成的用户 */
        @Volatile
        private var renewPopUserId: String? = null
    }

    /**
     * Inflates without attaching, because the fragment framework attaches the returned root
     * itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): PadListHostBinding =
        PadListHostBinding.inflate(inflater, container, false)

    override fun initView() {
        // Throttled listeners guard against double taps. Close only hides the community entry for
        // this view, and the next throttled resume refresh may show it again.
        binding.communtifyLayout.communityClose.setThrottledClickListener {
            hideCommunityEntry()
        }
        binding.communtifyLayout.communityImv.setThrottledClickListener {
            openCommunity()
        }
    }

    override fun initData() {
        viewLifecycleOwnerLiveData.value?.lifecycle?.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so all of them detach when the view is
     * destroyed and re-register on the next view.
     */
    override fun initObserver() {
        LiveDataBus.getInstance().get("event_key_switch_pad_list_mode", PadListMode::class.java)
            .observe(viewLifecycleOwner) { mode ->
                if (mode != null) {
                    // persist is true so that a mode switched through the bus is written to the
                    // key that onViewCreated reads on the next creation.
                    switchPageMode(mode, true)
                }
            }
        LiveDataBus.getInstance().get("key_reset_float_fetch", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                // Clearing the throttle stamp makes the next onResume pass the 60 s check
                // immediately.
                if (it == true) {
                    lastDeviceRefreshTime = 0L
                }
            }
        // Only success results reach the activity float, and that path may drop or defer the float
        // depending on renew state.
        renewViewModel.floatIconLiveData.observe(viewLifecycleOwner, success = { showActivityFloat(it) })

        // The first lambda hides the trial float; the second decides from the loaded bean whether
        // to show or hide it.
        renewViewModel.trialFloatLiveData.observe(viewLifecycleOwner, { dismissTrialFloat() }, { onNewGuideVideoLoaded(it) })

        renewViewModel.padTimeNotEnoughPopLiveData.observe(viewLifecycleOwner) {
            // A null payload still ends up recording the renew-pop determination inside
            // onPadTimeNotEnough.
            onPadTimeNotEnough(it)
        }
        // Failure also marks the current user as determined, so a deferred activity float is
        // released instead of being held forever.
        renewViewModel.padTimeNotEnoughFailLiveData.observe(viewLifecycleOwner) { recordRenewPopUserAndFlush() }
        // Handles the reply that can reopen the retention dialog manually or report that the offer
        // is gone.
        renewViewModel.renewPopOpenLiveData.observe(viewLifecycleOwner) { onRenewPopPadListLoaded(it) }
        // Handles the quieter refresh that only re-shows or removes the renew float.
        renewViewModel.renewPopLiveData.observe(viewLifecycleOwner) { onRenewPopPadListRefreshed(it) }
        // 设备列表加载完成 → 有设备时延迟后再启动弹窗链
        LiveDataBus.getInstance().get("event_key_pad_list_loaded", Int::class.java)
            .observe(viewLifecycleOwner) { count ->
                if (count == null) return@observe
                // With devices present, the chain waits 1200 ms before starting; with zero devices
                // it starts at once.
                if (count > 0) {
                    LoggerDebug.i("PadListHostFragment", "-----onPadListLoaded deviceCount=$count, delay 1200ms-----")
                    // Launched in the view's scope, so the delay is cancelled if the view is
                    // destroyed before it ends.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(1200L)
                        // Repeated load events are harmless because ensurePopupChainStarted and
                        // startPopupChain both return when a job already exists.
                        ensurePopupChainStarted()
                    }
                } else {
                    LoggerDebug.i("PadListHostFragment", "-----onPadListLoaded deviceCount=0, call immediately-----")
                    ensurePopupChainStarted()
                }
            }
    }

    private fun refreshPadPopupStatus() {
        // Despite its name, this only refetches the trial float data; the result arrives through
        // trialFloatLiveData.
        renewViewModel.fetchTrialFloat(requireActivity())
    }

    /** 回到首页时按缓存的续费商品重新拉取设备列表，以刷新续费浮窗。 */
    private fun refreshRenewFloatOnHome() {
        // The cached offer is usable only for the user it was fetched for; after a user switch,
        // nothing is refreshed until the popup chain resets the cache.
        if (cachedUserId != UserSession.getInstance().getUserId()) {
            LoggerDebug.i(
                "PadListHostFragment",
                "renew float refresh skipped: cached offer belongs to another user"
            )
            return
        }
        // With no cached goods, no offer exists and there is nothing to refresh.
        val goods = cachedRenewGoods ?: return
        // The tag matches the one used when the retention dialog is shown; while that dialog is
        // attached, the float is left alone.
        val dialog = childFragmentManager.findFragmentByTag("renewRetentionDialog")
        if (dialog != null && dialog.isAdded) {
            LoggerDebug.i("PadListHostFragment", "renew float refresh skipped: dialog is showing")
            return
        }
        LoggerDebug.i("PadListHostFragment", "back to home, refresh renew float by renewPopPadList")
        // Passes false as the last argument, unlike the tap on the renew float, which passes true.
        renewViewModel.loadRenewPopPadList(goods.goodsId, goods.commodityType, abtestId, false)
    }

    /** 切换子页形态；同形态直接返回，[persist] 为 true 时写回形态开关。 */
    private fun switchPageMode(mode: PadListMode, persist: Boolean) {
        // Returning for the same mode avoids tearing down and recreating the current child page.
        if (mode == pageMode) return
        val page = when (mode) {
            PadListMode.OLD -> PadListModelFragment()
            PadListMode.NEW -> PadListNewFragment()
        }
        // replace removes the previous child page from host_container before adding the new one.
        childFragmentManager.beginTransaction()
            .replace(R.id.host_container, page)
            .commit()
        pageMode = mode
        if (persist) {
            // Written only when persist is true; onViewCreated passes false because the value it
            // used already came from this key.
            MmkvStore.putString2("key_pad_list_page_mode", mode.name)
        }
        LoggerDebug.i("PadListHostFragment", "replacePage -> $mode, persist=$persist")
    }

    /**
     * 弹窗链：用户切换时重置续费缓存 → 分享抽佣到账提示 → 推送引导 → 首充抽奖 →
     * 设备到期提醒 → 商品价格变更 → 福利签到事件 → Roblox 多开提示。每个 Fragment 视图只启动一次。
     */
    private fun startPopupChain() {
        // Guards against a second start; together with the never-cleared job, this keeps the chain
        // single-shot.
        if (popupChainJob?.isCancelled == false) return
        popupChainJob = viewLifecycleOwner.lifecycleScope.launch {
            LoggerDebug.i("PadListHostFragment", "----popupChain start-----")
            // Runs first so that a user switch clears the cached offer and starts the
            // time-not-enough request before any other dialog.
            resetRenewOfferForUser()
            // Suspends until any commission dialog is dismissed, or while polling for the reward,
            // which can take up to an hour.
            showCommissionReward()
            // Users who are not logged in, or who are Discord users, stop here and never get the
            // later steps or the sign event.
            if (!isRenewPopEligible()) return@launch
            maybeShowPushGuide()
            // If the first-charge lottery reports it was shown, the chain ends and later dialogs
            // are skipped for this run.
            if (awaitFirstChargeLottery()) {
                LoggerDebug.i("PadListHostFragment", "popupChain end: \u9996\u5145\u62bd\u5956\u5f39\u7a97\u5df2\u5c55\u793a")
                return@launch
            }
            // The sign reward is fetched before the expire remind so its result can feed the
            // price-change step.
            val signResult = awaitSignReward()
            if (showExpireRemind()) {
                LoggerDebug.i("PadListHostFragment", "popupChain end: \u8bbe\u5907\u5230\u671f\u63d0\u9192\u5f39\u7a97\u5df2\u5c55\u793a")
                return@launch
            }
            if (showGoodsPriceChange(signResult)) {
                LoggerDebug.i("PadListHostFragment", "popupChain end: \u5546\u54c1\u4ef7\u683c\u53d8\u66f4\u5f39\u7a97\u5df2\u5c55\u793a")
                return@launch
            }
            LoggerDebug.i("PadListHostFragment", "popupChain end: \u6d3e\u53d1\u7b7e\u5230\u5f39\u7a97\u4e8b\u4ef6")
            // The final step hands the welfare sign dialog to whoever observes this bus key, then
            // unlocks immediate display of kill popups.
            LiveDataBus.getInstance().get("event_key_show_welfare_sign_dialog", Boolean::class.java)
                .postValue(true)
            welfareSignShown = true
            // Shows a kill detail that arrived while the chain was still running.
            pendingKillDetail?.let { showKillPopup(it) }
        }
    }

    private fun dismissTrialFloat() {
        // Timers are cancelled and trialEndTime is cleared even when the view is gone; only the
        // view work needs a live binding.
        trialCountdownJob?.cancel()
        trialEndTime = 0L
        cancelTrialHideJob()
        if (view == null) return
        // Resets the slide-aside animation state so the next showTrialFloat starts fully visible
        // and in place.
        binding.trialFloatLayout.animate().cancel()
        binding.trialFloatLayout.translationX = 0f
        binding.trialFloatLayout.alpha = 1f
        binding.trialFloatLayout.removeAllViews()
        binding.trialFloatLayout.visibility = View.GONE
    }

    /** 新手免费试用浮窗（左侧 trialFloatLayout）：带倒计时，3 秒无操作后收边。 */
    private fun showTrialFloat(imageUrl: String?, remainSeconds: Long) {
        // A non-positive remaining time hides the slot without touching timers or trialEndTime.
        if (remainSeconds <= 0L) {
            binding.trialFloatLayout.visibility = View.GONE
            return
        }
        // Converts relative seconds to an absolute deadline; for example, 90 s at now = 1,000,000
        // ms gives 1,090,000.
        trialEndTime = System.currentTimeMillis() + remainSeconds * 1000L
        val content = layoutInflater.inflate(
            R.layout.device_float_trial_qualification_content,
            binding.trialFloatLayout, false
        )
        // Clears any earlier content and animation state before adding the new view, so a repeated
        // show never stacks two floats.
        binding.trialFloatLayout.removeAllViews()
        binding.trialFloatLayout.animate().cancel()
        binding.trialFloatLayout.translationX = 0f
        binding.trialFloatLayout.alpha = 1f
        binding.trialFloatLayout.addView(content)
        binding.trialFloatLayout.visibility = View.VISIBLE
        NewGuideLogEventHelper.floatWinShow("new_user_float_win")
        val imv = content.findViewById<ImageView>(R.id.trial_qualification_imv)
        // The image loads only when a URL is given; onNewGuideVideoLoaded passes null, so the
        // layout's own image stays.
        if (!imageUrl.isNullOrEmpty()) ImageLoader.load(imv, imageUrl)
        val tv = content.findViewById<TextView>(R.id.trial_qualification_countdown_tv)
        startTrialCountdown(tv!!)
        // A tap cancels the auto-hide and slides the float back. Remaining seconds are then
        // derived from the deadline, for example (1,090,000 − 1,030,500) / 1000 = 59 after
        // truncation, floored at 0.
        content.setThrottledClickListener {
            NewGuideLogEventHelper.floatWinClick("new_user_float_win")
            cancelTrialHideJob()
            restoreFloat(binding.trialFloatLayout)
            val leftSeconds = ((trialEndTime - System.currentTimeMillis()) / 1000L).coerceAtLeast(0L)
            // The completion callback dismisses the float only if the view still exists when the
            // free-trial flow reports back.
            LifetimeOfferHelper.show(requireActivity(), "pop", leftSeconds, trialEndTime) {
                if (view != null) {
                    dismissTrialFloat()
                }
            }
        }
        // Starts the 3 s idle timer that slides the trial float half aside.
        startTrialHideTimer()
    }

    private fun recordRenewPopUserAndFlush() {
        // Storing the current user id makes isRenewPopPending false for this user, which lets
        // activity floats show directly afterwards.
        renewPopUserId = UserSession.getInstance().getUserId()
        flushPendingActivityFloat()
    }

    private fun flushPendingActivityFloat() {
        // The pending float is cleared before any checks, so it is either shown once or dropped,
        // never retried.
        val pending = pendingActivityFloat ?: return
        pendingActivityFloat = null
        // An active retention offer takes the right slot, so the held activity float is discarded,
        // not kept.
        if (isRenewRetentionActive()) {
            LoggerDebug.i(
                "PadListHostFragment",
                "flushPendingActivityFloat: \u6709\u633d\u7559\u4f18\u60e0\uff0c\u4e22\u5f03\u88ab\u6309\u4f4f\u7684\u6d3b\u52a8\u7403"
            )
            return
        }
        LoggerDebug.i(
            "PadListHostFragment",
            "flushPendingActivityFloat: \u8865\u663e\u793a\u88ab\u6309\u4f4f\u7684\u6d3b\u52a8\u7403"
        )
        showActivityFloat(pending)
    }

    private fun ensurePopupChainStarted() {
        // Same single-start guard as startPopupChain, checked early to avoid registering lifecycle
        // observers for nothing.
        if (popupChainJob?.isCancelled == false) return
        val lifecycle = viewLifecycleOwner.lifecycle
        // Starts now only when the view is resumed; otherwise a one-shot ON_RESUME observer starts
        // it, and the guard absorbs duplicate observers.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            startPopupChain()
        } else {
            lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
                startPopupChain()
            }
        }
    }

    /** 当前用户有缓存的续费优惠且尚未过期。 */
    private fun isRenewRetentionActive(): Boolean {
        // Active requires an offer cached for the current user. Because offerEndTime is an
        // instance field, a fresh instance sees 0 and treats a cached offer as having no deadline.
        if (cachedUserId != UserSession.getInstance().getUserId()) return false
        if (cachedRenewGoods == null) return false
        val endTime = offerEndTime
        // An end time of 0 or less means no deadline and counts as active; a positive one counts
        // only until the current time reaches it.
        return endTime <= 0L || System.currentTimeMillis() < endTime
    }

    /**
     * After 3000 ms, the float slides aside only if the job was not cancelled, the view exists and
     * the slot still has content.
     */
    private fun launchAutoHideFloat(group: ViewGroup) = viewLifecycleOwner.lifecycleScope.launch {
        delay(3000L)
        if (isActive && view != null && group.childCount > 0) slideFloatAside(group)
    }

    /** 当前用户的续费弹窗判定尚未完成。 */
    private fun isRenewPopPending(): Boolean {
        // Ineligible users never count as pending, so their activity floats are never deferred.
        if (!isRenewPopEligible()) return false
        // Pending until recordRenewPopUserAndFlush stores the current user's id, on either success
        // or failure of the time-not-enough request.
        return renewPopUserId != UserSession.getInstance().getUserId()
    }

    private fun cancelTrialHideJob() {
        trialHideJob?.cancel()
        trialHideJob = null
    }

    /**
     * Eligibility for the renew pop and for the rest of the popup chain: logged in and not a
     * Discord user.
     */
    private fun isRenewPopEligible(): Boolean = UserSession.getInstance().isLoggedIn && !UserSession.getInstance().isDiscordUser()

    private fun launchTrialAutoHide() = viewLifecycleOwner.lifecycleScope.launch {
        delay(3000L)
        // Same 3 s idle rule as the right slot, applied to the left trial slot.
        if (isActive && view != null && binding.trialFloatLayout.childCount > 0) slideFloatAside(binding.trialFloatLayout)
    }

    /** 递增并持久化当日自动展示次数（跨天归零），返回递增后的值。 */
    private fun incrementRenewRetentionShowCount(): Int {
        // Worked example: stored date yesterday with count 3 gives 0 + 1 = 1; stored date today
        // with count 2 gives 3. The date is rewritten on every call.
        val now = System.currentTimeMillis()
        val count = if (TimeFormatter.isSameDay(now, MmkvStore.getLong2("sp_key_renew_retention_show_date", 0L))) {
            MmkvStore.getInt2("sp_key_renew_retention_show_count", 0)
        } else 0
        val next = count + 1
        MmkvStore.putLong2("sp_key_renew_retention_show_date", now)
        MmkvStore.putInt2("sp_key_renew_retention_show_count", next)
        return next
    }

    /** popType = "2" → 续费挽留弹窗；其余 → 设备到期续费弹窗。 */
    private fun onPadTimeNotEnough(bean: PadTimeNotEnoughPopBean?) {
        // Whatever branch runs, including null, the user is recorded afterwards, so deferred
        // floats are released.
        if (bean == null) {
            LoggerDebug.i("PadListHostFragment", "padTimeNotEnoughPop skipped: resultInfo is null")
        } else if ("2" == bean.popType) {
            showRenewRetentionFromExperiment(bean)
        } else {
            showExpireRenewDialog(bean)
        }
        recordRenewPopUserAndFlush()
    }

    private fun cancelRenewFloatHideJob() {
        floatHideJob?.cancel()
        floatHideJob = null
    }

    private fun showExpireRenewDialog(bean: PadTimeNotEnoughPopBean) {
        val normalDate = bean.normal
        // Shown only when the normal block exists and willExpireFlag is exactly "1".
        if (normalDate == null || "1" != normalDate.willExpireFlag) {
            LoggerDebug.i("PadListHostFragment", "ExpireRenewDialog skipped: willExpireFlag not matched, normal=$normalDate")
            return
        }
        // Uses the first entry of the list as given; an empty or null list skips the dialog.
        val minPad = normalDate.userPadInfoDtoList?.firstOrNull()
        if (minPad == null) {
            LoggerDebug.i("PadListHostFragment", "ExpireRenewDialog skipped: empty device list, bean=$bean")
            return
        }
        // 每个用户每天最多展示一次
        val now = System.currentTimeMillis()
        // The key is suffixed with the user id, so the once-per-day guard is kept separately for
        // each account.
        val lastShow = MmkvStore.getLong2(
            "sp_key_expire_renew_dialog_time" + UserSession.getInstance().getUserId(), 0L
        )
        if (TimeFormatter.isSameDay(now, lastShow)) {
            LoggerDebug.i("PadListHostFragment", "ExpireRenewDialog skipped: same-day guard, lastShowTime=$lastShow")
            return
        }
        // Copies fields from the first pad into a PadEntity; the dialog itself receives only its
        // userPadId and padCode.
        val padEntity = PadEntity().apply {
            padCode = minPad.padCode
            leftTimeInMilliSecond = minPad.leftTimeInMilliSecond
            padClassify = minPad.padClassify
            padGrade = minPad.padGrade
            padName = minPad.padName
            expireFlag = minPad.expireFlag
            userPadId = minPad.userPadId
            userId = minPad.userId
            padId = minPad.padId
        }
        val dialog = ExpireRenewDialog.newInstance(padEntity.userPadId, padEntity.padCode)
        dialog.setListener(object : ExpireRenewDialog.Companion.Listener {
            override fun onRenew() {
                LoggerDebug.i("PadListHostFragment", "ExpireRenewDialog renew clicked, padCode=${padEntity.padCode}")
            }

            // Closing leads to the renewal guide, which keeps its own once-per-day guard.
            override fun onClose() {
                LoggerDebug.i("PadListHostFragment", "ExpireRenewDialog closed, needChurnSurvey=${normalDate.needChurnSurvey}")
                showRenewalGuideIfNeeded()
            }
        })
        MmkvStore.putLong2("sp_key_expire_renew_dialog_time" + UserSession.getInstance().getUserId(), now)
        LoggerDebug.i("PadListHostFragment", "ExpireRenewDialog showing, needChurnSurvey=${normalDate.needChurnSurvey}")
        dialog.show(childFragmentManager, "expireRenewDialog")
    }

    /** 续费浮窗（右侧 rightFloatLayout）。 */
    private fun showRenewFloat() {
        // The float needs a live binding; a late callback after the view is destroyed does
        // nothing.
        if (view == null) return
        val now = System.currentTimeMillis()
        val endTime = offerEndTime
        // True only for a set deadline that has already passed, for example endTime = 500 with now
        // = 1000. An endTime of 0 means no deadline, and the float still shows.
        if (endTime in 1L until now) {
            LoggerDebug.i("PadListHostFragment", "renew float skipped: offer expired, endTime=$endTime")
            return
        }
        // Cancels the activity countdown and hide timer and empties the slot, so the renew float
        // replaces any activity float.
        clearRightFloat()
        val content = layoutInflater.inflate(
            R.layout.device_float_renew_retention_content, binding.rightFloatLayout, false
        )
        binding.rightFloatLayout.addView(content)
        binding.rightFloatLayout.animate().cancel()
        binding.rightFloatLayout.translationX = 0f
        binding.rightFloatLayout.alpha = 1f
        // The close button removes the float and stops its countdown, but the cached offer stays
        // and can bring the float back on the next resume.
        content.findViewById<ImageView>(R.id.renew_float_close)!!.setThrottledClickListener {
            LoggerDebug.i("PadListHostFragment", "renew float closed by user")
            dismissRenewFloat()
        }
        // A tap slides the float back, logs the click and refetches the pad list for the cached
        // goods with true as the last argument.
        content.setThrottledClickListener {
            LoggerDebug.i("PadListHostFragment", "renew float clicked, refetching pad list")
            cancelRenewFloatHideJob()
            restoreFloat(binding.rightFloatLayout)
            PhoneListLogger.logExpiryFloatingClick(abtestId, abtestGroupId)
            renewViewModel.loadRenewPopPadList(
                cachedRenewGoods?.goodsId,
                cachedRenewGoods?.commodityType,
                abtestId,
                true
            )
        }
        // The countdown removes the float at the offer deadline; the hide timer slides it aside
        // after 3 s.
        startRenewCountdown()
        startFloatHideTimer()
    }

    /** 分享抽佣：绑定失败展示 RewardUnavailableDialog；绑定成功则轮询奖励，到账后展示 InviteRewardDialog。 */
    private suspend fun showCommissionReward() {
        // Success needs no dialog. Failure queues the unavailable dialog, and Pending polls until
        // a reward exists or polling ends.
        when (val state = UserRewardState.resolveState()) {
            is CommissionBindResult.Success -> return
            is CommissionBindResult.Failure -> {
                LoggerDebug.i("PadListHostFragment", "commission: \u7ed1\u5b9a\u5931\u8d25\uff0c\u5165\u961f RewardUnavailableDialog")
                val args = RewardUnavailableDialog.newInstance(state.reason)
                // Suspends until the dialog is dismissed, so the next chain step never overlaps
                // it.
                awaitDialog(RewardUnavailableDialog::class.java, args)
            }
            is CommissionBindResult.Pending -> {
                // A null result from polling, from a timeout or a failed request, skips the invite
                // dialog silently.
                val vo = pollBindReward() ?: return
                LoggerDebug.i("PadListHostFragment", "commission: \u5956\u52b1\u5230\u8d26\uff0c\u5165\u961f InviteRewardDialog sapphire=${vo.sapphire}")
                val args = InviteRewardDialog.buildArguments(vo.sapphire, vo.displayHours, "home")
                awaitDialog(InviteRewardDialog::class.java, args)
            }
        }
    }

    /** 每 5 秒轮询一次绑定奖励，最长 1 小时；请求失败或超时返回 null。 */
    private suspend fun pollBindReward(): BindRewardBean.RewardInfoVo? {
        // Uses elapsedRealtime, so changes to the wall clock cannot shorten or lengthen the
        // one-hour window. At 5 s per round that is about 720 requests at most.
        val deadline = SystemClock.elapsedRealtime() + 3600000L
        while (true) {
            if (SystemClock.elapsedRealtime() >= deadline) {
                LoggerDebug.i(
                    "PadListHostFragment",
                    "commission: \u8f6e\u8be2\u8d85\u65f6\uff083600000ms\uff09\u4ecd\u672a\u53d1\u5956\uff0c\u653e\u5f03"
                )
                return null
            }
            val outcome = requestBindReward()
            // A single failed request ends polling; there is no retry.
            if (!outcome.success) {
                LoggerDebug.i(
                    "PadListHostFragment",
                    "commission: getBindReward \u8bf7\u6c42\u5931\u8d25\uff0c\u7ed3\u675f\u8f6e\u8be2"
                )
                return null
            }
            val rewardInfo = outcome.resultInfo?.rewardInfo
            // A reward counts as paid only when sapphire is non-empty; otherwise the loop waits
            // and asks again.
            if (rewardInfo != null && !rewardInfo.sapphire.isNullOrEmpty()) {
                return rewardInfo
            }
            delay(5000L)
        }
    }

    /**
     * Wraps the callback API. The isActive check stops a late callback from resuming a
     * continuation that was already cancelled.
     */
    private suspend fun requestBindReward(): BindRewardOutcome = suspendCancellableCoroutine { continuation ->
        renewViewModel.fetchBindReward { success, resultInfo ->
            if (continuation.isActive) {
                continuation.resume(BindRewardOutcome(success, resultInfo))
            }
        }
    }

    /** 续费引导弹窗，同一天最多展示一次。 */
    private fun showRenewalGuideIfNeeded() {
        val now = System.currentTimeMillis()
        // This key is global, not per user, so one display per day covers every account on the
        // device.
        val lastShow = MmkvStore.getLong2(
            "sp_key_renewal_guide_dialog_time", 0L
        )
        if (!TimeFormatter.isSameDay(now, lastShow)) {
            // The time is stored before showing, so a dialog that fails to show still uses up the
            // day.
            MmkvStore.putLong2("sp_key_renewal_guide_dialog_time", now)
            val dialog = RenewalGuideDialog.newInstance()
            // 跳转福利 Tab
            dialog.setOnBenefitClick {
                LiveDataBus.getInstance().get("key_switch_main_tab", String::class.java)
                    .postValue("WelfareFragment")
            }
            LoggerDebug.i("PadListHostFragment", "RenewalGuideDialog showing")
            dialog.show(childFragmentManager, "renewalGuideDialog")
        } else {
            LoggerDebug.i("PadListHostFragment", "RenewalGuideDialog skipped: same-day guard, lastShowTime=$lastShow")
        }
    }

    /** 秒数 → HH:MM:SS。 */
    private fun formatCountdown(seconds: Long): String {
        // Negative input is clamped to 0, which gives 00:00:00; for example, 3725 gives 1 h, 2
        // min, 5 s, shown as 01:02:05.
        val total = maxOf(seconds, 0L)
        val h = total / 3600
        val m = (total % 3600) / 60
        val s = total % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }

    private fun startTrialCountdown(countdownTv: TextView) {
        // Cancelling first keeps two loops from writing into the same TextView after a repeated
        // show.
        trialCountdownJob?.cancel()
        // The deadline is captured once, so clearing trialEndTime later does not change a running
        // loop; with no deadline, nothing starts.
        val endAt = trialEndTime.takeIf { it > 0L } ?: return
        countdownTv.visibility = View.VISIBLE
        countdownTv.text = formatCountdown((endAt - System.currentTimeMillis()) / 1000L)
        trialCountdownJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                delay(1000L)
                val leftSeconds = (endAt - System.currentTimeMillis()) / 1000L
                countdownTv.text = formatCountdown(leftSeconds)
                // Breaks only after writing the final value, so the text ends at 00:00:00.
                if (leftSeconds <= 0L) break
            }
        }
    }

    private fun startTrialHideTimer() {
        // Cancels any previous trial timer so each show gets a fresh 3 s window.
        trialHideJob?.cancel()
        trialHideJob = launchTrialAutoHide()
    }

    private fun startFloatHideTimer() {
        // Replaces the previous right-slot timer; both the renew and activity floats reuse this
        // one job.
        floatHideJob?.cancel()
        floatHideJob = launchAutoHideFloat(binding.rightFloatLayout)
    }

    /** 续费优惠到期后移除续费浮窗。 */
    private fun startRenewCountdown() {
        renewCountdownJob?.cancel()
        val endTime = offerEndTime
        // Without a deadline, no timer runs and the float stays until it is closed or refreshed
        // away.
        if (endTime <= 0L) {
            LoggerDebug.i("PadListHostFragment", "renew float countdown skipped: no valid offer end time")
            return
        }
        renewCountdownJob = viewLifecycleOwner.lifecycleScope.launch {
            // Checks the clock every second rather than sleeping once, so the exit follows
            // wall-clock time.
            while (isActive && System.currentTimeMillis() < endTime) {
                delay(1000L)
            }
            // Dismisses only if the loop ended because the deadline passed, not because the job
            // was cancelled.
            if (isActive) {
                dismissRenewFloat()
            }
        }
    }

    private fun startActivityCountdown(titleView: TextView, leftMillis: Long) {
        activityCountdownJob?.cancel()
        // 1000 ms or less counts as already expired: the title is hidden and no timer starts.
        if (leftMillis <= 1000L) {
            titleView.visibility = View.GONE
            return
        }
        titleView.visibility = View.VISIBLE
        titleView.text = TimeFormatter.formatLeftTime(leftMillis)
        // Counts down a local copy instead of reading the clock. For example, 3500 ms shows 3500,
        // then 2500 and 1500, then hides at 500.
        activityCountdownJob = viewLifecycleOwner.lifecycleScope.launch {
            var left = leftMillis
            while (isActive) {
                delay(1000L)
                left -= 1000L
                if (left <= 1000L) {
                    titleView.visibility = View.GONE
                    break
                }
                titleView.text = TimeFormatter.formatLeftTime(left)
            }
        }
    }

    /** 年度活动浮窗：有续费优惠时不展示，续费弹窗判定未完成时先暂存。 */
    private fun showActivityFloat(bean: SysSenRewardBean.ResultInfoBean.FloatIconListBean?) {
        // A null bean or an empty image URL shows nothing and defers nothing.
        if (bean == null) return
        val imageUrl = bean.floatIconImgUrl
        if (imageUrl.isNullOrEmpty()) return
        // An active retention offer owns the right slot, so the activity float is dropped.
        if (isRenewRetentionActive()) {
            LoggerDebug.i("PadListHostFragment", "year activity float skipped: renew retention offer is active")
            return
        }
        // While the renew determination is pending, only the latest bean is kept;
        // flushPendingActivityFloat shows or drops it later.
        if (isRenewPopPending()) {
            pendingActivityFloat = bean
            LoggerDebug.i("PadListHostFragment", "year activity float deferred: waiting renew pop determination")
            return
        }
        val content = layoutInflater.inflate(
            com.brivitor.coupon.R.layout.coupon_float_activity_win_content, binding.rightFloatLayout, false
        )
        // Clears the slot directly rather than through clearRightFloat; the previous activity
        // countdown is cancelled inside startActivityCountdown instead.
        binding.rightFloatLayout.removeAllViews()
        binding.rightFloatLayout.animate().cancel()
        binding.rightFloatLayout.translationX = 0f
        binding.rightFloatLayout.alpha = 1f
        binding.rightFloatLayout.addView(content)
        LoggerDebug.i("PadListHostFragment", "year activity float shown")
        content.findViewById<ImageView>(com.brivitor.coupon.R.id.float_activity_close)!!.setThrottledClickListener {
            // Hides only the content view; it stays a child of the slot.
            content.visibility = View.GONE
        }
        val imv = content.findViewById<ImageView>(com.brivitor.coupon.R.id.float_activity_imv)
        ImageLoadManager.getInstance().loadImage(activity, imageUrl, imv, com.android.basecomp.R.drawable.icon_float_activity)
        // A tap cancels the auto-hide, slides the slot back and opens the activity detail page
        // with the bean's detailUrl and activityCode.
        content.setThrottledClickListener {
            cancelRenewFloatHideJob()
            restoreFloat(binding.rightFloatLayout)
            WebJumpManager.jumpWithUtm(
                activity,
                WebRequestBean("", bean.detailUrl, true, true, true),
                PageUtmArgBean("", "", bean.activityCode, false, false)
            )
        }
        val title = content.findViewById<TextView>(com.brivitor.coupon.R.id.float_activity_title)
        startActivityCountdown(title!!, bean.activityLeftTimeMillis)
        startFloatHideTimer()
    }

    private fun showKillPopup(bean: RobloxMultiOpenKillDetailBean) {
        // Kill tips appear only while this fragment is added and resumed; otherwise the detail
        // stays in pendingKillDetail.
        if (!isAdded || !isResumed) {
            LoggerDebug.i("PadListHostFragment", "killPopup skip: not on device home (isResumed=$isResumed)")
            return
        }
        when (RobloxKillStateManager.resolveTipType(bean.userNoticeShow, bean.upgradeGuideShow)) {
            TipType.TOTAL_TIP -> {
                val count = RobloxKillStateManager.countItems(bean.deviceList)
                // When no device counts as killed, only the upgrade guide may appear, and only if
                // its flag is set.
                if (count <= 0) {
                    if (bean.upgradeGuideShow) {
                        showUpgradeGuide()
                    }
                    return
                }
                // Reuses the one popup instance so repeated details do not build new windows.
                val popup = killPopupDialog ?: KillPopupDialog(requireContext()).also { killPopupDialog = it }
                // The status bar height is passed as the top offset when anchoring the popup to
                // the root view.
                val topOffset = StatusBarUtils.getStatusBarHeight(requireActivity())
                // The upgrade guide follows in the popup's completion callback, so the two never
                // overlap.
                popup.show(binding.root, topOffset, count) {
                    if (bean.upgradeGuideShow) {
                        showUpgradeGuide()
                    }
                }
            }
            TipType.UPGRADE_GUIDE -> showUpgradeGuide()
            TipType.NONE -> {
            }
        }
    }

    private fun showUpgradeGuide() {
        // The same added-and-resumed rule as the kill popup, checked again because the callback
        // may run after the fragment has paused.
        if (isAdded && isResumed) {
            RobloxUpgradeGuideDialog.newInstance().show(childFragmentManager, "RobloxUpgradeGuideDialog")
            return
        }
        LoggerDebug.i("PadListHostFragment", "upgradeGuide skip: not on device home (isResumed=$isResumed)")
    }

    /** Roblox 多开详情到达：签到事件已派发时立即展示，否则等弹窗链结束后展示。 */
    fun onRobloxKillDetail(bean: RobloxMultiOpenKillDetailBean) {
        // Always stored, so the chain's final step can show it. It is shown at once only after the
        // sign event has been dispatched.
        pendingKillDetail = bean
        if (welfareSignShown) {
            showKillPopup(bean)
        }
    }

    private fun showRenewRetentionFromExperiment(bean: PadTimeNotEnoughPopBean) {
        val experiment = bean.experiment
        val goodsInfo = experiment?.renewPopGoodsInfo
        val padList = experiment?.userPadInfoDtoList
        // Both the goods and a non-empty pad list are required; otherwise nothing is cached, and
        // later refreshes find no offer.
        if (goodsInfo == null || padList.isNullOrEmpty()) {
            LoggerDebug.i("PadListHostFragment", "RenewRetentionDialog skipped: experiment data incomplete, bean=$bean")
            return
        }
        // Written to companion fields so the offer outlives this instance, keyed by cachedUserId
        // set earlier in the chain.
        cachedRenewGoods = goodsInfo
        abtestId = bean.abtestId
        abtestGroupId = bean.abtestGroupId
        // The deadline is derived from the server's remaining seconds, and 0 means no deadline.
        offerEndTime = parseOfferEndTime(experiment?.remainingTime)
        showRenewRetentionDialog(goodsInfo, padList, "auto")
    }

    /** 构造并展示续费挽留弹窗（trigger = auto / manual）。 */
    private fun showRenewRetentionDialog(
        goods: RenewPopGoodsInfoBean,
        padList: List<UserPadInfoDtoListBean>?,
        trigger: String
    ) {
        val dialog = RenewRetentionDialog.newInstance(goods)
        // Any result re-shows the renew float while the view exists. A completed renewal also
        // flags a device-list refresh for the next resume.
        dialog.setOnResult { renewed ->
            if (renewed) {
                renewH5Pending = true
            }
            if (view != null) {
                showRenewFloat()
            }
        }
        dialog.setOnConfirm {
            PhoneListLogger.logExpiryRenewClick(abtestId, abtestGroupId, goods.goodsId, goods.goodsName, trigger)
            val currentActivity = activity
            // Purchase starts only while an activity is attached; otherwise the confirm click is
            // only logged.
            if (currentActivity != null) {
                RenewRetentionUrls.jumpRenewPay(currentActivity, goods, padList?.toMutableList(), abtestId, abtestGroupId, trigger)
            }
        }
        dialog.setOnCancel {
            PhoneListLogger.logExpiryPopupClose(abtestId, abtestGroupId, goods.goodsId, goods.goodsName, trigger)
        }
        // 仅自动触发计入当日展示次数
        val dbTimes = if (trigger == "auto") incrementRenewRetentionShowCount() else null
        // dbTimes is null for manual opens, so the log tells automatic displays from those started
        // by a tap.
        PhoneListLogger.logExpiryPopupShow(abtestId, abtestGroupId, goods.goodsId, goods.goodsName, trigger, dbTimes)
        LoggerDebug.i("PadListHostFragment", "RenewRetentionDialog showing, trigger=$trigger, offerEndTime=$offerEndTime")
        // The tag is the one refreshRenewFloatOnHome looks up to avoid refreshing under the
        // dialog.
        dialog.show(childFragmentManager, "renewRetentionDialog")
    }

    /** 刷新续费浮窗：设备列表为空则移除浮窗。 */
    private fun onRenewPopPadListRefreshed(bean: RenewPopPadListBean?) {
        // A non-empty pad list keeps the offer alive, with its deadline recomputed from the
        // server's remaining time.
        if (bean != null && !bean.userPadList.isNullOrEmpty()) {
            offerEndTime = parseOfferEndTime(bean.remainingTime)
            showRenewFloat()
            return
        }
        LoggerDebug.i("PadListHostFragment", "renew float refresh: offer gone, remove entry, bean=$bean")
        // An empty or null reply removes the float, but the cached goods stay in the companion.
        dismissRenewFloat()
    }

    /** 点击续费浮窗后的设备列表回调：有数据则手动打开挽留弹窗，否则提示优惠已失效。 */
    private fun onRenewPopPadListLoaded(bean: RenewPopPadListBean?) {
        val padList = bean?.userPadList
        val goods = cachedRenewGoods
        // Reopening needs cached goods plus a non-empty pad list; any missing piece leads to the
        // toast, log and removal below.
        if (goods != null && bean != null && !padList.isNullOrEmpty()) {
            offerEndTime = parseOfferEndTime(bean.remainingTime)
            showRenewRetentionDialog(goods, padList, "manual")
            return
        }
        LoggerDebug.i("PadListHostFragment", "renewPopPadList: offer unavailable, bean=$bean, cachedGoods=$goods")
        ToastUtils.show(getString(R.string.renew_retention_offer_unavailable), false)
        PhoneListLogger.logExpiryOfferExpiredShow(abtestId, abtestGroupId)
        dismissRenewFloat()
    }

    /** 用户切换时清空续费缓存并请求续时不足弹窗数据，进程内每用户仅请求一次。 */
    private fun resetRenewOfferForUser() {
        val userId = UserSession.getInstance().getUserId()
        // A request is made only once per user for each process; returning to the same user keeps
        // the cached offer.
        if (cachedUserId == userId) {
            LoggerDebug.i(
                "PadListHostFragment",
                "padTimeNotEnoughPop skipped: already requested for current user in this process"
            )
            return
        }
        // The user id is stored before the fetch, so a failed request is not repeated in later
        // chain runs for the same user.
        cachedUserId = userId
        cachedRenewGoods = null
        abtestId = null
        abtestGroupId = null
        // The reply arrives through padTimeNotEnoughPopLiveData or padTimeNotEnoughFailLiveData,
        // and both paths record renewPopUserId.
        renewViewModel.fetchPadTimeNotEnoughPop()
    }

    private fun clearRightFloat() {
        // Cancels the activity countdown and hide timer, but not the renew countdown, which
        // dismissRenewFloat handles.
        activityCountdownJob?.cancel()
        cancelRenewFloatHideJob()
        if (view != null) {
            binding.rightFloatLayout.animate().cancel()
            binding.rightFloatLayout.translationX = 0f
            binding.rightFloatLayout.alpha = 1f
            binding.rightFloatLayout.removeAllViews()
        }
    }

    private fun dismissRenewFloat() {
        // Cancels the renew countdown and hide timer. Both helpers empty the same right slot,
        // whichever float it holds.
        renewCountdownJob?.cancel()
        renewCountdownJob = null
        cancelRenewFloatHideJob()
        if (view != null) {
            binding.rightFloatLayout.animate().cancel()
            binding.rightFloatLayout.translationX = 0f
            binding.rightFloatLayout.alpha = 1f
            binding.rightFloatLayout.removeAllViews()
        }
    }

    /** 将浮窗向侧边平移约半个宽度并半透明。 */
    private fun slideFloatAside(group: ViewGroup) {
        // Example: a width of 200 px with marginEnd 16 gives a translationX of 116 px, with alpha
        // fading to 0.5 over 400 ms; the left trial slot slides toward the left edge by its marginStart.
        val params = group.layoutParams as? ViewGroup.MarginLayoutParams
        val marginEnd = params?.marginEnd ?: 0
        val offset = if (group == binding.trialFloatLayout) -(group.width / 2.0f + (params?.marginStart ?: 0)) else group.width / 2.0f + marginEnd
        group.animate().cancel()
        group.animate().translationX(offset).alpha(0.5f).setDuration(400L).start()
    }

    private fun restoreFloat(group: ViewGroup) {
        // Cancels any slide in progress, then animates back to offset 0 and full opacity over 400
        // ms.
        group.animate().cancel()
        group.animate().translationX(0f).alpha(1f).setDuration(400L).start()
    }

    private fun onNewGuideVideoLoaded(bean: NewGuideVideoAndGoodsV2Bean?) {
        // A null bean, result or field counts as 0 and hides the float; the value is read as
        // seconds by showTrialFloat.
        val remainTime = bean?.resultInfo?.freeTrialRemainTime ?: 0L
        if (remainTime > 0L) {
            showTrialFloat(null, remainTime)
        } else {
            LoggerDebug.i(
                "PadListHostFragment",
                "\u60ac\u6d6e\u7403V2\uff1afreeTrialRemainTime<=0\uff0c\u9690\u85cf bean=$bean"
            )
            dismissTrialFloat()
        }
    }

    /** 剩余秒数 → 截止时间戳（毫秒），无效时返回 0。 */
    private fun parseOfferEndTime(remainingTime: String?): Long {
        // Example: " 120 " becomes now + 120,000 ms. Null, non-numeric or non-positive input gives
        // 0, which callers treat as no deadline.
        val seconds = remainingTime?.trim()?.toLongOrNull() ?: 0L
        if (seconds <= 0L) return 0L
        return System.currentTimeMillis() + seconds * 1000L
    }

    /** 将弹窗加入弹窗队列，并挂起到其关闭。 */
    private suspend fun awaitDialog(dialogClass: Class<*>, args: Bundle?): Unit = suspendCancellableCoroutine { continuation ->
        val task = DialogTask()
            .setDialogClass(dialogClass)
            .setArguments(args ?: Bundle())
            .withPriority(DialogPriority.NORMAL.value)
            .withScene(PadListHostFragment::class.java)
            .setShowInterceptor { !isAdded || !isVisible }
            // Resumes only once and only if the coroutine is still waiting, so an end after
            // cancellation is ignored.
            .setShowCallback(CommissionDialogEndListener(dialogClass, continuation))
        // The queue decides when to show the dialog. Tasks use PadListScope and NORMAL priority,
        // and the skip condition checks whether the fragment is added and visible.
        BriviTorDialogHub.enqueue(task)
    }

    /**
     * Same queued-and-awaited pattern as awaitDialog, with an open action wired up when the dialog
     * appears.
     */
    private suspend fun awaitPushGuideDialog(info: PushGuideConfigBean.PushGuideConfigInfo): Unit =
        suspendCancellableCoroutine { continuation ->
            val task = DialogTask()
                .setDialogClass(NotificationPadGuideDialog::class.java)
                .setArguments(NotificationPadGuideDialog.create(info, "HOME_FULLSCREEN"))
                .withPriority(DialogPriority.NORMAL.value)
                .withScene(PadListHostFragment::class.java)
                .setShowInterceptor { !isAdded || !isVisible }
                .setDialogFactory(object : DialogFactory {
                    override fun onCreated(dialog: BriviTorDialog) {
                        (dialog as? NotificationPadGuideDialog)?.setEnableListener {
                            PushSwitch.openNotificationSettings(requireContext())
                        }
                    }
                })
                .setShowCallback(PushGuideDialogEndListener(continuation))
            BriviTorDialogHub.enqueue(task)
        }

    private fun requestCommunityInfo() {
        // The community entry shows only when the list is non-empty, and its title line is hidden
        // when the title is empty.
        CommunityHelper.requestCommunityInfo(activity, "0", false, object : CommunityInfoCallback {
          override fun onResult(info: CommuntiyInfoBean.ResultInfoBean?) {
            val count = info?.communityList?.size.intOrDefault()
            if (count > 0) {
                binding.communtifyLayout.root.makeVisible()
                if (TextUtils.isEmpty(info?.title)) {
                    binding.communtifyLayout.communityTitle.makeGone()
                } else {
                    binding.communtifyLayout.communityTitle.makeVisible()
                    binding.communtifyLayout.communityTitle.text = info?.title
                }
            } else {
                binding.communtifyLayout.root.makeGone()
            }
          }
        })
    }

    /**
     * Resumes with whether the lottery dialog was shown; true ends the popup chain.
     */
    private suspend fun awaitFirstChargeLottery(): Boolean = suspendCancellableCoroutine { continuation ->
        ChargeDrawHelper.getInstance().checkDraw(activity) { shown ->
            if (continuation.isActive) {
                continuation.resume(shown)
            }
        }
    }

    private fun showGoodsPriceChange(bean: SysSenRewardBean.ResultInfoBean?): Boolean {
        val priceLogList = bean?.goodsPriceUserLogList
        if (!priceLogList.isNullOrEmpty()) {
            // With no attached context, the step reports that nothing was shown, and the chain
            // moves on to the sign event.
            val context = context ?: return false
            return RewardDialogManager.getInstance().showGoodsPriceDialogFromList(context, priceLogList, null)
        }
        return false
    }

    /**
     * Success resumes with the config and failure resumes with null, so the caller handles both as
     * one nullable result.
     */
    private suspend fun requestPushGuideConfig(scene: String): PushGuideConfigBean.PushGuideConfigInfo? =
        suspendCancellableCoroutine { continuation ->
            CloudExitGuide.getGuideConfig(
                scene,
                { info ->
                    if (continuation.isActive) {
                        continuation.resume(info)
                    }
                },
                { _, _ ->
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            )
        }

    private fun showExpireRemind(): Boolean = PadExpiredHelper.showExpiredPopup(activity)

    /** 通知权限未开启时，按接口配置展示推送引导弹窗并等待其关闭。 */
    private suspend fun maybeShowPushGuide() {
        // Without a context, or with notifications already enabled, the config request is skipped.
        val context = context ?: return
        if (NotificationPrefs.isNotificationEnabled(context)) {
            LoggerDebug.i(
                "PadListHostFragment",
                "pushGuide skip: \u901a\u77e5\u6743\u9650\u5df2\u5f00\u542f\uff0c\u4e0d\u8bf7\u6c42\u63a5\u53e3"
            )
            return
        }
        val info = requestPushGuideConfig("HOME_FULLSCREEN")
        // The dialog needs canShow exactly "1", a non-empty title and content, and at least one
        // benefit.
        if (info == null || info.canShow != "1" || info.title.isNullOrEmpty() || info.content.isNullOrEmpty() ||
            info.benefitList.isNullOrEmpty()
        ) {
            LoggerDebug.i(
                "PadListHostFragment",
                "pushGuide skip: \u63a5\u53e3\u672a\u653e\u884c\u6216\u914d\u7f6e\u4e0d\u5b8c\u6574"
            )
            return
        }
        LoggerDebug.i("PadListHostFragment", "pushGuide \u5165\u961f\u5f39\u7a97, showId=${info.showId}")
        // The chain waits here until the guide is dismissed.
        awaitPushGuideDialog(info)
        LoggerDebug.i(
            "PadListHostFragment",
            "pushGuide \u5f39\u7a97\u5df2\u5173\u95ed\uff0c\u7ee7\u7eed\u5f39\u7a97\u94fe"
        )
    }

    /**
     * The result is reused by showGoodsPriceChange, which reads goodsPriceUserLogList from it.
     */
    private suspend fun awaitSignReward(): SysSenRewardBean.ResultInfoBean? = suspendCancellableCoroutine { continuation ->
        CouponRewardLoader().requestRewards(activity) { result ->
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }
    }

    private fun hideCommunityEntry() {
        binding.communtifyLayout.root.makeGone()
    }

    private fun openCommunity() {
        CommunityHelper.openCommunity(activity, "0", true)
    }

    override fun onDestroyView() {
        // Tears down timers, floats and popups for the dying view. The companion cache and the
        // popup chain job stay.
        super.onDestroyView()
        clearRightFloat()
        dismissTrialFloat()
        dismissRenewFloat()
        killPopupDialog?.dismiss()
        killPopupDialog = null
        // Dismisses any dialog RewardDialogManager is showing, such as the price-change dialog
        // started by the chain.
        RewardDialogManager.getInstance().dismissDialog()
    }

    override fun onPause() {
        super.onPause()
        // Only dismissed, not released, so the same popup instance is reused after resume.
        killPopupDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, without the 60 s throttle, so the renew float follows the latest
        // offer state.
        refreshRenewFloatOnHome()
        if (renewH5Pending) {
            // Consumed once, so returning to the page again does not repeat the device-list
            // refresh.
            renewH5Pending = false
            LoggerDebug.i("PadListHostFragment", "back from renew H5, dispatch device list refresh")
            LiveDataBus.getInstance().get("key_refresh_device_list").postValue(true)
        }
        // 至少间隔 60 秒才重新拉取浮窗与社区数据
        val tick = System.currentTimeMillis()
        // Example: last refresh at 100,000 and now 130,000 is skipped; at 160,000 or later, all
        // three fetches run.
        if (tick - lastDeviceRefreshTime >= 60000L) {
            lastDeviceRefreshTime = tick
            renewViewModel.fetchActivityFloatIcon()
            requestCommunityInfo()
            refreshPadPopupStatus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a fresh creation, the persisted mode, or the default when none is stored, picks the
        // child page; persist is false because that key already holds the value.
        if (savedInstanceState == null) {
            val initial = PadListMode.fromKey(
                MmkvStore.getString2(
                    "key_pad_list_page_mode",
                    PadListMode.defaultMode().name
                )
            )
            switchPageMode(initial, false)
        } else {
            // 子页由系统恢复，只同步当前形态
            pageMode = PadListMode.fromKey(
                MmkvStore.getString2(
                    "key_pad_list_page_mode",
                    PadListMode.defaultMode().name
                )
            )
        }
    }

    /**
     * Pairs the two callback values so requestBindReward can resume with a single object.
     */
    private data class BindRewardOutcome(
        val success: Boolean,
        val resultInfo: BindRewardBean.ResultInfo?
    )
}
