/*
 * Drives a conversion page that shows a background image or video, a paid-goods button and a
 * free-claim button, and routes the free claim through reward groups A, B, C and D returned by
 * loadVideoAndGoodsV2. initView wires click handlers, loading skeletons and LiveData observers.
 * The V2 response is stored in the group fields and folded into the older
 * ConversionVideoAndGoodsBean shape, so bindVideoAndGoods renders both. Free-claim clicks pick a
 * group by priority and either claim directly, open dialogs, or call hitAdConfig or createAdTask
 * first; flags such as awaitingBGroupAd, awaitingDGroupAd and pendingAdTask remember which branch
 * the async response must resume. Rewarded ads play through startWatchAd, whose callbacks move
 * between progress, claim and D-group dialogs, and a delayed reload after a full reward resyncs
 * C-group state.
 */
package com.brivitor.user.activity

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BasePageArgMVPActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.brivitor.aop.annotation.BuriedTrace
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.mallapi.bean.ConversionVideoAndGoodsBean
import com.brivitor.mallapi.bean.NewGuideCreateAdTaskBean
import com.brivitor.mallapi.bean.NewGuideIntegrateBean
import com.brivitor.mallapi.bean.NewGuideVideoAndGoodsV2Bean
import com.brivitor.user.R
import app.core.ActivityStackManager
import app.core.AdRewardDialog
import app.core.BackgroundVideoHelper
import app.core.DGroupRewardDialog
import app.core.DiamondCompensateDialog
import app.core.GuideRewardManager
import app.core.HtjManager
import app.core.LiveDataBus
import app.core.NewUserGuideAdsPlayer
import app.core.OrderUrlBuilder
import app.core.PaymentConversionBinding
import app.core.PaymentConversionViewModel
import app.core.RewardAdPlayListener
import app.core.Router
import app.core.StatusBarUtils
import app.core.ToastUtil
import app.core.UserGuideNavigator
import app.core.UserSession
import app.core.WatchAdAdapter
import app.core.WatchAdDialog
import app.core.WatchAdProgressDialog

@Route(path = "/user_layer/payment_conversion")
class PaymentConversionActivity : BasePageArgMVPActivity<PaymentConversionBinding>(), View.OnClickListener {

    @JvmField
    @Autowired(name = "integrateOpType")
    var integrateOpType: String? = null

    /**
     * When true, the back image is shown and the skip text stays hidden. When false, the back
     * image is hidden and the skip text fades in after SHOW_SKIP_DELAY_MS.
     */
    @JvmField
    @Autowired(name = "showBackIcon")
    var showBackIcon: Boolean = false

    /**
     * Null or empty selects the claim-more flow in bindVideoAndGoods and onFreeGetClick; a
     * non-empty value selects the A, B, C, D fallback order. It is passed to logs and dialogs as
     * an empty string when null.
     */
    @JvmField
    @Autowired(name = "from_page")
    var fromPage: String? = null

    companion object {
        /**
         * Delay before the skip text begins its 300 ms fade-in, counted from initView.
         */
        private const val SHOW_SKIP_DELAY_MS = 3_000L
    }

    /**
     * Set on every bind. It drives the primary button and is handed unchanged to the inventory
     * check and PayLauncher, so it can be null when purchase is clicked.
     */
    private var goods: ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean? = null
    /**
     * In the V2 flow this comes from the A group, else the B group, else null. Its title decides
     * whether the secondary button shows when a fromPage exists.
     */
    private var freeReceive: ConversionVideoAndGoodsBean.ResultInfoBean.FreeReceiveBean? = null
    // V2 分组
    private var freeTrialAGroup: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.FreeTrialAGroupBean? = null
    /**
     * Each group field is replaced on every full bind, and C can also be replaced by the
     * post-reward sync. Which of them are non-null decides the free-claim route.
     */
    private var freeTrialBGroup: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.FreeTrialBGroupBean? = null
    private var freeTrialCGroup: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.FreeTrialCGroupBean? = null
    private var freeTrialDGroup: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.FreeTrialDGroupBean? = null


    /**
     * Held so each skeleton can be hidden once; the hide helpers null these, so repeated hide
     * calls do nothing.
     */
    private var videoSkeleton: ViewSkeletonScreen? = null
    private var actionsSkeleton: ViewSkeletonScreen? = null
    /**
     * Runs inventory checks and reward claims through callbacks; its disposables are cleared in
     * onDestroy.
     */
    private val goodsPurchaseHelper = GuideRewardManager()
    /**
     * Bound to the texture view in initView, paused and resumed with the activity, and released in
     * onDestroy.
     */
    private val videoPlayer = BackgroundVideoHelper(true)

    /** 保存 createAdTask 返回的 adGroupTask */
    private var integrateResult: NewGuideIntegrateBean.ResultInfoBean? = null
    /**
     * A new player is created on every startWatchAd call, replacing this reference.
     */
    private var adPlayer: NewUserGuideAdsPlayer? = null
    // 广告相关弹窗对象
    private var adChooseDialog: WatchAdDialog? = null
    /**
     * Created lazily and reused. It is reset after a full reward and on destroy.
     */
    private var adProgressDialog: WatchAdProgressDialog? = null
    private var claimDialog: AdRewardDialog? = null
    private var dGroupDialog: DGroupRewardDialog? = null
    /** 标记：B 组需要 hitAdConfig 时为 true，hitAdConfig 成功后启动跳转广告 */
    private var awaitingBGroupAd = false
    /** 点领取 → hitAdConfig 中的任务，成功后播放广告 */
    private var pendingAdTask: NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean? = null
    /** 标记：D 组需要 hitAdConfig 时为 true，hitAdConfig 成功后弹 DGroupRewardDialog */
    private var awaitingDGroupAd = false
    /** 广告播放中的任务 */
    private var watchingAdTask: NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean? = null

    /** B 组广告完成回调（播放结束时切换到领取弹窗） */
    private var adCompleteCallback: ((Boolean) -> Unit)? = null

    /** redeem 弹窗引用，页面销毁时释放 */
    private var redeemDialog: DiamondCompensateDialog? = null

    /** B 组分钟数：优先从 adConfig 取，回退到 b.freeMinutes */
    private fun getBGroupMinutes(): Long {
        // Returns 0 when there is no B group. Example: a padTimeMinutes of 30 gives 30, while 0 or
        // a missing adConfig falls back to freeMinutes.
        val b = freeTrialBGroup ?: return 0
        val adCfg = b.adConfig
        return if (adCfg != null && adCfg.padTimeMinutes > 0) adCfg.padTimeMinutes else b.freeMinutes
    }

    /**
     * Page name used as the first argument of most log events here.
     */
    private val pageTag = "payment_conversion"

