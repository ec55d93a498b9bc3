/*
 * Runs a singleton, state-holding flow for the new-user guide popup, from one network request
 * through a chain of dialogs and ad plays to a reward. show() resets state and calls
 * requestOffer(). The response is flattened by parseResultInfo() into object fields, then
 * dispatchPopup() picks an offer, countdown, ad-list, progress or D-group dialog. Ad plays report
 * back through AdPlayListener, and the pending flags and tasks decide which dialog comes next.
 * After a reward, a delayed silent request re-syncs the server counts. Everything runs on the main
 * thread and shares the fields below, so the order of assignments matters.
 */
package app.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import com.android.basecomp.activity.BasePageArgMVPActivity
import com.android.basecomp.bean.PageUtmArgBean
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.baselibrary.bean.BaseRequestBean
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.mallapi.bean.ConversionVideoAndGoodsBean
import com.brivitor.mallapi.bean.NewGuideIntegrateBean
import com.brivitor.mallapi.bean.NewGuideVideoAndGoodsV2Bean
import com.brivitor.user.R

import io.reactivex.disposables.CompositeDisposable

/**
 * 新用户引导弹窗 Helper
 */
@Suppress("SpellCheckingInspection")
object LifetimeOfferHelper {

    /**
     * Holds every request subscription started here; it is cleared only by releaseAll(), so
     * reset() leaves in-flight requests running.
     */
    val disposables = CompositeDisposable()
    /**
     * One shared GuideRewardManager that handles the inventory check for every purchase click; its
     * own subscriptions are cleared in releaseAll().
     */
    val purchaseHelper = GuideRewardManager()

    /**
     * Set by show() and read by every asynchronous callback; a callback that finds it null returns
     * without showing anything.
     */
    var currentActivity: Activity? = null

    // ── 数据状态 ──
    var resultInfo: NewGuideIntegrateBean.ResultInfoBean? = null
    /**
     * The goods and freeReceive fields are copied from the parsed result in requestOffer's success
     * path; the later silent syncs in requestConversionData do not refresh them.
     */
    var goods: NewGuideIntegrateBean.ResultInfoBean.GoodsBean? = null
    var freeReceive: NewGuideIntegrateBean.ResultInfoBean.FreeReceiveBean? = null
    // 多 Ad 组状态
    var adConfigs: List<NewGuideVideoAndGoodsV2Bean.ResultInfoBean.AdConfigResultBean>? = null
    /**
     * The B, C and D group fields are overwritten by every parseResultInfo() call, including the
     * post-reward sync, so they always reflect the latest response.
     */
    var freeTrialBGroup: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.FreeTrialBGroupBean? = null
    var freeTrialCGroup: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.FreeTrialCGroupBean? = null
    var freeTrialDGroup: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.FreeTrialDGroupBean? = null
    var freeTrialBAdConfig: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.AdConfigResultBean? = null
    /**
     * Stores the opType of the last show() call.
     */
    var popupType = "pop"
    /**
     * Free minutes chosen by parseResultInfo from the A group, or else the B group; 0 when neither
     * group is present. It is shown by the claim dialog.
     */
    var freeMinutes = 0L
    /**
     * The watched count recorded when a reward is granted; applyVideoResponse compares the
     * server's count against it.
     */
    var watchedNum = 0

    // ── 奖励/回调 ──
    var rewardCallback: (() -> Unit)? = null
    /**
     * True from the moment a reward is granted until the delayed sync succeeds or fails; it makes
     * requestConversionData use applyVideoResponse instead of a plain merge.
     */
    var awaitingReward = false
    /**
     * Guards show() against re-entry while requestOffer is in flight. All three outcomes of that
     * request set it back to false.
     */
    @Volatile var fetching = false
    /**
     * The formatted reward hours from the last reward or sync.
     */
    var rewardHours = ""

    // ── 对话框持有 ──
    var offerDialog: LifetimeOfferDialog? = null
    var countdownDialog: PopupAdDialog? = null
    var adGroupHelper: WatchAdDialog? = null
    var watchAdPlayer: WatchAdProgressDialog? = null
    private var floatWinDialog: AdRewardDialog? = null
    private var redeemDialog: DiamondCompensateDialog? = null
    /**
     * Kept across reset() calls; only releaseAll() dismisses and clears it.
     */
    var dGroupPopup: DGroupRewardDialog? = null

    // ── 状态标记 ──
    var bGroupClicked = false
    /**
     * Read and cleared in requestAdConfig's success path, where it leads to playBGroupAd once no
     * task or D-group request is pending.
     */
    var pendingAdSync = false
    /**
     * The task that waits for requestAdConfig to succeed before it starts; any outcome of that
     * request clears it.
     */
    var pendingAdTask: NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean? = null
    /**
     * Set by startAdGroupTask. It is consumed by whichever AdPlayListener callback fires first, so
     * the progress dialog for a task is shown at most once per play.
     */
    var watchAdTask: NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean? = null
    /**
     * Marks that a successful requestAdConfig should open the D-group popup.
     */
    var dGroupAdPending = false

    // ── Handler / Runnable ──
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted one second after a reward so the sync request runs after the reward dialogs; it is
     * always removed before posting so only one sync is queued.
     */
    private val fetchOfferTaskRunnable = Runnable { fetchOfferTask() }
    /**
     * When run, it shows the claim dialog only if an activity is still held.
     */
    private val floatWinRunnable = Runnable { showFloatWinIfActive() }
    /**
     * When run, it advances the D-group popup by one step, but only while that popup is showing.
     */
    private val dGroupTickRunnable = Runnable { advanceDGroupProgress() }

    /**
     * Replaced on every loadWatchAd call, so only the most recent player is referenced.
     */
    private var adLoader: NewUserGuideAdsPlayer? = null

