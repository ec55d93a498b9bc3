/*
 * Shows ads in a horizontal banner that snaps one page at a time and loops, with an indicator that
 * follows the current page. Inflation finds the indicator and wires the RecyclerView, adapter,
 * CycleLayoutManager and PagerSnapHelper. getBannerAdsData then asks the presenter for data, and
 * the presenter answers through bannerAdsDataSuccess or bannerAdsDataFail; both refill or clear
 * the adapter and tell the OnBannerListener whether a banner exists. An exposure event is logged
 * for a type "1" item when scrolling settles on it while exposed is true. A lone item never
 * scrolls, so it is logged once both setExposed(true) and its data have arrived. currentPosition
 * is shared by the auto-advance callback and onScrolled.
 */
package com.brivitor.device.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.XIndicator;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.OnItemClickListener;
import brivitor.netlibrary.utils.LoggUtils;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.adapter.AdsABannerListAadapter;
import com.brivitor.device.bean.BannerAdsBean;
import app.core.ActivityAutoActionManager;
import app.core.BannerAdNavigator;
import com.brivitor.device.notification.NotificationListener;
import com.brivitor.device.presenter.BannerAdsPresenter;
import com.brivitor.device.presenter.imp.BannerAdsPresenterImpl;
import com.brivitor.device.view.BannerAdsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PadListBannerLayout extends FrameLayout implements BannerAdsView, OnItemClickListener {
    private InnerListRecyclerView adsRecy;
    private AdsABannerListAadapter adsABannerAadapter;
    private XIndicator indicator;

    /**
     * Empty list handed to the adapter at construction; every later read goes through
     * adsABannerAadapter.getDatas().
     */
    private List<BannerAdsBean.ResultInfoBean> notificationBeans = new ArrayList<>();
    /**
     * Index of the page shown. The InnerListRecyclerView callback advances it, and onScrolled
     * overwrites it with the page the snap helper predicts.
     */
    private int currentPosition = 0;
    private BannerAdsPresenter bannerAdsPresenter;
    //点击事件回调
    private NotificationListener mNotificationListener;
    private Activity mActivity;
    private Fragment mFragment;
    /**
     * Gates all exposure logging; set only through setExposed.
     */
    private boolean exposed = false;
    private OnBannerListener bannerListener;
    //只有一条数据时标记
    private boolean isOnlyOneShowReport = false;

    public PadListBannerLayout(Context context) {
        this(context, null);
    }


    public PadListBannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PadListBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both child views are looked up by id here, and the indicator is then used without a null
        // check by the scroll listener and bannerAdsDataSuccess.
        indicator = (XIndicator) findViewById(R.id.banner_indicator);
        setAdsBanner();
    }

    public void setNotificationListener(NotificationListener notificationListener) {
        this.mNotificationListener = notificationListener;
    }

    public void setAdsBanner() {
        adsRecy = (InnerListRecyclerView) findViewById(R.id.rv_ad);
        adsABannerAadapter = new AdsABannerListAadapter(getContext(), notificationBeans, R.layout.item_ads_banner_layout
                , new MultiTypeSupport<BannerAdsBean.ResultInfoBean>() {
            @Override
            public int getLayoutId(BannerAdsBean.ResultInfoBean item, int position) {
                // Items of type "0" get the message layout; any other type, including null, gets
                // the list layout, since "0".equals(null) is false.
                if ("0".equals(item.getType())) {
                    return R.layout.item_ads_banner__list_message;
                } else {
                    return R.layout.item_ads_banner_list_layout;
                }
            }
        });
        adsABannerAadapter.setOnItemClickListener(this);
        final CycleLayoutManager layoutManager = new CycleLayoutManager();
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adsRecy.setLayoutManager(layoutManager);
        adsRecy.setAdapter(adsABannerAadapter);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        //清除已有的OnFlingListener，否则attachToRecyclerView会抛出异常
        adsRecy.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(adsRecy);


        // Auto-advance wraps to page 0 after the last page. With 4 pages, position 3 becomes 0;
        // position 1 becomes 2 and scrolls there.
        adsRecy.setOnScrollerListener(new InnerListRecyclerView.OnScrollerListener() {
            @Override
            public void onScroller(int scrollState) {
                int size = adsABannerAadapter.getDatas().size();
                if (PadListBannerLayout.this.currentPosition == size - 1) {
                    PadListBannerLayout.this.currentPosition = 0;
                } else {
                    PadListBannerLayout.this.currentPosition++;
                }
                LoggerDebug.i("InnerListRecyclerView", "layoutManager.getChildCount():" + layoutManager.getChildCount());
                // With no data (size 0), position 0 is not size - 1 (-1), so it rises to 1, fails
                // the range check and is stepped back to 0 with no scroll.
                if (size > PadListBannerLayout.this.currentPosition && PadListBannerLayout.this.currentPosition >= 0) {
                    adsRecy.smoothScrollToPosition(PadListBannerLayout.this.currentPosition);
                } else {
                    --PadListBannerLayout.this.currentPosition;
                }
            }
        });

        adsRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LoggerDebug.i("topBanner_log", "newState:" + newState + ",exposed:" + exposed);
                // While not exposed, settling produces no log at all, so pages passed during that
                // time are never reported.
                if (!exposed) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager iLayoutManager = recyclerView.getLayoutManager();
                    View snapView = snapHelper.findSnapView(iLayoutManager);
                    if (snapView != null) {
                        int position = iLayoutManager.getPosition(snapView);
                        // getPosition can return an index outside the current data, for example
                        // after deleteAllData, so it is checked before get().
                        if (position < 0 || position >= adsABannerAadapter.getDatas().size()) return;
                        BannerAdsBean.ResultInfoBean item = adsABannerAadapter.getDatas().get(position);
                        // Each time scrolling settles on a type "1" item the event is logged
                        // again, so returning to a page reports it once more.
                        if (item != null && "1".equals(item.getType()) ) {
                            adsBuired(item.getActivityCode() + "");
                        }
                    }
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Asks the snap helper which page it would settle on, passing this step's dx/dy.
                // Results outside the data or the indicator count, including
                // RecyclerView.NO_POSITION (-1), are ignored.
                int snaHeperPosition = snapHelper.findTargetSnapPosition(layoutManager, dx, dy);
                LoggerDebug.i("snaHeperPosition", "snaHeperPosition:" + snaHeperPosition);
                if (snaHeperPosition < 0 || snaHeperPosition >= adsABannerAadapter.getDatas().size() || snaHeperPosition >= indicator.getIndicatorCount()) {
                    return;
                }
                LoggerDebug.i("snaHeperPosition", "当前展示:" + snaHeperPosition);
                // Keeps the auto-advance in step with a manual swipe, so the next tick continues
                // from the page the user reached.
                currentPosition = snaHeperPosition;
                indicator.setIndicatorIndex(snaHeperPosition);
            }
        });
    }

    public void setExposed(boolean exposed) {
        // Calling the check here means a single item is logged by whichever comes second, this
        // call or the posted task in bannerAdsDataSuccess.
        this.exposed = exposed;
        checkIfOnlyOne();
        LoggerDebug.i("topBanner_log", "设置exposed:" + exposed);
    }

    public void getBannerAdsData() {
        LoggerDebug.i("请求了两次啊啊啊啊");
        // The presenter is created once and reused for later requests.
        if (bannerAdsPresenter == null) {
            bannerAdsPresenter = new BannerAdsPresenterImpl(this);
        }
        bannerAdsPresenter.getBannerAdsData(null);

    }


    @Override
    public void bannerAdsDataSuccess(BannerAdsBean data) {
        if (data == null) return;
        List<BannerAdsBean.ResultInfoBean> result = data.getResultInfo();
        // With more than one entry, a copy of the first entry is added at the end, so 3 entries
        // give 4 pages and 4 indicator dots.
        if (result != null && result.size() > 1) {
            // With one entry no copy is added, so the adapter holds exactly one item and the
            // single-item path below applies.
            result.add(result.get(0));
        }
        if (result != null) {
            indicator.setIndicatorCount(result.size());
            indicator.setIndicatorIndex(0);
            // Old items are cleared first, so each success replaces the banner rather than
            // appending to it.
            adsABannerAadapter.deleteAllData();
            adsABannerAadapter.addData(result);
            //只有一条数据时不会滚动，需要手动上报曝光
            if (adsABannerAadapter.getDatas().size() == 1) {
                if (adsRecy != null) {
                    // The check runs in a posted task, after the current message on the UI thread
                    // has finished, and then logs if setExposed(true) was already called.
                    adsRecy.post(new Runnable() {
                        @Override
                        public void run() {
                            LoggerDebug.i("topBanner_log", "只有一条数据，直接上报");
                            isOnlyOneShowReport = true;
                            checkIfOnlyOne();
                        }
                    });
                }
            } else {
                // Clearing the flag stops a later setExposed(true) from logging a single item that
                // the new data has replaced.
                isOnlyOneShowReport = false;
            }
            notify(result.size()>0?true:false);
        }
        // Reached also when getResultInfo returned null, so showPopupAds can receive a null list,
        // and mActivity is null until setActivity is called.
        ActivityAutoActionManager.getInstance().showPopupAds(mActivity, result);
    }

    @Override
    public void bannerAdsDataFail(int resultCode, String resultMessage) {
        // A failure empties the banner and reports that no banner exists.
        adsABannerAadapter.deleteAllData();
        notify(false);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int resultCode, String resultMessage) {

    }

    @Override
    public void onError(int resultCode, String resultMessage) {

    }

    @Override
    public void onItemClick(View view, int position) {
        LoggUtils.i("顶部广告栏");
        // Clicks are ignored until setActivity has supplied both an activity and a fragment. The
        // bound check guards against positions beyond the current data.
        if ((mActivity != null) && (mFragment != null) && (position < adsABannerAadapter.getDatas().size())) {
            BannerAdsBean.ResultInfoBean resultInfoBean = adsABannerAadapter.getDatas().get(position);
            BannerAdNavigator.navigate(mActivity, mFragment, resultInfoBean, mNotificationListener);
        }
    }

    public void setActivity(Activity activity, Fragment fragment) {
        this.mActivity = activity;
        this.mFragment = fragment;
    }

    //是否存在广告栏数据
    public boolean isBanner() {
        // Counts the appended copy, so 3 entries give 4 items, but only "more than zero" matters
        // here.
        return adsABannerAadapter != null && adsABannerAadapter.getDatas() != null && adsABannerAadapter.getDatas().size() > 0;
    }

    public void setBannerListener(OnBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * Overload taking a boolean, separate from Object.notify(). It does nothing when no listener
     * has been set.
     */
    public void notify(boolean data) {
        if (bannerListener != null) {
            bannerListener.onBannerResult(data);
        }
    }

    public void adsBuired(String id) {
        // The event carries the ad id, type "ad", action "show", the page "PhoneList" and
        // pos=topbanner.
        Map<String, String> para = new HashMap();
        para.put("pos", "topbanner");
        BuiredLogUploadHelper.logEvent("ad", "show", id, "PhoneList", para);
    }

    private void checkIfOnlyOne() {
        // Both flags must be set. exposed comes from setExposed and isOnlyOneShowReport from the
        // posted task for single-item data.
        if (!exposed || !isOnlyOneShowReport) return;
        if (adsABannerAadapter != null && adsABannerAadapter.getDatas() != null && adsABannerAadapter.getDatas().size() == 1) {
            reportExposeIfVisible(0);
        }
    }

    /**
     * Visibility comes from the caller's exposed check. This method only checks the index range
     * and that the item is type "1".
     */
    private void reportExposeIfVisible(int position) {
        if (position >= 0 && position < adsABannerAadapter.getDatas().size()) {
            BannerAdsBean.ResultInfoBean item = adsABannerAadapter.getDatas().get(position);
            if (item != null && "1".equals(item.getType())) {
                adsBuired("" + item.getActivityCode());
            }
        }
    }

    /**
     * Receives true after a success with at least one entry, and false after an empty list or a
     * failure.
     */
    public interface OnBannerListener {
        void onBannerResult(boolean hasBanner);
    }

}