    /** 广告模块：获取 adConfig 的奖励分钟数，优先 padTimeMinutes，降级从 title 解析 */
    private fun getAdConfigMinutes(adCfg: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.AdConfigResultBean): Int {
        // A positive padTimeMinutes always wins, even if the title states a different amount.
        return if (adCfg.padTimeMinutes > 0) adCfg.padTimeMinutes.toInt()
        else parseRewardMinutes(adCfg.title)
    }

    /** 广告模块：从 title 中解析奖励分钟数（如 "领取20分钟云机使用时长" → 20） */
    private fun parseRewardMinutes(title: String?): Int {
        // A null or empty title yields 0 minutes.
        if (title.isNullOrEmpty()) return 0
        // 先匹配中文"小时"/ 英文"Hour"/"Hours" → 分钟
        Regex("(?:领取|获得|Get)\\s*(\\d+(?:\\.\\d+)?)\\s*(?:小时|[Hh]ours?)")
            .find(title)?.let { return (it.groupValues[1].toDouble() * 60).toInt() }
        // 再匹配中文分钟 / 英文 Min/Mins/Minutes
        Regex("(?:领取|获得|Get)\\s*(\\d+)\\s*(?:分钟|[Mm]in(?:s|utes?)?)")
            .find(title)?.let { return it.groupValues[1].toInt() }
        // Hours are tried before minutes, so a title naming both uses the hours. For example, "Get
        // 1.5 Hours" gives 90 and "Get 20 Mins" gives 20. Reaching this line means neither pattern
        // matched, for instance a number with no leading 领取, 获得 or Get.
        return 0
    }

    /** 广告模块：解析广告组标识（new-B/new-C/new-D） */
    private fun resolveAdGroupTag(adConfigId: Long): String = when {
        // Checks B, then C, then D. A non-positive id, or one matching no group, gives an empty
        // tag; an id present in two groups takes the first match.
        adConfigId > 0 && freeTrialBGroup?.adConfig?.adConfigId == adConfigId -> "new-B"
        adConfigId > 0 && freeTrialCGroup?.adConfigs?.any { it.adConfigId == adConfigId } == true -> "new-C"
        adConfigId > 0 && freeTrialDGroup?.adConfig?.adConfigId == adConfigId -> "new-D"
        else -> ""
    }

    /**
     * 广告选择回调：按用户选择的广告创建广告任务
     */
    private val adChooseListener = object : WatchAdDialog.AdSelectListener {
        override fun onAdSelected(adGroupVo: NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean) {
            BuiredLogUploadHelper.logEvent(pageTag, "watch_ad_choose", "${adGroupVo.adConfigId}:${adGroupVo.watchNum}", "PaymentConversion")
            viewModel.createAdTask(integrateResult?.freeReceive?.idcCode, adGroupVo.adConfigId)
        }
    }

    /** 广告进度弹窗回调：处理完成/继续/关闭 */
    private val adProgressListener = object : WatchAdProgressDialog.ProgressCallback {
        // Records the dialog's watched count and reward text, resets the progress dialog and shows
        // the reward dialog. It then sets awaitingAdSync and queues fetchRunnable after 1 s, so
        // the next video-goods response is handled as a sync rather than a full rebind. Removing
        // pending callbacks first keeps only one reload queued.
        override fun onRewardGranted(rewardHours: String) {
            BuiredLogUploadHelper.logEvent(pageTag, "watch_ad_all_watched", rewardHours, "PaymentConversion")
            // 广告模块：记录观看次数
            watchedNum = adProgressDialog?.getWatchedCount() ?: 0
            rewardHoursText = rewardHours
            adProgressDialog?.reset()
            showRewardDialog(rewardHours)
            awaitingAdSync = true
            mainHandler.removeCallbacks(fetchRunnable)
            mainHandler.postDelayed(fetchRunnable, 1000L)
        }

        // Opens the main route but, unlike exitToMain, neither finishes this activity nor posts
        // the refresh events.
        override fun onDismissed() {
            BuiredLogUploadHelper.logEvent(pageTag, "watch_ad_progress_not_now", "cancel", "PaymentConversion")
            Router.getInstance().build("/app_layer/main").navigation()
        }

        // Plays the next ad for currentAdTask, or for integrateResult's task when currentAdTask is
        // null.
        override fun onWatchNext() {
            BuiredLogUploadHelper.logEvent(pageTag, "watch_ad_progress_watch_next", "next", "PaymentConversion")
            startWatchAd()
        }
    }

    // ========== 广告模块：领取更多回调 ==========

    /**
     * C 组广告组选择回调：用户从广告组中选择跳转广告
     */
    private val adGroupChooseListener = object : WatchAdDialog.AdSelectListener {
        // Builds a fresh task from the chosen row, taking the already-watched count from the
        // matching C config (0 if none). Snapshot configs play at once. Other configs wait in
        // pendingAdTask until the hitAdConfig success observer starts them; a failure clears
        // pendingAdTask.
        override fun onAdSelected(adGroupVo: NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean) {
            BuiredLogUploadHelper.logEvent(pageTag, "watch_ad_choose", "${adGroupVo.adConfigId}:${adGroupVo.watchNum}", "PaymentConversion")
            // 查找对应的 AdConfigResultBean 获取 isSnapshot
            val adCfg = freeTrialCGroup?.adConfigs?.find { it.adConfigId == adGroupVo.adConfigId }
            val task = NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean().apply {
                taskStu = "0"
                watchNum = adGroupVo.watchNum
                watchedNum = adCfg?.userViewCnt?.toInt() ?: 0
                awardMins = adGroupVo.awardMins
                posKey = adGroupVo.posKey
                adConfigId = adGroupVo.adConfigId
            }
            // 快照 → 直接播放；否则需要先 hitAdConfig
            if (adCfg?.isSnapshot == 1) {
                currentAdTask = task
                startWatchAdTask(task)
            } else {
                pendingAdTask = task
                // Falls back to the row's own id when no C config matches it.
                viewModel.hitAdConfig(adConfigId = adCfg?.adConfigId ?: adGroupVo.adConfigId, idcCode = freeTrialCGroup?.idcCode, status = 1)
            }
        }
    }

    /** 当前广告任务 */
    private var currentAdTask: NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean? = null

    /**
     * 启动广告进度弹窗
     */
    private fun startAdProgress(adTask: NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean?) {
        // A null task is only logged. Otherwise the chooser is dismissed first so the two dialogs
        // don't stack. The progress dialog is reused with auto-play off, so each further ad waits
        // for onWatchNext.
        if (adTask == null) {
            BuiredLogUploadHelper.logEvent("payment_conversion", "watch_ad_progress_empty", "adGroupTask_null", "PaymentConversion")
            return
        }
        adChooseDialog?.dismissDialog()
        if (adProgressDialog == null) {
            adProgressDialog = WatchAdProgressDialog()
        }
        adProgressDialog?.setAutoPlayNext(false)
        adProgressDialog?.show(this, task = adTask, fromPage = fromPage ?: "", adType = resolveAdGroupTag(adTask.adConfigId), callback = adProgressListener)
    }