    /**
     * Routes each player callback back into the helper's dialogs. A new instance is made per play,
     * but it reads and changes the shared object fields, not its own state.
     */
    class AdPlayListener : RewardAdPlayListener {
        /**
         * If a task is still pending, it is taken and cleared before its progress dialog opens, so
         * onAdsStarted or onAdsPlayCompleted cannot show it a second time.
         */
        override fun onAdInterrupted() {
            watchAdTask?.let { task ->
                watchAdTask = null
                currentActivity?.let { showWatchAd(it, task) }
            }
        }
        /**
         * Logs the result code as a play failure and clears the B-group click, so a later
         * onAdsPlayCompleted does not open the claim dialog.
         */
        override fun onResultCode(code: Int) {
            NewGuideLogEventHelper.watchAdFlow("watch_ad_play_failed", code.toString())
            bGroupClicked = false
            // A pending task reopens its progress dialog for any value except 10003; with 10003
            // the task stays pending.
            if (watchAdTask != null && code != 10003) {
                val task = watchAdTask
                watchAdTask = null
                task?.let { currentActivity?.let { activity -> showWatchAd(activity, it) } }
            }
        }
        /**
         * Treated as the end of one play, and the branches are checked in order. A B-group click
         * shows the claim dialog. A pending task counts one more view. With neither, the D-group
         * popup or the progress dialog moves forward by one.
         */
        override fun onAdsPlayCompleted() {
            // The flag is cleared first so the next play's onAdsPlayCompleted takes the task
            // branch.
            if (bGroupClicked) {
                bGroupClicked = false
                currentActivity?.let { showFloatWin(it) }
                return
            }
            // The task is read into a local and cleared, so repeated callbacks cannot count the
            // same play twice.
            val task = watchAdTask
            if (task != null) {
                watchAdTask = null
                // This changes the task object itself, which resultInfo.adGroupTask may also
                // reference. Example: watchNum 3 and watchedNum 2 become 3, which reaches the
                // target and grants the reward.
                task.watchedNum += 1
                val activity = currentActivity ?: return
                // When the target is reached, this follows the same reward path as
                // onRewardGranted: it records the count and hours, shows the reward dialog, and
                // schedules the sync one second later.
                if (task.watchedNum >= task.watchNum) {
                    val hours = WatchAdAdapter.formatMinutes(task.awardMins)
                    NewGuideLogEventHelper.watchAdFlow("watch_ad_all_watched", hours)
                    watchedNum = task.watchedNum
                    rewardHours = hours
                    showRewardFloatWin(activity, hours)
                    awaitingReward = true
                    mainHandler.removeCallbacks(fetchOfferTaskRunnable)
                    mainHandler.postDelayed(fetchOfferTaskRunnable, 1000L)
                } else {
                    showWatchAd(activity, task)
                }
            } else {
                // With no task pending, a showing D-group popup takes the step; otherwise the
                // progress dialog's count is raised by one, starting from 0 when no dialog exists.
                val popup = dGroupPopup
                if (popup?.isDialogShowing() == true) {
                    popup.advanceTo(popup.getWatchedCount() + 1)
                } else {
                    val watched = (watchAdPlayer?.getWatchedCount() ?: 0) + 1
                    watchAdPlayer?.updateProgress(watched)
                }
            }
        }
        /**
         * Does the same as onAdInterrupted, so a pending task's progress dialog appears whichever
         * of the two callbacks fires first.
         */
        override fun onAdsStarted() {
            watchAdTask?.let { task ->
                watchAdTask = null
                currentActivity?.let { showWatchAd(it, task) }
            }
        }
        /**
         * Only logs the event; it does not touch state.
         */
        override fun onRewardResult(rewarded: Boolean) {
            NewGuideLogEventHelper.watchAdFlow("watch_ad_rewarded", rewarded.toString())
        }
    }

    // ── WatchAdDialog.AdSelectListener ──
    private val adGroupListener = object : WatchAdDialog.AdSelectListener {
        // Builds a task on the spot from the tapped list item. The watched count comes from the
        // matching C-group config, and is 0 if no config has the same adConfigId.
        override fun onAdSelected(item: NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean) {
            val configs = adConfigs
            val selectedConfig = configs?.find { it.adConfigId == item.adConfigId }
            val virtualTask = NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean().apply {
                taskStu = "0"
                watchNum = item.watchNum
                // userViewCnt is converted with toInt(), so the server count must fit in an Int.
                watchedNum = selectedConfig?.userViewCnt?.toInt() ?: 0
                awardMins = item.awardMins
                posKey = item.posKey
                adConfigId = item.adConfigId
            }
            // The task is built before this check, but with no activity it is dropped and nothing
            // is requested.
            val activity = currentActivity ?: return
            // A config with isSnapshot 1 plays at once. Any other config, or no match, first calls
            // requestAdConfig and plays from its success callback.
            if (selectedConfig?.isSnapshot == 1) {
                startAdGroupTask(activity, virtualTask)
            } else {
                // Must be set before the request, because the success callback reads it to decide
                // to call startAdGroupTask.
                pendingAdTask = virtualTask
                requestAdConfig(selectedConfig?.adConfigId ?: item.adConfigId, freeTrialCGroup?.idcCode)
            }
        }
    }

    // ── WatchAdProgressDialog.ProgressCallback ──
    private val watchAdListener = object : WatchAdProgressDialog.ProgressCallback {
        // Starts the next play with whatever task resultInfo.adGroupTask holds at that moment.
        override fun onWatchNext() {
            currentActivity?.let { loadWatchAd(it) }
        }

        // The count is read from the dialog before reset(), because reset() would otherwise lose
        // it.
        override fun onRewardGranted(hours: String) {
            val activity = currentActivity ?: return
            watchedNum = watchAdPlayer?.getWatchedCount() ?: 0
            rewardHours = hours
            watchAdPlayer?.reset()
            showRewardFloatWin(activity, hours)
            awaitingReward = true
            // Remove-then-post keeps a single pending sync even if rewards are granted twice
            // within a second.
            mainHandler.removeCallbacks(fetchOfferTaskRunnable)
            mainHandler.postDelayed(fetchOfferTaskRunnable, 1000L)
        }

        // Asks the device list to refresh whenever the progress dialog closes.
        override fun onDismissed() {
            notifyDeviceListRefresh()
        }
    }

    /**
     * Posts true on the "key_refresh_device_list" bus channel; it does not wait for anyone to read
     * it.
     */
    private fun notifyDeviceListRefresh() {
        LiveDataBus.getInstance().with("key_refresh_device_list").postValue(true)
    }

    // ═══════════════════════════════════════════
    // 公开入口
    // ═══════════════════════════════════════════

    /**
     * 展示新用户引导弹窗
     *
     * @param activity Activity
     * @param opType 弹窗类型
     * @param remainingTime 剩余时间（毫秒），用于倒计时显示，0表示无倒计时
     * @param callback 领取后回调（设备列表刷新等）
     */
    @JvmStatic
    fun show(
        activity: Activity,
        opType: String,
        remainingTime: Long,
        countdownEndTimeMillis: Long,
        callback: (() -> Unit)?
    ) {
        // Ignores a new show while a request is in flight or while the offer, progress or
        // countdown dialog is on screen. The ad-list, D-group and claim dialogs do not block it.
        if (fetching || offerDialog?.isShowing == true
            || watchAdPlayer?.isShowing() == true
            || countdownDialog?.isDialogShowing() == true) {
            AppLogger.info("LifetimeOfferHelper", "show 防抖忽略：fetching=$fetching")
            return
        }
        // The activity is stored before reset() so the response callbacks can find it.
        popupType = opType
        currentActivity = activity
        // reset() clears rewardCallback, so the callback must be assigned after it, never before.
        reset()
        rewardCallback = callback
        requestOffer(activity, opType, remainingTime, countdownEndTimeMillis)
    }

    /**
     * The same as show() with no reward callback, so only the device-list refresh follows a
     * reward.
     */
    @JvmStatic
    fun showNoCallback(activity: Activity, opType: String = "pop", remainingTime: Long = 0L, countdownEndTimeMillis: Long = 0L) {
        show(activity, opType, remainingTime, countdownEndTimeMillis, null)
    }

