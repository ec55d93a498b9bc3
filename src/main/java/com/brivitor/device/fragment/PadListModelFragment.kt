/*
 * Shows the user's device list inside a collapsing app bar with an optional banner header. Device
 * pages come from PadPageViewModel, and groups, banners and user info come from PadListViewModel.
 * initData starts the cache, group and user loads. initObserver routes their LiveData results into
 * onPadGroupLoaded, onPadListLoaded and onPadListFailed, and initView builds the adapter through
 * onPadModeChoose. Every reload goes through refreshPadList, which resets mCurrentPage to 1;
 * load-more only advances it. padAdapter is lateinit and replaced on each onPadModeChoose, so
 * every observer or helper that reads it depends on that method having run first. Pause and resume
 * hooks start and stop screenshot capture, status polling and the scroll controller.
 *
 * Supports a pad-list screen: it reloads cached pad groups after a failed request and logs a promo
 * visit after a short delay. It also holds small Function0 and Observer wrappers. Each wrapper
 * resolves one piece a ViewModelProvider needs: the owner, its ViewModelStore, a factory or the
 * creation extras. Most of them share a Lazy<ViewModelStoreOwner> read through getStoreOwner, so
 * the owner is resolved only when a wrapper is first invoked.
 */
package com.brivitor.device.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.android.basecomp.activity.BaseViewBindingFragment
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.bean.PageUtmArgBean
import com.android.basecomp.config.BriviTorConfigManager
import com.android.basecomp.extension.observeLifecycleEventOnce
import com.android.basecomp.extension.orDefault
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.material.appbar.AppBarLayout
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.basepay.bean.PayPropertyBean
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.R
import com.brivitor.device.activity.ReplacePadActivity
import com.brivitor.device.adapter.PadBaseAdapter
import com.brivitor.device.adapter.PadListAdapterV2
import com.brivitor.device.adapter.PadPageAdapter
import com.brivitor.device.bean.BannerAdsBean
import com.brivitor.device.dialog.ToolsBottomDialog
import com.brivitor.device.helper.PadListBannerHelper
import com.brivitor.device.widget.PadListStateLayout
import com.brivitor.deviceapi.bean.PadGroupBean
import com.zhpan.bannerview.BannerViewPager
import app.core.ActivityStackManager
import app.core.BannerImagePreloader
import androidx.core.content.ContextCompat
import app.core.CommonDialog
import app.core.DeviceInfo
import app.core.FilterPopupHelper
import app.core.FragmentPadListModelBinding
import app.core.MmkvStore
import app.core.LiveDataBus
import app.core.PadCacheManager
import app.core.BannerAdTracker
import app.core.BannerNotificationHolder
import app.core.BatchScreenCoordinator
import app.core.PictureQualityStrategyManager
import app.core.PadListController
import app.core.PadDisplayModeProvider
import app.core.PadEntityCreator
import app.core.PadGroupPopup
import app.core.PadGroupPopupAdapter
import app.core.PadPreviewActions
import app.core.PadListMode
import app.core.PadListStore
import app.core.PadListTracker
import app.core.PadListViewModel
import app.core.PadLoadMoreView
import app.core.DialogManager
import app.core.BatchScreenManager
import com.android.baselibrary.timer.PadScreenTimerManager
import app.core.PadStateUtils
import app.core.PadActionManager
import app.core.PadPageViewModel
import app.core.OrderBizType
import app.core.PayJumpManager
import app.core.NotifyType
import app.core.PayInfoBuilder
import app.core.PlaySdkPreloader
import app.core.PopupCleaner
import app.core.QuickActionLauncher
import app.core.QuickEntryLauncher
import app.core.QuickMenuManager
import app.core.RecyclerScrollHelper
import app.core.ReplaceStatusPollingHelper
import app.core.ChoosePadFactory
import app.core.ResourceLookup
import app.core.RobloxKillStateManager
import app.core.Router
import app.core.ScreenUtils
import androidx.core.view.WindowCompat
import app.core.StatusBarUtils
import app.core.StringUtils
import app.core.SwitchHomeGuidePopup
import app.core.TimeLogger
import app.core.TopBarConfigManager
import app.core.UserSession
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.core.setThrottledClickListener
import app.core.setGone
import app.core.setVisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.IdcConfig
import app.core.PhoneListLogger
import app.core.ResponseError
import app.core.UserSessionManager
import app.core.getStoreOwner

/**
 * 底部Fragment，设备列表
 */
class PadListModelFragment : BaseViewBindingFragment<FragmentPadListModelBinding>() {

    companion object {
        private const val TAG = "PadListModelFragment"

        /** 后台配置的每页设备个数，没配置时默认 30 */
        private val defaultPageSize: Int by lazy {
            // Read once on first access and shared by every instance through the companion; 30 is
            // used when the remote config has no value.
            BriviTorConfigManager.getInstance().getInt("config_pad_list_page_size", 30)
        }
    }

    private val padViewModel: PadListViewModel by viewModels()

    val listViewModel: PadPageViewModel by viewModels()

    /**
     * Rebuilt by onPadGroupLoaded and handed as-is to PadGroupPopup, so the popup shows whatever
     * order is built there.
     */
    private val groupList: MutableList<PadGroupBean.GroupListBean> = ArrayList()
    /**
     * Passed to the group popup to mark the selection, and reset to "" (all devices) on every
     * group reload; requests and response filtering use selectedGroupId instead, which
     * updateToolbar and onGroupSelected copy from this field.
     */
    private var currentGroupId = ""
    /**
     * Total from the last group response, shown by the group popup.
     */
    private var totalPadCount = 0
    /**
     * Recreated by every onPadModeChoose call; reading it before the first call throws.
     */
    private lateinit var padAdapter: PadBaseAdapter
    private val padListStore = PadListStore()
    private var bannerHelper: PadListBannerHelper? = null
    private var recommendCardHelper: BannerNotificationHolder? = null
    private var selectedGroupId: String? = null

    /**
     * refreshPadList and showCachedGroupPads reset it to 1, load-more pre-increments it, and
     * onPadListLoaded steps it back when a later page comes back empty.
     */
    private var mCurrentPage = 1 //当前请求页的index,从1开始
    /**
     * 500 in paged mode, otherwise the configured size; onPadModeChoose keeps it in sync with the
     * display mode.
     */
    private var pageSize = defaultPageSize
    /**
     * Page size of the last successful response; load-more compares it with pageSize to detect a
     * mode switch between pages.
     */
    private var lastPageSize = 0
    /**
     * Holds a pad count (from the group total or the cache size) that is passed to the adapter
     * factory.
     */
    private var fragmentIndex = 0
    private val screenshotHelper = PadScreenTimerManager.getInstance()
    private var replaceDialog: CommonDialog? = null
    /**
     * Starts true, so onFragmentShow issues no request until the first list response or failure
     * clears it.
     */
    private var isLoading = true
    /**
     * Chooses the load-more path: continue to the next page after success, reload page 1 after
     * failure.
     */
    private var lastRequestSucceeded = false
    /**
     * Set only by the refresh icon; the next non-empty first-page success shows a toast and clears
     * it, and a failure clears it silently.
     */
    private var manualRefresh = false

    /**
     * 设备列表相关点击行为的处理
     */
    val adapterHelper by lazy {
        // Lazy, so it is created on first use; its onRefresh callback feeds straight into
        // refreshPadList.
        PadPreviewActions(
            this,
            listViewModel,
            onPadClick = { PadListTracker.trackPadItemClick() },
            onRefresh = { refreshPadList(it) }
        )
    }

    /**
     * Set in onResume and used in onPause to report time spent on screen.
     */
    private var resumeTimestamp = 0L
    private var scrollHelper: BatchScreenCoordinator? = null
    /**
     * Polling coroutine; replaced on every resume and cancelled on pause, so at most one loop is
     * held here.
     */
    private var autoRefreshJob: Job? = null
    private var guideView: SwitchHomeGuidePopup? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Debounce job for list height changes; each new height cancels the pending rebind.
     */
    private var mLayoutJob: Job? = null
    /**
     * Original toolbar drawable, captured in initAppBar and restored when the toolbar stops using
     * the solid color.
     */
    private var toolbarBackground: Drawable? = null
    /**
     * Null until the first update, so the first tint decision is always applied.
     */
    private var toolbarTinted: Boolean? = null
    /**
     * resetStatusBar sets this back to null, so the next updateToolbarTint call reapplies the
     * status bar color even if the tint did not change.
     */
    private var statusBarTinted: Boolean? = null
    /**
     * Last vertical offset reported by the app bar; updateAppBarState uses it as the default when
     * called without arguments.
     */
    private var appBarOffset = 0

