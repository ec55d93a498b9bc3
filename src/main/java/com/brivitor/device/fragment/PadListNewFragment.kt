/*
 * Builds a phone tab page with a horizontal row of recommended plan cards above a horizontal list
 * of the user's devices. Goods arrive from padListViewModel and device lists from
 * padStatusViewModel, and both are handed to planListMerger. The merger's onUpdate callback is the
 * only place that redraws both lists, through updateListUi. A finished device load removes the
 * loading skeleton and ends pull-to-refresh, and the first successful load also fetches user info,
 * which can queue the two-step newcomer guide. Status polling runs while the page is resumed and
 * pauses during scrolling. The scroll offset switches the header between two entry buttons and
 * sets the top bar and status bar colors.
 */
package com.brivitor.device.fragment

import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.basecomp.activity.BaseViewBindingFragment
import com.android.basecomp.extension.makeGone
import com.android.basecomp.extension.makeVisible
import com.android.basecomp.extension.observeLifecycleEventOnce
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.basepay.bean.PayPropertyBean
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.databaseapi.pad.entity.RecommendGoodsBean
import com.brivitor.device.R
import com.brivitor.device.adapter.PadListNewAdapter
import com.brivitor.device.bean.BannerAdsBean
import com.brivitor.device.adapter.PadListNewPlanAdapter
import com.brivitor.device.dialog.PadListGuideDialog
import com.brivitor.device.helper.PadListBannerHelper
import com.brivitor.dialog_base.queue.BriviTorDialog
import com.brivitor.mallapi.bean.ConversionVideoAndGoodsBean
import app.core.BannerNotificationHolder
import app.core.BatchScreenCoordinator
import app.core.DialogFactory
import app.core.DialogPriority
import app.core.DialogTask
import app.core.MmkvStore
import app.core.NotifyType
import app.core.OrderBizType
import app.core.OrderUrlBuilder
import app.core.PadChooseDialog
import app.core.PadListFragmentBinding
import app.core.PadListMode
import app.core.PadListNewViewModel
import app.core.PadListViewModel
import app.core.PadPageViewModel
import app.core.PadPreviewActions
import app.core.PadStatusUtil
import app.core.PayJumpManager
import app.core.PhoneListLogger
import app.core.PictureQualityStrategyManager
import app.core.PlanListMerger
import app.core.BriviTorDialogHub
import app.core.ReplaceStatusPollingHelper
import app.core.MainScene
import app.core.Router
import app.core.RobloxKillStateManager
import app.core.SpacingDecoration
import app.core.StatusBarUtils
import app.core.ToastUtil
import app.core.UserSession
import app.core.SystemBarsHelper
import app.core.BannerAdTracker
import app.core.LiveDataBus
import app.core.setThrottledClickListener
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Phone Tab新版页：视频计划卡（横向滚动）+ 我的设备（横向列表）+ 新手引导
 */
class PadListNewFragment : BaseViewBindingFragment<PadListFragmentBinding>() {

    /**
     * Loads recommended goods and runs the inventory check before an order; both results come back
     * through LiveData observed in initObserverHelper.
     */
    private val padListViewModel: PadListNewViewModel by viewModels()

    /**
     * Supplies banners, reward notification cards and user info. User info is requested only once,
     * after the first successful device load.
     */
    private val bannerViewModel: PadListViewModel by viewModels()

    private var bannerHelper: PadListBannerHelper? = null
    private var rewardCardHelper: BannerNotificationHolder? = null
    /**
     * True once the title has scrolled out. It is cached so updateScrollOffset acts only on a
     * change and onResume can reapply the matching background.
     */
    private var isCollapsed = false
    /**
     * Set from elapsedRealtime in onResume; onPause subtracts it to log how long the page stayed
     * open.
     */
    private var resumeTimeMillis = 0L

    // ---- 设备列表轮询 ----
    private val padStatusViewModel: PadPageViewModel by viewModels()
    /**
     * Created in initRecyclerViews for the device RecyclerView, then destroyed and nulled in
     * onDestroyView so a recreated view gets a fresh one; calls through ?. do nothing while it is
     * null.
     */
    private var deviceListPoller: BatchScreenCoordinator? = null
    /**
     * The 6-second status loop from startStatusPolling. It is replaced on every resume and
     * cancelled on pause, so at most one loop runs at a time.
     */
    private var pollingJob: Job? = null