    /** 展示新用户引导弹窗（带剩余时间） */
    @JvmStatic
    fun showWithRemaining(activity: Activity, opType: String, remainingTime: Long) {
        // Passes 0 for countdownEndTimeMillis.
        showNoCallback(activity, opType, remainingTime)
    }

    /** 供 LifetimeOfferDialog 主按钮点击调用 */
    fun onOfferPrimary(activity: Activity) {
        // Both buttons need the data already stored by requestOffer; with no goods, the inventory
        // check receives null.
        openPurchase(activity)
    }

    /** 供 LifetimeOfferDialog 副按钮点击调用 */
    fun onOfferSecondary(activity: Activity) {
        showPurchaseOrAd(activity)
    }

    /**
     * Does nothing once no activity is held.
     */
    private fun showFloatWinIfActive() {
        val activity = currentActivity ?: return
        showFloatWin(activity)
    }

    /**
     * Returns quietly if the popup was released or is no longer showing.
     */
    private fun advanceDGroupProgress() {
        val popup = dGroupPopup ?: return
        if (popup.isDialogShowing()) {
            popup.advanceTo(popup.getWatchedCount() + 1)
        }
    }

    /** 发起购买流程 */
    private fun openPurchase(activity: Activity) {
        // Falls back to 0 for logging when no goods were parsed.
        val goodsId = goods?.goodsId ?: 0L
        purchaseHelper.checkGoodsInventory(
            toConversionGoods(goods, resultInfo?.idcCodeName),
            context = activity, source = "new_user_float_win",
            onCashier = { onFloatPurchase("new_user_float_win", goodsId, activity) },
            onCompensate = { num ->
                onPurchaseNumSelected("new_user_float_win", goodsId, activity, num)
            },
            onError = { msg -> onPurchaseError(activity, msg) }
        )
    }

    private fun onFloatPurchase(page: String, goodsId: Long, activity: Activity) {
        // The last argument is 1 for the float-purchase path and 0 for the number-selected path
        // below.
        NewGuideLogEventHelper.pulloutFloatingPurchaseClick(page, goodsId, 1)
        openGoodsPage(activity)
    }

    /**
     * The chosen number is passed as openRedeemDialog's fromPage argument, with a fixed cause
     * string.
     */
    private fun onPurchaseNumSelected(page: String, goodsId: Long, activity: Activity, num: String) {
        NewGuideLogEventHelper.pulloutFloatingPurchaseClick(page, goodsId, 0)
        openRedeemDialog(activity, num, "popup_pkg_stock_short")
    }

    private fun onPurchaseError(activity: Activity, msg: String?) {
        showErrorMessage(activity, msg)
    }

    /**
     * Runs from the delayed runnable; if the activity was cleared in the meantime, no sync is
     * sent.
     */
    private fun fetchOfferTask() {
        val activity = currentActivity ?: return
        requestConversionData(activity)
    }

    // ═══════════════════════════════════════════
    // 生命周期
    // ═══════════════════════════════════════════

    @JvmStatic
    fun releaseAll() {
        // Unlike reset(), this also drops both subscription holders, the claim and D-group
        // runnables, and the D-group popup, but it keeps the data fields and currentActivity.
        mainHandler.removeCallbacks(fetchOfferTaskRunnable)
        mainHandler.removeCallbacks(floatWinRunnable)
        mainHandler.removeCallbacks(dGroupTickRunnable)
        // clear() disposes the current subscriptions but keeps the container usable, so later
        // show() calls can add new ones.
        disposables.clear()
        purchaseHelper.clearDisposables()
        offerDialog?.dismiss(); offerDialog = null
        countdownDialog?.dismissDialog(); countdownDialog = null
        dGroupPopup?.dismissDialog(); dGroupPopup = null
        adGroupHelper?.dismissDialog(); adGroupHelper = null
        watchAdPlayer?.reset(); watchAdPlayer = null
        floatWinDialog?.dismissDialog(); floatWinDialog = null
        redeemDialog?.dismissDialog(); redeemDialog = null
        adLoader = null
    }

    // ═══════════════════════════════════════════
    // 网络请求
    // ═══════════════════════════════════════════

    /** [remainingTime] 剩余时间（毫秒），用于各弹窗倒计时显示，0表示无倒计时 */
    private fun requestOffer(activity: Activity, opType: String, remainingTime: Long, countdownEndTimeMillis: Long) {
        // Set before any call that might fail, so a second show() is ignored even while the
        // request is still being built.
        fetching = true
        HtjManager.getInstance().startEvent(activity, 200015)
        HtjManager.getInstance().fetchZToken(activity)
        disposables.add(
            DataManager.getConversionVideoAndGoodsV2(2)
                .subscribeWith(object : BaseCommonRequestResult<NewGuideVideoAndGoodsV2Bean>(
                    activity, NewGuideVideoAndGoodsV2Bean::class.java, true) {
                    // Parsing fills resultInfo and the group fields before dispatchPopup runs,
                    // because the dispatch reads both the local result and the object fields.
                    override fun onSuccess(bean: NewGuideVideoAndGoodsV2Bean?) {
                        fetching = false
                        // A null resultInfo in the response clears resultInfo, goods and
                        // freeReceive; dispatch still runs and usually falls back to the offer
                        // dialog.
                        val result = parseResultInfo(bean?.resultInfo)
                        resultInfo = result
                        goods = result?.goods
                        freeReceive = result?.freeReceive
                        dispatchPopup(activity, bean?.resultInfo, result, remainingTime, countdownEndTimeMillis)
                        // release is called on every terminal path, pairing with the startEvent
                        // call made before the request.
                        HtjManager.getInstance().release(activity)
                    }
                    // Errors only log and toast; no dialog is shown, and fetching is cleared so
                    // show() can be retried.
                    override fun onError(code: Int, msg: String?) {
                        fetching = false
                        AppLogger.error("LifetimeOfferHelper", "onError: code=$code, msg=$msg")
                        showErrorToast(activity, msg)
                        HtjManager.getInstance().release(activity)
                    }
                    override fun requestFail(code: Int, msg: String?) {
                        fetching = false
                        AppLogger.error("LifetimeOfferHelper", "requestFail: code=$code, msg=$msg")
                        showErrorToast(activity, msg)
                        HtjManager.getInstance().release(activity)
                    }
                })
        )
    }