    private val appBarOffsetListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarOffset = verticalOffset
            // Each offset tick recomputes the collapse ratio and restyles the toolbar.
            updateAppBarState(appBarLayout!!, verticalOffset)
        }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPadListModelBinding =
        FragmentPadListModelBinding.inflate(inflater, container, false)

    override fun initData() {
        TimeLogger.logMethodTime("PadListModelFragment initData")
        PadListTracker.trackPageInit()
        screenshotHelper.start()
        PadCacheManager.loadCachedPads()
        padViewModel.fetchPadGroupList(false)
        padViewModel.loadUserInfo()
    }

    override fun initObserver() {
        // Failure to load groups still loads the device list, and shows the loading state only
        // when nothing is displayed yet.
        padViewModel.padGroupLiveData.observe(viewLifecycleOwner, { error ->
            viewLifecycleOwner.lifecycleScope.launch {
                LoggerDebug.i(TAG, "getPadGroup fail: $error")
                loadPadGroup(error)
                refreshPadList(padAdapter.data.isEmpty())
            }
        }) { result ->
            TimeLogger.logMethodTime("PadListModelFragment getPadGroupSuccess 从服务端获取分组数据成功")
            // first is the group data and second decides whether the device list must be requested
            // again.
            onPadGroupLoaded(result?.first, result?.second ?: false)
        }
        // 拉取广告栏数据
        padViewModel.bannerLiveData.observe(viewLifecycleOwner, {
            bannerHelper?.setBannerData(emptyList())
        }) { bannerAds ->
            val resultInfo = bannerAds?.resultInfo ?: emptyList()
            // Images are preloaded for every returned entry, including those dropped by the filter
            // below.
            activity?.let { BannerImagePreloader.getInstance().preload(it, resultInfo) }
            // Entries whose type is "0" are not displayed; the header is only revealed here, and
            // it is hidden again only by initBanner.
            val ads = resultInfo.filter { "0" != it.type }
            if (ads.isNotEmpty()) {
                showBannerHeader()
            }
            bannerHelper?.setBannerData(ads)
        }
        // 推荐卡片
        padViewModel.bannerListLiveData.observe(viewLifecycleOwner) { items ->
            recommendCardHelper?.setBanners(items?.filterNotNull())
        }

        // 重新获取设备分组
        LiveDataBus.get().with("event_key_reload_pad_groups").observe(viewLifecycleOwner) {
            reloadPadGroups()
        }
        //拿到普通设备的断连数据
        listViewModel.disconnectLiveData.observe(viewLifecycleOwner) { details ->
            if (details.isEmpty()) return@observe
            // Lookup by padCode; if two details share a code, associateBy keeps the last one.
            val detailMap = details.associateBy { it.padCode }
            // Only rows whose padCode has a detail are updated, each with a partial rebind keyed
            // by the payload string.
            padAdapter.data.forEachIndexed { index, entity ->
                val detail = entity.padCode?.let { detailMap[it] }
                if (detail != null) {
                    entity.setRobloxDetail(detail)
                    padAdapter.notifyItemChanged(index, "ROBLOX_UPDATED")
                }
            }
        }

        //拿到Roblox多开会挤下线的设备数据
        listViewModel.killLiveData.observe(viewLifecycleOwner) { bean ->
            RobloxKillStateManager.setKillDetails(bean.deviceList)
            // The full list is saved first, then grouped by pad code to patch the rows currently
            // shown.
            val detailMap = RobloxKillStateManager.buildKillDetailMap(bean.deviceList)
            if (detailMap.isNotEmpty()) {
                padAdapter.data.forEachIndexed { index, entity ->
                    val detail = entity.padCode?.let { detailMap[it] }
                    if (detail != null) {
                        entity.setRobloxKillDetail(detail)
                        padAdapter.notifyItemChanged(index, "ROBLOX_UPDATED")
                    }
                }
            }
            (parentFragment as? PadListHostFragment)?.onRobloxKillDetail(bean!!)
        }

        (binding.padListRec.itemAnimator as? DefaultItemAnimator)?.let { animator ->
            animator.supportsChangeAnimations = false
        }
        // The bus payload is cast to Boolean and used as the showLoading flag.
        LiveDataBus.get().with("key_refresh_device_list").observe(viewLifecycleOwner) {
            refreshPadList(it as Boolean)
        }
        // Responses for a group that is no longer selected are dropped, e.g. a slow reply for
        // group A arriving after the user switched to B.
        listViewModel.padsLiveData.observe(viewLifecycleOwner) { result ->
            if (!isCurrentGroup(result.request.groupId)) return@observe
            // The request's own page size is passed along so onPadListLoaded can record it in
            // lastPageSize.
            onPadListLoaded(result.servicePads, result.preSalePads, result.request.pageSize)
        }
        listViewModel.errorLiveData.observe(viewLifecycleOwner) { result ->
            if (!isCurrentGroup(result.request.groupId)) return@observe
            // Same group filter as success, so a stale failure cannot show an error over another
            // group's list.
            onPadListFailed(result.request.pageNum)
        }
        // Any pad change triggers a silent reload of page 1 with no loading screen.
        listViewModel.messageLiveData.observe(viewLifecycleOwner) {
            refreshPadList(false)
        }
        listViewModel.errorPairLiveData.observe(viewLifecycleOwner) { pair ->
            shortToast(pair.second)
        }
        LiveDataBus.get()
            .with("event_key_pad_renew_confirm", PadEntity::class.java)
            .observe(viewLifecycleOwner) { padEntity ->
                if (padEntity != null) {
                    // Renewal confirmed elsewhere is routed through the shared action helper.
                    adapterHelper.handleRenewAction(padEntity, padEntity.padCode, 1)
                }
            }
        // 批量更新设备状态
        listViewModel.padListLiveData.observe(viewLifecycleOwner) { pads ->
            val data = padAdapter.data
            // Each incoming pad is matched by userPadId with a linear scan; only rows whose status
            // actually differs are rebound.
            for (pad in pads!!) {
                val index = data.indexOfFirst { it.userPadId == pad.userPadId }
                if (index >= 0 && data[index].showPadStatus != pad.showPadStatus) {
                    data[index].showPadStatus = pad.showPadStatus
                    padAdapter.notifyItemChanged(index, "STATUS_CHANGED")
                }
            }
        }
        // Only the first element of the pair (the cached list) is used.
        PadCacheManager.getCachedPadsLiveData().observe(viewLifecycleOwner) { pair ->
            onCachedPadsLoaded(pair.first)
        }
        padViewModel.userInfoLiveData.observe(viewLifecycleOwner, {
            LoggerDebug.i(TAG, "loadUserInfo fail, skip guide")
        }) { user ->
            if ("0" == user?.guideCompleted) {
                // The guide flag is stored under a per-user key built by userKey.
                MmkvStore.putBoolean2(userKey("show_play_guide"), true)
            }
        }
    }

    override fun initView() {
        // Runs first so padAdapter exists before the later setup steps and observers touch it.
        onPadModeChoose()
        initHeaderHeight()
        initAppBar()
        addPadRecLayoutListener()
        setMultipleToolBar()
        showSwitchHomeGuideDelayed()
        preloadPlaySdk()
        initStateLayout()
        initBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Listeners that reference this fragment are detached from the views before the view is
        // torn down.
        binding.appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
        layoutChangeListener?.let {
            binding.padListRec.removeOnLayoutChangeListener(it)
        }
        layoutChangeListener = null
        // PadListController and the scroll controller drop their hold on the RecyclerView so
        // they cannot outlive it.
        PadListController.detach(binding.padListRec)
        scrollHelper?.onDestroy()
        scrollHelper = null
        super.onDestroyView()
        guideView?.dismissPopup()
        guideView = null
        LoggerDebug.i(TAG, "销毁Fragment")
    }

    override fun onPause() {
        // The status bar is put back to transparent with light appearance before leaving, so the
        // next screen does not inherit the toolbar tint.
        resetStatusBar()
        super.onPause()
        PadActionManager.getInstance().dismiss()
        DialogManager.getInstance().dismissCurrent()
        LoggerDebug.i(TAG, "onPause")
        replaceDialog?.dismiss()
        screenshotHelper.isPausd = true
        // Republishes the add-pad visibility flag, which is recomputed from isResumed and the
        // empty state.
        postAddPadVisible()
        scrollHelper?.onPause()
        autoRefreshJob?.cancel()
        autoRefreshJob = null
        PadGroupPopup.dismissPopup()
        FilterPopupHelper.dismissPopup()
        PopupCleaner.dismissAll()
        QuickEntryLauncher.release()
        // Stay time is the elapsed-realtime difference since the matching onResume.
        PadListTracker.trackStayTime(SystemClock.elapsedRealtime() - resumeTimestamp)
    }

    override fun onResume() {
        super.onResume()
        // 推迟一帧，等 toolbar 等布局完成后再刷新状态栏
        binding.root.post {
            val lifecycle = viewLifecycleOwnerLiveData.value?.lifecycle
            // The view may be destroyed or stopped before the post runs; in that case nothing is
            // touched.
            if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
                updateAppBarState(forceRefresh = true)
            }
        }
        LoggerDebug.i(TAG, "setUserVisibleHint isVisibleToUser")
        screenshotHelper.isPausd = false
        postAddPadVisible()
        scrollHelper?.onResume()
        // The replacing cards' progress polling, which the new page pauses when this page replaces it.
        ReplaceStatusPollingHelper.instance.resumePolling()
        autoRefreshJob?.cancel()
        // The old loop is cancelled first so two polling loops never run side by side.
        autoRefreshJob = startPadStatusPolling()
        resumeTimestamp = SystemClock.elapsedRealtime()
        viewLifecycleOwner.lifecycleScope.launch {
            TimeLogger.logMethodTime("PadListModelFragment onResume")
        }
        checkRobloxKillDetail()
    }

    /**
     * 延迟触发，等页面回到前台后再展示切换首页的引导
     */
    fun showSwitchHomeGuideDelayed() {
        // The per-user flag must already be true; doShowSwitchHomeGuide writes it back to false,
        // so one setting yields at most one display.
        if (!MmkvStore.getBoolean2(userKey("new_guide_seen"), false)) return
        if (!isAdded) return
        // Waits 500 ms, then hands the display off to the view lifecycle's resume event.
        binding.root.postDelayed({
            viewLifecycleOwnerLiveData.value?.lifecycle?.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
                doShowSwitchHomeGuide()
            }
        }, 500L)
    }

    fun doShowSwitchHomeGuide() {
        if (isAdded && isVisible) {
            val anchor = binding.layoutTopBar.iconSwitchHome
            // An anchor not yet attached to a window cannot position a popup, so the guide is
            // skipped without clearing the flag.
            if (!anchor.isAttachedToWindow) {
                LoggerDebug.i(TAG, "doShowSwitchHomeGuide anchor not attached, skip")
                return
            }
            // The flag is cleared before showing, so a crash during display does not repeat the
            // guide.
            MmkvStore.putBoolean2(userKey("new_guide_seen"), false)
            val popup = SwitchHomeGuidePopup(requireContext())
            popup.show(anchor)
            guideView = popup
            LoggerDebug.i(TAG, "doShowSwitchHomeGuide shown")
        }
    }

    fun addPadRecLayoutListener() {
        // 列表高度变化时更新设备最小高度
        val listener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val height = bottom - top
            if (height != oldBottom - oldTop) {
                onPadRecHeightChanged(height)
            }
        }
        layoutChangeListener = listener
        binding.padListRec.addOnLayoutChangeListener(listener)
    }

    /**
     * 滑动的时候不进行截图
     */
    fun onPadScrolling() {
        LoggerDebug.i(TAG, "设备正在滑动 不进行截图")
        screenshotHelper.isPausd = true
    }

    /**
     * 静止的时候开始截图
     */
    fun onPadScrollStopped() {
        LoggerDebug.i(TAG, "停止滑动，开始截图")
        screenshotHelper.isPausd = false
    }

    /**
     * 滑动时更新底部 a/n 的显示
     */
    fun onPadScrolled(dx: Int) {
        // dx is only the fallback position, used when the snap helper is missing or the snapped
        // view has no Int tag.
        var currentPage = dx
        try {
            val snapHelper = PadListController.snapHelper
            val layoutManager = PadListController.layoutManagerOrNull
            if (snapHelper != null && layoutManager != null) {
                // The snapped item's view tag is read as its position in paged mode.
                val tag = snapHelper.findSnapView(layoutManager)?.tag
                currentPage = (tag as? Int).orDefault()
            }
        } catch (e: Throwable) {
            LoggerDebug.e(e.toString())
        }
        LoggerDebug.i("pad_slider_log", "设备滑动着 *********position******：$currentPage")
        // Skipped once the fragment is detached, since updating the indicator needs the binding.
        if (context != null) updateIndicator(padAdapter.data.size, currentPage)
    }

    fun isFragmentChainVisible(): Boolean {
        // Walks up the parent chain; any ancestor that is not resumed or not visible makes the
        // whole chain invisible.
        var fragment: Fragment? = this
        while (fragment != null) {
            if (!fragment.isResumed || !fragment.isVisible) return false
            fragment = fragment.parentFragment
        }
        return true
    }

    fun updateAppBarState(
        appBarLayout: AppBarLayout = binding.appBarLayout,
        offset: Int = appBarOffset,
        forceRefresh: Boolean = false
    ) {
        // The offset only affects styling when the banner header is shown.
        val hasSignificantOffset = binding.headerContainer.visibility == View.VISIBLE
        var collapsedRatio = 0f
        if (hasSignificantOffset && appBarLayout.totalScrollRange > 0) {
            // Ratio of how far the bar has collapsed, e.g. offset -120 with a total scroll range
            // of 240 gives 0.5, clamped to 0..1.
            collapsedRatio =
                (abs(offset).toFloat() / appBarLayout.totalScrollRange).coerceIn(0f, 1f)
        }
        updateToolbarLayout(collapsedRatio)
        updateToolbarTint(hasSignificantOffset, collapsedRatio, forceRefresh)
    }

    fun lerpDp(startDp: Float, endDp: Float, ratio: Float): Int {
        val start = ScreenUtils.dpToPx(context, startDp)
        val end = ScreenUtils.dpToPx(context, endDp)
        // Linear interpolation in pixels, e.g. 2dp→18dp at ratio 0.5 on a density of 3 is 6px +
        // (54 - 6) * 0.5 = 30px.
        return (start + (end - start) * ratio).roundToInt()
    }

    fun updateToolbarLayout(collapsedRatio: Float) {
        val assembleRatio = collapsedRatio.coerceIn(0f, 1f)
        val hasSignificantOffset = binding.headerContainer.visibility == View.VISIBLE
        val layoutInfo = binding.layoutTopBar
        val contentRow = layoutInfo.clModeSelect
        val contentParams = contentRow.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // With the header hidden both ends are 18dp, so the margin stays fixed whatever the ratio.
        val targetTopMargin = lerpDp(if (hasSignificantOffset) 2f else 18f, 18f, assembleRatio)
        // Layout params are reassigned only on an actual change, avoiding a layout pass on every
        // offset tick.
        if (contentParams.topMargin != targetTopMargin) {
            contentParams.topMargin = targetTopMargin
            contentRow.layoutParams = contentParams
        }
        val leftColumn = layoutInfo.clBatchOperationTools
        // Padding grows from 12dp to 26dp as the bar collapses, then adjustTopPadding may raise it
        // to clear the status bar.
        val targetLeftColumnPaddingTop = lerpDp(12f, 26f, assembleRatio)
        val adjustedLeftColumnPaddingTop =
            adjustTopPadding(leftColumn, targetLeftColumnPaddingTop)
        if (leftColumn.paddingTop != adjustedLeftColumnPaddingTop) {
            leftColumn.setPadding(
                leftColumn.paddingLeft,
                adjustedLeftColumnPaddingTop,
                leftColumn.paddingRight,
                leftColumn.paddingBottom
            )
        }
        // The right column is the same view as contentRow, so it receives both the top margin
        // above and this bottom padding.
        val rightColumn = contentRow
        val targetRightColumnPaddingBottom = lerpDp(6f, 16f, assembleRatio)
        if (rightColumn.paddingBottom != targetRightColumnPaddingBottom) {
            rightColumn.setPadding(
                rightColumn.paddingLeft,
                rightColumn.paddingTop,
                rightColumn.paddingRight,
                targetRightColumnPaddingBottom
            )
        }
    }

    /**
     * 顶部工具栏的 paddingTop：至少留出状态栏（或刘海）高度再加 12dp。
     * 拿不到 insets 时用 [StatusBarUtils.getStatusBarHeight] 兜底。
     */
    fun adjustTopPadding(view: View, baseTopPadding: Int): Int {
        // Window coordinates are meaningless before attachment, so the base value is returned
        // unchanged.
        if (!view.isAttachedToWindow) return baseTopPadding
        val rootInsets = ViewCompat.getRootWindowInsets(binding.root)
        val insetsTopPadding = if (rootInsets != null) {
            val systemBarInsets = rootInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val statusInset = rootInsets.getDisplayCutout()?.getSafeInsetTop() ?: 0
            // The larger of the system-bar top inset and the cutout safe inset covers both normal
            // status bars and notches.
            max(systemBarInsets, statusInset)
        } else StatusBarUtils.getStatusBarHeight(activity)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val padding = ScreenUtils.dpToPx(context, 12f)
        // The padding must reach 12dp below the top inset measured from the view's window
        // position, e.g. inset 72px + 36px - y 20px = 88px beats a base of 40px.
        return max(baseTopPadding, insetsTopPadding + padding - location[1])
    }

    fun updateToolbarTint(
        hasSignificantOffset: Boolean,
        collapsedRatio: Float,
        forceRefresh: Boolean = false
    ) {
        val toolbarRoot = binding.layoutTopBar.layoutToolbar
        // 头部不可见或已完全折叠时，工具栏使用纯色背景
        val shouldTintToolbar = !hasSignificantOffset || collapsedRatio >= 1f
        // The cached state skips repainting the toolbar on every offset tick when the decision is
        // unchanged.
        if (toolbarTinted != shouldTintToolbar) {
            if (shouldTintToolbar) {
                toolbarRoot.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.shimmer_load_color
                    )
                )
            } else {
                toolbarBackground?.let { toolbarRoot.background = it }
            }
            toolbarTinted = shouldTintToolbar
        }
        // The window is only touched while this fragment and all its ancestors are on screen;
        // forceRefresh from onResume reapplies the color after other screens may have changed it.
        if (isFragmentChainVisible() && (forceRefresh || statusBarTinted != shouldTintToolbar)) {
            val window = requireActivity().window
            val statusBarColor =
                if (shouldTintToolbar) ContextCompat.getColor(
                    requireContext(),
                    R.color.shimmer_load_color
                ) else Color.TRANSPARENT
            window.setStatusBarColor(statusBarColor)
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            // Light-status-bar appearance (dark icons) is used only together with the solid
            // toolbar color.
            controller.setAppearanceLightStatusBars(shouldTintToolbar)
            statusBarTinted = shouldTintToolbar
        }
    }

    fun initHeaderHeight() {
        val layoutParams = binding.headerContainer.layoutParams
        // Header height is 98dp plus the status bar height, so the banner area extends under the
        // status bar.
        layoutParams.height = ScreenUtils.dpToPx(context, 98f) + StatusBarUtils.getStatusBarHeight(activity)
        binding.headerContainer.layoutParams = layoutParams
    }

    fun initAppBar() {
        // Captured before any tint replaces the background; updateToolbarTint restores this exact
        // drawable.
        toolbarBackground = binding.layoutTopBar.layoutToolbar.background
        binding.appBarLayout.addOnOffsetChangedListener(this.appBarOffsetListener)
    }

    fun resetStatusBar() {
        val window = requireActivity().window
        window.setStatusBarColor(Color.TRANSPARENT)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.setAppearanceLightStatusBars(true)
        statusBarTinted = null
    }

    fun initStateLayout() {
        val builder = PadListStateLayout.Builder(context)
            .setClickListener(R.id.tv_pad_status_network) {
                LoggerDebug.i(TAG, "点击刷新了")
                // isFastClick debounces repeated taps on the retry button.
                if (!isFastClick()) {
                    PadListTracker.trackListRefresh()
                    refreshPadList(true)
                }
            }
            .setClickListener(R.id.tv_no_pad_add) {
                PadListTracker.trackAddPadClick()
                // The empty-state button leads to the purchase flow.
                PayJumpManager.startDefaultPay(activity)
            }
        binding.padListStateLayout.setBuilder(builder)
    }

    fun setMultipleToolBar() {
        LoggerDebug.i(TAG, "setMultipleToolBar")
        binding.layoutTopBar.tvPadMode.setThrottledClickListener { showPadModePopup() }
        binding.layoutTopBar.tvPadVertical.setThrottledClickListener { showOrientationPopup() }
        binding.layoutTopBar.tvGroupName.setThrottledClickListener { showGroupPopup() }
        // 进入页面时同步一次，防止首次展示仍停留在默认状态
        updateModeText()
        binding.layoutTopBar.llQuickEntry.setThrottledClickListener { onQuickEntryClick() }
        // Switching to the other home layout is broadcast on the bus, not handled here.
        binding.layoutTopBar.iconSwitchHome.setThrottledClickListener {
            PadListTracker.trackSwitchHomeClick()
            LiveDataBus.get()
                .with("event_key_switch_pad_list_mode", PadListMode::class.java)
                .postValue(PadListMode.NEW)
        }
        binding.layoutTopBar.ivQuickMenu.setThrottledClickListener { onQuickMenuClick() }
        binding.layoutTopBar.ivQuickAction.setThrottledClickListener { onQuickActionClick() }
        binding.layoutTopBar.ivTools.setThrottledClickListener { showToolsDialog() }
        binding.layoutTopBar.ivRefresh.setThrottledClickListener {
            // The flag is set before refreshing so the matching success can show the refresh
            // toast.
            manualRefresh = true
            refreshPadList(true)
        }
        // Top bar configuration is initialised after all click handlers are bound.
        TopBarConfigManager.getInstance().init()
    }

    fun showToolsDialog() {
        ToolsBottomDialog.newInstance().show(childFragmentManager, "ToolsBottomDialog")
    }

    fun onQuickEntryClick() {
        PadListTracker.trackQuickEntryClick()
        activity?.let { QuickEntryLauncher.open(it) }
    }

    fun onQuickActionClick() {
        activity?.let { QuickActionLauncher.open(it) }
    }

    fun onQuickMenuClick() {
        activity?.let { QuickMenuManager.getInstance().show(it) }
    }

    /**
     * 分组数据返回后重建分组列表：第一项为全部设备，最后一项为添加分组
     * @param forceRefresh 是否需要请求设备列表
     */
    fun onPadGroupLoaded(pads: PadGroupBean?, forceRefresh: Boolean) {
        // A null result leaves the current group list and toolbar untouched.
        pads?.let {
            groupList.clear()
            // The all-devices entry (type 51, which setGroupName labels as all devices) is
            // prepended only when the server sent a group list.
            it.groupList?.apply {
                val allPadGroup = PadGroupBean.GroupListBean()
                allPadGroup.type = 51
                groupList.add(allPadGroup)
                groupList.addAll(this)
            }
            // The trailing entry of type 17 is appended even when the group list is null, so the
            // popup always has it.
            val groupBean = PadGroupBean.GroupListBean()
            groupBean.type = 17
            groupList.add(groupBean)
            val totalPadCount = it.totalPadCount.orDefault()
            this.totalPadCount = totalPadCount
            // Every group reload resets the selection to all devices, and updateToolbar copies
            // this into selectedGroupId.
            currentGroupId = ""
            updateToolbar(totalPadCount, forceRefresh)
        }
    }

    // 设置toolBar数据
    fun updateToolbar(padCount: Int, forceRefresh: Boolean) {
        // Syncs the request group id with currentGroupId before the list is possibly reloaded.
        setGroupId(this.currentGroupId)
        onFragmentShow(padCount, forceRefresh)
    }

    /**
     * @param needRequestPadList 是否需要请求设备列表
     */
    fun onFragmentShow(padCount: Int, needRequestPadList: Boolean) {
        LoggerDebug.i(TAG, "------------onFragmentShow----------：$padCount, needRequestPadList=$needRequestPadList")
        TimeLogger.logMethodTime("PadListModelFragment -- onFragmentShow")
        // Stored so the adapter rebuilt below receives the latest pad count.
        fragmentIndex = padCount
        onPadModeChoose()
        // No request while one is in flight; an empty list shows the loading state, otherwise the
        // reload is silent.
        if (needRequestPadList && !isLoading) {
            if (padAdapter.data.isEmpty()) {
                refreshPadList(true)
            } else {
                refreshPadList(false)
            }
        }
    }

    fun updateIndicator(dataCount: Int, position: Int) {
        // Hidden when the position is out of range (e.g. position 5 with 5 items) or there is only
        // one item.
        if (dataCount <= position || dataCount == 1) {
            binding.indicatorTv.setGone()
            return
        }
        // 只有竖屏分页模式才显示 a/n
        if (!PadListController.findCurrentDisplayMode().vertical.orDefault()) {
            binding.indicatorTv.setGone()
            return
        }
        val isPadPage = padAdapter is PadPageAdapter
        if (!isPadPage) {
            binding.indicatorTv.setGone()
        } else {
            // Positions are 0-based, so position 2 of 10 displays "3 / 10".
            binding.indicatorTv.text = "${position + 1} / $dataCount"
            binding.indicatorTv.setVisible()
        }
    }

    fun onPadModeChoose() {
        TimeLogger.logMethodTime("PadListModelFragment onPadModeChoose设置adapter")
        // Screenshots tied to the old adapter are dropped before a new one is created.
        screenshotHelper.removeAllObservable()

        // A new adapter is built on every call, with click handling delegated to adapterHelper.
        padAdapter = PadListController.bindPadAdapter(
            requireActivity(),
            requireContext(),
            this,
            binding.padListRec,
            fragmentIndex,
            adapterHelper.adapterListener,
            adapterHelper.operationListener
        )
        // 分页模式一次取 500 台，其余模式用配置的每页个数
        val pageSize = if (isPageMode()) 500 else defaultPageSize

        // Compares against the field's previous value; if the size changed while rows are shown,
        // page 1 is reloaded so pages of different sizes are never mixed.
        val pageSizeChange = pageSize != this.pageSize
        this.pageSize = pageSize
        LoggerDebug.i(TAG, "mPadPerNumSize = $pageSize")

        if (pageSizeChange && padAdapter.data.isNotEmpty()) {
            refreshPadList(false)
        }

        (padAdapter as? PadListAdapterV2)?.setAdapterListener(object : PadListAdapterV2.PadItemActionListener {
            // Renew taps go through onPadRenew, which chooses between the replace dialog and
            // renewal payment.
            override fun onRenew(padEntity: PadEntity?) {
                onPadRenew(padEntity)
            }

            override fun onPadAction(
                v: Int,
                position: Int,
                keyStr: String?
            ) {
                // The adapter's action code, position and message are handed to handlePadAction in
                // that order.
                handlePadAction(v, position, keyStr)
            }
        })

        // The callback from the action helper is attached to every new adapter.
        padAdapter.setItemActionListener(adapterHelper.padListener)

        // Scroll events pause screenshots while moving, resume them when stopped, and feed the
        // page indicator.
        RecyclerScrollHelper.addScrollListener(binding.padListRec, object : RecyclerScrollHelper.Callback2 {
            override fun onScrolling(recyclerView: RecyclerView, newState: Int) {
                onPadScrolling()
            }

            override fun onScrollStopped(recyclerView: RecyclerView) {
                onPadScrollStopped()
            }

            override fun onVisibleItemsChanged(x: Int) {
                onPadScrolled(x)
            }
        })
        // The counter starts at the first page for the freshly created adapter.
        updateIndicator(padAdapter.data.size, 0)
        updateModeText()
        // Load-more is configured per adapter, since each new adapter has its own load-more
        // module.
        initLoadMore(padAdapter)
        // Only vertical paged mode uses a different app bar scroll behaviour; all other modes use
        // the same flags.
        val enablePageMode =
            padAdapter is PadPageAdapter && PadListController.findCurrentDisplayMode().vertical
        (binding.headerContainer.layoutParams as? AppBarLayout.LayoutParams)?.let { params ->
            params.scrollFlags = if (enablePageMode) 19 else 3
            binding.headerContainer.layoutParams = params
        }

        // The previous controller is released before being replaced so it stops working on the
        // list.
        scrollHelper?.onDestroy()
        // 页面可见且当前显示模式不是 4 时才处理
        scrollHelper = BatchScreenCoordinator(
            binding.padListRec,
            viewLifecycleOwner.lifecycleScope,
            { isResumed },
            { PadListController.listMode != 4 }
        )
        // The controller is resumed only when the fragment is already resumed; otherwise onResume
        // will do it.
        if (isResumed) {
            scrollHelper?.onResume()
        }
    }

    fun initLoadMore(adapter: PadBaseAdapter) {
        // 加载更多
        val loadMoreModule = adapter.loadMoreModule
        // A custom view renders the load-more footer.
        loadMoreModule.loadMoreView = PadLoadMoreView()
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                LoggerDebug.i(TAG, "load_more page=$mCurrentPage loading=$isLoading")
                // Paged mode fetches up to 500 at once, so any load-more request ends immediately.
                if (isPageMode()) {
                    loadMoreModule.loadMoreEnd()
                    return
                }
                // Requests are not stacked while one is outstanding.
                if (isLoading) return
                if (lastRequestSucceeded) {
                    val requestedPageSize = lastPageSize
                    // e.g. the last page was fetched with 30 but the mode now uses 500, so the
                    // list restarts at page 1 instead of appending page 2 at a different size.
                    if (requestedPageSize != 0 && requestedPageSize != pageSize) {
                        LoggerDebug.i(
                            TAG,
                            "load_more pageSize changed $requestedPageSize -> $pageSize, reload page1"
                        )
                        refreshPadList(false)
                        return
                    }
                    // Pre-increment so mCurrentPage already matches the request when
                    // onPadListLoaded reads it.
                    requestPadList(++mCurrentPage)
                } else {
                    // After a failure the next load-more retries from page 1, not the page that
                    // failed.
                    refreshPadList(false)
                }
            }
        })
        // Paged mode disables load-more entirely.
        loadMoreModule.isEnableLoadMore = !isPageMode()
    }

    /**
     * 分页追加数据的插入位置
     */
    fun findAppendIndex(): Int {
        val data = padAdapter.data
        // A row of type 8 or 9 takes priority as the insert point, so new pages go above it.
        val headerIndex = data.indexOfFirst { it.type == 8 || it.type == 9 }
        // 有header则优先用它
        if (headerIndex >= 0) {
            return headerIndex
        }
        // 最后一项是添加设备时插在它前面
        val lastIndex = data.size - 1
        // A trailing type-4 row stays last, e.g. with 31 rows ending in type 4 the new page is
        // inserted at 30.
        if (lastIndex >= 0 && data[lastIndex].type == 4) return lastIndex
        // With neither marker present, new rows are appended at the end.
        return data.size
    }

    //断网提示：网络链接失败 3 code
    //更新设备：设备添加成功 8 code;
    // 释放设备：设备开启释放 17 code:0;
    // 断连：设备断连 18 code:0
    fun handlePadAction(what: Int, eventCode: Int, errMessage: String?) {
        // eventCode receives the position argument from onActionResult; codes 3, 17 and 18 act
        // only when it is 0, while 8 always reloads with the loading screen.
        when (what) {
            3 -> if (eventCode == 0) {
                refreshPadList(false)
                PadListTracker.trackListRefresh()
            }
            8 -> {
                refreshPadList(true)
                PadListTracker.trackListRefresh()
            }
            18, 17 -> if (eventCode == 0) {
                refreshPadList(false)
            }
        }
    }

    fun initBanner() {
        // Without an activity the helpers stay null, and banner observers then do nothing through
        // the safe calls.
        val activity = activity ?: return
        // The header starts hidden and is revealed only when displayable ads arrive.
        hideBannerHeader()
        val bannerListener = BannerAdTracker { _, action ->
            if (action == 17) {
                // Banner and recommend-card action 17 both trigger a full reload with the loading
                // screen.
                PadListTracker.trackListRefresh()
                refreshPadList(true)
            }
        }
        // The generic type is lost in the binding, so the pager is cast to the banner item type.
        @Suppress("UNCHECKED_CAST")
        val bannerViewPager = binding.bannerViewPager as BannerViewPager<BannerAdsBean.ResultInfoBean>
        // The banner helper is bound to the view lifecycle, not the fragment lifecycle.
        bannerHelper = PadListBannerHelper(
            bannerViewPager,
            activity,
            this,
            viewLifecycleOwner.lifecycle,
            bannerListener
        )
        recommendCardHelper = BannerNotificationHolder(
            binding.layoutRecommendCard.root,
            activity,
            this,
            bannerListener
        )
        // Only starts the request; results arrive through the banner observer in initObserver.
        padViewModel.fetchBanners()
    }

    fun postAddPadVisible() {
        LiveDataBus.get()
            .with("event_key_add_pad_visible", Boolean::class.java)
            .postValue(isResumed && binding.padListStateLayout.isAddState())
    }

    fun showPadModePopup() {
        // Popups cannot anchor before the binding exists.
        if (!isViewInitialized()) return
        val modeEntities: MutableList<FilterPopupHelper.Option> = mutableListOf()
        PadDisplayModeProvider.getDisplayModes().forEach {
            val mode = it.mode
            // Labels come from resource keys resolved by name at runtime.
            val modeText = getString(ResourceLookup.getStringResourceId(requireContext(), it.languageResKey))
            modeEntities.add(FilterPopupHelper.Option(mode, modeText))
        }
        FilterPopupHelper.show(
            binding.layoutTopBar.tvPadMode,
            modeEntities,
            PadListController.listMode
        ) { mode ->
            PadListController.listMode = mode
            // Picking a mode rebuilds the adapter, page size, load-more and scroll behaviour.
            onPadModeChoose()
        }
    }

    fun showOrientationPopup() {
        if (!isViewInitialized()) return
        val options = listOf(
            FilterPopupHelper.Option(1, getString(R.string.vertical)),
            FilterPopupHelper.Option(0, getString(R.string.horizontal))
        )
        // 1 stands for vertical and 0 for horizontal, matching the option values above.
        val selected = if (PadListController.isVertical) 1 else 0
        FilterPopupHelper.show(binding.layoutTopBar.tvPadVertical, options, selected) { value ->
            PadListController.isVertical = value == 1
            // Changing orientation also goes through onPadModeChoose, because paged mode depends
            // on it.
            onPadModeChoose()
        }
    }

    fun showGroupPopup() {
        // The total pad count and current selection are passed so the popup can show and highlight
        // them.
        PadGroupPopup.showGroupPopup(
            activity,
            binding.layoutTopBar.tvGroupName,
            groupList,
            object : PadGroupPopupAdapter.OnGroupClickListener {
                override fun onGroupClicked(bean: PadGroupBean.GroupListBean?) {
                    // Click and change both run the same selection path followed by the label
                    // update.
                    if (bean != null) {
                        onGroupSelected(bean)
                        setGroupName(bean)
                    }
                }

                override fun onSpecialItemClicked() {
                    if (!isFastClick()) {
                        PadListTracker.trackBatchManageClick()
                        // The batch-control screen is opened with request code 103 so its result
                        // returns to the activity.
                        Router.getInstance().build("/pad_layer/batch_control_pad_list")
                            .withInt("ope_type", 12)
                            .navigation(activity, 103)
                    }
                }

                override fun onAllPadsClicked(bean: PadGroupBean.GroupListBean?) {
                    if (bean != null) {
                        onGroupSelected(bean)
                        setGroupName(bean)
                    }
                }
            },
            totalPadCount,
            currentGroupId
        )
    }

    fun onGroupSelected(bean: PadGroupBean.GroupListBean?) {
        LoggerDebug.i(TAG, "当前分组：$bean")
        // Preview state is reset on group change except in display mode 4.
        if (PadListController.listMode != 4) {
            BatchScreenManager.cancelPending()
        }
        // A null bean or id goes through orDefault before becoming the new selection.
        currentGroupId = bean?.userPadGroupId.orEmpty()
        PadGroupPopup.dismissPopup()
        setGroupId(currentGroupId)
        // Cached pads are shown at once and a network reload follows.
        showCachedGroupPads(bean)
    }

    fun setGroupName(bean: PadGroupBean.GroupListBean) {
        // The all-devices entry shows a localized label instead of its group name.
        binding.layoutTopBar.tvGroupName.text =
            if (bean.type == 51) resources.getString(R.string.basecomp_all_pad) else bean.groupName
    }

    fun onPadRecHeightChanged(minHeight: Int) {
        // Zero or negative heights from layout passes before measuring are ignored.
        if (minHeight <= 0) return
        val oldMin = PadListController.PageIndex
        // The stored minimum only shrinks: with 800 stored, 900 is ignored and 700 is kept; a
        // stored 0 or less always accepts the new value.
        if (oldMin in 1..minHeight) return
        PadListController.PageIndex = minHeight
        LoggerDebug.i(TAG, "onPadRecHeightChanged newMinHeight=$minHeight")
        mLayoutJob?.cancel()
        // Rebinding waits 200 ms so bursts of height changes cause one rebind, and only paged mode
        // rebinds.
        mLayoutJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            if (isAdded && isViewInitialized() && isPageMode()) {
                if (padAdapter.data.isNotEmpty()) {
                    padAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 切换分组时先用本地缓存展示，再重新请求
     */
    fun showCachedGroupPads(bean: PadGroupBean.GroupListBean?) {
        if (bean == null || !isViewInitialized()) return
        // Pad ids listed in the group; a null padList gives a null set.
        val padIdSet = bean.padList?.mapNotNullTo(HashSet()) { it.padId }
        // Known ids load those cached pads, no ids with the all-devices selection loads the whole
        // cache, and any other group starts empty.
        val pads: MutableList<PadEntity> = if (padIdSet != null && padIdSet.isNotEmpty()) {
            listViewModel.filterPadsByIds(padIdSet)
        } else if (StringUtils.isEmpty(getGroupId())) {
            listViewModel.getCachedPads()
        } else {
            ArrayList()
        }
        if (pads.isNotEmpty()) {
            mCurrentPage = 1
            // The trailing add-device row is appended to cached rows as in a page-1 network
            // result.
            pads.add(PadEntityCreator.lastItemAddPadCreator())
            setPadList(pads)
            // With cached rows shown the reload is silent; with none it shows the loading state.
            refreshPadList(false)
            PadListTracker.trackListRefresh()
            return
        }
        refreshPadList(true)
        PadListTracker.trackListRefresh()
    }

    /**
     * 过期且可更换时弹更换设备弹窗，否则跳转续费
     */
    fun onPadRenew(padEntity: PadEntity?) {
        if (padEntity == null) return

        // An expired pad that can be replaced gets the replace dialog instead of the renewal
        // payment.
        if (!PadStateUtils.isNotExpired(padEntity.expireFlag) && PadStateUtils.canReplace(padEntity)) {
            showReplaceDialog(padEntity)
            return
        }
        val payPropertyBean = PayPropertyBean(
            false,
            NotifyType.NORMAL_TYPE.type,
            OrderBizType.RENEW.type,
            padEntity.padCode,
            padEntity.padClassify,
            padEntity.padGrade,
            padEntity.padName,
            padEntity.leftTimeInMilliSecond.toLong()
        )
        // Tracking arguments are attached only when renewing an expired pad.
        val utmArgBean = if (PadStateUtils.isNotExpired(padEntity.expireFlag)) null else PageUtmArgBean(
            "cloud_phone",
            "renew_click",
            "expired_disable",
            true,
            false
        )
        PayJumpManager.startPayWithUtm(
            activity,
            PayInfoBuilder.build(padEntity, payPropertyBean),
            utmArgBean
        )
    }

    fun showReplaceDialog(padEntity: PadEntity?) {
        // The show event is tracked before the null check, so it fires even when no dialog opens.
        PadListTracker.trackReplaceDialogShow()
        if (padEntity == null) return
        // Any earlier dialog is closed so only one is held in replaceDialog.
        replaceDialog?.dismiss()
        replaceDialog = CommonDialog.Builder(context)
            .setContentView(R.layout.device_dialog_repleace)
            .setWidth((ScreenUtils.getScreenWidth(requireContext()) * 0.8).toInt())
            .setText(R.id.tv_title, resources.getString(R.string.pad_list_replace_dialog_title))
            .setOnClickListener(R.id.tv_confirm) {
                replaceDialog?.dismiss()
                // The replace screen is launched from the top activity of the stack, not this
                // fragment's host.
                val topActivity = ActivityStackManager.getInstance().topActivity()
                ReplacePadActivity.start(topActivity, ChoosePadFactory.padToChoose(padEntity, 0))
            }
            .setOnClickListener(R.id.tv_cancel) {
                replaceDialog?.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    fun updateModeText() {
        if (!isViewInitialized()) return
        // An unknown display mode falls back to the automatic-mode label.
        val entity = PadDisplayModeProvider.getDisplayModes()
            .firstOrNull { it.mode == PadListController.listMode }
        val modeName = entity?.let {
            getString(ResourceLookup.getStringResourceId(requireContext(), it.languageResKey))
        } ?: getString(R.string.basecomp_pad_mode_auto)
        binding.layoutTopBar.tvPadMode.text = modeName
        binding.layoutTopBar.tvPadVertical.text =
            getString(if (PadListController.isVertical) R.string.vertical else R.string.horizontal)
    }

    /**
     * Several UI methods guard on this before touching the binding.
     */
    fun isViewInitialized(): Boolean = bindingIsInitialized()

    /**
     * 每 6 秒轮询一次需要刷新状态的设备
     */
    fun startPadStatusPolling(): Job = viewLifecycleOwner.lifecycleScope.launch {
        // The first poll waits 6 s; the loop ends only when the job or the view lifecycle scope is
        // cancelled.
        delay(6000L)
        while (true) {
            // Ids of pads whose status needs polling are joined with commas, e.g. "a,b"; an empty
            // string skips the request.
            val userPadIds = padAdapter.data
                .filter { PadStateUtils.needPollStatus(it.showPadStatus) && !it.userPadId.isNullOrEmpty() }
                .mapNotNull { it.userPadId }
                .joinToString(",")
            if (userPadIds.isNotEmpty()) {
                listViewModel.queryPadInfo(userPadIds)
            }
            delay(6000L)
        }
    }

    fun isCurrentGroup(groupId: String?): Boolean {
        val selected = getGroupId()
        // null and "" are treated as the same all-devices selection, so a null response id matches
        // an empty selection.
        return if (StringUtils.isEmpty(groupId) && StringUtils.isEmpty(selected)) true else groupId == selected
    }

    fun setPadList(list: List<PadEntity>) {
        padAdapter.setList(list)
        // Load-more is re-enabled after every replace except in paged mode.
        padAdapter.loadMoreModule.isEnableLoadMore = !isPageMode()
    }

    fun isPageMode(): Boolean {
        // Paged mode needs both the vertical setting and a paged adapter.
        return PadListController.findCurrentDisplayMode().vertical.orDefault() && padAdapter is PadPageAdapter
    }

    /**
     * 首页刷新时沿用旧数据里同一设备的截图
     */
    fun keepBitmaps(
        oldList: List<PadEntity>,
        newList: List<PadEntity>,
        firstPage: Boolean
    ): List<PadEntity> {
        // Later pages are returned untouched.
        if (!firstPage) return newList
        // For duplicate pad codes in the old list the first is kept; new entities receive that
        // bitmap in place.
        val oldMap = oldList
            .filter { !StringUtils.isEmpty(it.padCode) }
            .distinctBy { it.padCode }
            .associateBy { it.padCode }
        for (entity in newList) {
            oldMap[entity.padCode]?.let { entity.bitmap = it.bitmap }
        }
        return newList
    }

    fun hideBannerHeader() {
        // Hiding the header expands the bar without animation and resets the offset so the toolbar
        // returns to its expanded style.
        binding.headerContainer.visibility = View.GONE
        binding.appBarLayout.setExpanded(true, false)
        appBarOffset = 0
        updateToolbarLayout(0f)
        updateToolbarTint(false, 0f)
        (binding.listContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
        // Without the header, the list itself is padded below the status bar.
        binding.listContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0)
    }

    fun showBannerHeader() {
        // The bar is expanded and the offset reset only when the header was hidden before.
        val wasHidden = binding.headerContainer.visibility != View.VISIBLE
        binding.headerContainer.visibility = View.VISIBLE
        if (wasHidden) {
            binding.appBarLayout.setExpanded(true, false)
            appBarOffset = 0
        }
        // Recomputes the toolbar layout and tint for the now-visible header.
        updateAppBarState()
        (binding.listContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            -ScreenUtils.dpToPx(context, 30f)
        binding.listContainer.setPadding(0, 0, 0, 0)
    }

    fun checkRobloxKillDetail() {
        // Only runs while resumed and visible, when the refresh flag is set, and when the list
        // holds a type-1 row.
        if (isResumed && isVisible) {
            if (!RobloxKillStateManager.needRefresh()) return
            if (isViewInitialized()) {
                if (padAdapter.data.any { it.type == 1 }) {
                    // The flag is cleared before requesting, so further resumes do not repeat the
                    // request.
                    RobloxKillStateManager.setNeedRefresh(false)
                    listViewModel.queryKillDetail()
                }
            }
        }
    }

    fun getGroupId(): String? = selectedGroupId

    fun setGroupId(groupId: String?) {
        selectedGroupId = groupId
    }

    fun requestPadList(pageNum: Int) {
        // Cleared again only by onPadListLoaded or onPadListFailed.
        isLoading = true
        // An empty selection requests all devices; otherwise the selected group.
        if (StringUtils.isEmpty(getGroupId())) {
            LoggerDebug.i(TAG, "请求设备列表--所有")
            listViewModel.loadPads(pageNum, pageSize)
        } else {
            LoggerDebug.i(TAG, "请求设备列表--选中分组：" + getGroupId())
            listViewModel.loadPadGroups(getGroupId().orEmpty(), pageNum, pageSize)
        }
    }

    fun onPadListFailed(pageNum: Int) {
        // The next load-more will restart from page 1.
        lastRequestSucceeded = false
        LoggerDebug.i(TAG, "pageNum：$pageNum  mCurrentPage：$mCurrentPage")
        // Only an empty first page shows the full-screen network error; otherwise rows stay and a
        // toast is shown.
        if (padAdapter.data.isEmpty() && pageNum == 1) {
            binding.padListStateLayout.showNetworkErrorState()
            setPadList(emptyList())
        } else {
            if (!binding.padListStateLayout.isContentState()) {
                // Content is restored after 600 ms if another state was covering it.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(600L)
                    binding.padListStateLayout.showContentState()
                }
            }
            shortToast(resources.getString(R.string.net_work_error))
        }
        isLoading = false
        manualRefresh = false
        // Marks the footer as failed so the user can retry.
        padAdapter.loadMoreModule.loadMoreFail()
    }

    fun onPadListLoaded(
        pads: MutableList<PadEntity>,
        extraPads: List<PadEntity>,
        requestPageSize: Int
    ) {
        isLoading = false
        val size = pads.size
        // The success toast needs rows, a visible fragment, page 1 and a manual refresh.
        if (pads.isNotEmpty() && userVisibleHint && mCurrentPage <= 1 && manualRefresh) {
            shortToast(resources.getString(R.string.basecomp_refresh_success))
            manualRefresh = false
        }
        lastRequestSucceeded = true
        // A short page means no more data, e.g. 12 rows for a page size of 30 ends load-more.
        if (size < requestPageSize) {
            padAdapter.loadMoreModule.loadMoreEnd()
            // An empty later page undoes the page increment and returns before anything is
            // appended.
            if (pads.isEmpty() && mCurrentPage > 1) {
                mCurrentPage--
                return
            }
        } else {
            padAdapter.loadMoreModule.loadMoreComplete()
        }
        // Only page 1 copies screenshots from the rows being replaced.
        keepBitmaps(padAdapter.data, pads, mCurrentPage <= 1)
        RobloxKillStateManager.applyKillDetails(pads)
        // Pad codes from the first page only are recorded in the shared store.
        if (mCurrentPage == 1) {
            val padCodes = pads
                .filter { !it.padCode.isNullOrEmpty() }
                .joinToString(",") { it.padCode }
            if (padCodes.isNotEmpty()) {
                PictureQualityStrategyManager.getInstance().prefetchStrategy(padCodes)
            }
        }
        if (mCurrentPage == 1) {
            // Page 1 replaces the whole list with the extra pads and the trailing add-device row.
            pads.addAll(extraPads)
            pads.add(PadEntityCreator.lastItemAddPadCreator())
            setPadList(pads)
        } else {
            // Later pages are inserted before the header or trailing row found by findAppendIndex.
            padAdapter.addData(findAppendIndex(), pads)
        }
        // Recorded only after success so load-more can spot a page-size change.
        lastPageSize = requestPageSize
        val itemCount = padAdapter.data.size
        // One row means only the add-device row is left: the empty state for all devices or the
        // group-empty state.
        if (itemCount == 1) {
            // 只剩添加设备一项
            if (StringUtils.isEmpty(getGroupId())) {
                binding.padListStateLayout.showAddState()
            } else {
                binding.padListStateLayout.showEmptyState()
            }
        } else if (!binding.padListStateLayout.isContentState()) {
            binding.padListStateLayout.showContentState()
            // After switching to content the list is re-laid out on the next frame before the
            // scroll controller refreshes.
            binding.padListRec.post {
                binding.padListRec.requestLayout()
                binding.padListRec.invalidate()
                scrollHelper?.scheduleDataReady()
            }
        } else {
            scrollHelper?.scheduleDataReady()
        }
        // The counter is reset only for the paged adapter.
        if (padAdapter is PadPageAdapter) {
            updateIndicator(itemCount, 0)
        }
        if (mCurrentPage == 1) {
            // The published count excludes the trailing add-device row.
            LiveDataBus.get().with("event_key_pad_list_loaded", Int::class.java).postValue(itemCount - 1)
            checkRobloxKillDetail()
        }
    }

    fun userKey(key: String): String {
        // The current user id is prefixed so each account keeps its own flags.
        return UserSession.getInstance().getUserId() + key
    }

    fun preloadPlaySdk() {
        // Low-end devices skip the preload; others run it on the next frame.
        if (DeviceInfo.isLowEndDevice(AppStartHelper.application)) {
            LoggerDebug.i(
                TAG,
                "low-end device, skip list-page PlaySdk SO preload; load on demand when playing"
            )
            return
        }
        binding.root.post {
            PlaySdkPreloader.preload(AppStartHelper.application, null)
        }
    }

    fun reloadPadGroups() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits 600 ms, then reloads groups with forceRefresh true so onFragmentShow also
            // requests the list.
            delay(600L)
            padViewModel.fetchPadGroupList(true)
        }
    }

    fun refreshPadList(showLoading: Boolean) {
        // Ignored once the view is destroyed.
        if (isNotDestroyView) {
            LoggerDebug.i(TAG, "开始重新请求设备列表数据isLoading: $showLoading")
            // Screenshots are cleared and capture restarts 1.5 s after the request is sent.
            screenshotHelper.removeAllObservable()
            mCurrentPage = 1
            if (showLoading) {
                binding.indicatorTv.setGone()
                binding.padListStateLayout.showLoadingState()
                binding.padListRec.stopScroll()
                binding.padListRec.scrollToPosition(0)
                // With showLoading the list is scrolled to the top and emptied under the loading
                // state.
                setPadList(emptyList())
            }
            requestPadList(mCurrentPage)
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1500L)
                screenshotHelper.start()
            }
        }
    }

    fun onCachedPadsLoaded(list: List<PadEntity>?) {
        LoggerDebug.i(TAG, "从数据库中获取设备列表缓存 " + list?.size)
        TimeLogger.logMethodTime("PadListModelFragment 从数据库中获取到设备列表缓存")
        PadListTracker.trackListRefresh()
        if (!list.isNullOrEmpty()) {
            // The cached size sets fragmentIndex, the adapter is rebuilt, and the cache is shown
            // with the trailing row before a silent reload.
            fragmentIndex = list.size
            onPadModeChoose()
            val pads = ArrayList<PadEntity>(list)
            pads.add(PadEntityCreator.lastItemAddPadCreator())
            setPadList(pads)
            refreshPadList(false)
        } else {
            refreshPadList(true)
        }
    }

    /**
     * Loads the stored pad groups for the current user id and idc, then hands them to
     * onPadGroupLoaded marked as not coming from the network.
     */
    private suspend fun loadPadGroup(message: ResponseError) {
        padViewModel.let { viewModel ->
            viewModel.loadLocalPadGroup(
                UserSession.getInstance().userId,
                IdcConfig.instance.idc
            ).let {
                onPadGroupLoaded(it, false)
                // The error message is toasted only when groupList has entries after the cached
                // groups are applied; with an empty list nothing is shown.
                if (groupList.isNotEmpty()) {
                    longToast(message.message)
                }
            }
        }
    }

    private suspend fun delayedBootstrap() {
        // Suspends 800 ms first, so if the calling coroutine is cancelled during the wait, the
        // visit is never logged.
        delay(800)
        PhoneListLogger.logPromoVisit()
    }

    /**
     * Adapts a plain lambda to an Observer, passing each changed value straight to it.
     */
    class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any> {
        override fun onChanged(value: Any) {
            function.invoke(value)
        }

        // Two observers are equal when they wrap the same function
        override fun equals(other: Any?): Boolean =
            other is FunctionObserver && function == other.function

        /**
         * Hashes the wrapped function, consistent with equals, so hashed collections treat two
         * wrappers of one function as the same key.
         */
        override fun hashCode(): Int = function.hashCode()
    }

    class DefaultViewModelFactoryProvider(
        private val fragment: Fragment,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
        /**
         * Prefers the owner's own default factory and falls back to the fragment's when the owner
         * offers none.
         */
        override fun invoke(): ViewModelProvider.Factory {
            val owner = getStoreOwner(lazy = ownerLazy)
            return if (owner is HasDefaultViewModelProviderFactory) {
                (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }

    class ParentFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment {
            // Always returns the same fragment given at construction.
            return fragment
        }
    }

    class OwnerProducer(private val ownerProducer: Function0<Any>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner {
            // Unchecked cast: a producer returning anything other than a ViewModelStoreOwner
            // throws ClassCastException here.
            return ownerProducer.invoke() as ViewModelStoreOwner
        }
    }

    class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            // Reads the store through the shared lazy owner on every call, so the owner is created
            // only on first use.
            return getStoreOwner(lazy = ownerLazy).viewModelStore
        }
    }

    class CreationExtrasProvider(
        private val extrasProducer: Function0<CreationExtras?>?,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            // A non-null result from the explicit producer wins. A null producer, or one returning
            // null, falls through to the owner's defaults.
            extrasProducer?.invoke()?.let {
                return it
            }
            val owner = getStoreOwner(lazy = ownerLazy)
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // Owners without a default factory contribute no extras.
                CreationExtras.Empty
            }
        }
    }

    class FragmentViewModelFactoryProvider(
        private val fragment: Fragment,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = getStoreOwner(lazy = ownerLazy)
            // Same resolution order as above: owner default factory first, fragment default
            // second.
            return if (owner is HasDefaultViewModelProviderFactory) {
                (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }

    class ViewModelFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class OwnerSupplier(private val ownerProducer: Function0<Any>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner {
            // Throws ClassCastException when the produced object is not a ViewModelStoreOwner.
            return ownerProducer.invoke() as ViewModelStoreOwner
        }
    }

    class ViewModelStoreSupplier(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return getStoreOwner(lazy = ownerLazy).viewModelStore
        }
    }

    class CreationExtrasSupplier(
        private val extrasProducer: Function0<CreationExtras?>?,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            // For example, a producer returning null still leads to the owner's default extras
            // below.
            extrasProducer?.invoke()?.let {
                return it
            }
            val owner = getStoreOwner(lazy = ownerLazy)
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // Empty extras are used when the owner has no default factory.
                CreationExtras.Empty
            }
        }
    }
}
