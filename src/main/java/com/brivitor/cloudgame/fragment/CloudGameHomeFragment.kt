/*
 * Shows the cloud-game home page. It loads the page layout through the view model and passes the
 * layout result or error to a content loader. The loader fills a container through a dispatch
 * helper and switches the state and refresh layouts when loading finishes. Separately, it fetches
 * the remaining online time. That value decides whether tapping a game item is blocked and a
 * free-time dialog shown instead. Watching a reward ad in that dialog, or in the time-info helper,
 * triggers a fresh fetch of the online time. The page load starts in lazyLoadData; onResume
 * re-fetches the time only after that first load.
 */
package com.brivitor.cloudgame.fragment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.android.basecomp.activity.BaseViewBindingFragment
import com.android.basecomp.config.BriviTorConfigManager
import com.android.baselibrary.state.MultipleStateLayout
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.CloudGameHomeBean
import com.brivitor.cloudgame.bean.GameContentInstancesBean
import com.brivitor.cloudgame.bean.GameLayoutBean
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.core.BannerCarousel
import app.core.CloudGameAdsRewardPlay
import app.core.CloudTokenService
import app.core.CloudGameFreeTimeDialogHelper
import app.core.CloudGameHomeBinding
import app.core.CloudGameLayoutDispatchHelper
import app.core.CloudGamePageLayoutModel
import app.core.CloudGameTimeInfoViewHelper
import app.core.ChannelCodes
import app.core.FreeTimeReceiver
import app.core.GameContentLoader
import app.core.RewardAdPlayListener
import app.core.ResponseError

/**
 * 云游戏界面
 *
 */