    /** 视频资源请求结果回调 */
    private fun applyVideoResponse(bean: NewGuideVideoAndGoodsV2Bean?) {
        // Cleared first, so the reward state ends even if parsing returns null.
        awaitingReward = false
        resultInfo = parseResultInfo(bean?.resultInfo)
        // 校验服务端返回的 watchedNum 是否与主动累计一致
        val serverWatchedNum = adConfigs?.find { it.userViewCnt > 0 }?.userViewCnt?.toInt() ?: -1
        // A mismatch is only logged; the local and server counts are both kept as they are.
        if (serverWatchedNum >= 0 && serverWatchedNum != watchedNum) {
            NewGuideLogEventHelper.watchAdFlow("watch_ad_sync_mismatch", "server=$serverWatchedNum,user=$watchedNum")
        }
        // Updates rewardHours only when the synced task has a reward value; otherwise the hours
        // from the reward stay.
        resultInfo?.adGroupTask?.awardMins?.let { mins ->
            WatchAdAdapter.formatMinutes(mins).also { rewardHours = it }
        }
    }

    /**
     * A silent variant of requestOffer: it has no activity-bound result handler and no fetching
     * flag, and it does not dispatch any dialog.
     */
    private fun requestConversionData(activity: Activity) {
        HtjManager.getInstance().startEvent(activity, 200015)
        HtjManager.getInstance().fetchZToken(activity)
        disposables.add(
            DataManager.getConversionVideoAndGoodsV2(2)
                .subscribeWith(object : BaseCommonRequestResult<NewGuideVideoAndGoodsV2Bean>(
                    NewGuideVideoAndGoodsV2Bean::class.java, false) {
                    // The group fields are refreshed by parseResultInfo on both branches.
                    override fun onSuccess(bean: NewGuideVideoAndGoodsV2Bean?) {
                        if (awaitingReward) {
                            applyVideoResponse(bean)
                        } else {
                            // Keeps the previous resultInfo when the response has none, unlike the
                            // reward branch, which stores null.
                            resultInfo = parseResultInfo(bean?.resultInfo) ?: resultInfo
                        }
                        HtjManager.getInstance().release(activity)
                    }
                    override fun onError(code: Int, msg: String?) {
                        AppLogger.error("LifetimeOfferHelper", "sync onError: code=$code, msg=$msg")
                        // A failed sync still ends the reward state, so a later sync uses the
                        // plain merge branch.
                        if (awaitingReward) { awaitingReward = false }
                        HtjManager.getInstance().release(activity)
                    }
                    override fun requestFail(code: Int, msg: String?) {
                        AppLogger.error("LifetimeOfferHelper", "sync requestFail: code=$code, msg=$msg")
                        if (awaitingReward) { awaitingReward = false }
                        HtjManager.getInstance().release(activity)
                    }
                })
        )
    }

    // ═══════════════════════════════════════════
    // 数据更新
    // ═══════════════════════════════════════════

    private fun parseResultInfo(result: NewGuideVideoAndGoodsV2Bean.ResultInfoBean?): NewGuideIntegrateBean.ResultInfoBean? {
        // Besides building the result, this writes the adGroup to UserSessionManager and
        // overwrites adConfigs and the B, C and D group fields, so calling it always changes
        // shared state.
        if (result == null) return null

        // 存储多 Ad 组数据
        UserSession.getInstance().setNewAdGroup(result.adGroup)
        // adConfigs comes only from the C group; it is null when the response has no C group.
        adConfigs = result.freeTrialCGroup?.adConfigs
        freeTrialBGroup = result.freeTrialBGroup
        freeTrialCGroup = result.freeTrialCGroup
        freeTrialDGroup = result.freeTrialDGroup
        freeTrialBAdConfig = result.freeTrialBGroup?.adConfig

        // freeMinutes 取值优先级
        freeMinutes = when {
            // The A group wins when present, even if its freeMinutes is null (which gives 0).
            result.freeTrialAGroup != null ->
                result.freeTrialAGroup?.freeMinutes ?: 0L
            // For the B group, the ad config's padTimeMinutes is used only when positive. Example:
            // padTimeMinutes 0 and freeMinutes 60 give 60.
            result.freeTrialBGroup != null -> {
                result.freeTrialBGroup?.adConfig?.padTimeMinutes?.takeIf { it > 0 } ?: result.freeTrialBGroup?.freeMinutes ?: 0L
            }
            else -> 0L
        }

        // freeReceive 取值优先级
        val freeReceive = when {
            // The same A-before-B priority as freeMinutes; the D group never supplies freeReceive.
            result.freeTrialAGroup != null -> result.freeTrialAGroup?.let {
                buildFreeReceive(it.idcCode, it.classifyValue, it.romVersion, it.title)
            }
            result.freeTrialBGroup != null -> result.freeTrialBGroup?.let {
                buildFreeReceive(it.idcCode, it.classifyValue, it.romVersion, it.title)
            }
            else -> null
        }

        // adGroup 列表：adConfigs 不为空时用 adConfig 数据构建
        val adGroupVoList = if (result.freeTrialCGroup?.adConfigs != null) {
            // One list item per C-group config; watchNum is narrowed to Int, and the award comes
            // from resolveAwardMins.
            result.freeTrialCGroup?.adConfigs?.map { config ->
                NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean().apply {
                    adConfigId = config.adConfigId; posKey = config.posKey
                    watchNum = config.watchNum.toInt(); awardMins = resolveAwardMins(config)
                }
            }
        } else null

        // adGroupTask：来自 snapshot=1 或 userViewCnt>0 的 adConfig
        val adGroupTask = adConfigs?.firstOrNull { it.isSnapshot == 1 || it.userViewCnt > 0 }?.let { config ->
            NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean().apply {
                // The task starts from the first C-group config that is a snapshot or already has
                // views; D-group configs are not considered here.
                taskStu = "0"; watchNum = config.watchNum.toInt()
                watchedNum = config.userViewCnt.toInt()
                awardMins = resolveAwardMins(config)
                posKey = config.posKey; adConfigId = config.adConfigId
            }
        }

        // Inside apply, freeReceive refers to the local value built above, not to the object field
        // of the same name.
        return NewGuideIntegrateBean.ResultInfoBean().apply {
            this.freeReceive = freeReceive
            this.goods = toIntegrateGoods(result.goods)
            this.adGroupVoList = adGroupVoList
            this.adGroupTask = adGroupTask
        }
    }

    // ═══════════════════════════════════════════
    // UI
    // ═══════════════════════════════════════════

