/*
 * Shows the user's cloud-phone list in a paged preview or a list layout. The adapter is picked
 * through PadModeManager, filled from locally cached entities, then refreshed from the presenter
 * in pages of ten. Presenter results come back through mHandler: message 17 goes to getPadSuccess,
 * which merges old and new data on a worker thread and posts message 51 to
 * getPadWithScreenSuccess, and message 34 goes to getPadFail. Loaded entities pass through
 * PreSalePadAdapterManager into onAddPreSalePadsResultListener, which appends a trailing item and
 * updates the adapter, indicator, toolbar and first-use guide. mCurrentPage and the request,
 * scroll, auto-refresh and result flags tie load-more, pull-to-refresh and the toasts together,
 * while replace-status polling is paused and resumed with scrolling and the lifecycle.
 */
package com.brivitor.device.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.helper.MainPageSideManager;
import com.android.basecomp.mvp.InjectPresenter;
import brivitor.netlibrary.dialog.CommonDialog;
import app.core.LiveDataBus;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.timer.PadScreenTimerManager;
import com.android.baselibrary.ui.BaseFragment;
import app.core.ActivityStackManager;
import com.android.baselibrary.utils.DateUtil;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.ads.helper.PadScreenAdsRewardPlay;
import com.brivitor.adsapi.helper.AdsPosKeyHelper;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import app.core.NotifyType;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.basepay.manager.PayJumpManager;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.activity.ReplacePadActivity;
import com.brivitor.device.adapter.PadListAdapterV2;
import com.brivitor.device.adapter.PadPageAdapter;
import com.brivitor.device.adapter.PadParentAdapter;
import com.brivitor.device.bean.UserPadInfoDtoListBean;
import com.brivitor.device.dialog.ExpireRenewDialog;
import app.core.DeviceJumpPlayHelper;
import com.brivitor.device.helper.DeviceScrollListenerHelper;
import com.brivitor.device.helper.ItemDatacreator;
import com.brivitor.device.helper.PadDataCompareHelper;
import com.brivitor.device.helper.PadIndicatorHelper;
import com.brivitor.device.helper.PayParamsCreateHelper;
import com.brivitor.device.helper.PreviewPadHandleHelper;
import app.core.ReplaceStatusPollingHelper;
import com.brivitor.device.listener.OnAddPreSalePadsResultListener;
import com.brivitor.device.listener.OnPadChangeListener;
import com.brivitor.device.manager.PadFunctionManager;
import com.brivitor.device.manager.PadGuidJsonAnimationManager;
import com.brivitor.device.manager.PadMaintainManager;
import com.brivitor.device.manager.PadModeManager;
import com.brivitor.device.manager.PreSalePadAdapterManager;
import com.brivitor.device.notification.NotificationListener;
import com.brivitor.device.operation.DeviceOperationListener;
import com.brivitor.device.presenter.imp.PadDataPresenterImp;
import com.brivitor.device.presenter.imp.PadExpirePresenterImpl;
import com.brivitor.device.status.DeviceStatusListener;
import com.brivitor.device.view.PadDataView;
import com.brivitor.device.view.PadExpireView;
import com.brivitor.device.widget.HorizationRecycleView;
import com.brivitor.device.widget.PadListBannerLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.helper.ChoosePadInfoCreate;
import com.brivitor.deviceapi.helper.DevicePostionHelper;
import com.brivitor.deviceapi.manager.PadStatusManager;
import com.brivitor.userapi.manager.NewUseGuidProbationManager;
import com.brivitor.userapi.manager.UserPreInstallDataManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 设备列表预览
 */