class CloudGameHomeFragment : BaseViewBindingFragment<CloudGameHomeBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CloudGameHomeBinding.inflate(inflater, container, false)

    private var stateLayout: MultipleStateLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null

    private var gameLayoutHelper: BannerCarousel? = null
    private var contentLoader: GameContentLoader? = null
    private var gameContentAdapter: CloudGameLayoutDispatchHelper? = null
    //原始广告位
    private var contentContainer: LinearLayout? = null
    /**
     * The ad view kept at the top of the content container; loadData removes every other child but
     * keeps this one.
     */
    private var adsView: View? = null
    /**
     * Stays null until onAdsViewReady runs, so the free-time dialog can receive a null config.
     */
    private var adsConfig: AdsConfigEntity? = null
    /**
     * Set from each successful time fetch, with null treated as 0; a failed fetch leaves the
     * previous value in place.
     */
    private var onlineTime: Int = 0 //在线时长
    /**
     * Becomes true at the end of lazyLoadData and is never reset, so onResume skips the re-fetch
     * before the first load.
     */
    private var dataLoaded = false

    private val viewModelLazy = lazy { createViewModel() }
    //在线时长信息的VIEW
    private var gameTimeInfoView: CloudGameTimeInfoViewHelper? = null
    private var adsPresenter: CloudGameFreeTimeDialogHelper? = null

    /**
     * Runs onlineTimeRunnable on the main thread; callers remove pending posts first so only one
     * queued fetch exists at a time.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getViewModel(): CloudGamePageLayoutModel = viewModelLazy.value

    private fun createViewModel(): CloudGamePageLayoutModel {
        return ViewModelProvider(this@CloudGameHomeFragment).get(
            CloudGamePageLayoutModel::class.java
        )
    }

    override fun initData() {

    }

    override fun initObserver() {
        getViewModel().apply {
            // The first lambda receives the layout request error and the second the result info;
            // both are passed on to contentLoader.
            pageLayoutLiveData.observeResult(this@CloudGameHomeFragment, { pa ->
                run {
                    onAdsRequestFailed(
                        pa
                    )
                }
            },
                { resultInfo -> onResultInfoReceived(resultInfo as CloudGameHomeBean.ResultInfoBean?) })

        }
    }

    override fun initView() {
        stateLayout = binding.multipleStateLayout
        refreshLayout = binding.refreshLayout
        contentContainer = binding.contentContainer
        gameLayoutHelper =
            BannerCarousel(context, binding.bannerView, binding.bannerIndicator, 0)
        gameContentAdapter =
            CloudGameLayoutDispatchHelper(context, contentContainer, gameLayoutHelper, pageType = 0)
        adsPresenter = CloudGameFreeTimeDialogHelper()
        gameContentAdapter?.setItemFilter(object : CloudGameLayoutDispatchHelper.ItemFilter {
            // Returning true blocks the tapped item. With onlineTime 0 or negative, the item is
            // always blocked, even when the activity is null and no dialog can be shown.
            override fun shouldIntercept(source: GameContentInstancesBean?): Boolean {
                // 没有剩余在线时长时拦截，并弹出免费时长弹窗
                if (onlineTime <= 0) {
                    val activity = activity
                    if (activity != null) {
                        adsPresenter?.show(
                            activity,
                            adsConfig,
                            object : CloudGameFreeTimeDialogHelper.RewardListener {
                                override fun onReward(activity: Activity, config: AdsConfigEntity?) {
                                    // Starts reward ad playback with the fixed channel code after
                                    // the user accepts the reward in the free-time dialog.
                                    CloudGameAdsRewardPlay().init(
                                        activity,
                                        null,
                                        null,
                                        ChannelCodes.getFixedCode(),
                                        object : RewardAdPlayListener {
                                            override fun onAdInterrupted() {
                                            }

                                            override fun onAdsPlayCompleted() {
                                                LoggerDebug.i(
                                                    "CloudGameHomeFragment",
                                                    "CloudGameLayoutDispatchHelper onAdsPlayCompleted"
                                                )
                                                // When the ad play completes, any queued fetch is
                                                // dropped and a direct fetch is made, so the new
                                                // time is not requested twice.
                                                mainHandler.removeCallbacks(onlineTimeRunnable)
                                                getOnlineTime()
                                            }

                                            override fun onAdsStarted() {
                                            }

                                            override fun onRewardResult(rewarded: Boolean) {
                                            }

                                            override fun onResultCode(code: Int) {
                                            }

                                        }
                                    )
                                }
                            })
                    }
                    return true
                }
                return false
            }
        })
        contentLoader = GameContentLoader()
        // Each loaded layout block is handed to the dispatch helper with its start and page
        // indexes, and the helper adds the views to the container.
        contentLoader?.setLoadedListener(object : GameContentLoader.LoadedListener {
            override fun onLoaded(
                layout: GameLayoutBean,
                startIndex: Int,
                pageIndex: Int,
                contentInstances: List<GameContentInstancesBean?>
            ) {
                if (gameContentAdapter != null) {
                    gameContentAdapter?.dispatchLayoutItem(
                        layout,
                        startIndex,
                        pageIndex,
                        contentInstances.filterNotNull()
                    )
                }
            }
        })
        // Both success and error end the pull-to-refresh animation; error also switches the state
        // layout to the network error view.
        contentLoader?.setResultListener(object : GameContentLoader.ResultListener {
            override fun onSuccess(result: List<GameContentInstancesBean?>?) {
                showSuccess()
                refreshLayout?.finishRefresh()
            }

            override fun onError(code: Int, message: String?) {
                showNetworkError()
                refreshLayout?.finishRefresh()
            }
        })
        val stateLayoutBuilder = MultipleStateLayout.Builder(requireContext())
        // The retry button only reloads the layout; unlike pull-to-refresh, it does not re-fetch
        // the online time.
        stateLayoutBuilder.setOnClickListener(R.id.layout_refresh) { v ->
            onRetryClick(
                v
            )
        }
        stateLayout?.setBuilder(stateLayoutBuilder)
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull refresh reloads the layout and the online time together.
                loadData()
                getOnlineTime()
            }
        })
    }

    override fun lazyLoadData() {
        LoggerDebug.i("CloudGameHomeFragment", "-------loadDataMVP")
        // Puts the state layout into its loading view before the request starts, and showSuccess
        // or showNetworkError replaces it later.
        hideLoadingState()
        loadData()
        getOnlineTime()
        FreeTimeReceiver.receiveFreeTime(activity)

        // Set only after the first load has started, so onResume does not fetch the time before
        // the page has loaded.
        dataLoaded = true

        // 页面曝光
        BuiredLogUploadHelper.logEvent("page_play", "view", "play", "CloudGameHome")
    }

    override fun onResume() {
        super.onResume()

        if (dataLoaded) {
            LoggerDebug.i("CloudGameHomeFragment", "onResume()__getOnlineTime()")
            // Removing before posting keeps repeated resumes from queuing several fetches.
            mainHandler.removeCallbacks(onlineTimeRunnable)
            mainHandler.post(onlineTimeRunnable)
        }
    }

    private fun hideLoadingState() {
        stateLayout?.showLoading()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        val childCount = contentContainer?.childCount ?: 0
        // Iterates from the last child down so removing a view does not shift the indexes still to
        // visit. Example: with the children [ad, A, B], i=2 removes B, i=1 removes A and i=0 keeps
        // the ad.
        for (i in childCount - 1 downTo 0) {
            if (contentContainer?.getChildAt(i) != adsView) {
                contentContainer?.removeViewAt(i)
            }
        }
        getViewModel().loadPageLayout("play", false)
    }

    private fun showNetworkError() {
        stateLayout?.showNetworkError()
    }

    private fun showSuccess() {
        // Switches to the content view only when it is not already shown. A null stateLayout gives
        // null here, not false, so nothing is called.
        if (stateLayout?.isContentState() == false) {
            stateLayout?.showContent()
        }
    }

    /**
     * 重新加载
     *
     * @param v
     */
    fun onRetryClick(v: View?) {
        // Ignores taps that follow too quickly after a previous one, so a double tap does not
        // start two loads.
        if (!isFastClick()) {
            loadData()
        }
    }


    /**
     * Records the ad config for the free-time dialog and replaces any earlier ad view. The new
     * view always goes to index 0, so the ad stays above the game content.
     */
    private fun onAdsViewReady(view: View, index: Int, config: AdsConfigEntity?) {
        adsConfig = config
        if (adsView != null) {
            contentContainer?.removeView(adsView)
        }
        adsView = view
        gameContentAdapter?.addToContainer(view, 0)
    }

    private fun onAdsRequestFailed(error: ResponseError) {
        // A missing error code is passed as -1.
        contentLoader?.showError(error.code ?: -1, error.msg)
    }


    private fun onResultInfoReceived(resultInfo: CloudGameHomeBean.ResultInfoBean?) {
        contentLoader?.showResult(resultInfo)

    }

    fun addGameTimeInfoView() {
        // Continues only when the remote switch is the string "1"; with the default "0", the
        // time-info view and ad config are never loaded.
        if ("1" != BriviTorConfigManager.getInstance()
                .getConfig("config_equipment_performance_test_switch", "0")
        ) {
            return
        }
        LoggerDebug.i("CloudGameHomeFragment", "addGameTimeInfoView()")
        // Creates the helper once; later calls only reload its ad config. The helper receives a
        // lambda, so it reads the current onlineTime each time instead of a copy.
        if (gameTimeInfoView == null) {
            gameTimeInfoView = CloudGameTimeInfoViewHelper(
                requireContext(),
                activity,
                { onlineTime },
                { view, index, config ->
                    onAdsViewReady(
                        view,
                        index,
                        config
                    )
                },
                object : RewardAdPlayListener {
                    override fun onAdInterrupted() {
                    }

                    override fun onAdsPlayCompleted() {
                        LoggerDebug.i("CloudGameHomeFragment", "onAdsPlayCompleted()")
                        // After the helper's ad play completes, the online time is
                        // fetched again, which calls this method again and reloads the ad config.
                        getOnlineTime()
                    }

                    override fun onAdsStarted() {
                    }

                    override fun onRewardResult(rewarded: Boolean) {
                    }

                    override fun onResultCode(code: Int) {
                    }
                })
        }
        // Runs on every successful time fetch, so each refresh or resume reloads the ad config and
        // can replace the ad view through onAdsViewReady.
        gameTimeInfoView?.loadAdsConfig()
    }

    /**
     * 获取在线时长
     *
     */
    fun getOnlineTime() {
        LoggerDebug.i("CloudGameHomeFragment", "getOnlineTime()")
        CloudTokenService.INSTANCE.getFreeTime(
            context,
            false,
            object : CloudTokenService.SessionCheckCallback {
                // A null totalTime becomes 0, which makes the item filter block every game until a
                // positive time arrives.
                override fun onSuccess(totalTime: Int?, freeTimeLimit: Long?, freePlayCount: Long?) {
                    onlineTime = totalTime ?: 0
                    LoggerDebug.i("CloudGameHomeFragment", "mOnlineTime: $onlineTime")
                    addGameTimeInfoView()
                }

                // Only logs; onlineTime and the time-info view are left unchanged.
                override fun onFail(code: Int, msg: String?) {
                    LoggerDebug.i(
                        "CloudGameHomeFragment",
                        "获取在线时间失败，code: $code, msg: $msg"
                    )
                }
            })
    }

    /**
     * Posted from onResume; declared after the handler but read only inside methods, so it is
     * always initialized before any post or removal.
     */
    private val onlineTimeRunnable = Runnable { getOnlineTime() }
}