    /**
     * 弹窗分发 — 支持 scene 1/2/3
     * remainingTime 用于各弹窗倒计时显示，0表示无倒计时
     */
    private fun dispatchPopup(
        activity: Activity,
        rawResult: NewGuideVideoAndGoodsV2Bean.ResultInfoBean?,
        localInfo: NewGuideIntegrateBean.ResultInfoBean?,
        remainingTime: Long,
        countdownEndTimeMillis: Long
    ) {
        // A missing scene is treated as 0 and handled by the default branch.
        val scene = rawResult?.popupTipsScene ?: 0
        val hasLocalAd = hasLocalAd(localInfo)

        // 服务端 scene 和本地数据不匹配告警
        // scene=3 时应有本地广告数据，scene=1/2 时应无本地广告数据
        val sceneMismatch = when (scene) {
            // Scene 3 is matched before the range, so the range effectively covers 1 and 2.
            // Example: scene 2 with a local task counts as a mismatch. A mismatch is only logged
            // and does not change the branch taken.
            3 -> !hasLocalAd
            in 1..3 -> hasLocalAd
            else -> false
        }
        if (sceneMismatch) {
            NewGuideLogEventHelper.popupAdScene("scene_mismatch", "scene=$scene,local=$hasLocalAd")
        }

        // Scene 2 shows the countdown dialog; scene 3 and every other value first try a ready ad
        // task, and fall back to the offer dialog when there is none.
        when (scene) {
            2 -> {
                // 有看广数据时展示倒计时弹窗，否则兜底
                val hasData = !adConfigs.isNullOrEmpty() || freeTrialDGroup != null
                // The countdown needs C-group configs or a D group; a local task alone does not
                // qualify here.
                if (hasData) {
                    showCountdownDialog(activity, remainingTime, countdownEndTimeMillis)
                } else {
                    NewGuideLogEventHelper.popupAdScene("scene_fallback", "scene2_no_data")
                    showOfferDialog(activity, localInfo, remainingTime, countdownEndTimeMillis)
                }
            }
            3 -> {
                // 看广告：检查本地数据决定弹广告还是兜底
                if (!tryShowAdGroupTask(activity, localInfo)) {
                    NewGuideLogEventHelper.popupAdScene("scene_fallback", "scene3_no_data")
                    showOfferDialog(activity, localInfo, remainingTime, countdownEndTimeMillis)
                }
            }
            else -> {
                // Scenes 1, 0 and unknown values take the same path as scene 3, without the
                // fallback log.
                if (!tryShowAdGroupTask(activity, localInfo)) {
                    showOfferDialog(activity, localInfo, remainingTime, countdownEndTimeMillis)
                }
            }
        }
    }

    /** 检查本地是否有广告数据 */
    private fun hasLocalAd(localInfo: NewGuideIntegrateBean.ResultInfoBean?): Boolean {
        // A local ad exists when the parsed task is set, or when the D group's config already has
        // at least one view.
        return localInfo?.adGroupTask != null
                || freeTrialDGroup?.adConfig?.userViewCnt?.let { it > 0 } == true
    }

    /**
     * 展示优惠弹窗
     * @param remainingTime 剩余时间（毫秒），0表示无倒计时
     */
    private fun showOfferDialog(activity: Activity, info: NewGuideIntegrateBean.ResultInfoBean?, remainingTime: Long, countdownEndTimeMillis: Long) {
        // A new dialog is made on each call, replacing the previous reference; it is stored so
        // show() can detect it showing.
        val dialog = LifetimeOfferDialog()
        dialog.show(
            activity = activity,
            data = buildGoodsOffer(info?.goods, info?.freeReceive, remainingTime, countdownEndTimeMillis),
            fromPage = "new_user_float_win",
            timestamp = System.currentTimeMillis(),
            onClaimOffer = { onOfferPrimary(activity) },
            onClaimTrial = { onOfferSecondary(activity) },
            onClose = null
        )
        offerDialog = dialog
    }

    /**
     * 展示倒计时看广告引导弹窗
     * @param remainingTime 剩余时间（毫秒）
     */
    private fun showCountdownDialog(activity: Activity, remainingTime: Long, countdownEndTimeMillis: Long) {
        // The countdown dialog instance is reused until reset() or releaseAll() clears it.
        if (countdownDialog == null) countdownDialog = PopupAdDialog()

        // D-group padTimeMinutes, when positive, takes priority; otherwise the first C-group
        // config's award is used.
        val padTimeMinutes = freeTrialDGroup?.padTimeMinutes ?: 0L
        val firstAwardMins = adConfigs?.firstOrNull()?.let { resolveAwardMins(it) } ?: 0
        // padTimeMinutes is narrowed to Int. Example: pad 0, and a first config titled "Get 1.5
        // Hours" with no pad time, gives 90 minutes for formatMinutes.
        val hours = if (padTimeMinutes > 0L) padTimeMinutes.toInt() else firstAwardMins
        val buttonTitle = goods?.buttonTitle

        // Both the get-free and claim actions go through tryShowAd; purchase uses the same
        // inventory check as the offer dialog.
        countdownDialog?.show(
            activity = activity,
            data = PopupAdDialog.PopupAdData(
                rewardHours = "${WatchAdAdapter.formatMinutes(hours)}h",
                subscribeText = buttonTitle,
                countdownEndTimeMillis = countdownEndTimeMillis,
                remainingTime = remainingTime
            ),
            fromPage = "new_user_float_win",
            actions = object : PopupAdDialog.PopupAdActions {
                override fun onPurchase() { openPurchase(activity) }
                override fun onGetFree() { tryShowAd(activity) }
                override fun onClaim() { tryShowAd(activity) }
            }
        )
    }

    /**
     * Returns true once it has opened a dialog, so the caller knows not to show the offer dialog
     * as well.
     */
    private fun tryShowAdGroupTask(
        activity: Activity,
        localInfo: NewGuideIntegrateBean.ResultInfoBean?
    ): Boolean {
        // A task parsed from the C group takes priority over the D group.
        val dataTask = localInfo?.adGroupTask
        if (dataTask != null) {
            showWatchAd(activity, dataTask)
            return true
        }
        // freeTrialDGroup 免费/看广 弹窗
        val dGroup = freeTrialDGroup
        val dConfig = dGroup?.adConfig
        // The D-group popup opens only for a snapshot config or one that already has views.
        if (dConfig != null && (dConfig.isSnapshot == 1 || dConfig.userViewCnt > 0)) {
            showDGroupPopup(activity); return true
        }
        return false
    }

    /**
     * Does nothing when no D group was parsed; the popup instance is reused across calls.
     */
    private fun showDGroupPopup(activity: Activity) {
        val dBean = freeTrialDGroup ?: return
        if (dGroupPopup == null) dGroupPopup = DGroupRewardDialog()
        dGroupPopup?.show(
            activity = activity, dGroup = dBean,
            fromPage = "new_user_float_win",
            adtype = resolveAdTag(dBean.adConfig?.adConfigId ?: 0L),
            listener = object : DGroupRewardDialog.DGroupListener {
                // Builds the task from the D group's config each time the button is tapped, so the
                // server's latest watched count is used.
                override fun onGoWatch() {
                    val adConfig = dBean.adConfig
                    val task = NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean().apply {
                        taskStu = "0"
                        watchNum = adConfig?.watchNum?.toInt() ?: 0
                        watchedNum = adConfig?.userViewCnt?.toInt() ?: 0
                        posKey = adConfig?.posKey
                        adConfigId = adConfig?.adConfigId ?: 0L
                    }
                    // If resultInfo is null, the assignment is skipped, and loadWatchAd then finds
                    // no posKey and shows the generic error.
                    resultInfo?.adGroupTask = task
                    loadWatchAd(activity)
                }
                // The popup is dismissed before the reward dialog opens, and the reward minutes
                // are passed through to it.
                override fun onRewardChanged(rewardHours: String, rewardMinutes: Long) {
                    dGroupPopup?.dismissDialog(); showRewardFloatWin(activity, rewardHours, rewardMinutes)
                }
                override fun onClose() {
                    notifyDeviceListRefresh()
                }
            }
        )
    }