    /**
     * Kept only so onDestroyView can detach its step listener and dismiss it.
     */
    private var guideDialog: PadListGuideDialog? = null
    private val planAdapter by lazy { PadListNewPlanAdapter() }
    /**
     * Created lazily on first access. requireActivity throws if the fragment is not attached, so
     * nothing may touch the adapter before attach. Its data is replaced as a whole in updateListUi
     * and patched in place by the status and kill observers.
     */
    private val padAdapter by lazy { PadListNewAdapter(requireActivity(), this, arrayListOf(), PadDisplayModeEntity(2, 2, null, true, null, null, false, null)) }
    /**
     * Lives on the fragment, not the view, so user info is fetched once per fragment instance even
     * if the view is rebuilt.
     */
    private var isFirstLoad = true
    /**
     * Supplies the device adapter's listeners and renew handling; its refresh request reruns
     * refreshAll.
     */
    private val planFloatHelper by lazy {
        PadPreviewActions(
            this, padStatusViewModel, { PhoneListLogger.logGuideDeviceClick() },
            onRefresh = { _ -> refreshAll() }
        )
    }
    /**
     * Shared singleton: started in initData, paused while the list scrolls or the page is paused,
     * and reset on every refresh.
     */
    private val statsTracker = ReplaceStatusPollingHelper.instance

    private val sharePresenter: PadChooseDialog = PadChooseDialog()

    // ---- 列表卡片合并器 ----
    private val planListMerger = PlanListMerger().apply {
        // Fires whenever plans or pads change. this@apply passes the merger itself so updateListUi
        // can read its planList and myPadList.
        onUpdate = { items, showPlans, scrollToTop ->
            updateListUi(this@apply, items, showPlans, scrollToTop)
        }
    }