    /**
     * 启动 B 组广告，播放完成后直接进入领取弹窗
     */
    private fun startBGroupAd() {
        // Needs B-group data. The task defaults to one required view when adConfig or its watchNum
        // is missing.
        val b = freeTrialBGroup ?: return
        val adConfig = b.adConfig
        BuiredLogUploadHelper.logEvent(pageTag, "btn_click", "b_group_ad_play", "PaymentConversion")
        val task = NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean().apply {
            taskStu = "0"
            watchNum = adConfig?.watchNum?.toInt() ?: 1
            watchedNum = 0
            posKey = adConfig?.posKey
            adConfigId = adConfig?.adConfigId ?: 0
        }
        // B 组播放完成后 → 直接进入领取弹窗
        adCompleteCallback = { playbackOk ->
            if (playbackOk) {
                showClaimDialog(getBGroupMinutes())
            }
        }
        // The callback set above is consumed by the player's onAdsPlayCompleted when no
        // watchingAdTask is pending, which then opens the claim dialog with the B minutes.
        // watchingAdTask is not set on this path, so no progress dialog appears for B.
        currentAdTask = task
        startWatchAd()
    }

    /**
     * watchingAdTask tells the playback callbacks to return to the progress dialog with this task.
     * Each callback clears it, so only the first one acts.
     */
    private fun startWatchAdTask(adTask: NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean) {
        // 保存任务 → 播放广告，播放回调中再展示进度弹窗
        watchingAdTask = adTask
        startWatchAd()
    }

    /**
     * True between a full reward and the next video-goods response, which then goes to
     * onVideoGoodsV2AdSync instead of rebinding the page. Both the success and failure paths reset
     * it.
     */
    private var awaitingAdSync = false

    /**
     * Created on first use through ViewModelProvider, so it is scoped to this activity and
     * survives configuration changes.
     */
    private val viewModel: PaymentConversionViewModel by lazy {
        ViewModelProvider(this)[PaymentConversionViewModel::class.java]
    }

    /** 广告模块：记录已观看次数 */
    private var watchedNum = 0
    /** 广告模块：发放的时长显示文本 */
    private var rewardHoursText = ""

    // ========== 视频观看计时 ==========
    private var watchStartTime: Long = -1L
    /**
     * Kept for the watch-duration log in onDestroy; set when a non-empty video URL is bound.
     */
    private var videoUrl: String = ""
    /**
     * All delayed work goes through this main-thread handler. onDestroy removes all its callbacks
     * and messages, so none of them runs after destruction.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Reloads V2 data with only the owner argument. Its result reaches the same observer as the
     * first load, where awaitingAdSync decides how it is handled.
     */
    private val fetchRunnable = Runnable { viewModel.loadVideoAndGoodsV2(owner = this) }

    /** B 组广告结束后展示领取弹窗 */
    private val bGroupClaimRunnable = Runnable {
        adCompleteCallback = null
        showClaimDialog(getBGroupMinutes())
    }

    override fun setViewBinding(inflater: LayoutInflater): PaymentConversionBinding {
        return PaymentConversionBinding.inflate(inflater)
    }

    // 通用加载骨架屏：视频区、标题文字、操作按钮
    private fun initSkeletons() {
        // Existing skeletons are hidden first, so a second call does not bind twice.
        // hideVideoSkeleton may make the title visible again, which the next step hides.
        hideVideoSkeleton()
        hideActionsSkeleton()

        // 骨架屏显示期间隐藏标题文字
        viewBinDing.titleLayout.visibility = View.GONE

        // 视频区骨架（整个 overlay 区域内）
        videoSkeleton = Skeleton.bind(viewBinDing.overlayImage)
                .shimmer(true)
                .color(R.color.shimmer_light)
                .load(R.layout.user_shimmer_payment_conversion_video)
                .show()

        // 操作按钮区骨架
        actionsSkeleton = Skeleton.bind(viewBinDing.actionsLayout)
                .shimmer(true)
                .color(R.color.shimmer_light)
                .load(R.layout.user_shimmer_payment_conversion_actions)
                .show()
    }

    private fun hideVideoSkeleton() {
        videoSkeleton?.hide()
        videoSkeleton = null
        // The title is restored only while watchStartTime is negative, that is, before a video has
        // started; after that it stays hidden behind the video.
        if (watchStartTime < 0) viewBinDing.titleLayout.visibility = View.VISIBLE
    }

    private fun hideActionsSkeleton() {
        actionsSkeleton?.hide()
        actionsSkeleton = null
    }

    /** 加载失败时清除按钮残留，避免展示空白方框 */
    private fun hideActionButtons() {
        viewBinDing.primaryText.visibility = View.GONE
        viewBinDing.disclaimerText.visibility = View.GONE
        viewBinDing.secondaryLayout.visibility = View.GONE
    }

    /**
     * 广告模块：显示 C 组广告组选择弹窗（数据为空直接 return）
     */
    private fun showAdChooseDialog() {
        val c = freeTrialCGroup
        // Null or empty C configs are only logged, and the method returns without showing
        // anything.
        if (c?.adConfigs == null || c.adConfigs!!.isEmpty()) {
            BuiredLogUploadHelper.logEvent(pageTag, "watch_ad_empty", "adConfigs_empty", "PaymentConversion")
            return
        }

        // C 组广告组转换为 WatchAdDialog 展示格式
        val adGroupList: List<NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean> = c.adConfigs!!.map { cfg ->
            NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean().apply {
                adConfigId = cfg.adConfigId
                posKey = cfg.posKey
                watchNum = cfg.watchNum.toInt()
                // Minutes come from padTimeMinutes, or else from the title parse, so a row can
                // show 0.
                awardMins = getAdConfigMinutes(cfg)
            }
        }

        // 广告模块：复用已有的 adChooseDialog，而非每次点击都 new 一个新的
        if (adChooseDialog == null) {
            adChooseDialog = WatchAdDialog()
        }
        // The dismiss callback is set again on every show. It sends the user to the main page and
        // finishes this one.
        adChooseDialog?.setOnDismiss {
            BuiredLogUploadHelper.logEvent(pageTag, "watch_ad_progress_not_now", "choose_close", "PaymentConversion")
            exitToMain()
        }
        // The group tag comes from the first row's id, so it resolves to new-C unless that id also
        // matches the B config.
        adChooseDialog?.show(this, adGroupList, fromPage ?: "", resolveAdGroupTag(adGroupList.firstOrNull()?.adConfigId ?: 0), adGroupChooseListener)
    }