    /**
     * Uses the list built by parseResultInfo from the C group; an empty list is only logged.
     */
    private fun showAdGroupList(activity: Activity) {
        val list = resultInfo?.adGroupVoList
        // Logs and returns without showing anything.
        if (list.isNullOrEmpty()) {
            NewGuideLogEventHelper.watchAdFlow("watch_ad_empty", "adGroupVoList_empty"); return
        }
        if (adGroupHelper == null) adGroupHelper = WatchAdDialog()
        adGroupHelper?.show(activity, list, "new_user_float_win", resolveAdTag(list.firstOrNull()?.adConfigId ?: 0L), adGroupListener)
    }

    /**
     * A null task is logged and ignored, leaving every dialog as it was.
     */
    private fun showWatchAd(activity: Activity, task: NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean?) {
        if (task == null) {
            NewGuideLogEventHelper.watchAdFlow("watch_ad_progress_empty", "adGroupTask_null")
            return
        }
        // The ad list is dismissed so only the progress dialog stays on screen.
        adGroupHelper?.dismissDialog()
        if (watchAdPlayer == null) watchAdPlayer = WatchAdProgressDialog()
        // Auto-play is turned off, so the next play starts only through onWatchNext.
        watchAdPlayer?.setAutoPlayNext(false)
        watchAdPlayer?.show(activity, task, fromPage = "new_user_float_win", adType = resolveAdTag(task.adConfigId), callback = watchAdListener)
    }

    /**
     * Needs the B group's ad config; without it, nothing happens.
     */
    private fun playBGroupAd(activity: Activity) {
        val adConfig = freeTrialBAdConfig ?: return
        NewGuideLogEventHelper.watchAdFlow("btn_click", "b_group_ad_play")
        val task = NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean().apply {
            taskStu = "0"
            // A B-group play is always a single view.
            watchNum = 1
            watchedNum = adConfig.userViewCnt.toInt()
            posKey = adConfig.posKey
            adConfigId = adConfig.adConfigId
        }
        resultInfo?.adGroupTask = task
        // Set before loading, so the player's onAdsPlayCompleted opens the claim dialog instead of
        // counting a task.
        bGroupClicked = true
        loadWatchAd(activity)
    }

    // ═══════════════════════════════════════════
    // 购买与奖励弹窗
    // ═══════════════════════════════════════════

    /** 供 LifetimeOfferDialog 副按钮点击调用 */
    private fun showPurchaseOrAd(activity: Activity) {
        // With no ad data, navigates to the main page with the activity's UTM argument, which is
        // null for other activity types.
        if (tryShowAd(activity)) return
        UserGuideNavigator.navigateToMain(activity, getPageUtmArg(activity))
    }

    /**
     * Invokes the caller's callback on every reward, before any dialog is shown.
     */
    private fun showRewardFloatWin(activity: Activity, hours: String, rewardMinutes: Long = 0L) {
        // rewardCallback is not cleared here, so each reward in one session calls it again.
        rewardCallback?.invoke()
        notifyDeviceListRefresh()
        if (floatWinDialog == null) floatWinDialog = AdRewardDialog()
        floatWinDialog?.showWatchAdDialog(activity, "${hours}h", "new_user_float_win",
            object : AdRewardDialog.HomeClickListener { override fun onHome() { openAppHome(activity) } },
            rewardMinutes, resolveAdTag(resultInfo?.adGroupTask?.adConfigId ?: 0L), resultInfo?.adGroupTask?.watchNum ?: 0)
        // A second refresh is posted when the dialog closes.
        floatWinDialog?.setOnDismissed { notifyDeviceListRefresh() }
    }

    private fun showFloatWin(activity: Activity) {
        // hasAds uses the same C-group-or-D-group test as the offer and countdown dialogs.
        val hasAds = !adConfigs.isNullOrEmpty() || freeTrialDGroup != null
        if (floatWinDialog == null) floatWinDialog = AdRewardDialog()
        floatWinDialog?.showClaimDialog(activity, freeMinutes, "new_user_float_win", hasAds,
            object : AdRewardDialog.RewardDialogListener {
                override fun onClose() {
                    NewGuideLogEventHelper.watchAdFlow("btn_click", "claim_success_close"); refreshAndOpenHome(activity)
                }
                override fun onClaim() {
                    NewGuideLogEventHelper.watchAdFlow("btn_click", "claim_more")
                    // Falls back to the home page when no ad source is left.
                    if (!tryShowAd(activity)) refreshAndOpenHome(activity)
                }
            })
    }

    /** 打开商品购买页 */
    fun openGoodsPage(activity: Activity) {
        // Goods missing from the result give null goods to the order page.
        OrderUrlBuilder.openOrderConfirm(activity, toConversionGoods(goods, resultInfo?.idcCodeName))
    }

    /**
     * The C-group list wins over the D group. It returns false only when both are absent.
     */
    private fun tryShowAd(activity: Activity): Boolean {
        if (!adConfigs.isNullOrEmpty()) { showAdGroupList(activity); return true }
        val dBean = freeTrialDGroup ?: return false
        val config = dBean.adConfig
        // A non-snapshot D config is registered through requestAdConfig first; the popup then
        // opens from that request's success callback.
        if (config?.isSnapshot == 1) {
            showDGroupPopup(activity)
        } else {
            // Returns true even though the popup appears later, or not at all if the request
            // fails.
            dGroupAdPending = true
            requestAdConfig(config?.adConfigId ?: 0L, dBean.idcCode)
        }
        return true
    }

    // ═══════════════════════════════════════════
    // Navigation
    // ═══════════════════════════════════════════

    fun refreshAndOpenHome(activity: Activity) {
        // openAppHome posts the same refresh, so this path posts it twice.
        notifyDeviceListRefresh()
        openAppHome(activity)
    }

    fun openAppHome(activity: Activity) {
        // Navigates to "/app_layer/main" through the router, without using the activity argument.
        LiveDataBus.getInstance().with("key_refresh_device_list").postValue(true)
        Router.getInstance().build("/app_layer/main").navigation()
    }

    /**
     * Any open redeem dialog is dismissed first, so at most one is referenced.
     */
    fun openRedeemDialog(activity: Activity, fromPage: String, cause: String) {
        // The redeem action passes the page UTM argument on to "/app_layer/diamond_redeem".
        redeemDialog?.dismissDialog()
        val dialog = DiamondCompensateDialog()
        dialog.show(activity, fromPage, getPageUtmArg(activity), cause,
            object : DiamondCompensateDialog.RedeemCallback {
                override fun onRedeem() { Router.getInstance().build("/app_layer/diamond_redeem").withSerializable("page_utm_arg", getPageUtmArg(activity)).navigation() }
            })
        redeemDialog = dialog
    }