    /**
     * attachToParent is false, so the fragment machinery adds the root view to the container.
     */
    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): PadListFragmentBinding {
        return PadListFragmentBinding.inflate(inflater, group, false)
    }

    /**
     * Called from onPause, so leaving the page always puts back a transparent status bar with the
     * light status bar appearance, whatever color applyBackground set.
     */
    private fun setTransparentStatusBar() {
        val window = requireActivity().window
        window.statusBarColor = Color.TRANSPARENT
        val insetsController = SystemBarsHelper.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
    }

    /**
     * The flag is per user and defaults to true; it becomes false only when the guide's finish
     * listener runs, so an unfinished guide is offered again on a later load.
     */
    private fun showPadListGuide() {
        val key = buildPrefKey("show_pad_list_guide_dialog")
        val isShow = MmkvStore.getBoolean2(key, true)
        if (!isShow) return
        // Checked before posting; showNewGuide checks again because visibility can change during
        // the delay.
        if (!isAdded || !isVisible) return
        // After 500 ms, registers a one-shot ON_RESUME observer on the view lifecycle. If the view
        // is gone by then, the LiveData value is null and no guide is scheduled.
        binding.root.postDelayed({
            // 等到视图生命周期下一次 ON_RESUME 再展示引导
            viewLifecycleOwnerLiveData.value?.lifecycle?.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
                showNewGuide()
            }
        }, 500)
    }

    /**
     * Prefixes the user id so each account keeps its own flags, e.g. user "42" gives
     * "42show_pad_list_guide_dialog".
     */
    private fun buildPrefKey(original: String): String {
        return UserSession.getInstance().userId + original
    }

    /**
     * Starts goods, banners and the device list in parallel and starts status polling. User info
     * is not requested here; the first device result requests it.
     */
    override fun initData() {
        padListViewModel.loadRecommendGoods()
        bannerViewModel.fetchBanners()
        loadPadsWithSkeleton()
        statsTracker.startPolling()
    }

    override fun initObserver() {
        initObserverHelper()
    }

    /**
     * Each observeResult call takes the failure handler first and the success handler second.
     */
    private fun initObserverHelper() {
        // 推荐商品 + 库存检查
        padListViewModel.mainResultLiveData.observe(viewLifecycleOwner, {
            // On failure the plans are cleared, so the merger can hide the plan section instead of
            // showing stale cards.
            planListMerger.updatePlans(null, emptyList())
        }) { data ->
            planListMerger.updatePlans(data?.video, data?.goodsList ?: emptyList())
        }
        padListViewModel.inventoryResultLiveData.observe(viewLifecycleOwner, { error ->
            LoggerDebug.i("PadListNewFragment", "checkPadInventory fail: ${error.message}")
            val msg = error.message
            if (!msg.isNullOrEmpty()) ToastUtil.show(activity, msg)
        }) { result ->
            if (result == null) return@observe
            activity?.let { activity ->
                val goods = result.goods
                // The value is "1" when the check reports inventory and "0" otherwise. It is
                // logged and also written to stockStatus before the order confirm page opens.
                val soldOut = if (result.hasInventory) "1" else "0"
                // isLargeCard is true for clicks in the plan row and false for plan cards inside
                // the device list; see the two checkInventory calls.
                if (result.isLargeCard) {
                    PhoneListLogger.logGuidePurchaseBuy(goods.goodsId.toString(), soldOut)
                } else {
                    PhoneListLogger.logGuidePurchaseBuyWithGoods(goods.goodsId.toString(), soldOut)
                }
                goods.stockStatus = soldOut
                OrderUrlBuilder.openOrderConfirm(activity, goods)
            }
        }

        // 用户信息 + Banner + 计划列表
        bannerViewModel.userInfoLiveData.observe(viewLifecycleOwner, { error ->
            LoggerDebug.i("PadListNewFragment", "loadUserInfo fail, skip guide")
        }) { userBean ->
            if ("0" == userBean?.guideCompleted) {
                // A guideCompleted value of "0" sets the per-user show_play_guide flag; nothing in
                // this class clears it.
                MmkvStore.putBoolean2(buildPrefKey("show_play_guide"), true)
            }
            // Only a newUserFlag of "1" can start the newcomer guide. A failed user info load
            // skips the guide until the next load.
            if ("1" == userBean?.newUserFlag) showPadListGuide()
        }
        bannerViewModel.bannerLiveData.observe(viewLifecycleOwner, { error ->
            bannerHelper?.setBannerData(emptyList())
        }) { bean ->
            val banners = bean?.resultInfo ?: emptyList()
            // A null result becomes an empty list, and banners whose type is "0" are never shown.
            bannerHelper?.setBannerData(banners.filter { it.type != "0" })
        }
        bannerViewModel.bannerListLiveData.observe(viewLifecycleOwner, Observer { plans ->
            rewardCardHelper?.setBanners(plans?.filterNotNull())
        })

        // 设备列表数据
        padStatusViewModel.padsLiveData.observe(viewLifecycleOwner, Observer { result ->
            RobloxKillStateManager.applyKillDetails(result.servicePads)
            // Kill details stored earlier are applied to the new pads before merging, so freshly
            // loaded rows already carry the last known kill state.
            planListMerger.updatePads(result.servicePads, result.preSalePads)
            // Tells the coordinator the list has new data.
            deviceListPoller?.scheduleDataReady()
            // Ends the skeleton that loadPadsWithSkeleton may have shown.
            hideLoadingSkeletonView()

            // 将根布局恢复颜色
            binding.root.setBackgroundResource(R.color.shimmer_load_color)
            binding.clProMode.setBackgroundResource(R.drawable.basecomp_solid_white_corner_24_bg)

            // Ends the pull-to-refresh animation whether the load came from a pull or not.
            binding.smartLayoutRefresh.finishRefresh()
            // Comma-joins the non-empty pad codes, e.g. pads "A1", "" and "B2" give "A1,B2"; the
            // prefetch is skipped when none remain.
            val padCodes = result.servicePads.filter { !it.padCode.isNullOrEmpty() }
                .joinToString(",") { it.padCode }
            if (padCodes.isNotEmpty()) {
                PictureQualityStrategyManager.getInstance().prefetchStrategy(padCodes)
            }
            // Broadcasts the number of service pads so other screens can react to the loaded list.
            LiveDataBus.get().with("event_key_pad_list_loaded", Int::class.java).postValue(result.servicePads.size)
            // Only the first successful load requests user info; the error path leaves the flag
            // set, so user info waits for a success.
            if (isFirstLoad) {
                isFirstLoad = false
                bannerViewModel.loadUserInfo()
            }
            // 设备列表数据就绪后尝试引导
            binding.root.post { tryShowPlanGuide() }
        })

        // A load failure empties the device rows but leaves plans in the merger, then restores the
        // same colors and refresh state as a success.
        padStatusViewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            planListMerger.updatePads(emptyList(), emptyList())
            hideLoadingSkeletonView()
            // 将根布局恢复颜色
            binding.root.setBackgroundResource(R.color.shimmer_load_color)
            binding.clProMode.setBackgroundResource(R.drawable.basecomp_solid_white_corner_24_bg)

            binding.smartLayoutRefresh.finishRefresh()
        })
        // Any post on this bus key reloads everything.
        LiveDataBus.get().withObject("key_refresh_device_list").observe(viewLifecycleOwner, Observer { refreshAll() })

        // Roblox 断开重连检测
        padStatusViewModel.disconnectLiveData.observe(viewLifecycleOwner, Observer { details ->
            if (details.isEmpty()) return@Observer
            // Indexed by pad code; if two details share a code, associateBy keeps the last one.
            val map = details.associateBy { it.padCode }
            // Patches matching rows in place and notifies with a payload, so only those items
            // rebind instead of the whole list.
            padAdapter.data.forEachIndexed { index, pad ->
                pad.padCode?.let { map[it] }?.let { detail ->
                    pad.robloxDetail = detail
                    padAdapter.notifyItemChanged(index, "ROBLOX_UPDATED")
                }
            }
        })
        // Roblox 多开击杀检测
        padStatusViewModel.killLiveData.observe(viewLifecycleOwner, Observer { killBean ->
            RobloxKillStateManager.setKillDetails(killBean.deviceList)
            // Only rows whose pad code appears in the map are updated; an empty map leaves the
            // adapter untouched.
            val killMap = RobloxKillStateManager.buildKillDetailMap(killBean.deviceList)
            if (killMap.isNotEmpty()) {
                padAdapter.data.forEachIndexed { index, pad ->
                    pad.padCode?.let { killMap[it] }?.let { detail ->
                        pad.robloxKillDetail = detail
                        padAdapter.notifyItemChanged(index, "ROBLOX_UPDATED")
                    }
                }
            }
            (parentFragment as? PadListHostFragment)?.onRobloxKillDetail(killBean)
        })
        // 收到消息后刷新列表
        padStatusViewModel.messageLiveData.observe(viewLifecycleOwner, Observer { msgBean ->
            refreshAll()
        })
        // 操作失败错误信息
        padStatusViewModel.errorPairLiveData.observe(viewLifecycleOwner, Observer {
            // Shows the second element of the pair as a short toast.
            shortToast(it.second)
        })
        // 续费确认完成
        LiveDataBus.get().with("event_key_pad_renew_confirm", PadEntity::class.java)
            .observe(viewLifecycleOwner, Observer { entity ->
                entity?.let { planFloatHelper.handleRenewAction(it, it.padCode, 1) }
            })

        // 只更新对应设备的 showPadStatus，不替换整个列表
        padStatusViewModel.padListLiveData.observe(viewLifecycleOwner, Observer { pads ->
            val adapterList = padAdapter.data
            // Matches rows by userPadId, takes the first match, and notifies only when the status
            // really changed. Pads missing from the adapter are ignored, so this never adds or
            // removes rows.
            pads.forEach { updatedPad ->
                val index = adapterList.indexOfFirst { it.userPadId == updatedPad.userPadId }
                if (index >= 0 && adapterList[index].showPadStatus != updatedPad.showPadStatus) {
                    adapterList[index].showPadStatus = updatedPad.showPadStatus
                    padAdapter.notifyItemChanged(index, "STATUS_CHANGED")
                }
            }
        })
    }

    /**
     * Clears the adapter and adds the merged items, so each update fully replaces the rows. The
     * plan section shows only when the merger allows plans and has at least one. The title count
     * comes from myPadList rather than items, which can include plan or video card rows, e.g.
     * three devices give the title followed by " (3)".
     */
    private fun updateListUi(merger: PlanListMerger, items: List<PadEntity>, showPlans: Boolean, scrollToTop: Boolean) {
        binding.clMyDeviceSection.makeVisible()
        padAdapter.setList(emptyList())
        padAdapter.addData(items)
        if (showPlans && merger.planList.isNotEmpty()) {
            binding.clPlansSection.makeVisible()
            planAdapter.setList(merger.planList)
        } else {
            binding.clPlansSection.makeGone()
        }
        if (scrollToTop) {
            binding.rvMyDevice.scrollToPosition(0)
        }
        binding.tvMyDeviceTitle.text = if (merger.myPadList.isNotEmpty()) {
            getString(R.string.basecomp_new_my_device) + " (" + merger.myPadList.size + ")"
        } else {
            getString(R.string.basecomp_new_my_device)
        }
    }

    /**
     * Sizes the status bar spacer before anything else. initScrollListener runs before layout,
     * when the title height is 0, so an offset of 0 is not collapsed and the first call changes
     * nothing.
     */
    override fun initView() {
        adjustStatusBarHeight()
        initRecyclerViews()
        bindClickListeners()
        initBanner()
        initScrollListener()
        initRefresh()
        initRuleRewards()
    }

    /**
     * Load-more is off; a pull only triggers refreshAll.
     */
    private fun initRefresh() {
        binding.smartLayoutRefresh.apply {
            setEnableNestedScroll(true)
            setEnableLoadMore(false)
            setOnRefreshListener {
                refreshAll()
            }
        }
    }

    /**
     * Without an activity both helpers stay null, and the banner observers' ?. calls then do
     * nothing. Both helpers share the same no-op highlight handler.
     */
    private fun initBanner() {
        val act = activity ?: return
        val highlightHandler = BannerAdTracker { _, _ -> }
        bannerHelper = PadListBannerHelper(
            @Suppress("UNCHECKED_CAST") (binding.bannerPager as BannerViewPager<BannerAdsBean.ResultInfoBean>), act, this, viewLifecycleOwner.lifecycle,
            highlightHandler,
            {
                PhoneListLogger.logGuideBannerClick()
            }
        )
        rewardCardHelper = BannerNotificationHolder(
            binding.flPadNotify.root, act, this, highlightHandler
        )
    }

    private fun initRecyclerViews() {
        // 计划RV
        binding.rvPlans.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@PadListNewFragment.planAdapter.apply {
                // In the plan row, the buy button runs an inventory check marked as a large card,
                // and the background opens the full-screen video player with the card's url.
                setOnItemChildClickListener { quickAdapter, clickedView, position ->
                    when (clickedView.id) {
                        R.id.tv_plan_buy -> {
                            // Taps on items that are not goods beans are ignored.
                            val item = quickAdapter.getItem(position) as? RecommendGoodsBean.GoodsBean ?: return@setOnItemChildClickListener
                            val act = activity ?: return@setOnItemChildClickListener
                            padListViewModel.checkInventory(item, convertGoodsBean(item), act, true)
                        }
                        R.id.iv_plan_bg -> {
                            val item = quickAdapter.getItem(position) as? RecommendGoodsBean.GoodsBean ?: return@setOnItemChildClickListener
                            PhoneListLogger.logGuidePurchaseVideo(item.url)
                            // The video click is logged even when the fragment has no activity;
                            // only the navigation is skipped.
                            if (activity == null) return@setOnItemChildClickListener
                            Router.getInstance().build("/basecomp_layer/video_full_play")
                                .withString("videoUrl", item.url).navigation()
                        }
                    }
                }
            }
        }

        // 设备列表RV
        binding.rvMyDevice.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = padAdapter
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            addItemDecoration(SpacingDecoration(requireContext()))
            // Both listeners come from planFloatHelper, which can ask for a full refresh through
            // refreshAll.
            padAdapter.setOperationListener(planFloatHelper.adapterListener)
            padAdapter.setItemActionListener(planFloatHelper.padListener)
            // Child clicks are routed by pad.type: 10 is a plan card row and 11 is an auto-afk
            // row; other rows react only through the listeners set above.
            padAdapter.setOnItemChildClickListener { quickAdapter, clickedView, position ->
                val pad = quickAdapter.getItem(position) as? PadEntity ?: return@setOnItemChildClickListener
                when (pad.type) {
                    10 -> {
                        val goodsBean = pad.goodsBean
                        when (clickedView.id) {
                            R.id.iv_plan_card_img -> {
                                LoggerDebug.i("PadListNewFragment", "plan_card click: url=${goodsBean?.url}")
                                PhoneListLogger.logPlanCardVideoClick(goodsBean?.url)
                                Router.getInstance().build("/basecomp_layer/video_full_play")
                                    .withString("videoUrl", goodsBean?.url).navigation()
                            }
                            R.id.tv_plan_card_buy -> {
                                LoggerDebug.i("PadListNewFragment", "plan_card click: goodsId=${goodsBean?.goodsId}")
                                val act = activity ?: return@setOnItemChildClickListener
                                // The buy path returns when the goods bean is null, while the
                                // video path above navigates even with a null url.
                                if (goodsBean == null) return@setOnItemChildClickListener
                                padListViewModel.checkInventory(goodsBean, convertGoodsBean(goodsBean), act, false)
                            }
                        }
                    }
                    11 -> if (clickedView.id == R.id.iv_auto_afk_img) {
                        val url = pad.videoBean?.url
                        LoggerDebug.i("PadListNewFragment", "auto_afk click: url=$url")
                        PhoneListLogger.logAutoAfkClick()
                        // The row's video url is only logged; the navigation passes fixed extras,
                        // not the url.
                        Router.getInstance().build("/user_layer/payment_conversion")
                            .withString("integrateOpType", "guide")
                            .withBoolean("showBackIcon", true).navigation()
                    }
                }
            }

            // 列表滚动时暂停轮询，停止滚动后恢复
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Polling pauses while the list is dragged or settling and resumes when it comes
                // to rest, so status refreshes do not rebind rows mid-scroll.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> statsTracker.resumePolling()
                        RecyclerView.SCROLL_STATE_DRAGGING,
                        RecyclerView.SCROLL_STATE_SETTLING -> statsTracker.pausePolling()
                    }
                }
            })
        }

        // 初始化设备列表轮询协调器
        deviceListPoller = BatchScreenCoordinator(
            binding.rvMyDevice, viewLifecycleOwner.lifecycleScope,
            { isResumed }
        )
    }

    /** 获取view在屏幕坐标系中的Rect */
    private fun getViewRect(view: View): RectF {
        // Returns screen coordinates, e.g. a 200x100 view at (40, 300) gives RectF(40, 300, 240,
        // 400).
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        return RectF(loc[0].toFloat(), loc[1].toFloat(),
            loc[0] + view.width.toFloat(), loc[1] + view.height.toFloat())
    }

    /**
     * Gives an empty RectF when the id is not found in the layout.
     */
    private fun getRectById(viewId: Int): RectF =
        binding.root.findViewById<View>(viewId)?.let { getViewRect(it) } ?: RectF()

    /**
     * Used by guide steps. A missing target runs the callback at once. Otherwise the page scrolls
     * to the top and the callback runs after the next layout, so the measured rect matches the
     * scrolled position. If the view has dropped below STARTED, the callback never runs and that
     * step gets no rect.
     */
    private fun scrollToHighlight(viewId: Int, callback: () -> Unit) {
        val target = binding.root.findViewById<View>(viewId)
        if (target == null) { callback(); return }

        // 先滚到顶部，使坐标稳定
        binding.scrollView.scrollTo(0, 0)
        target.post {
            if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
                callback()
            }
        }
    }

    /**
     * 根据 ScrollView scrollY 判断标题是否已滚出，切换模式按钮/订阅入口显隐并更新背景色
     */
    private fun updateScrollOffset(offset: Int) {
        // E.g. with a 120 px title, a scrollY of 130 collapses the header and 100 does not; the
        // boundary value 120 counts as not collapsed.
        val titleHeight = binding.clTopTitle.height
        val isHidden = offset > titleHeight
        // 避免重复更新（滚动事件每帧回调）
        if (isHidden == isCollapsed) return
        isCollapsed = isHidden
        // Collapsed shows the subscribe entry in place of the mode switch.
        if (isHidden) {
            binding.clProMode.makeGone()
            binding.clSubscribe.makeVisible()
        } else {
            binding.clProMode.makeVisible()
            binding.clSubscribe.makeGone()
        }
        // 统一更新顶部背景色与状态栏
        applyBackground(if (isHidden) Color.WHITE else Color.TRANSPARENT)
    }

    /**
     * The initial call syncs the header to any scroll position already present when the view is
     * created.
     */
    private fun initScrollListener() {
        // 初始执行一次
        updateScrollOffset(binding.scrollView.scrollY)

        // 监听 ScrollView 滑动
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            updateScrollOffset(scrollY)
        }
    }

    private fun bindClickListeners() {
        // 福利入口
        binding.clEntryFreeTime.setThrottledClickListener {
            PhoneListLogger.logGuideRewardsClick()
            // Asks the host to switch tabs by posting the target fragment name on the bus.
            LiveDataBus.get().with("key_switch_main_tab", String::class.java).postValue("WelfareFragment")
        }
        // 切换经典模式
        binding.clProMode.setThrottledClickListener {
            PhoneListLogger.logGuideModeChangeClick()
            // Asks the host to switch back to the old list mode.
            LiveDataBus.get().with("event_key_switch_pad_list_mode", PadListMode::class.java).postValue(PadListMode.OLD)
        }
        binding.clSubscribe.setThrottledClickListener {
            PhoneListLogger.logGuidePurchaseClick()
            // The share dialog instance is reused and dismissed in onDestroyView.
            activity?.let { sharePresenter.showDialog(it) }
        }
        // 购买
        binding.ivPlansMore.setThrottledClickListener {
            PhoneListLogger.logGuidePurchaseCardClick()
            // Opens the pay flow with the normal notify type and the buy business type; the other
            // fields are empty or zero.
            PayJumpManager.startPay(
                activity,
                PayPropertyBean(
                    false, NotifyType.NORMAL_TYPE.type, OrderBizType.BUY.type, "", "", "", "", 0L
                )
            )
        }
    }

    /**
     * Unlike the other flags, this key has no user prefix, so it applies to every account on the
     * device and controls both entries together.
     */
    private fun initRuleRewards() {
        // 福利入口与活动入口按开关显示，默认开启
        val showRewards = MmkvStore.getBoolean2("rule_rewards_switch", true)
        if (showRewards) binding.clEntryFreeTime.makeVisible() else binding.clEntryFreeTime.makeGone()
        if (showRewards) binding.clChallenge.makeVisible() else binding.clChallenge.makeGone()
    }

    /**
     * Shared by pull-to-refresh, the refresh bus event, incoming messages and helper callbacks. It
     * reloads devices, goods and banners but not user info.
     */
    private fun refreshAll() {
        statsTracker.resetPolling()
        loadPadsWithSkeleton()
        // 重新加载商品数据
        padListViewModel.loadRecommendGoods()
        // 重新拉Banner
        bannerViewModel.fetchBanners()
    }

    /**
     * 列表为空时显示骨架屏并把根布局设为白色，然后加载设备列表。
     */
    private fun loadPadsWithSkeleton() {
        // The skeleton is shown only when no rows exist, so a refresh over a filled list keeps the
        // old rows visible until the merger replaces them.
        if (padAdapter.data.isEmpty()) {
            binding.root.setBackgroundResource(android.R.color.white)
            binding.clProMode.setBackgroundResource(R.drawable.device_pad_list_pro_mode_loading_bg)
            val skeleton = binding.llPadListNewContent
            showViewLoadingBySkeleton(skeleton, R.layout.device_shimmer_pad_list_new_loading, true)
        }
        // Both success and error observers hide the skeleton, so one of them must fire for the
        // loading view to go away.
        padStatusViewModel.loadPads(1, 500)
    }

    /**
     * 将 RecommendGoodsBean.GoodsBean 转换为 ConversionVideoAndGoodsBean 的 GoodsBean。
     */
    private fun convertGoodsBean(src: RecommendGoodsBean.GoodsBean): ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean {
        // Copies a recommended goods bean into the type the inventory check expects. Null numbers
        // become 0, e.g. a null goodsPrice gives 0, and idcCodeName is always null.
        return ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean().apply {
            classifyValue = src.classifyValue
            idcCode = src.idcCode
            idcCodeName = null
            padClassifyId = src.padClassifyId?.toLong() ?: 0
            romVersion = src.romVersion
            goodsClassifyId = src.goodsClassifyId?.toLong() ?: 0
            buttonTitle = src.buttonTitle
            buttonDesc = src.buttonDesc
            goodsId = src.goodsId?.toLong() ?: 0
            goodsCode = src.goodsCode
            summary = src.summary
            goodsDetail = src.goodsDetail
            goodsPrice = src.goodsPrice?.toLong() ?: 0
            renewGoodsPrice = src.renewGoodsPrice?.toLong() ?: 0
            originalGoodsPrice = src.originalGoodsPrice?.toLong() ?: 0
            commodityType = src.commodityType
            goodsDesc = src.goodsDesc
            goodsName = src.goodsName
            onlineTimeHours = src.onlineTimeHours?.toLong() ?: 0
            dailyUnitPrice = src.dailyUnitPrice
            currencyCode = src.currencyCode
            currencyDisplayCode = src.currencyDisplayCode
            defaultCurrencyGoodsPrice = src.defaultCurrencyGoodsPrice?.toLong() ?: 0
        }
    }

    /**
     * 新手引导：专业模式按钮 + 我的设备区域两步引导。
     */
    private fun showNewGuide() {
        // Checked again because the guide runs after a delay and an ON_RESUME wait.
        if (!isAdded || !isVisible) return
        // The seen flag is written before the dialog is even queued, so it is set even if the
        // queue never shows the guide.
        MmkvStore.putBoolean2(buildPrefKey("new_guide_seen"), true)

        val btnText = getString(R.string.btn_got_it)

        // ---- 引导卡片1：专业模式 ----
        val card1 = PadListGuideDialog.GuideStep(R.id.cl_pro_mode, getString(R.string.basecomp_guide_pro_mode), getString(R.string.basecomp_guide_switch_to_pro_mode_immersive), btnText, "proMode", PadListGuideDialog.Align.RIGHT)
        // ---- 引导卡片2：我的设备区域 ----
        val card2 = PadListGuideDialog.GuideStep(R.id.cl_my_device_section, getString(R.string.basecomp_new_my_device), getString(R.string.basecomp_guide_manage_cloud_phones_status), btnText, "myDevice", PadListGuideDialog.Align.LEFT)
        // The order matters: the dialog's step index picks from this list, step 0 the mode button
        // and step 1 the device section.
        val cards = listOf(card1, card2)

        // Only the arguments bundle is kept; the queue builds its own dialog from the class and
        // this bundle.
        val bundle = PadListGuideDialog.newInstance(cards).arguments
        DialogTask().setDialogClass(PadListGuideDialog::class.java)
            .setArguments(bundle ?: Bundle())
            .withPriority(DialogPriority.NORMAL.value)
            .withScene(MainScene::class.java)
            .setShowInterceptor { !isAdded || !isVisible }
            .setDialogFactory(object : DialogFactory {
                // Each step scrolls its view into place and returns the view's screen rect to the
                // dialog. The show-guide flag is cleared only when the guide finishes, which makes
                // it a one-time guide.
                override fun onDialogCreated(dialog: BriviTorDialog) {
                    guideDialog = dialog as? PadListGuideDialog
                    guideDialog?.let { d ->
                        d.setOnStepListener { step, callback ->
                            val viewId = cards[step].viewId
                            scrollToHighlight(viewId) { callback(getRectById(viewId)) }
                        }
                    }
                    // 引导为单次消费，结束后不再展示
                    guideDialog?.setOnFinishListener { MmkvStore.putBoolean2(buildPrefKey("show_pad_list_guide_dialog"), false) }
                }
            }).copy().also { BriviTorDialogHub.enqueue(it) }
    }

    /** 有 type 为 1 的设备且引导待展示时触发计划引导 */
    private fun tryShowPlanGuide() {
        // Runs after each device load and on resume. It needs the page resumed and visible, a
        // pending flag, and at least one type 1 pad. The flag is cleared before notifying, so the
        // view model is told only once.
        if (!isResumed || !isVisible) return
        if (!RobloxKillStateManager.needRefresh()) return
        if (padAdapter.data.any { it.type == 1 }) {
            RobloxKillStateManager.setNeedRefresh(false)
            padStatusViewModel.onPlanGuideReady()
        }
    }

    /**
     * The status bar is reset before super.onPause. Then the tracker, the coordinator and the
     * status loop all stop, so nothing polls while the page is hidden.
     */
    override fun onPause() {
        setTransparentStatusBar()
        super.onPause()
        statsTracker.pausePolling()
        // 停止设备列表轮询
        deviceListPoller?.onPause()
        pollingJob?.cancel()
        pollingJob = null
        // E.g. a resume at 10000 ms and a pause at 25000 ms log a stay of 15000 ms.
        PhoneListLogger.logGuideStayDuration(SystemClock.elapsedRealtime() - resumeTimeMillis)
    }

    /**
     * The background is reapplied because the status bar was made transparent on pause.
     */
    override fun onResume() {
        super.onResume()

        // 恢复滚动位置对应的背景色
        applyBackground(if (isCollapsed) Color.WHITE else Color.TRANSPARENT)

        // 切回时 onScrollChange 不触发，绘制后同步一次
        binding.root.post { restoreScrollState() }

        // Paired with the pause in onPause.
        statsTracker.resumePolling()

        // 恢复设备列表轮询
        deviceListPoller?.onResume()
        // The old loop is cancelled first, so two resumes in a row cannot leave two loops running.
        pollingJob?.cancel()
        pollingJob = startStatusPolling()

        // 进入页面 800ms 后再记录访问
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view lifecycle scope, so only destroying the view cancels it; a
            // pause within 800 ms does not.
            delay(800)
            PhoneListLogger.logGuideVisit()
        }

        // Taken after the other resume work; onPause uses it for the stay duration.
        resumeTimeMillis = SystemClock.elapsedRealtime()

        // 用户返回时尝试触发引导
        tryShowPlanGuide()
    }

    /**
     * The step listener is detached before dismissing, so no later step can reach this fragment's
     * views. The coordinator is destroyed and nulled before super.onDestroyView, and the share
     * dialog is dismissed last.
     */
    override fun onDestroyView() {
        guideDialog?.setOnStepListener(null)
        guideDialog?.dismissAllowingStateLoss()
        guideDialog = null
        deviceListPoller?.onDestroy()
        deviceListPoller = null
        super.onDestroyView()
        // 销毁弹窗
        sharePresenter.dismissDialog()
    }

    /**
     * 6 秒后首查，之后每 6 秒查询一次符合条件设备的状态。
     */
    private fun startStatusPolling(): Job = viewLifecycleOwner.lifecycleScope.launch {
        // The first query comes 6 s after resume, then one every 6 s. Only pads whose status
        // passes isCode10002 and that have a userPadId are sent, e.g. ids "11" and "12" give
        // "11,12". Nothing is sent when none qualify, and the loop ends only when cancelled.
        delay(6_000)
        while (true) {
            val codes = padAdapter.data
                .filter { PadStatusUtil.isCode10002(it.showPadStatus) && !it.userPadId.isNullOrEmpty() }
                .mapNotNull { it.userPadId }
                .joinToString(",")
            if (codes.isNotEmpty()) padStatusViewModel.queryPadInfo(codes)
            delay(6_000)
        }
    }

    /**
     * 视图至少处于 STARTED 时，按当前 scrollY 同步标题状态。
     */
    private fun restoreScrollState() {
        // Runs from a post in onResume; below STARTED, or with no view lifecycle, it does nothing.
        val state = viewLifecycleOwnerLiveData.value?.lifecycle?.currentState
        if (state != null && state.isAtLeast(Lifecycle.State.STARTED)) {
            updateScrollOffset(binding.scrollView.scrollY)
        }
    }

    /**
     * 设置顶部背景色；页面层级可见时同步状态栏颜色
     */
    private fun applyBackground(color: Int) {
        // The spacer and title bar always take the color, even when the window's status bar is not
        // changed.
        binding.viewStatusBar.setBackgroundColor(color)
        binding.clTopTitle.setBackgroundColor(color)
        // The window is changed only when this fragment and every parent are resumed and visible,
        // so a hidden tab never recolors the shared status bar.
        if (isHierarchyVisible()) {
            val window = requireActivity().window
            window.statusBarColor = color
            SystemBarsHelper.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        }
    }

    /**
     * 将状态栏占位视图高度设为状态栏高度。
     */
    private fun adjustStatusBarHeight() {
        // Gives the spacer the real status bar height, which the transparent status bar would
        // otherwise cover.
        val statusBar = binding.viewStatusBar
        val layoutParams = statusBar.layoutParams
        layoutParams.height = StatusBarUtils.getStatusBarHeight(activity)
        statusBar.layoutParams = layoutParams
    }

    /** 自身及所有父 Fragment 是否都处于 resumed 且可见 */
    private fun isHierarchyVisible(): Boolean {
        // Walks up through parent fragments; any one that is not resumed or not visible makes the
        // result false.
        var fragment: Fragment? = this
        while (fragment != null) {
            if (!fragment.isResumed || !fragment.isVisible) return false
            fragment = fragment.parentFragment
        }
        return true
    }

    companion object
}