public class PadPreviewFragment extends PadParentFragment implements PadDataView
        , PadExpireView, PadParentAdapter.PadListener
        , NotificationListener, DeviceScrollListenerHelper.DeviceScrollListener, DeviceStatusListener,
        PadListAdapterV2.OnPadListModelListener {

    private static final String TAG = "PadPreviewFragment";

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Pad count passed to PadModeManager.chooseMode; it comes from the arguments, onFragmentShow,
     * resetPadSize or the size of the cached list in set.
     */
    private int mPadSize;

    /**
     * Adapter returned by PadModeManager.chooseMode for the current display mode; every
     * onPadModeChoose call replaces it, and its runtime type (PadPageAdapter, PadListAdapterV2 or
     * another) decides the indicator, operator-panel and guide handling.
     */
    private PadParentAdapter mPadAdapter;

    private MultipleStateLayout mMultipleStateLayout;
    private SmartRefreshLayout mRefreshLayout;

    @InjectPresenter
    public PadDataPresenterImp padFragmentPresenter;
    @InjectPresenter
    public PadExpirePresenterImpl padExpirePresenter;
    /**
     * Created lazily by toPlay or toPlayByListModel and reused for later taps.
     */
    DeviceJumpPlayHelper playHelper;

    private PadListBannerLayout mPadListBannerLayout;
    private ViewGroup indicatorLayout;
    private ViewGroup padParentContentLayout;
    private HorizationRecycleView mPadRev;
    /**
     * One-based page of the last request. refresh and resetPadSize set it to 1, load-more
     * increments it, and an empty later page moves it back by one; page 1 replaces the adapter
     * content, while any later page appends to it.
     */
    private int mCurrentPage = 1;
    /**
     * Page size sent with every request, so page 3 asks for items 21 to 30.
     */
    private final int mPadPerNumSize = 10;

    private PadScreenAdsRewardPlay padScreenAdsRewardPlay;
    /**
     * Kept reference used by the scroll callbacks to pause and resume polling; the other methods
     * fetch the helper through Companion.getInstance() each time.
     */
    private final ReplaceStatusPollingHelper replaceStatusPollingHelper = ReplaceStatusPollingHelper.Companion.getInstance();
    /**
     * True while a page request is in flight, so load-more is ignored. It starts as true, which
     * means no load-more can begin before the first reply clears it.
     */
    private boolean isPadRequest = true;
    /**
     * True while the list is being dragged or flung; it is cleared one second after scrolling
     * stops, or when a reply arrives.
     */
    private boolean isPadScroll = false;
    /**
     * When true, updatePadsToast stays silent. set() turns it on for the first load after the
     * cache, and user actions such as the retry button or operation results turn it off so a
     * success toast appears.
     */
    private boolean isAutoRefresh = true;
    /**
     * Result of the last page request: true after a reply handled by getPadSuccess, false after
     * getPadFail. A false value makes load-more restart from page 1 instead of asking for the next
     * page.
     */
    private boolean isQuestPadsResult = false;

    /**
     * Receives presenter replies and merge results, and runs the delayed state-view and banner
     * updates; onDestroy clears it of all callbacks and messages.
     */
    private final BaseFragment.MyHandler mHandler = new PadHandler(this);
    /**
     * Value returned by getPadPreViewMode: 1 by default, and 2 once the only adapter entry is a
     * trailing item of type 4 or 6.
     */
    private int mPreviewModel = 1;

    public PadPreviewFragment() {

    }

    /**
     * Position last reported by onPadSlidePostion; the click guide marks the first entity only
     * while this is 0.
     */
    private int currentPosition;
    /**
     * Fault and maintenance dialogs are kept so a new one can replace the old one, and so onPause
     * and onDestroy can dismiss them.
     */
    CommonDialog mFaultDialog;
    CommonDialog mMaintainDialog;
    /**
     * Created on first use in onLoadPadEntityLocalDatabase; it delivers the cached pad entities to
     * set().
     */
    private PreviewPadHandleHelper mPreviewPadHandleHelper;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment PadPreviewFragment.
     */
    public static PadPreviewFragment newInstance(String param1, int param2) {
        PadPreviewFragment fragment = new PadPreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        // The pad count is stored as an int and becomes the initial mPadSize in initView.
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_pad_preview;
    }

    @Override
    @BuriedTrace(category = "page", action = "view", label = "PhoneList", scrren = "PhoneList")
    public void initView() {
        // Polling starts as soon as the view is set up; refresh later resets it and restarts it
        // 1.5 s after each request, and onDestroy stops it.
        ReplaceStatusPollingHelper.Companion.getInstance().startPolling();

        mMultipleStateLayout = findViewById(R.id.layout_pre_status);
        mRefreshLayout = findViewById(R.id.layout_refresh);

        // Load-more fires on its own when the list reaches the bottom; with a header trigger rate
        // of 0.7, releasing a pull at 70% of the header height is enough to refresh.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setHeaderTriggerRate(0.7f);

        // When the fragment was built without newInstance there are no arguments, and mPadSize
        // stays 0 until onFragmentShow or set assigns it.
        if (getArguments() != null) {
            mPadSize = getArguments().getInt(ARG_PARAM2);

        }
        indicatorLayout = findViewById(R.id.indicator_layout);

        // Both setup calls rely on the views found above: initRefreshConfig uses mRefreshLayout
        // and initMultiple uses mMultipleStateLayout.
        initRefreshConfig();

        initMultiple();
        //初始化刷新

        LiveDataBus.get().with("key_refresh_device_list")
                .observe(this, o -> {
                    // The bus value is cast straight to boolean and used as forceFresh, so a
                    // posted value of true clears the list and shows the loading view first.
                    refresh((boolean) o);
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void requestPadTimeNotEnoughPop() {
        // The stored time defaults to 0 when no renew dialog has been recorded. The expiry popup
        // is requested at most once per calendar day, and only when the presenter was injected.
        long currentTime = System.currentTimeMillis();
        long renewDialogTime = SPCacheManager.getInstance().get("sp_key_expire_renew_dialog_time", 0L);
        if (null != padExpirePresenter && !DateUtil.isSameDay(currentTime, renewDialogTime)) {
            padExpirePresenter.getPadTimeNotEnoughPop();
        }
    }

    /**
     * Called from loadDataMVP. The RecyclerView must be found before the cache load, because that
     * load ends in onPadModeChoose, which hands mPadRev to chooseMode.
     */
    public void init() {
        //设置广告banner
        setAdsBanner(findViewById(R.id.layput_lsit_banner));
        //需要正常展示的父类View
        padParentContentLayout = findViewById(R.id.pad_parent_content);
        //设备的RecyclerView
        mPadRev = findViewById(R.id.pad_list_rec);
        //读取数据库中的设备缓存
        onLoadPadEntityLocalDatabase();
    }

    /**
     * The view passed in must be a PadListBannerLayout, or the cast throws ClassCastException.
     * Each margin the banner reports is stored on the current display mode and applied again
     * through updatePadRecycleViewPar.
     */
    public void setAdsBanner(View view) {
        mPadListBannerLayout = (PadListBannerLayout) view;
        mPadListBannerLayout.setNotificationListener(this);
        mPadListBannerLayout.setActivity(getActivity(), this);
        mPadListBannerLayout.setBannerListener(margin -> {
            if (getCurrentPadModeEntity() != null) {
                getCurrentPadModeEntity().setMargin(margin);
                updatePadRecycleViewPar(getCurrentPadModeEntity());
            }

        });
        LoggerDebug.e("topBanner_log", "----getBannerAdsData----1");
        mPadListBannerLayout.getBannerAdsData();

    }

    /**
     * Runs each time the fragment is shown: it reloads the default display mode, rebuilds the
     * adapter and then refreshes. For the same user, a full reload with the loading view happens
     * only when the adapter is empty; otherwise the refresh is silent. A different user id
     * replaces mUserId and forces a full reload, so the previous user's pads are cleared.
     */
    @Override
    public void onFragmentShow(int mPadSize) {
        super.onFragmentShow(mPadSize);

        LoggUtils.i("PadPreviewFragment", "------------onFragmentShow----------：" + mPadSize);
        this.mPadSize = mPadSize;

        LoggUtils.i(TAG, "onFragmentShow 重新加载了：" + mPadSize);
        //获取默认展示模式
        PadModeManager.getInstance()
                .initPadMode(getContext(), padDisplayModeEntity -> {
                    LoggerDebug.i(TAG, "onPadModeDefault:" + padDisplayModeEntity);
                    initVH(padDisplayModeEntity);
                    onPadModeChoose(padDisplayModeEntity, true, true);
                    String userId = UserCacheManager.getInstance().getUserId();
                    // The cached user id is dereferenced here, so a null id would throw
                    // NullPointerException.
                    if (userId.equals(mUserId)) {
                        LoggerDebug.i(TAG, "refresh_log onFragmentShow 2");
                        if (null != mPadAdapter && mPadAdapter.getDatas().size() == 0) {
                            LoggerDebug.i(TAG, "refresh_log onFragmentShow 3");
                            refresh(true);
                        } else {
                            refresh(false);
                        }
                    } else {
                        LoggerDebug.i(TAG, "refresh_log onFragmentShow 4");
                        mUserId = userId;
                        refresh(true);
                    }
                    refreshBuired();
                });
    }

    /**
     * Passes the default mode to the parent fragment to set up its orientation. The current mode
     * entity can differ, because onPadModeChoose with isUpdate false changes the adapter without
     * changing it.
     */
    private void initVH(PadDisplayModeEntity padDisplayModeEntity) {
        ///注意 padDisplayModeEntity 与 currentPadModeEntity的区别；
        if (getPadParentFragment() != null) {
            getPadParentFragment().initVerticalHorizontal(padDisplayModeEntity);
        }
    }

    public boolean isQuestPadsResultOK() {
        return isQuestPadsResult;
    }

    public void setPadRequest(boolean padRequest) {
        isPadRequest = padRequest;
    }

    public boolean isPadRequest() {
        return isPadRequest;
    }

    public void setPadScroll(boolean padScroll) {
        isPadScroll = padScroll;
    }

    public boolean isPadScroll() {
        return isPadScroll;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        isAutoRefresh = autoRefresh;
    }

    /**
     * 初始化刷新框架
     */
    public void initRefreshConfig() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);

        //刷新状态监听
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {

            LoggerDebug.i("refresh_log", "onRefresh " + mCurrentPage + " " + getPadParentFragment().isRefreshManual());

            // A pull that starts while load-more is running sends no request and only ends the
            // load-more indicator; otherwise it reloads page 1 without clearing the list.
            if (!mRefreshLayout.isLoading()) {
                refresh(false);
                LoggerDebug.i(TAG + "refresh_log", "onFragmentShow 5");
            } else {
                LoggerDebug.i(TAG + "refresh_log", "onFragmentShow 6");
                mRefreshLayout.finishLoadMore();
            }

            refreshByPullBuired();

        });
        // A new page is requested only when no refresh is running, the layout reports loading, a
        // presenter exists and no request is pending; in every other case the indicator is simply
        // closed.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            LoggerDebug.i("refresh_log", "onLoadMore " + mRefreshLayout.isRefreshing() + "  " + mRefreshLayout.isLoading() + getPadParentFragment().isRefreshManual());
            if (!mRefreshLayout.isRefreshing() && mRefreshLayout.isLoading() && null != padFragmentPresenter && !isRequest()) {
                // After a good reply the next page follows, for example page 1 becomes getPads(2).
                // After a failed reply the whole list is reloaded from page 1.
                if (isQuestPadsResultOK()) {
                    mCurrentPage++;
                    LoggerDebug.i(TAG, "onLoadMore " + mCurrentPage);
                    getPads(mCurrentPage);
                } else {
                    refresh(false);
                }

            } else {
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The retry button on the network-error state refreshes with forceFresh, which clears the
     * adapter and shows loading; isFastClick drops repeated taps.
     */
    public void initMultiple() {
        //初始化状态布局
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(getContext())
                .setClick(R.id.tv_pad_status_network, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //刷新数据
                        LoggerDebug.i(TAG, "点击刷新了");
                        if (!isFastClick()) {
                            refreshBuired();
                            refresh(true);
                        }

                    }
                });
        mMultipleStateLayout.setBuilder(builder);
    }

    /**
     * Only when the state layout already reports success is showSuccess posted again, 600 ms
     * later.
     */
    public void stopMultipleState() {
        if (null != mMultipleStateLayout && mMultipleStateLayout.isSuccess()) {
            mHandler.postDelayed(() -> mMultipleStateLayout.showSuccess(), 600);
        }
    }

    /**
     * Closes both indicators, so any reply or failure can call it whichever gesture started the
     * request.
     */
    public void stopRefresh() {
        if (mRefreshLayout != null) {
            LoggerDebug.i(TAG, "停止刷新");
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadMode(boolean isPreview) {
        super.loadMode(isPreview);
    }

    public void setPadSize(int padSize) {
        mPadSize = padSize;
    }

    /**
     * Setting the page back to 1 makes the next request start from the first page for the new
     * count.
     */
    @Override
    public void resetPadSize(int padSize) {
        super.resetPadSize(padSize);
        LoggerDebug.i(TAG, "resetPadSize 设备数量：" + padSize + "  " + mPadSize);
        mCurrentPage = 1;
        this.mPadSize = padSize;
    }

    @Override
    public boolean isRefresh() {
        LoggerDebug.i(TAG, "refresh:" + mRefreshLayout.isRefreshing() + "  " + mRefreshLayout.isLoading());
        return mRefreshLayout != null && mRefreshLayout.isRefreshing();
    }

    @Override
    public boolean isLloadMore() {
        return mRefreshLayout != null && mRefreshLayout.isLoading();
    }

    @Override
    public boolean isRequest() {
        LoggerDebug.i(TAG, "isPadRequest:" + isPadRequest());
        return isPadRequest();
    }

    @Override
    public boolean isPadRvScroll() {
        LoggerDebug.i(TAG, "isPadScroll:" + isPadScroll());
        return isPadScroll();
    }

    /**
     * Compares the cached user id with mUserId, which onFragmentShow updates whenever the user
     * changes.
     */
    @Override
    public boolean isSameUser() {
        return UserCacheManager.getInstance().getUserId().equals(mUserId);
    }

    /**
     * Polling is reset before the adapter is rebuilt. isUpdate false, used for the automatic
     * switch to mode 1, builds the new adapter without changing the stored current mode. When
     * chooseMode returns null, the listener, scroll and indicator setup is skipped, but the layout
     * parameters are still applied.
     */
    @Override
    public void onPadModeChoose(PadDisplayModeEntity padDisplayModeEntity, boolean isDefault, boolean isUpdate) {
        ReplaceStatusPollingHelper.Companion.getInstance().resetPolling();
        if (isUpdate) {
            setCurrentPadModeEntity(padDisplayModeEntity);
        }
        //选择当前显示列表的布局
        PadModeManager manager = PadModeManager.getInstance();

        mPadAdapter = manager.chooseMode(getActivity(), getContext(), padDisplayModeEntity, this
                , mPadRev, mPadSize, this, this, UserPreInstallDataManager.getInstance().isChoose());
        if (mPadAdapter instanceof PadListAdapterV2) {
            ((PadListAdapterV2) mPadAdapter).setOnPadListModelListener(this);
        }

        if (null != mPadAdapter) {
            mPadAdapter.setOnNewFreeListener(new PadParentAdapter.OnNewFreeListener() {
                @Override
                public void onApplyFreePad() {
                    // Applying for a free pad opens the goods plan with the buy type and a normal
                    // notification type.
                    PayJumpManager.jumGoodsPlan(getActivity(),
                            new PayPropertyBean(true, NotifyType.NORMAL_TYPE.getType()
                                    , PayType.BUY.getType(), "", "2",
                                    "", ""));

                }

                @Override
                public void onAddPadOnClick(int position, PadEntity entity) {
                    PayJumpManager.jumpShopBuy(getActivity());
                }
            });

            //设置设备滑动监听
            DeviceScrollListenerHelper.setPadSliderListener(mPadRev, this);
            // The indicator is redrawn for the new adapter's item count at position 0, and the
            // side page is moved back to position 0 as well.
            PadIndicatorHelper.setPadIndicatorVisviable(indicatorLayout, getCurrentPadModeEntity());
            PadIndicatorHelper.setPadIndicator(getContext(), indicatorLayout, getCurrentPadModeEntity(), mPadAdapter.getDatas().size(), 0);
            MainPageSideManager.getInstance().onSidePagePostion(0, PadModeManager.getInstance().isPreViewMode());
        }

        updatePadRecycleViewPar(padDisplayModeEntity);

    }

    /**
     * Called after every mode change, every banner margin change and every load, so layout
     * adjustments can be made in one place.
     */
    public void updatePadRecycleViewPar(PadDisplayModeEntity padDisplayModeEntity) {
    }


    public void setPreviewMode(int previewMode) {
        this.mPreviewModel = previewMode;
    }

    /**
     * Ignored until the fragment is attached and the state layout exists. It resets the page to 1
     * and clears the no-more-data flag so load-more works again. Only a forced refresh shows the
     * loading view and empties the adapter. Polling is reset at once and restarted 1.5 s after
     * page 1 is requested.
     */
    @Override
    public void refresh(boolean forceFresh) {
        if (isAdded() && null != mMultipleStateLayout) {
            LoggerDebug.i(TAG, "开始请求列表数据" + "mPadPerNumSize:" + mPadPerNumSize);
            ReplaceStatusPollingHelper.Companion.getInstance().resetPolling();
            mCurrentPage = 1;
            mRefreshLayout.setNoMoreData(false);
            if (forceFresh) {
                showLoading();
            }
            if (forceFresh && null != mPadAdapter) {
                mPadAdapter.deleteAllData();
            }
            // 获取设备列表
            LoggerDebug.i(TAG, "开始重新请求设备列表数据3");
            getPads(mCurrentPage);

            mRefreshLayout.postDelayed(() -> {
                ReplaceStatusPollingHelper.Companion.getInstance().startPolling();
            }, 1500);
        } else {
            LoggerDebug.i(TAG, "不重新请求设备列表数据3");
        }
    }

    public void showLoading() {
        //正在加载
        if (null != mMultipleStateLayout) {
            mMultipleStateLayout.showLoading();
        }
    }

    /**
     * A delay of zero or less fetches banner data at once, if the banner exists; a positive delay
     * posts the fetch through mHandler, so onDestroy cancels it.
     */
    public void getTopDataDelay(long millis) {
        if (millis <= 0) {
            if (mPadListBannerLayout != null) {
                LoggerDebug.e("topBanner_log", "----getBannerAdsData----2");
                mPadListBannerLayout.getBannerAdsData();
            }
        } else {
            LoggerDebug.e("topBanner_log", "----getBannerAdsData----3");
            mHandler.postDelayed(() -> {
                mPadListBannerLayout.getBannerAdsData();
            }, millis);
        }

    }

    /**
     * The request flag is raised before either request goes out. An empty group id loads all pads;
     * any other id loads only that group.
     */
    public void getPads(int page) {
        setPadRequest(true);
        if (StringUtil.isEmpty(getCurrentPadGroupId())) {
            getPads(page, 0);
        } else {
            getPads(getCurrentPadGroupId(), page, 0);
        }

    }

    @Override
    public void getPads(int page, int cmdSystem) {
        LoggerDebug.i(TAG, "请求设备列表");
        // The request needs an attached context; when the fragment is detached, only a retry toast
        // is shown.
        if (isAdded()) {
            int size = mPadPerNumSize;

            padFragmentPresenter.getPads(getContext(), page, size, mHandler, false);
        } else {
            toastLong(getResources().getString(R.string.try_again));
        }


    }

    @Override
    public void getPads(String padGroupId, int page, int cmdSystem) {
        LoggerDebug.i(TAG, "请求设备列表 分组：" + padGroupId);
        padFragmentPresenter.getPads(getContext(), padGroupId, page, mPadPerNumSize, mHandler, false);
    }

    /**
     * A null group is ignored; any other group forces a clearing reload, because the group id
     * changes what getPads requests.
     */
    @Override
    public void onPenPadGroupByGroupId(PadGroupBean.GroupListBean groupListBean) {
        if (null != groupListBean) {
            refresh(true);
            refreshBuired();
        }
    }

    @Override
    protected void loadDataMVP() {
        init();
    }

    /**
     * The helper is reused across calls; its listener sends the cached entities to set() with
     * isNeedRefresh true, so a network refresh always follows.
     */
    public void onLoadPadEntityLocalDatabase() {

        if (mPreviewPadHandleHelper == null) {
            mPreviewPadHandleHelper = new PreviewPadHandleHelper();
        }
        mPreviewPadHandleHelper.registOnPadHanldeListener(padEntities -> set(padEntities, true))
                .onloadPadEntityLocalDatabase();
    }

    /**
     * Each cached entity is marked as fromCache, and mPadSize becomes the cache size before the
     * mode is set up again. A non-empty cache is shown at once and refreshed silently; an empty
     * cache triggers a forced refresh with the loading view. Auto-refresh is switched on so that
     * this first refresh shows no success toast.
     */
    public void set(List<PadEntity> padEntities, boolean isNeedRefresh) {
        setAutoRefresh(true);
        LoggerDebug.i(TAG, "操作线程2：" + Thread.currentThread().getName() + " " + padEntities.size());
        mPadSize = padEntities.size();
        for (int i = 0; i < mPadSize; i++) {
            padEntities.get(i).setFromCache(true);
        }

        PadModeManager.getInstance().initPadMode(getContext(), padDisplayModeEntity -> {
            onPadModeChoose(padDisplayModeEntity, true, true);
            if (padEntities.size() > 0) {
                onLoadPadToAdapter(padEntities, true);
                if (isNeedRefresh) {
                    refreshBuired();
                    refresh(false);
                }

            } else {
                if (isNeedRefresh) {
                    refreshBuired();
                    refresh(true);
                }

            }

        });
    }

    /**
     * 加载设备到RecycleView显示
     *
     * @param padEntities
     * @param isAppend
     */
    public void onLoadPadToAdapter(List<PadEntity> padEntities, boolean isAppend) {
        if (null != mPadAdapter && null != mMultipleStateLayout) {
            PreSalePadAdapterManager.INSTANCE.getPreSalePadAppendList(getContext(), mPadAdapter
                    , padEntities, 1, 200, onAddPreSalePadsResultListener, isAppend, false);

        }
    }


    /**
     * Final step of every load. It sets the state view, picks a toolbar from the trailing item,
     * replaces or extends the adapter list, moves the preview to the saved pad and, on a first
     * network page, starts the new-user guide.
     */
    private OnAddPreSalePadsResultListener onAddPreSalePadsResultListener = new OnAddPreSalePadsResultListener() {
        @Override
        public void onGetPreSalePads(List<PadEntity> padEntities, int actualPreSaleAppendDataNum, Boolean loadCache) {

            // A count of zero ends load-more. On page 1 inside a group this shows the empty view;
            // in every other case the success view follows 600 ms later.
            if (actualPreSaleAppendDataNum == 0) {
                mRefreshLayout.setNoMoreData(true);
                if (mCurrentPage <= 1 && !StringUtil.isEmpty(getCurrentPadGroupId())) {
                    mMultipleStateLayout.showEmpty();

                } else {
                    mHandler.postDelayed(() -> {
                        mMultipleStateLayout.showSuccess();
                    }, 600);
                }

            } else {
                // Any non-zero count switches to the success view after 600 ms, unless the layout
                // already reports success.
                if (!mMultipleStateLayout.isSuccess()) {
                    mHandler.postDelayed(() -> {
                        mMultipleStateLayout.showSuccess();
                    }, 600);
                }

            }

            // The state view has already been updated at this point; without an adapter, only a
            // retry toast is shown.
            if (mPadAdapter == null) {
                toastShort(getResources().getString(R.string.try_again));
                return;
            }
            // The trailing item depends only on the number of entities. Type 6 forces a
            // PadPageAdapter, built from mode 1 read on the main thread, and sets the pay-guide
            // toolbar; type 7 sets the add-pad toolbar; any other type sets the multiple toolbar,
            // but only outside a group.
            PadEntity addItem = ItemDatacreator.lastItemCreator(padEntities.size());
            LoggerDebug.i(TAG, "展示的设备类型：" + addItem.getType());
            if (6 == addItem.getType()) {
                if (6 == addItem.getType() && !(mPadAdapter instanceof PadPageAdapter)) {
                    PadDisplayModeEntity padDisplayModeEntity = AppDatabaseManager.getInstance().getPadModesMainThread(getContext(), 1);
                    onPadModeChoose(padDisplayModeEntity, true, false);
                }
                if (null != getPadParentFragment()) {
                    getPadParentFragment().setPayGuidToolBar();
                }
            } else if (7 == addItem.getType()) {
                LoggerDebug.i(TAG, "设置添加云手机页面：" + addItem.getType());
                if (null != getPadParentFragment()) {
                    getPadParentFragment().setAddPadToolBar();
                }

            } else {
                if (null != getPadParentFragment() && TextUtils.isEmpty(getCurrentPadGroupId())) {
                    getPadParentFragment().setMultipleToolBar();
                }
            }

            int originSum = 0;
            // Page 1 clears the adapter first, so later pages must never reach this branch with
            // mCurrentPage set to 1.
            if (mCurrentPage == 1 && null != mPadAdapter) {
                LoggerDebug.i(TAG + "pad_list_log", "删除adapter所有的：mCurrentPage:" + mCurrentPage);
                mPadAdapter.deleteAllData();
            } else {
                LoggerDebug.i(TAG + "pad_list_log", "不需要删除adapter所有的：mCurrentPage:" + mCurrentPage);
            }
            // A trailing item of type 4 or 6 left from the previous page is removed before the new
            // page is added, so only one remains. For example, 10 pads plus a trailing item make
            // 11 entries; removing it leaves 10, and the next 10 pads plus a new trailing item
            // bring the total to 21.
            if (mPadAdapter.getDatas().size() >= 1) {
                int lastPos = mPadAdapter.getDatas().size() - 1;
                PadEntity lastPad = mPadAdapter.getDatas().get(lastPos);
                int type = lastPad.getType();
                if (type == 4 || type == 6) {
                    mPadAdapter.getDatas().remove(lastPad);
                    mPadAdapter.notifyItemRemoved(lastPos);
                    LoggerDebug.i(TAG + "pad_list_log", "需要删除添加的item：mCurrentPage:" + mCurrentPage);
                } else {
                    LoggerDebug.i(TAG + "pad_list_log", "不需要删除添加的item：mCurrentPage:" + mCurrentPage + " " + lastPad.getType());
                }
            } else {
                LoggerDebug.i(TAG + "pad_list_log", "没有增加页");
            }

            // The page is copied so padEntities stays unchanged for the guide check below, and the
            // new trailing item goes at the end of the copy.
            List<PadEntity> newAdapterData = new ArrayList<>(padEntities);
            newAdapterData.add(addItem);
            // The first page goes through addData. Later pages are added straight to the data list
            // and announced as a range that starts at the old size: with originSum 10 and 11 new
            // entries, positions 10 to 20 are inserted.
            if (mCurrentPage <= 1) {
                LoggerDebug.i(TAG + "pad_list_log", "添加第一页数据：mCurrentPage:" + mCurrentPage);
                mPadAdapter.addData(newAdapterData);
                originSum = mPadAdapter.getDatas().size();
                LoggerDebug.i(TAG + "pad_list_log", "加载全部：" + originSum + "  mCurrentPage:" + mCurrentPage);
            } else {//增加页
                originSum = mPadAdapter.getDatas().size();
                LoggerDebug.i(TAG + "pad_list_log", "续加前：" + originSum);
                mPadAdapter.getDatas().addAll(newAdapterData);
                LoggerDebug.i(TAG + "pad_list_log", "onLoadPadToAdapter实际加载设备列表：originSum:" + originSum + " newLoadSize：" + padEntities.size()
                        + " sum：adapter新加：" + newAdapterData.size() + "  最后设备数：" + mPadAdapter.getDatas().size());
                // Any exception from the range notification is logged and swallowed, so a failed
                // animation does not stop the rest of the load.
                try {
                    mPadAdapter.notifyItemRangeInserted(originSum, newAdapterData.size());

                } catch (Throwable e) {

                    LoggerDebug.i(TAG + "pad_list_log", "加载报错：" + e);
                }

            }
            // In paged mode, DevicePostionHelper picks the page to show, and the list scrolls
            // there only if that position exists. When the only entry is a trailing item of type 4
            // or 6, the indicator is shown, the preview mode becomes 2 and the side navigation is
            // locked at position 0.
            if (mPadAdapter instanceof PadPageAdapter) {
                // 设置指示器
                int position = DevicePostionHelper.computerPostion(getContext(), padEntities);
                int count = mPadAdapter.getDatas().size();
                LoggerDebug.i(TAG, "跳转的位置：" + position);
                if (position < count) {
                    mPadRev.smoothScrollToPosition(position);
                    PadIndicatorHelper.setPadIndicator(getContext(), indicatorLayout, getCurrentPadModeEntity(), count, position);
                }
                if (count == 1) {
                    int type = mPadAdapter.getDatas().get(0).getType();
                    if (type == 4 || type == 6) {
                        //展示指示器
                        PadIndicatorHelper.setPadIndicatorVisviable(indicatorLayout, getCurrentPadModeEntity());

                        //禁止滑动
                        setPreviewMode(2);
                        //底部副导航无法滑动
                        MainPageSideManager.getInstance().onSidePagePostion(0, true);
                    }
                }

                updatePadRecycleViewPar(getCurrentPadModeEntity());
            } else {
                updatePadRecycleViewPar(getCurrentPadModeEntity());
            }

            // 用户首次进入引导弹框
            LoggerDebug.i(TAG, "-----isLocalLoad:" + loadCache + " mCurrentPage:" + mCurrentPage);
            // The guide is considered only for a first page that came from the network. The
            // dispatchTouchEvent_key flag is set to false while the guide runs, and back to true
            // when no guide applies or once the guide is handled.
            if (!loadCache && mCurrentPage == 1) {
                NewUseGuidProbationManager.getInstance().isJumUserGuid(getActivity(), false, padEntities, new NewUseGuidProbationManager.OnNewUserGuidResultListener() {
                    @Override
                    public void onJump(boolean isJump) {
                        LoggerDebug.i(TAG, "-----NewUseGuidProbationManager onJump 1------");
                        if (!isJump) {
                            LoggerDebug.i(TAG, "-----NewUseGuidProbationManager onJump 2------");
                            SPCacheManager.getInstance().putBoolean("dispatchTouchEvent_key", false);//false只要引导
                            // With pads present, the click guide follows after 1.5 s; without
                            // pads, the data step runs at once.
                            if (null != padEntities && padEntities.size() > 0) {
                                LoggerDebug.i(TAG, "-----NewUseGuidProbationManager onJump 3------");
                                checkPadClickAction(true);
                            } else {
                                LoggerDebug.i(TAG, "-----NewUseGuidProbationManager onJump 4------");
                                checkPadClickAction(false);
                            }
                        } else {
                            LoggerDebug.i(TAG, "-----NewUseGuidProbationManager onJump 5------");
                            SPCacheManager.getInstance().putBoolean("dispatchTouchEvent_key", true);//true 可以点击RecycleView
                        }
                    }
                });
            } else {
                SPCacheManager.getInstance().putBoolean("dispatchTouchEvent_key", true);//true 可以点击RecycleView

            }
        }
    };

    @Override
    public void onRequestFail(int responseCode, String errorMoreMesage) {

    }

    /**
     * Set once the click guide has been shown, so onResumeShow does not show it again.
     */
    private boolean isGetPadClickAction = false;

    @Override
    public void onPadOnClick(int position, PadEntity padEntity) {

        // The guide animation is dismissed after every tap, whether or not toPlay returned early.
        toPlay(padEntity);
        PadGuidJsonAnimationManager.getInstance().onDimiss();
    }

    /**
     * Repeated taps are dropped. In preview mode the pad opens directly; in list mode the
     * maintenance and fault states are checked first.
     */
    @BuriedTrace(scrren = "PadPreviewFragment", category = "control", action = "enter_click", label = "")
    public void toPlay(PadEntity padEntity) {

        if (isFastClick()) {
            return;
        }
        if (isPreModel()) {
            if (null == playHelper) {
                playHelper = new DeviceJumpPlayHelper();
            }
            playHelper.toPlay(getActivity(), getContext(), padEntity);
        } else {
            toPlayByListModel(padEntity);
        }

    }

    @BuriedTrace(scrren = "AppMainScreen", category = "control", action = "enter_click", label = "")
    public void toPlayByListModel(PadEntity padEntity) {
        if (null == playHelper) {
            playHelper = new DeviceJumpPlayHelper();
        }
        String faultStatus = padEntity.getFaultStatus();
        // The maintenance state is checked before the fault state, so a pad marked "1" for both
        // shows the maintenance dialog.
        if ("1".equals(padEntity.getMaintStatus())) {
            showMaintainDialog(padEntity);
        } else if ("1".equals(faultStatus)) {// 维护 故障
            showReplaceDialog(padEntity);

        } else {
            // 打开pad进入播放页面
            playHelper.toPlay(getActivity(), getContext(), padEntity);
        }
    }

    /**
     * Dispatch by statusType: 4 opens the shop, 5 forces a reload with the toast enabled, 1 starts
     * a renewal, 3 posts an expiry and 6 opens the maintenance flow, which refreshes when it
     * closes. Any other value does nothing.
     */
    @Override
    public void onPadOperator(PadEntity padEntity, String padCode, int statusType) {

        if (4 == statusType) {
            //选择支付页面
            PayJumpManager.jumpShopBuy(getActivity());

        } else if (5 == statusType) {
            setAutoRefresh(false);
            refresh(true);

        } else if (1 == statusType) {//续费
            // 剩余时间是否少于12小时
            String remainLabel = Long.parseLong(padEntity.getLeftTimeInMilliSecond()) < 43200000L ? "less12h" : "over12h";

            PayPropertyBean payProperty = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), PayType.RENEW.getType(),
                    padCode, padEntity.getPadClassify(), padEntity.getPadGrade(), padEntity.getPadName(), Long.parseLong(padEntity.getLeftTimeInMilliSecond()));

            // UTM data is attached only while the pad has not expired; expired pads pass null.
            PayJumpManager.jumGoodsPlan(getActivity(), PayParamsCreateHelper.createPayParams(padEntity, payProperty)
                    , PadStatusManager.isPadExpired(padEntity.getExpireFlag()) ? null
                            : new PageUtmArgBean("cloud_phone", "renew_click", remainLabel, true, false));
            renewalBuired();

        } else if (3 == statusType) {
            padExpirePresenter.postExpire(getContext(), padCode);
            expireTipBuired();
        } else if (6 == statusType) {
            PadMaintainManager.getInstance().callPreMaintainUI(getContext(), padEntity, () -> {
                //退出维护设备回调，需要刷新列表
                refresh(false);
            });

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LoggerDebug.i(TAG, "-------setUserVisibleHint------" + isVisibleToUser);
    }

    /**
     * Only the result type from the callback matters. Types 3, 17 and 18 refresh silently when
     * code is 0, while type 8 always refreshes and records the refresh event. Repeated taps are
     * dropped before the panel opens.
     */
    @Override
    public void onCallPadOperationFunctionUI(int type, PadEntity padEntity) {
        if (isFastClick()) {
            return;
        }
        PadFunctionManager.getInstance().callPadOperationUI(getContext(), getActivity(),
                padEntity, new DeviceOperationListener() {
                    @Override
                    public void onOperationResult(int type, int code, String request) {
                        switch (type) {
                            case 3:
                            case 17:
                            case 18:
                                if (code == 0) {
                                    setAutoRefresh(false);
                                    refresh(false);
                                }
                                break;
                            case 8:
                                setAutoRefresh(false);
                                refresh(false);
                                refreshBuired();
                                break;

                        }

                    }
                });
    }

    @Override
    public void onAdsClick(PadEntity padEntity) {
        if (isFastClick()) {
            return;
        }
        padEntity.setAdPlay(true);
        if (!padEntity.isAdPlay()) {
            return;
        }
        onAdsVideoAction(padEntity, padEntity.getPadId(), padEntity.getUserPadId());
    }

    /**
     * The reward player is created once and reused. Free-trial grades use the free-trial screen ad
     * position; every other grade uses the paid one.
     */
    public void onAdsVideoAction(PadEntity padEntity, String padId, String userPadId) {
        if (null == padScreenAdsRewardPlay) {
            padScreenAdsRewardPlay = new PadScreenAdsRewardPlay();
        }
        padScreenAdsRewardPlay.play(getActivity(), padId, userPadId,
                PadStatusManager.isFreePad(padEntity.getPadGrade()) ? AdsPosKeyHelper.getFreeTrialPadScreenPosKey() :
                        AdsPosKeyHelper.getPaidPadScreenPosKey());
    }

    @Override
    public void onNoticationResult(String url, int type) {
        //强制刷新列表
        if (type == 17) {
            refreshBuired();
            refresh(true);
        }
    }

    @Override
    public void toRenewal() {
    }

    /**
     * The snapshot is a new list, so the merge thread never iterates the adapter's live list; the
     * entity objects themselves are shared.
     */
    public void handPads(List<PadEntity> padsNew) {
        List<PadEntity> padsOld = new ArrayList<>(mPadAdapter.getDatas());
        handPadsOnThread(padsOld, padsNew);

    }

    /**
     * The first-page flag is taken before the thread starts, so a later page change cannot affect
     * the merge. After the merge, the same padsNew list is sent as message 51, and views are
     * updated in the handler's callback instead of on the worker thread.
     */
    public void handPadsOnThread(final List<PadEntity> padsOld, final List<PadEntity> padsNew) {
        LoggerDebug.i(TAG + "pad_list_log", "服务设备列表1 size：" + padsNew.size() + " pageNum：" + mCurrentPage);
        final boolean isFirstPage = mCurrentPage <= 1;
        new Thread(() -> {
            PadDataCompareHelper.newOldPadDataMerge(padsOld, padsNew, isFirstPage);
            Message msg = new Message();
            msg.what = 51;
            msg.obj = padsNew;
            mHandler.sendMessage(msg);
        }).start();
    }


    @Override
    public void toggleForPre() {

    }

    @Override
    public void onPadDataSuccess(List<PadEntity> padsNew) {

    }

    @Override
    public void onPadDataFail(int errorCode, String errorMessage) {

    }

    /**
     * The request flag stays raised until the merged result has been applied, which blocks
     * load-more in the meantime. The reply is recorded as successful even when there is no adapter
     * to fill.
     */
    public void getPadSuccess(List<PadEntity> padsNew) {

        setPadRequest(true);

        LoggerDebug.i(TAG + "pad_list_log", "获取到的分组设备列表1：分组Id：" + getCurrentPadGroupId());
        if (!StringUtil.isEmpty(getCurrentPadGroupId())) {
            LoggerDebug.i(TAG + "pad_list_log", "获取到的分组设备列表2 分组Id：" + getCurrentPadGroupId());
        }
        LoggerDebug.i(TAG, "未付费引导：" + PadDataManager.getInstance().getPayGuidBean());
        if (null != mPadAdapter && null != mMultipleStateLayout) {
            LoggerDebug.i(TAG + "pad_list_log", "获取到的设备列表 size：" + padsNew.size());
            handPads(padsNew);
        } else {
            LoggerDebug.i(TAG + "pad_list_log", "没获取到的设备列表");
        }
        isQuestPadsResult = true;

    }

    /**
     * Handles message 51. The success toast needs a non-empty first page, a visible fragment and
     * auto-refresh turned off. After the entities go to the adapter, an empty later page moves
     * mCurrentPage back: page 3 with nothing becomes 2, so the next load-more asks for page 3
     * again. Finally all request flags are cleared.
     */
    public void getPadWithScreenSuccess(List<PadEntity> padsNew) {
        LoggerDebug.i(TAG, "-----getPadWithScreenSuccess--------");
        setPadRequest(true);
        stopMultipleState();
        if (null != mPadAdapter && null != mMultipleStateLayout) {
            stopRefresh();
            //提供刷新成功提示
            if (null != padsNew && padsNew.size() > 0 && getUserVisibleHint() && mCurrentPage <= 1) {
                updatePadsToast(true);
            }
            onLoadPadToAdapter(padsNew, false);

            //剔除非法刷新页面
            if (padsNew != null && padsNew.size() == 0 && mCurrentPage > 1) {
                mCurrentPage = mCurrentPage - 1;
            }

        }
        setPadScroll(false);
        setPadRequest(false);
        setAutoRefresh(false);
        stopRefresh();
    }

    /**
     * The failed page number comes from msg.arg1. An empty adapter failing on page 1 shows the
     * network-error view; otherwise the pads already shown stay in place and a toast is shown.
     * Since the reply flag is now false, the next load-more restarts from page 1.
     */
    public void getPadFail(int pageNum) {
        isQuestPadsResult = false;
        stopMultipleState();
        LoggerDebug.i(TAG, "pageNum：" + pageNum + "  mCurrentPage：" + mCurrentPage);
        if (null != mPadAdapter && null != mMultipleStateLayout) {
            if (mPadAdapter.getDatas().size() == 0 && pageNum == 1) {
                mMultipleStateLayout.showNetworkError();
                mPadAdapter.deleteAllData();
            } else {

                shortToast(getResources().getString(R.string.net_work_error));
            }
        } else {
            shortToast(getResources().getString(R.string.net_work_error));
        }
        // After a first-page failure, the banner data is fetched again 600 ms later.
        if (mCurrentPage <= 1) {
            getTopDataDelay(600);
        }
        setPadScroll(false);
        setPadRequest(false);
        setAutoRefresh(false);
        stopRefresh();
    }

    @Override
    protected List<PadEntity> getLoadPads() {
        // Returns the adapter's own data list, or null before any adapter exists.
        return null == mPadAdapter ? null : mPadAdapter.getDatas();
    }

    @Override
    public PadEntity getCurrentPad() {
        return null;
    }

    /**
     * The true path waits 1.5 s on the RecyclerView before the guide, leaving time for the items
     * to be laid out. The false path turns touch back on and runs the data step with isJumpPlayPad
     * true.
     */
    public void checkPadClickAction(boolean isClick) {
        LoggerDebug.i(TAG, "-----checkPadClickAction------------");
        if (isClick) {//需要显示点击
            mPadRev.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoggerDebug.i(TAG, "------getPadWithScreenSuccess---------");
                    onShowPadClickAction();
                }
            }, 1500);

        } else {//不需要显示点击，直接加载数据
            SPCacheManager.getInstance().putBoolean("dispatchTouchEvent_key", true);
            onCallGetData(true);
        }
    }

    @Override
    public void onResumeShow() {
        // The guide is offered on resume only when it was not shown before and the adapter holds
        // more than one entry.
        if (!isGetPadClickAction) {
            if (null != mPadAdapter && null != mPadAdapter.getDatas() && mPadAdapter.getDatas().size() > 1) {//需要显示点击
                LoggerDebug.i(TAG, "------onResumeShow---------");
                onShowPadClickAction();
            }
        }
    }

    /**
     * When the parent fragment is hidden, touch is turned back on and the guide is skipped without
     * setting isGetPadClickAction, so a later resume can try again. The guide is anchored to the
     * layout manager's first child view.
     */
    private void onShowPadClickAction() {
        if (null != getPadParentFragment() && !getPadParentFragment().getUserVisibleHint()) {
            //当前Frgment是否为不可以先
            SPCacheManager.getInstance().putBoolean("dispatchTouchEvent_key", true);
            return;
        }
        LoggerDebug.i(TAG, "------onShowPadClickAction---------");
        isGetPadClickAction = true;
        PadGuidJsonAnimationManager.getInstance().padClickGuidCheck(getActivity(), "clickPad"
                , mPadRev.getLayoutManager().getChildAt(0), new PadGuidJsonAnimationManager.OnPadClickGuidJsonAnimationListener() {

                    @Override
                    public void onClicktActionResult(boolean isJumpPlayPad) {//true 需要播放,false 不需要播放
                        try {
                            if (isJumpPlayPad) {

                                // When the guide leads into play and the preview sits on page 0,
                                // the first entity is marked as click-guided and rebound; any
                                // exception here is only logged, so the data step below still
                                // runs.
                                if (currentPosition == 0 && mPadAdapter instanceof PadPageAdapter) {
                                    mPadAdapter.getDatas().get(0).setClickGuid(true);
                                    mPadAdapter.notifyItemChanged(0);
                                }
                            }

                        } catch (Throwable throwable) {
                            LoggerDebug.i(throwable.toString());
                        }

                        // The data step gets the inverse of the guide result, so the expiry popup
                        // is requested only when the user is not sent to the player.
                        onCallGetData(!isJumpPlayPad);
                        SPCacheManager.getInstance().putBoolean("dispatchTouchEvent_key", true);
                    }

                    @Override
                    public void onClicktActionPlay() {

                    }
                });

    }

    /**
     * 获取第一台设备
     *
     * @param adatas
     * @return
     */
    private PadEntity getFreePad(List<PadEntity> adatas) {

        // Returns the first entry, or null when the list is null or empty.
        if (null != adatas && adatas.size() > 0) {
            return adatas.get(0);
        }


        return null;
    }

    /**
     * One-shot guard; it is set only once a parent fragment is found, so a call made without a
     * parent can run again later.
     */
    private boolean isGetData = false;

    /**
     * Notifies the parent fragment once; the expiry popup request is sent only when isJumpPlayPad
     * is true.
     */
    private void onCallGetData(boolean isJumpPlayPad) {
        if (isGetData) {
            return;
        }
        if (null != getPadParentFragment()) {
            isGetData = true;
            if (isJumpPlayPad) {//不跳转播放页面时才获取【到期提示信息】
                requestPadTimeNotEnoughPop();
            }
            LoggerDebug.i(TAG, "----onCallGetData-----getPadParentFragment().notifyGetData(isGet)isGet：" + isJumpPlayPad);
            getPadParentFragment().notifyGetData(isJumpPlayPad);
        }

    }

    /**
     * The screenshot timer and the scroll flag are released one second after scrolling stops,
     * while polling resumes at once.
     */
    @Override
    public void onPadScrollPausd(RecyclerView recyclerView) {
        LoggerDebug.i(TAG, "停止滑动，开始截图");
        mHandler.postDelayed(() -> {
            PadScreenTimerManager.getInstance().setPausd(false);
            setPadScroll(false);
        }, 1000);
        replaceStatusPollingHelper.resumePolling();
    }

    /**
     * While scrolling, the screenshot timer is paused, the scroll flag is raised, any open
     * operator panel in list mode is closed and polling is paused.
     */
    @Override
    public void onPadScroll(RecyclerView recyclerView, int newState) {
        LoggerDebug.i(TAG, "设备正在滑动 不进行截图");
        PadScreenTimerManager.getInstance().setPausd(true);
        setPadScroll(true);
        if (null != mPadAdapter && mPadAdapter instanceof PadListAdapterV2) {
            ((PadListAdapterV2) mPadAdapter).closeOperator();
        }
        pausePollingReplacePadStatus();
        replaceStatusPollingHelper.pausePolling();
    }

    private void pausePollingReplacePadStatus() {
    }

    /**
     * The snapped view's tag, which must be an Integer, replaces the reported position when
     * PadModeManager provides a snap helper and layout manager. Any failure, such as no snap view
     * or a tag of another type, is logged and the reported position is kept.
     */
    @Override
    public void onPadSlidePostion(int slidePosition) {
        int position = slidePosition;
        try {
            SnapHelper mSnapHelper = PadModeManager.getInstance().getSnapHelper();
            RecyclerView.LayoutManager padlayoutManager = PadModeManager.getInstance().getPadlayoutManager();
            if (null != mSnapHelper && null != padlayoutManager) {
                View snapView = mSnapHelper.findSnapView(padlayoutManager);
                position = (int) Objects.requireNonNull(snapView).getTag();
            }
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }

        LoggerDebug.i("pad_slider_log", "设备滑动着 *********position******：" + position);
        currentPosition = position;
        PadIndicatorHelper.setPadIndicator(getContext(), indicatorLayout, getCurrentPadModeEntity(), mPadAdapter.getDatas().size(), position);

        // Only an entity of type 1 at a valid position has its pad code saved through
        // DevicePostionHelper, the same helper whose computerPostion picks the scroll target after
        // a load.
        if (mPadAdapter.getDatas().size() > position) {
            PadEntity padEntity = mPadAdapter.getDatas().get(position);
            if (getContext() != null && padEntity != null && padEntity.getType() == 1) {
                DevicePostionHelper.saveLastShowPad(getContext(), padEntity.getPadCode());

            }

        }

    }

    /**
     * Resuming restarts the screenshot timer and polling, which onPause had paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        PadScreenTimerManager.getInstance().setPausd(false);
        ReplaceStatusPollingHelper.Companion.getInstance().resumePolling();
    }

    @Override
    public void onPause() {
        // Pausing closes the operation and maintenance popups and both dialogs, so none of them
        // stays open behind another screen.
        super.onPause();
        PadFunctionManager.getInstance().dismiss();
        PadMaintainManager.getInstance().dismiss();

        LoggerDebug.i(TAG, "onPause");

        if (mFaultDialog != null)
            mFaultDialog.dismiss();

        if (mMaintainDialog != null)
            mMaintainDialog.dismiss();


        ReplaceStatusPollingHelper.Companion.getInstance().pausePolling();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoggerDebug.i(TAG, "销毁Fragment");
    }

    /**
     * The event details are carried by the annotation; the body is empty and the method is called
     * where a renewal is started.
     */
    @BuriedTrace(scrren = "PhoneList", category = "cloud_phone", action = "click", label = "renew")
    public void renewalBuired() {
    }

    @BuriedTrace(scrren = "PhoneList", category = "cloud_phone", action = "error", label = "replace_success")
    public void padReplaceSuccessBuired() {
    }

    @BuriedTrace(scrren = "PhoneList", category = "cloud_phone", action = "click", label = "reminder_renew")
    public void expireTipBuired() {
    }

    @Override
    public void postExpirePadSuccess() {
        // A successful expiry post triggers a silent refresh of the list.
        refresh(false);
    }

    @Override
    public void postExpirePadFail(int errorCode, String errorMessage) {
        shortToast(errorMessage);
    }

    /**
     * The same-day check runs again when the reply arrives. The reply's fields are copied into a
     * new entity, and closing the dialog starts the renewal path through onPadOperator with
     * statusType 1.
     */
    @Override
    public void getPadTimeNotEnoughPopSuccess(UserPadInfoDtoListBean padInfoBean) {
        if (!DateUtil.isSameDay(System.currentTimeMillis(),
                SPCacheManager.getInstance().get("sp_key_expire_renew_dialog_time", 0L))) {
            PadEntity padEntity = new PadEntity();
            padEntity.setPadCode(padInfoBean.getPadCode());
            padEntity.setLeftTimeInMilliSecond(padInfoBean.getLeftTimeInMilliSecond());
            padEntity.setPadClassify(padInfoBean.getPadClassify());
            padEntity.setPadGrade(padInfoBean.getPadGrade());
            padEntity.setPadName(padInfoBean.getPadName());
            padEntity.setExpireFlag(padInfoBean.getExpireFlag());
            padEntity.setUserPadId(padInfoBean.getUserPadId());
            padEntity.setUserId(padInfoBean.getUserId());
            padEntity.setPadId(padInfoBean.getPadId());
            ExpireRenewDialog expireRenewDialog = ExpireRenewDialog.Companion.newInstance(padEntity.getUserPadId(),
                    padEntity.getPadCode());
            // 关闭弹框后走续费流程
            expireRenewDialog.setDismissListener(() -> onPadOperator(padEntity, padEntity.getPadCode(), 1));
            expireRenewDialog.show(getChildFragmentManager(), "expireRenewDialog");
        }
    }

    @Override
    public int getPadPreViewMode() {
        return mPreviewModel;
    }

    /**
     * 刷新更新的提示
     **/
    public void updatePadsToast(boolean isRefreshSuccess) {
        if (isRefreshSuccess) {
            if (!isAutoRefresh) {
                shortToast(getResources().getString(R.string.basecomp_refresh_success));
            }
        } else {
            if (!isAutoRefresh) {
                shortToast(getResources().getString(R.string.net_work_error));

            }
        }
    }

    /**
     * Type 6 opens the maintenance flow and refreshes when it closes; type 3 posts an expiry and
     * records the reminder event.
     */
    @Override
    public void deviceOnClick(PadEntity padEntity, String padCode, int type) {
        if (type == 6) {
            PadMaintainManager.getInstance().callPreMaintainUI(getContext(), padEntity, () -> {
                //退出维护设备回调，需要刷新列表
                refresh(false);
            });
        } else if (type == 3) {
            padExpirePresenter.postExpire(getContext(), padCode);
            expireTipBuired();
        }


    }

    /**
     * Unlike the panel callback in onCallPadOperationFunctionUI, type 8 here forces a clearing
     * reload with auto-refresh on, so no success toast appears.
     */
    @Override
    public void onOperationResult(int type, int code, String request) {
        switch (type) {

            case 3:
                if (code == 0) {
                    setAutoRefresh(false);
                    refresh(false);
                    refreshBuired();
                }
                break;
            case 8:
                setAutoRefresh(true);
                refresh(true);
                refreshBuired();
                break;
            case 17:
            case 18:
                if (code == 0) {
                    setAutoRefresh(false);
                    refresh(false);
                }
                break;
            default:
                break;

        }

    }

    //续费
    @Override
    public void onRenewal(PadEntity bean) {
        if (null == bean) {
            return;
        }
        // 续费按钮操作维修流程
        if (!PadStatusManager.isPadExpired(bean.getExpireFlag()) && PadStatusManager.isFault(bean)) {
            showReplaceDialog(bean);
            return;
        }
        PayPropertyBean payProperty = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), PayType.RENEW.getType(),
                bean.getPadCode(), bean.getPadClassify(), bean.getPadGrade(), bean.getPadName(), Long.parseLong(bean.getLeftTimeInMilliSecond()));

        PayJumpManager.jumGoodsPlan(getActivity(), PayParamsCreateHelper.createPayParams(bean, payProperty)
                , PadStatusManager.isPadExpired(bean.getExpireFlag())
                        ? null : new PageUtmArgBean("cloud_phone", "renew_click", "expired_disable", true, false));

    }


    @BuriedTrace(scrren = "PhoneList", category = "cloud_phone", action = "error", label = "replace_click")
    public void showReplaceDialog(PadEntity padEntity) {
        if (null == padEntity) {
            return;
        }

        if (mFaultDialog != null) {
            mFaultDialog.dismiss();
        }

        mFaultDialog = new CommonDialog.Builder(getContext())
                .setContentView(R.layout.device_dialog_repleace)
                .setWidth((int) (UIUtils.getScreenWidth(requireContext()) * 0.8))
                .setText(R.id.tv_title, getResources().getString(R.string.pad_list_replace_dialog_title))
                .setOnClick(R.id.tv_confirm, v -> {
                    if (mFaultDialog != null)
                        mFaultDialog.dismiss();

                    ReplacePadActivity.Companion.startActivity(ActivityStackManager.getInstance().topActivity(),
                            ChoosePadInfoCreate.INSTANCE.create(padEntity, 0));
                })
                .setOnClick(R.id.tv_cancel, v -> {
                    if (mFaultDialog != null)
                        mFaultDialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    public void showMaintainDialog(PadEntity padEntity) {
        if (padEntity == null) {
            return;
        }

        // Falls back to the text "error" when the resource lookup throws or returns an empty
        // string, so the dialog never shows blank.
        String maintainTip = "";

        try {
            maintainTip = getResources().getString(R.string.device_maintaining_tip);

        } catch (Throwable throwable) {
            LoggerDebug.e(throwable.toString());
        }
        if (StringUtil.isEmpty(maintainTip)) {
            maintainTip = "error";
        }

        if (mMaintainDialog != null)
            mMaintainDialog.dismiss();
        mMaintainDialog = new CommonDialog.Builder(getContext())
                .setContentView(R.layout.basecomp_dialog_single_default)
                .setText(R.id.tv_content, maintainTip)
                .setWidth((int) (UIUtils.getScreenWidth(requireContext()) * 0.8))
                .setOnClick(R.id.tv_confirm, v -> {
                    if (mMaintainDialog != null)
                        mMaintainDialog.dismiss();
                })
                .setCancelable(false)
                .show();

    }

    /**
     * Dismisses both dialogs, then removes every pending callback and message from mHandler,
     * including delayed showSuccess posts and undelivered merge results, and finally stops
     * polling.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFaultDialog != null) {
            mFaultDialog.dismiss();
        }

        if (mMaintainDialog != null) {
            mMaintainDialog.dismiss();
        }

        mHandler.removeCallbacksAndMessages(null);

        ReplaceStatusPollingHelper.Companion.getInstance().stopPolling();
    }

    /**
     * Passes the exposure state to the banner; before the banner exists the call is only logged.
     */
    public void setBannerExpose(boolean isExpose) {
        if (mPadListBannerLayout != null) {
            mPadListBannerLayout.setExposed(isExpose);
        } else {
            LoggerDebug.i("topBanner_log", "mPadListBannerLayout为空");
        }
    }

    @Override
    public void notifyGetData(boolean isGet) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }

    @Override
    public void onLoadLastOne() {
    }

    @Override
    public void onLoading() {
    }

    @Override
    protected void onReBack() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void setListener(OnPadChangeListener listener) {
    }

    /**
     * Static nested class, so it holds no implicit reference to the fragment. The fragment is read
     * from getActivityWeakReference, and a message is dropped when get() returns null or an object
     * of another type.
     */
    public static class PadHandler extends BaseFragment.MyHandler {
        public PadHandler(Fragment activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PadPreviewFragment activity = null;
            if (null != getActivityWeakReference().get() && getActivityWeakReference().get() instanceof PadPreviewFragment) {
                activity = (PadPreviewFragment) getActivityWeakReference().get();
            }
            // Message 17 carries the fetched list, 51 carries the merged list and 34 carries the
            // failed page number in arg1; other codes are ignored.
            switch (msg.what) {
                case 17://获取设备列表成功
                    if (null != activity) {
                        activity.getPadSuccess((List<PadEntity>) msg.obj);
                    }
                    break;
                case 51://设备数据合并完成
                    if (null != activity) {
                        activity.getPadWithScreenSuccess((List<PadEntity>) msg.obj);
                    }
                    break;
                case 34://获取设备列表失败
                    if (null != activity) {
                        activity.getPadFail(msg.arg1);
                    }
                    break;
            }
        }
    }


}