    fun showErrorMessage(activity: Activity, msg: String?) {
        // An empty or null message is replaced with the fixed fallback text, so a toast is always
        // shown.
        val displayMessage = if (TextUtils.isEmpty(msg)) {
            "Something went wrong, please try again later"
        } else {
            msg
        }
        // orEmpty() only satisfies the nullable type; displayMessage cannot be null at this point.
        ToastUtil.showToast(activity, displayMessage.orEmpty())
    }

    // ═══════════════════════════════════════════
    // 广告序列
    // ═══════════════════════════════════════════

    private fun startAdGroupTask(activity: Activity, task: NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean) {
        // A blank result is created so the task has somewhere to live even before any response has
        // arrived.
        if (resultInfo == null) resultInfo = NewGuideIntegrateBean.ResultInfoBean()
        // The task is stored in both places: loadWatchAd reads the posKey from resultInfo, and
        // AdPlayListener consumes watchAdTask.
        resultInfo?.adGroupTask = task
        watchAdTask = task
        loadWatchAd(activity)
    }

    /**
     * Plays the current resultInfo task; the task itself decides which ad is played.
     */
    private fun loadWatchAd(activity: Activity) {
        // takeIf turns an empty posKey into null, so both null and "" stop here with a log and the
        // fallback message.
        val key = resultInfo?.adGroupTask?.posKey?.takeIf { it.isNotEmpty() }
        if (key.isNullOrEmpty()) {
            NewGuideLogEventHelper.watchAdFlow("watch_ad_play_failed", "posKey_empty")
            showErrorMessage(activity, null); return
        }
        val adConfigId = resultInfo?.adGroupTask?.adConfigId ?: 0L
        // A new player and listener are made per play; the tag comes from the group that owns the
        // adConfigId.
        adLoader = NewUserGuideAdsPlayer()
        adLoader?.startGuide(
            activity, null, null, key, adConfigId,
            resolveAdTag(adConfigId),
            AdPlayListener()
        )
    }

    // ═══════════════════════════════════════════
    // 网络辅助
    // ═══════════════════════════════════════════

    private fun requestAdConfig(adConfigId: Long, idcCode: String?) {
        // Only the pending flags link this request to what follows; the last argument is fixed at
        // 1.
        disposables.add(
            DataManager.hitAdConfig(adConfigId, idcCode, 1)
                .subscribeWith(object : BaseCommonRequestResult<BaseRequestBean<Any>>(BaseRequestBean::class.java, false) {
                    override fun onSuccess(bean: BaseRequestBean<Any>?) {
                        NewGuideLogEventHelper.watchAdFlow("hit_ad_config_success", "")
                        // The flags are copied to locals and cleared before the activity check, so
                        // a missing activity drops them instead of leaving them for a later
                        // request.
                        val task = pendingAdTask; val dPending = dGroupAdPending; val syncPending = pendingAdSync
                        pendingAdTask = null; dGroupAdPending = false; pendingAdSync = false
                        val activity = currentActivity ?: return
                        // Only one action runs, in order: a task, then the D-group popup, then the
                        // B-group play.
                        when {
                            task != null -> startAdGroupTask(activity, task)
                            dPending -> showDGroupPopup(activity)
                            syncPending -> playBGroupAd(activity)
                        }
                    }
                    override fun onError(code: Int, msg: String?) {
                        NewGuideLogEventHelper.watchAdFlow("hit_ad_config_failed", msg)
                        // Failure clears every pending action and shows the message, or the
                        // fallback text if the message is empty.
                        pendingAdTask = null; dGroupAdPending = false; pendingAdSync = false
                        currentActivity?.let { showErrorMessage(it, msg) }
                    }
                    override fun requestFail(code: Int, msg: String?) {
                        BuiredLogUploadHelper.logEvent("payment_conversion", "hit_ad_config_failed", msg, "LifetimeOffer")
                        pendingAdTask = null; dGroupAdPending = false; pendingAdSync = false
                        currentActivity?.let { showErrorMessage(it, msg) }
                    }
                })
        )
    }

    // ═══════════════════════════════════════════
    // 工具
    // ═══════════════════════════════════════════

    private fun reset() {
        // Clears the data and the dialogs from the previous session but keeps subscriptions, the
        // D-group popup, the group fields and the pending flags.
        mainHandler.removeCallbacks(fetchOfferTaskRunnable)
        resultInfo = null; goods = null; freeReceive = null
        awaitingReward = false; watchedNum = 0; rewardHours = ""
        // rewardCallback is cleared here, which is why show() sets it again after calling reset().
        rewardCallback = null; watchAdTask = null
        // Each dialog is dismissed before its reference is dropped, so no orphan stays on screen.
        offerDialog?.dismiss(); offerDialog = null
        countdownDialog?.dismissDialog(); countdownDialog = null
        adGroupHelper?.dismissDialog(); adGroupHelper = null
        watchAdPlayer?.reset(); watchAdPlayer = null
        floatWinDialog?.dismissDialog(); floatWinDialog = null
        redeemDialog?.dismissDialog(); redeemDialog = null
        adLoader = null
    }

    /**
     * Hours are tried before minutes and converted to minutes, truncating any fraction. Example:
     * "Get 1.5 Hours" gives 90, "领取30分钟" gives 30, and a title with no prefix word gives 0.
     */
    private fun parseRewardMinutes(title: String?): Int {
        if (title.isNullOrEmpty()) return 0
        // 支持格式："领取1.5小时"/"获得1.5Hours"（小时转分钟）
        Regex("(?:领取|获得|Get)\\s*(\\d+(?:\\.\\d+)?)\\s*(?:小时|[Hh]ours?)").find(title)?.let {
            // The hours group may hold a decimal, so it is parsed as a Double before multiplying
            // by 60.
            return (it.groupValues[1].toDouble() * 60).toInt()
        }
        // "领取30分钟"/"获得30Min"（或 Mins）
        Regex("(?:领取|获得|Get)\\s*(\\d+)\\s*(?:分钟|[Mm]in(?:s|utes?)?)").find(title)?.let {
            // Only whole-number minutes match the second pattern.
            return it.groupValues[1].toInt()
        }
        return 0
    }

    /**
     * Prefers the server's padTimeMinutes when positive; otherwise the award is read from the
     * title text.
     */
    private fun resolveAwardMins(adConfig: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.AdConfigResultBean): Int =
        when {
            // padTimeMinutes is narrowed to Int.
            adConfig.padTimeMinutes > 0 -> adConfig.padTimeMinutes.toInt()
            else -> parseRewardMinutes(adConfig.title)
        }