    /**
     * 广告模块：显示领取弹窗
     */
    private fun showClaimDialog(rewardHours: Long) {
        // True when either C or D data exists, not only C.
        val isCGroup = freeTrialCGroup != null || freeTrialDGroup != null

        if (claimDialog == null) {
            claimDialog = AdRewardDialog()
        }
        claimDialog?.showClaimDialog(
            this,
            rewardHours,
            fromPage ?: "",
            isCGroup,
            object : AdRewardDialog.RewardDialogListener {
                override fun onClaim() {
                    BuiredLogUploadHelper.logEvent(pageTag, "btn_click", "claim_more", "PaymentConversion")
                    // For claim more, C configs take precedence over D; with neither, the page
                    // exits.
                    when {
                        freeTrialCGroup?.adConfigs?.isNotEmpty() == true -> {
                            // C 组：显示广告选择弹窗
                            showAdChooseDialog()
                        }
                        freeTrialDGroup != null -> {
                            val adCfg = freeTrialDGroup?.adConfig
                            // A snapshot D config opens the D dialog at once. Otherwise
                            // awaitingDGroupAd makes the next hitAdConfig success open it.
                            if (adCfg?.isSnapshot == 1) {
                                // 快照：直接弹 DGroupRewardDialog
                                showDGroupDialogNow()
                            } else {
                                // 非快照：需要 hitAdConfig，成功后弹 DGroupRewardDialog
                                awaitingDGroupAd = true
                                viewModel.hitAdConfig(adConfigId = adCfg?.adConfigId ?: 0, idcCode = freeTrialDGroup?.idcCode, status = 1)
                            }
                        }
                        else -> exitToMain()
                    }
                }

                override fun onClose() {
                    BuiredLogUploadHelper.logEvent(pageTag, "btn_click", "claim_success_close", "PaymentConversion")
                    exitToMain()
                }
            }
        )
    }

    /** 直接显示 D 组弹窗 */
    private fun showDGroupDialogNow() {
        // Missing D data is only logged. The dialog is reused with auto-play off, and a
        // DGroupClaimListener holding this activity handles its buttons.
        val d = freeTrialDGroup
        if (d == null) {
            BuiredLogUploadHelper.logEvent(pageTag, "d_group_empty", "freeTrialDGroup_null", "PaymentConversion")
            return
        }
        if (dGroupDialog == null) {
            dGroupDialog = DGroupRewardDialog()
        }
        dGroupDialog?.setAutoPlay(false)
        dGroupDialog?.show(this, d, fromPage ?: "", resolveAdGroupTag(d.adConfig?.adConfigId ?: 0), DGroupClaimListener(d, this))
    }

    override fun initData() {
        // Passes 1 as the first argument here, unlike the reload in fetchRunnable.
        viewModel.loadVideoAndGoodsV2(1, this)
    }

    /**
     * Sets up the status bar, click listeners, back and skip visibility and skeletons, then
     * registers four observers. Each observeResult call takes a failure handler followed by a
     * success handler.
     */
    @BuriedTrace(action = "view", category = "page", label = "PaymentConversion", scrren = "PaymentConversion")
    override fun initView() {
        NewGuideLogEventHelper.pageViewPaymentConversion(fromPage ?: "")
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this)
        setClickListener(viewBinDing.primaryText, this)
        setClickListener(viewBinDing.secondaryLayout, this)
        setClickListener(viewBinDing.skipText, this)
        setClickListener(viewBinDing.backImage, this)
        viewBinDing.backImage.visibility = if (showBackIcon) View.VISIBLE else View.GONE
        viewBinDing.skipText.alpha = 0f  // 渐显动画起点
        if (showBackIcon) {
            viewBinDing.skipText.visibility = View.GONE
        } else {
            // The delayed reveal is dropped if onDestroy removes handler callbacks first, and the
            // fade animation is cancelled there as well.
            mainHandler.postDelayed({
                viewBinDing.skipText.visibility = View.VISIBLE
                viewBinDing.skipText.animate().alpha(1.0f).setDuration(300L).start()
            }, SHOW_SKIP_DELAY_MS)
        }
        // 视频播放器绑定播放视图
        videoPlayer.setTextureView(viewBinDing.videoView)

        // 骨架屏：视频区 + 操作按钮区，API 返回覆盖
        initSkeletons()

        // On failure, the skeletons and action buttons are cleared and awaitingAdSync is reset. On
        // success, a pending sync only refreshes C data. Otherwise the page rebinds and the action
        // skeleton goes, while the video skeleton waits for the image or video callbacks.
        viewModel.videoGoodsLiveData.observeResult(this, { r ->
            BuiredLogUploadHelper.logEvent(pageTag, "video_goods_load_failed", "v2:${r.message}", "PaymentConversion")
            if (awaitingAdSync) {
                awaitingAdSync = false
                hideVideoSkeleton()
                hideActionsSkeleton()
                hideActionButtons()
            } else {
                hideVideoSkeleton()
                hideActionsSkeleton()
                hideActionButtons()
            }
        }, { response ->
            if (awaitingAdSync) {
                onVideoGoodsV2AdSync(response)
            } else {
                bindVideoAndGoodsV2(response)
                hideActionsSkeleton()
            }
        })

        // hitAdConfig 响应
        viewModel.adConfigLiveData.observeResult(this, { r ->
            BuiredLogUploadHelper.logEvent(pageTag, "hit_ad_config_failed", r.message, "PaymentConversion")
            // Clears all three resume markers, so a later success cannot start a stale flow.
            pendingAdTask = null
            awaitingDGroupAd = false
            awaitingBGroupAd = false
            showErrorToast(r.message)
        }, { r ->
            BuiredLogUploadHelper.logEvent(pageTag, "hit_ad_config_success", "", "PaymentConversion")
            // The markers are copied and cleared before dispatch, so a flow started below can set
            // them again. Precedence is a pending C task, then D, then B, and at most one branch
            // runs.
            val pending = pendingAdTask
            val awaitingD = awaitingDGroupAd
            val awaitingB = awaitingBGroupAd
            pendingAdTask = null
            awaitingDGroupAd = false
            awaitingBGroupAd = false
            when {
                pending != null -> {
                    currentAdTask = pending
                    startWatchAdTask(pending)
                }
                awaitingD -> {
                    // hitAdConfig 成功，弹 DGroupRewardDialog
                    showDGroupDialogNow()
                }
                awaitingB -> {
                    // hitAdConfig 成功，启动播放 B 组广告
                    startBGroupAd()
                }
            }
        })

        // Renders the older response shape directly, with the same failure cleanup as V2.
        viewModel.guideLiveData.observeResult(this, { r ->
            BuiredLogUploadHelper.logEvent(pageTag, "video_goods_load_failed", r.message, "PaymentConversion")
            hideVideoSkeleton()
            hideActionsSkeleton()
            hideActionButtons()
        }, { response ->
            bindVideoAndGoods(response)
            hideActionsSkeleton()
        })