    /**
     * Checked in order B, C, D, so an id present in more than one group gets the first tag; ids of
     * 0 or less always give "".
     */
    private fun resolveAdTag(adConfigId: Long): String = when {
        adConfigId <= 0 -> ""
        // Compares against the B group's ad config as stored by the last parse.
        freeTrialBAdConfig?.adConfigId == adConfigId -> "new-B"
        adConfigs?.any { it.adConfigId == adConfigId } == true -> "new-C"
        freeTrialDGroup?.adConfig?.adConfigId == adConfigId -> "new-D"
        else -> ""
    }

    private fun getPageUtmArg(activity: Activity): PageUtmArgBean? {
        // Returns null for any activity that is not a BasePageArgMVPActivity.
        return (activity as? BasePageArgMVPActivity<*>)?.pageUtmArgBean
    }

    /**
     * Used for both the A and B groups, which give the same four fields.
     */
    private fun buildFreeReceive(idcCode: String?, classifyValue: String?, romVersion: String?, title: String?) =
        NewGuideIntegrateBean.ResultInfoBean.FreeReceiveBean().apply {
            this.idcCode = idcCode; this.classifyValue = classifyValue
            this.romVersion = romVersion; this.title = title
        }

    private fun showErrorToast(activity: Activity, msg: String?) {
        // Unlike showErrorMessage, this shows nothing for an empty message or an activity that is
        // finishing or destroyed.
        if (msg.isNullOrEmpty() || activity.isFinishing || activity.isDestroyed) return
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Copies the listed fields one by one into the integrate type; any other field of the new bean
     * keeps its constructed default.
     */
    private fun toIntegrateGoods(v2Goods: ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean?): NewGuideIntegrateBean.ResultInfoBean.GoodsBean? {
        if (v2Goods == null) return null
        // Null goods stay null; no empty goods object is made.
        return NewGuideIntegrateBean.ResultInfoBean.GoodsBean().apply {
            classifyValue = v2Goods.classifyValue
            idcCode = v2Goods.idcCode
            padClassifyId = v2Goods.padClassifyId
            romVersion = v2Goods.romVersion
            goodsClassifyId = v2Goods.goodsClassifyId
            buttonTitle = v2Goods.buttonTitle
            buttonDesc = v2Goods.buttonDesc
            goodsId = v2Goods.goodsId
            goodsCode = v2Goods.goodsCode
            summary = v2Goods.summary
            goodsDetail = v2Goods.goodsDetail
            goodsPrice = v2Goods.goodsPrice
            renewGoodsPrice = v2Goods.renewGoodsPrice
            originalGoodsPrice = v2Goods.originalGoodsPrice
            commodityType = v2Goods.commodityType
            goodsDesc = v2Goods.goodsDesc
            goodsName = v2Goods.goodsName
            onlineTimeHours = v2Goods.onlineTimeHours
            dailyUnitPrice = v2Goods.dailyUnitPrice
            currencyCode = v2Goods.currencyCode
            currencyDisplayCode = v2Goods.currencyDisplayCode
            defaultCurrencyGoodsPrice = v2Goods.defaultCurrencyGoodsPrice
        }
    }

    /**
     * Copies back into the conversion type and adds idcCodeName and the currency display fields,
     * which the checkout and order page use.
     */
    private fun toConversionGoods(
        v1Goods: NewGuideIntegrateBean.ResultInfoBean.GoodsBean?,
        idcCodeName: String?
    ): ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean? {
        // Null goods stay null, so the purchase paths receive null.
        if (v1Goods == null) return null
        return ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean().apply {
            classifyValue = v1Goods.classifyValue; idcCode = v1Goods.idcCode
            // idcCodeName comes from the argument, not from the goods bean.
            this.idcCodeName = idcCodeName
            padClassifyId = v1Goods.padClassifyId; romVersion = v1Goods.romVersion
            goodsClassifyId = v1Goods.goodsClassifyId; buttonTitle = v1Goods.buttonTitle
            buttonDesc = v1Goods.buttonDesc; goodsId = v1Goods.goodsId
            goodsCode = v1Goods.goodsCode; summary = v1Goods.summary
            goodsDetail = v1Goods.goodsDetail; goodsPrice = v1Goods.goodsPrice
            renewGoodsPrice = v1Goods.renewGoodsPrice; originalGoodsPrice = v1Goods.originalGoodsPrice
            commodityType = v1Goods.commodityType; goodsDesc = v1Goods.goodsDesc
            goodsName = v1Goods.goodsName; onlineTimeHours = v1Goods.onlineTimeHours
            dailyUnitPrice = v1Goods.dailyUnitPrice
            this.currencyCode = v1Goods.currencyCode
            this.currencyDisplayCode = v1Goods.currencyDisplayCode
            this.defaultCurrencyGoodsPrice = v1Goods.defaultCurrencyGoodsPrice
        }
    }

    private fun buildGoodsOffer(
        goodsDetail: NewGuideIntegrateBean.ResultInfoBean.GoodsBean?,
        freeReceive: NewGuideIntegrateBean.ResultInfoBean.FreeReceiveBean?,
        remainingTime: Long,
        countdownEndTimeMillis: Long
    ): LifetimeOfferDialog.LifetimeOfferData {
        // 每日价格：displayCode + dailyUnitPrice（去除前缀符号）
        val dailyPriceStr = goodsDetail?.let { gd ->
            val displayCode = gd.currencyDisplayCode ?: ""
            // Leading '=', spaces and '≈' are stripped, then a single '≈' and the display code are
            // added. Example: display code "US$" and "≈ 0.33" give "≈US$0.33".
            val priceNum = (gd.dailyUnitPrice ?: "").trimStart('=', ' ', '≈')
            // An empty price gives "", which takeIf turns into null, so the dialog gets no daily
            // price.
            if (priceNum.isNotBlank()) "≈${displayCode}${priceNum}" else ""
        }?.takeIf { it.isNotBlank() }

        val originalPriceStr = goodsDetail?.buttonTitle
        val highlightStr = goodsDetail?.goodsDesc
        val freeHoursStr = goodsDetail?.buttonDesc
        // The same ad-availability test as the claim and countdown dialogs.
        val hasWatchAd = !adConfigs.isNullOrEmpty() || freeTrialDGroup != null
        // 有看广数据时附带"再领取"文案
        val secondaryText = if (hasWatchAd) currentActivity?.getString(R.string.basecomp_claim_more) else null

        // Only the fields taken from goods and the countdown are filled; the remaining options are
        // passed as null.
        return LifetimeOfferDialog.LifetimeOfferData(
            imageUrl = null,
            packageSummary = null,
            packageNameMain = highlightStr,
            packageNameSub = null,
            priceMain = dailyPriceStr,
            priceUnit = null,
            remainingTime = remainingTime,
            countdownEndTimeMillis = countdownEndTimeMillis,
            cancelHint = freeHoursStr,
            primaryButtonText = originalPriceStr,
            secondaryButtonText = secondaryText,
            checkoutDisclaimer = null
        )
    }
}