        // createAdTask 响应 → 拿到 adTask 后启动进度弹窗
        viewModel.createAdTaskLiveData.observeResult(this, { r ->
            BuiredLogUploadHelper.logEvent(pageTag, "create_ad_task_failed", r.message, "PaymentConversion")
            // A create failure only shows a toast; dialogs are left as they are.
            showErrorToast(r.message)
        }, { response ->
            applyCreateAdTask(response)
        })

    }

    override fun getContentLayoutId(): Int {
        return R.layout.user_activity_payment_conversion
    }

    override fun isFull(): Boolean = false

    override fun customLayout(): Boolean = true

    override fun onError(code: Int, msg: String?) {
    }

    override fun onRequestFail(code: Int, msg: String?) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onClick(v: View) {
        // isFastClick filters rapid repeats before any branch runs.
        if (isFastClick()) return
        val id = v.id

        when (id) {
            // Back posts the float reset and finishes without opening the main page.
            R.id.checkout_back_iv -> {
                BuiredLogUploadHelper.logEvent(pageTag, "btn_click", "back", "PaymentConversion")
                postResetFloatFetch()
                finish()
            }
            R.id.checkout_primary_tv -> {
                clickPurchase()
            }
            R.id.checkout_secondary_ll -> {
                NewGuideLogEventHelper.payConversionFreeGetClick(fromPage ?: "")
                onFreeGetClick()
            }
            // Skip opens main through the navigator with this page's UTM arguments, and does not
            // finish this page.
            R.id.checkout_skip_tv -> {
                NewGuideLogEventHelper.pageTemptSkipClick(fromPage ?: "")
                UserGuideNavigator.navigateToMain(this@PaymentConversionActivity, getPageUtmArgBean())
            }
        }
    }

    /**
     * Skeletons are hidden before super.onDestroy. The remaining steps release the player, cancel
     * the fade and handler work, dismiss and drop every dialog, and clear purchase disposables.
     */
    override fun onDestroy() {
        hideVideoSkeleton()
        hideActionsSkeleton()
        super.onDestroy()
        videoPlayer.release()
        viewBinDing.skipText.animate().cancel()
        mainHandler.removeCallbacksAndMessages(null)

        adChooseDialog?.dismissDialog()
        adChooseDialog = null

        adProgressDialog?.reset()
        adProgressDialog = null

        claimDialog?.dismissDialog()
        claimDialog = null

        dGroupDialog?.dismissDialog()
        dGroupDialog = null

        releaseRedeemDialog()

        adPlayer = null
        watchingAdTask = null
        goodsPurchaseHelper.clearDisposables()

        // 视频观看时长埋点
        if (watchStartTime >= 0) {
            // Measured from the video start callback until destruction, including paused time. For
            // example, a start at 10 000 ms and a destroy at 25 000 ms logs 15 000.
            val watchDuration = System.currentTimeMillis() - watchStartTime
            NewGuideLogEventHelper.videoWatchDuration(fromPage ?: "", watchDuration, videoUrl)
        }
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.resume()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP -> {
                // Down and up events are forwarded with a fixed id, and the event still goes to
                // super.
                HtjManager.getInstance().sendMotionEvent(this, 200015, event)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Light status-bar mode is reapplied each time the window regains focus.
        if (hasFocus) StatusBarUtils.setLightMode(this)
    }

    // ---- private helpers ----

    private fun bindVideoAndGoodsV2(response: NewGuideVideoAndGoodsV2Bean?) {
        // A null response or resultInfo clears all four group fields.
        val info = response?.resultInfo
        // 保存所有组数据
        freeTrialAGroup = info?.freeTrialAGroup
        freeTrialBGroup = info?.freeTrialBGroup
        freeTrialCGroup = info?.freeTrialCGroup
        freeTrialDGroup = info?.freeTrialDGroup
        // adGroup 全局配置存 UserSession
        if (info != null) {
            // adGroup is stored in UserSession only when resultInfo exists.
            UserSession.getInstance().setNewAdGroup(info.adGroup)
        }

        // 根据分组转换 freeReceive
        val freeReceiveData = when {
            // A wins over B for freeReceive. C and D never supply one, so for them the secondary
            // button depends on the claim-more rules.
            freeTrialAGroup != null -> toFreeReceiveFromA(freeTrialAGroup!!)
            freeTrialBGroup != null -> toFreeReceiveFromB(freeTrialBGroup!!)
            else -> null
        }
        // Wraps the V2 fields in the V1 bean, so a single render path serves both response types.
        val v1Response = ConversionVideoAndGoodsBean().apply {
            resultInfo = ConversionVideoAndGoodsBean.ResultInfoBean().apply {
                video = info?.video
                goods = info?.goods
                freeReceive = freeReceiveData
            }
        }
        bindVideoAndGoods(v1Response)
    }

    /** A 组 → freeReceive 数据结构 */
    private fun toFreeReceiveFromA(a: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.FreeTrialAGroupBean): ConversionVideoAndGoodsBean.ResultInfoBean.FreeReceiveBean =
        ConversionVideoAndGoodsBean.ResultInfoBean.FreeReceiveBean().apply {
            // Only these four fields are copied; minutes and ad config stay on the group field.
            idcCode = a.idcCode
            classifyValue = a.classifyValue
            romVersion = a.romVersion
            title = a.title
        }

    /** B 组 → freeReceive 数据结构 */
    private fun toFreeReceiveFromB(b: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.FreeTrialBGroupBean): ConversionVideoAndGoodsBean.ResultInfoBean.FreeReceiveBean =
        ConversionVideoAndGoodsBean.ResultInfoBean.FreeReceiveBean().apply {
            idcCode = b.idcCode
            classifyValue = b.classifyValue
            romVersion = b.romVersion
            title = b.title
        }

    private fun bindVideoAndGoods(response: ConversionVideoAndGoodsBean?) {
        // Overwritten on every call, even with null.
        goods = response?.resultInfo?.goods
        freeReceive = response?.resultInfo?.freeReceive
        val video = response?.resultInfo?.video

        // An empty title or subtitle leaves the previous text in place.
        if (video != null && !TextUtils.isEmpty(video.title)) {
            viewBinDing.titleText.text = video.title
        }
        if (video != null && !TextUtils.isEmpty(video.subTitle)) {
            viewBinDing.subtitleText.text = video.subTitle
        }

        // 付费按钮
        if (goods != null && !TextUtils.isEmpty(goods?.buttonTitle)) {
            // Shown only with a non-empty buttonTitle; goodsId is logged as 0 when missing.
            viewBinDing.primaryText.text = goods?.buttonTitle
            viewBinDing.primaryText.visibility = View.VISIBLE
            NewGuideLogEventHelper.payConversionPurchaseShow(fromPage, goods?.goodsId ?: 0L)
        } else {
            viewBinDing.primaryText.visibility = View.GONE
        }

        // 副标
        if (goods != null && !TextUtils.isEmpty(goods?.buttonDesc)) {
            viewBinDing.disclaimerText.text = goods?.buttonDesc
            viewBinDing.disclaimerText.visibility = View.VISIBLE
        } else {
            viewBinDing.disclaimerText.visibility = View.GONE
        }

        // 免费领按钮
        // 判断 C 组或 D 组是否有可用数据
        val hasGroupCOrD = (freeTrialCGroup?.adConfigs?.isNotEmpty() == true)
                || freeTrialDGroup != null
        // 无来源页时走 "领取更多" 路径
        val noEntry = fromPage.isNullOrEmpty()
        // Example: with no fromPage, a C group with configs shows claim more even without a
        // freeReceive title. With a fromPage set, only a titled freeReceive from A or B shows the
        // button, using that title.
        val showSecondary = if (noEntry) {
            !TextUtils.isEmpty(freeReceive?.title) || hasGroupCOrD
        } else {
            freeReceive != null && !TextUtils.isEmpty(freeReceive?.title)
        }

        if (showSecondary) {
            viewBinDing.secondaryText.text = if (noEntry) getString(R.string.basecomp_claim_more) else freeReceive?.title
            viewBinDing.secondaryLayout.visibility = View.VISIBLE
            // 有来源页的 B 组显示广告图标和蓝色文字，其他情况不显示
            val showAdIcon = !noEntry && freeTrialBGroup != null
            // The ad icon and blue text appear only for B with a fromPage, the case where a click
            // plays an ad.
            viewBinDing.secondaryAdImage.visibility = if (showAdIcon) View.VISIBLE else View.GONE
            val adColor = if (showAdIcon) R.color.color_247aff else R.color.color_14141A
            viewBinDing.secondaryText.setTextColor(getColor(adColor))
            NewGuideLogEventHelper.payConversionFreeGetShow(fromPage)
        } else {
            viewBinDing.secondaryLayout.visibility = View.GONE
        }

        // 视频
        val videoUrl = response?.resultInfo?.video?.url
        val videoImg = response?.resultInfo?.video?.videoImg

        // 背景图
        if (!videoImg.isNullOrEmpty()) {
            // The image is decoded at most 720x1560, with the overlay drawable as placeholder and
            // error. Both listener outcomes hide the video skeleton and return false, so Glide
            // still sets the target.
            Glide.with(this)
                    .asBitmap()
                    .load(videoImg)
                    .override(720, 1560)
                    .placeholder(R.drawable.user_bg_payment_conversion_overlay)
                    .error(R.drawable.user_bg_payment_conversion_overlay)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                            hideVideoSkeleton()
                            return false
                        }
                        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            hideVideoSkeleton()
                            return false
                        }
                    })
                    .into(viewBinDing.overlayImage)
        } else {
            // With no image URL, the skeleton is hidden at once.
            hideVideoSkeleton()
        }

        // 背景视频
        if (!videoUrl.isNullOrEmpty()) {
            // The URL is stored before play. The callback hides the cover and title and sets
            // watchStartTime, which stops hideVideoSkeleton from showing the title again.
            this.videoUrl = videoUrl
            videoPlayer.play(videoUrl) {
                hideVideoSkeleton()
                // 隐藏封面和标题，显示遮罩
                viewBinDing.overlayImage.visibility = View.GONE
                viewBinDing.titleLayout.visibility = View.GONE
                viewBinDing.videoMask.visibility = View.VISIBLE
                watchStartTime = System.currentTimeMillis()
                NewGuideLogEventHelper.videoShow(fromPage ?: "", videoUrl)
                NewGuideLogEventHelper.videoWatch(fromPage ?: "", videoUrl)
            }
        }
    }

    private fun onFreeGetClick() {
        // 无来源页：C 组任务 > D 组已看 > C 组广告选择 > D 组 > 回首页
        val hasEntry = !fromPage.isNullOrEmpty()
        // findCGroupAdTask returns non-null only for a snapshot or already-watched C config, so a
        // user partway through resumes their progress before being offered a new choice.
        if (!hasEntry) {
            val cTask = findCGroupAdTask()
            if (cTask != null) {
                currentAdTask = cTask
                startAdProgress(cTask)
                return
            }
            if (hasDGroupAdWatched()) {
                showDGroupDialogNow()
                return
            }
            // 有 C 组广告数据 → 进入 C 组广告选择；无数据再走 D 组
            if (freeTrialCGroup?.adConfigs?.isNotEmpty() == true) {
                showAdChooseDialog()
                return
            }
            if (freeTrialDGroup != null) {
                if (freeTrialDGroup?.adConfig?.isSnapshot == 1) {
                    showDGroupDialogNow()
                } else {
                    awaitingDGroupAd = true
                    viewModel.hitAdConfig(adConfigId = freeTrialDGroup?.adConfig?.adConfigId ?: 0, idcCode = freeTrialDGroup?.idcCode, status = 1)
                }
                return
            }
            UserGuideNavigator.navigateToMain(this@PaymentConversionActivity, getPageUtmArgBean())
            return
        }

        val aGroup = freeTrialAGroup
        val bGroup = freeTrialBGroup
        // Computed up front, although only used once A and B are both absent.
        val cTask = findCGroupAdTask()
        val hasGroupD = hasDGroupAdWatched()
        // 有来源页：A > B > C > D，每组 null → 降级到下一组
        when {
            aGroup != null -> {
                // A 组：构造 FreeReceiveBean 检查库存
                val aBean = ConversionVideoAndGoodsBean.ResultInfoBean.FreeReceiveBean().apply {
                    idcCode = aGroup.idcCode
                    classifyValue = aGroup.classifyValue
                    romVersion = aGroup.romVersion
                }
                // With stock, receivePadReward runs and then the claim dialog shows A's minutes.
                // Without stock, a sapphire reward is claimed and the redeem dialog shows the
                // returned message. Every failure shows a toast.
                goodsPurchaseHelper.checkFreeReceiveInventory(aBean, this, fromPage, onHasInventory = {
                    goodsPurchaseHelper.receivePadReward(aGroup.idcCode, this, onRewardSuccess = {
                        showClaimDialog(aGroup.freeMinutes)
                    }, onError = { msg -> showErrorToast(msg)
                    })
                }, onNoInventory = {
                    goodsPurchaseHelper.receiveSapphireReward(this, onSuccess = { msg ->
                        showRedeemDialog(msg ?: "0", "popup_ad_reward_dev_out_stock")
                    }, onError = { msg -> showErrorToast(msg) })
                }, onError = { msg ->
                    showErrorToast(msg)
                })
            }
            bGroup != null -> {
                // B 组：跳转广告 → 播放完成后领取
                val bAdConfig = bGroup.adConfig
                when {
                    // A B snapshot plays now. Otherwise, including a missing adConfig sent as id
                    // 0, hitAdConfig runs first.
                    bAdConfig != null && bAdConfig.isSnapshot == 1 -> {
                        // 快照：直接播放广告
                        startBGroupAd()
                    }
                    else -> {
                        // 非快照：需要 hitAdConfig → 成功回调中启动播放
                        awaitingBGroupAd = true
                        viewModel.hitAdConfig(adConfigId = bAdConfig?.adConfigId ?: 0, idcCode = bGroup.idcCode, status = 1)
                    }
                }
            }
            cTask != null -> {
                currentAdTask = cTask
                startAdProgress(cTask)
            }
            hasGroupD -> {
                showDGroupDialogNow()
            }
            else -> UserGuideNavigator.navigateToMain(this@PaymentConversionActivity, getPageUtmArgBean())
        }
    }

    /** 付费按钮：检查库存后发起购买，库存不足时弹兑换弹窗 */
    private fun clickPurchase() {
        // Logs the purchase click with 1 when in stock and 0 when not, before acting. The no-stock
        // value is passed as the redeem dialog's num.
        goodsPurchaseHelper.checkGoodsInventory(goods, this, fromPage, onCashier = {
            NewGuideLogEventHelper.payConversionPurchaseClick(fromPage ?: "", goods?.goodsId ?: 0L, 1)
            startPurchase()
        }, onCompensate = { num ->
            NewGuideLogEventHelper.payConversionPurchaseClick(fromPage ?: "", goods?.goodsId ?: 0L, 0)
            showRedeemDialog(num, "popup_pkg_stock_short")
        }, onError = { msg -> showErrorToast(msg) })
    }

    private fun startPurchase() {
        OrderUrlBuilder.openOrderConfirm(this, goods)
    }

    /** 显示云手机不足兑换弹窗 */
    private fun showRedeemDialog(num: String, msgKey: String) {
        // Any earlier redeem dialog is dismissed first, so only one reference is held.
        releaseRedeemDialog()
        val dialog = DiamondCompensateDialog()
        dialog.show(this, num, getPageUtmArgBean(), msgKey, object : DiamondCompensateDialog.RedeemCallback {
            override fun onRedeem() {
                BuiredLogUploadHelper.logEvent(pageTag, "btn_click", "redeem_cloud_phone", "PaymentConversion")
                // Main is opened first only when it is not already in the stack, so redeem opens
                // above it once this page finishes.
                if (!ActivityStackManager.getInstance().hasActivity("MainActivity")) {
                    Router.getInstance().build("/app_layer/main").navigation()
                }
                Router.getInstance().build("/app_layer/diamond_redeem").withSerializable("page_utm_arg", getPageUtmArgBean()).navigation()
                postResetFloatFetch()
                finish()
            }
        })
        redeemDialog = dialog
    }

    private fun releaseRedeemDialog() {
        redeemDialog?.dismissDialog()
        redeemDialog = null
    }

    private fun showErrorToast(msg: String?) {
        // Null or empty messages fall back to the fixed English text.
        ToastUtil.show(this, if (msg.isNullOrEmpty()) "Something went wrong, please try again later" else msg)
    }

    // ========== 领取更多流程 ==========

    /** createAdTask 成功后，应用返回的 adTask 并启动进度弹窗 */
    private fun applyCreateAdTask(response: NewGuideCreateAdTaskBean?) {
        val task = response?.resultInfo?.adGroupTask
        if (task == null) {
            BuiredLogUploadHelper.logEvent(pageTag, "create_ad_task_empty", "adGroupTask_null", "PaymentConversion")
            // 不展示错误提示
            return
        }
        // Copies the response fields into the integrate task type that the dialogs and player
        // read.
        val adTask = NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean().apply {
            taskStu = task.taskStu
            watchNum = task.watchNum
            watchedNum = task.watchedNum
            awardType = task.awardType
            awardMins = task.awardMins
            awardSapphire = task.awardSapphire
            posKey = task.posKey
            adConfigId = task.adConfigId
        }
        // Updates the existing integrateResult in place, or creates one holding only this task, so
        // startWatchAd's fallback finds it when currentAdTask is null.
        integrateResult = integrateResult?.also { it.adGroupTask = adTask } ?: NewGuideIntegrateBean.ResultInfoBean().apply { adGroupTask = adTask }
        startAdProgress(adTask)
    }

    /** 广告模块：播放当前任务的激励广告 */
    private fun startWatchAd() {
        // currentAdTask wins over integrateResult's task. An empty or missing posKey shows the
        // generic toast and plays nothing.
        val adTask = currentAdTask ?: integrateResult?.adGroupTask
        val posKey = adTask?.posKey?.takeIf { it.isNotEmpty() }
        if (posKey.isNullOrEmpty()) {
            BuiredLogUploadHelper.logEvent(pageTag, "watch_ad_play_failed", "posKey_empty", "PaymentConversion")
            showErrorToast(null)
            return
        }
        val adConfigId = adTask?.adConfigId ?: 0L
        // A new player is made per call. The listener reads activity fields when each callback
        // fires, not when it is created.
        adPlayer = NewUserGuideAdsPlayer()
        adPlayer?.startGuide(this, null, null, posKey, adConfigId, resolveAdGroupTag(adConfigId), object : RewardAdPlayListener {
            override fun onAdInterrupted() {
                // 回到进度弹窗
                val task = watchingAdTask ?: return
                watchingAdTask = null
                startAdProgress(task)
            }

            override fun onAdsStarted() {
                // 回到进度弹窗
                val task = watchingAdTask ?: return
                watchingAdTask = null
                startAdProgress(task)
            }

            // Counts one completed view. With a watchingAdTask, watchNum 3 and watchedNum 2
            // becomes 3/3, which grants the reward and queues the sync, while 1 of 3 becomes 2 and
            // reopens progress.
            override fun onAdsPlayCompleted() {
                val task = watchingAdTask
                if (task != null) {
                    // >= watchNum 才算观看完成
                    watchingAdTask = null
                    task.watchedNum += 1
                    if (task.watchedNum >= task.watchNum) {
                        val rewardHours = WatchAdAdapter.formatMinutes(task.awardMins)
                        BuiredLogUploadHelper.logEvent(pageTag, "watch_ad_all_watched", rewardHours, "PaymentConversion")
                        watchedNum = task.watchedNum
                        rewardHoursText = rewardHours
                        showRewardDialog(rewardHours)
                        awaitingAdSync = true
                        mainHandler.removeCallbacks(fetchRunnable)
                        mainHandler.postDelayed(fetchRunnable, 1000)
                    } else {
                        startAdProgress(task)
                    }
                    return
                }

                // B 组播放完成
                val abCallback = adCompleteCallback
                // Without a watching task, a pending B callback runs first. Otherwise a showing D
                // dialog advances by one, and failing that the progress dialog does.
                if (abCallback != null) {
                    adCompleteCallback = null
                    abCallback(true)
                    return
                }
                // D 组弹窗展示中：更新观看进度
                if (dGroupDialog?.isDialogShowing() == true) {
                    dGroupDialog?.advanceTo(dGroupDialog!!.getWatchedCount() + 1)
                    return
                }
                // 否则更新进度弹窗
                adProgressDialog?.updateProgress((adProgressDialog?.getWatchedCount() ?: 0) + 1)
            }

            // Logged as a play failure. It clears any B callback, and for codes other than 10003
            // it sends a pending task back to its progress dialog.
            override fun onResultCode(code: Int) {
                BuiredLogUploadHelper.logEvent(pageTag, "watch_ad_play_failed", code.toString(), "PaymentConversion")
                adCompleteCallback = null
                if (watchingAdTask != null && code != 10003) {
                    // 非 10003 时回退到本组进度弹窗
                    val task = watchingAdTask
                    watchingAdTask = null
                    if (task != null) startAdProgress(task)
                }
            }

            override fun onRewardResult(rewarded: Boolean) {
                BuiredLogUploadHelper.logEvent(pageTag, "watch_ad_rewarded", rewarded.toString(), "PaymentConversion")
            }
        })
    }

    /** 发奖后的数据同步：更新 C 组数据及奖励时长文本 */
    private fun onVideoGoodsV2AdSync(response: NewGuideVideoAndGoodsV2Bean?) {
        // Only the C group and reward text change; the page is not rebound. The server count is
        // the first positive userViewCnt, or -1 when none. A mismatch with watchedNum, such as
        // server 2 against client 3, is only logged.
        awaitingAdSync = false
        // 校验服务端 watchedCount 与客户端一致
        val c = response?.resultInfo?.freeTrialCGroup
        val serverCount = c?.adConfigs?.firstOrNull { it.userViewCnt > 0 }?.userViewCnt?.toInt() ?: -1
        if (serverCount >= 0 && serverCount != watchedNum) {
            BuiredLogUploadHelper.logEvent(pageTag, "watch_ad_sync_mismatch", "server=$serverCount,user=$watchedNum", "PaymentConversion")
        }
        c?.let {
            freeTrialCGroup = it
            // 只更新 rewardHoursText
            val active = c.adConfigs?.firstOrNull { it.isSnapshot == 1 || it.userViewCnt > 0 }
            if (active != null) {
                // Uses padTimeMinutes or the title parse, the same rule as the chooser rows.
                rewardHoursText = WatchAdAdapter.formatMinutes(getAdConfigMinutes(active))
            }
        }
    }

    /** 广告模块：展示广告奖励领取弹窗 */
    private fun showRewardDialog(rewardHours: String, seconds: Long = 0L) {
        // Posts false to the device-list refresh key before showing the dialog.
        LiveDataBus.getInstance().with("key_refresh_device_list").postValue(false)
        if (claimDialog == null) {
            claimDialog = AdRewardDialog()
        }
        // An h is appended to the text. The tag and watchNum come from currentAdTask, or else from
        // integrateResult's task, with 0 when neither exists.
        claimDialog?.showWatchAdDialog(
            this,
            "${rewardHours}h",
            fromPage ?: "",
            ClaimAdListener(rewardHours, this),
            seconds,
            resolveAdGroupTag((currentAdTask ?: integrateResult?.adGroupTask)?.adConfigId ?: 0L),
            (currentAdTask ?: integrateResult?.adGroupTask)?.watchNum ?: 0
        )
        // Every dismissal of this dialog exits to the main page.
        claimDialog?.setOnDismissed { exitToMain() }
    }

    /**
     * Posts the device-list key, opens main, posts the float reset and finishes, in that order.
     */
    private fun exitToMain() {
        LiveDataBus.getInstance().with("key_refresh_device_list").postValue(false)
        Router.getInstance().build("/app_layer/main").navigation()
        postResetFloatFetch()
        finish()
    }

    /** 发送重置悬浮图拉取标记的事件 */
    private fun postResetFloatFetch() {
        LiveDataBus.getInstance().with("key_reset_float_fetch").postValue(true)
    }

    /** D 组弹窗回调 */
    class DGroupClaimListener(
        private val freeTrialDGroup: NewGuideVideoAndGoodsV2Bean.ResultInfoBean.FreeTrialDGroupBean,
        private val activity: PaymentConversionActivity
    ) : DGroupRewardDialog.DGroupListener {

        /**
         * Closes the D dialog, then shows the reward dialog with the given seconds as its delay.
         */
        override fun onRewardChanged(rewardHours: String, seconds: Long) {
            activity.dGroupDialog?.dismissDialog()
            activity.showRewardDialog(rewardHours, seconds)
        }

        /**
         * Builds a task from D's config, starting at userViewCnt, and plays it as currentAdTask.
         * With no watching task or B callback pending, the player's onAdsPlayCompleted advances
         * the D dialog while it is showing.
         */
        override fun onGoWatch() {
            val adCfg = freeTrialDGroup.adConfig
            val task = NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean().apply {
                taskStu = "0"
                watchNum = adCfg?.watchNum?.toInt() ?: 0
                watchedNum = adCfg?.userViewCnt?.toInt() ?: 0
                posKey = adCfg?.posKey
                adConfigId = adCfg?.adConfigId ?: 0
            }
            activity.currentAdTask = task
            activity.startWatchAd()
        }

        override fun onClose() {
            activity.exitToMain()
        }
    }

    /** 领取弹窗回首页回调 */
    class ClaimAdListener(
        private val rewardHours: String,
        private val activity: PaymentConversionActivity
    ) : AdRewardDialog.HomeClickListener {

        override fun onHome() {
            BuiredLogUploadHelper.logEvent("payment_conversion", "watch_ad_complete_enter", rewardHours, "PaymentConversion")
            activity.exitToMain()
        }
    }

    /** C 组首条快照或已看的广告任务，没有时返回 null */
    fun findCGroupAdTask(): NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean? {
        // Only the first config that is a snapshot or has views counts. awardMins follows the same
        // minutes rule as the chooser.
        val c = freeTrialCGroup ?: return null
        val adCfg = c.adConfigs?.firstOrNull { it.isSnapshot == 1 || it.userViewCnt > 0 } ?: return null
        return NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean().apply {
            taskStu = "0"
            watchNum = adCfg.watchNum.toInt()
            watchedNum = adCfg.userViewCnt.toInt()
            awardMins = getAdConfigMinutes(adCfg)
            posKey = adCfg.posKey
            adConfigId = adCfg.adConfigId
        }
    }

    /** D 组广告配置是否为快照或已观看 */
    fun hasDGroupAdWatched(): Boolean {
        // False when the D group or its adConfig is missing, or when the config is neither a
        // snapshot nor viewed.
        return freeTrialDGroup?.adConfig?.let { it.isSnapshot == 1 || it.userViewCnt > 0 } ?: false
    }
}
