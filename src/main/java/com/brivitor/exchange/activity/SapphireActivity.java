/*
 * Shows the user's sapphire balance, an estimated number of days that balance lasts, and a paged
 * list of reward transactions, alongside a rewarded-video ad entry that can earn more. initView
 * binds the views and the list adapter, and loadDataforMvp then wires pull-to-refresh, asks
 * recordPresenter for page one and sets up GoogleAdsHelper, so loadDataforMvp must run after
 * initView. Record results come back through getRewardRecordSuccessed or getRewardRecordFali,
 * which finish the spinners and keep currentPageNum in step with what actually loaded. Ad
 * visibility is decided by the app channel, the global ad setting fetched through
 * AdsGlobalSettingConfig, and the load, show and close callbacks from GoogleAdsHelper. A tap made
 * while no ad is ready is remembered in isWatchAds and played once the ad loads.
 */
package com.brivitor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.channel.AppTypeConfig;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.mvp.InjectPresenter;
import app.core.ActionWidget;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.baseads.helper.AdsGlobalSettingConfig;
import com.brivitor.baseads.helper.AdsSettingHelper;
import com.brivitor.baseads.view.AdsGlobalSetView;
import com.brivitor.exchange.R;
import com.brivitor.exchange.adapter.SapphireRecordAdapter;
import com.brivitor.exchange.bean.RewardRecordBean;
import com.brivitor.exchange.presenter.imp.RewardRecordPresenterImpl;
import com.brivitor.exchange.presenter.imp.RewardVideoPresenterImpl;
import com.brivitor.exchange.view.RewardRecordView;
import com.brivitor.exchange.view.RewardView;
import com.brivitor.exchangeapi.bean.SapphireGlobalSetBean;
import com.brivitor.googleads.helper.GoogleAdsHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SapphireActivity extends BasePageArgMVPActivity implements RewardRecordView,
        AdsGlobalSetView, RewardView, GoogleAdsHelper.RewardVideoListener,
        View.OnClickListener {
    GoogleAdsHelper googleAdsHelper;
    private ViewGroup mContentLayout;
    private ActionWidget mToolBar;
    private SmartRefreshLayout refreshView;
    List<RewardRecordBean.ResultInfoBean.TransactionsBean> sapphireRecords = new ArrayList<>();

    private RecyclerView mSapphireRec;
    private TextView sapphireTotal;
    private TextView mtvExchangeDaysTip;
    private ImageView adsImv;
    private TextView adsTipTv;
    private View adsVideoLayout;
    private SapphireRecordAdapter recordAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page of the transaction list; load-more increments it before the request, and an
     * empty or failed result decrements it again so the next load-more asks for the same page.
     */
    private int currentPageNum = 1;
    boolean isWatchCompilte = false;
    /**
     * Set when the user taps the ad entry before an ad is loaded; onRewardedVideoAdLoaded plays
     * the ad if it is set and then clears it, and the failure callback skips its skeleton while it
     * is set because onClick already showed one.
     */
    boolean isWatchAds = false;
    boolean isFirst = true;
    @InjectPresenter
    public RewardRecordPresenterImpl recordPresenter;

    /**
     * Holds the delayed list reload posted in onRewardedVideoAdClosed; onDestroy clears every
     * pending callback so that reload cannot run after the screen is gone.
     */
    private Handler handler = new Handler();
    private View statusLayout;
    private View adsStatusLayout;
    private View bgAdsLayout;
    /**
     * Counts load failures since the last successful load and is reset to 0 in
     * onRewardedVideoAdLoaded; it limits how many times the failure callback asks for another
     * load.
     */
    int loadAdsSum = 0;
    @InjectPresenter
    public RewardVideoPresenterImpl rewardVideoPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int flags = getIntent().getFlags();
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance returns result 9
        // to its caller and finishes.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            setResult(9);
            finish();
        }
    }


    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_sapphire;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        //请求拉取配置
        AdsGlobalSettingConfig.queryAdsGlobalSetting(this, this);
        // isFastClick throttles repeated gestures; when a gesture is throttled the spinners are
        // still stopped, otherwise the layout would stay in its refreshing or loading state.
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!isFastClick()) {
                    currentPageNum++;
                    recordPresenter.getRewardRecord(SapphireActivity.this, currentPageNum);
                } else {
                    finishRefreshLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isFastClick()) {
                    currentPageNum = 1;
                    recordPresenter.getRewardRecord(SapphireActivity.this, currentPageNum);
                } else {
                    finishRefreshLoadmore();
                }

            }
        });
        // First page request; this uses refreshView and the record views, so initView must already
        // have bound them.
        recordPresenter.getRewardRecord(this, currentPageNum);

        // The helper is created only once and sends its ad callbacks to this activity; if an ad is
        // already loaded the entry shows at once, otherwise a skeleton covers statusLayout until a
        // callback settles the layout.
        if (googleAdsHelper == null) {
            googleAdsHelper = new GoogleAdsHelper();
        }
        googleAdsHelper.setRewardVideoListener(this);
        if (googleAdsHelper.isLoadAdsSuccess()) {
            adsVideoLayout.setVisibility(View.VISIBLE);
            bgAdsLayout.setVisibility(View.VISIBLE);
        } else {
            showLoadingBySkeleton(statusLayout, R.layout.sapphire_skeleton_status_layout, false);
            adsVideoLayout.setVisibility(View.GONE);
        }

    }

    @BuriedTrace(scrren = "Sapphire", category = "page", action = "view", label = "Sapphire")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        mContentLayout = findViewById(R.id.layout_content);
        mToolBar = new ActionWidget
                .Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.sapphire))
                .setText(R.id.tv_nav_right, getResources().getString(R.string.exchange_immediately))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    jumpSapphireAction();
                }
            }
        }).create();

        refreshView = findViewById(R.id.refresh_layout);
        mSapphireRec = findViewById(R.id.rv_sapphire_record);
        sapphireTotal = findViewById(R.id.tv_sapphire_total);
        mtvExchangeDaysTip = findViewById(R.id.tv_exchangeDaysTip);

        adsImv = findViewById(R.id.imv_ads);
        adsVideoLayout = findViewById(R.id.layout_ads_video);
        adsTipTv = findViewById(R.id.tv_reward_tip);
        initRecord();

        statusLayout = findViewById(R.id.status_layout);
        adsStatusLayout = findViewById(R.id.skeleton_status);
        bgAdsLayout=findViewById(R.id.bg_ads_layout);
        setClickListener(adsImv, this);
    }


    @BuriedTrace(scrren = "Sapphire", category = "sapphire", action = "click", label = "goRedeem")
    public void jumpSapphireAction() {
        // Opens the exchange route with request code 0, so its result returns to onActivityResult,
        // where the resultCode decides what happens next.
        ARouter.getInstance().build("/exchange_layer/exchange").navigation(this, 0);
    }


    private void initRecord() {

        // The adapter is given the sapphireRecords list, and a vertical LinearLayoutManager shows
        // the rows one under another.
        recordAdapter = new SapphireRecordAdapter(this, sapphireRecords);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mSapphireRec.setLayoutManager(layoutManager);
        mSapphireRec.setAdapter(recordAdapter);

    }


    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imv_ads) {
            // A loaded ad plays at once; otherwise the entry is swapped for a skeleton, a reload
            // starts, and isWatchAds makes the ad play as soon as onRewardedVideoAdLoaded arrives.
            if (googleAdsHelper.isLoadAdsSuccess()) {
                googleAdsHelper.showAds();
            } else {
                adsVideoLayout.setVisibility(View.GONE);
                bgAdsLayout.setVisibility(View.VISIBLE);
                showLoadingBySkeleton(adsStatusLayout, R.layout.ads_video_skeleton_status_layout, false);
                googleAdsHelper.reLoadAds(this);
                isWatchAds = true;
            }
        }
    }

    @Override
    public void getRewardRecordSuccessed(RewardRecordBean recordBean) {
        // A record response also removes the ad skeleton, so a load started from onClick does not
        // keep its placeholder after the list updates.
        loadingBySkeletonHide(adsStatusLayout);
        finishRefreshLoadmore();
        List<RewardRecordBean.ResultInfoBean.TransactionsBean> transactoins = recordBean.getResultInfo().getTransactoins();
        long spphire = recordBean.getResultInfo().getSapphireNum();
        // A zero or negative balance is shown as "0".
        if (spphire <= 0) {
            sapphireTotal.setText("0");
        } else {
            sapphireTotal.setText(spphire + "");
        }
        long exchangeRate = recordBean.getResultInfo().getExchageRate();
        // Days is the balance divided by the exchange rate, for example 250 / 100 = 2.5, giving
        // "(≈2.5 DAY)"; a zero balance or rate hides the tip, which also avoids dividing by zero.
        if (spphire == 0 || exchangeRate == 0) {
            mtvExchangeDaysTip.setVisibility(View.GONE);
        } else {
            mtvExchangeDaysTip.setVisibility(View.VISIBLE);
            double days = ((double) spphire) / (double) exchangeRate;
            // String.format uses the default locale here, so the decimal mark follows the device
            // setting.
            String txtExchangeDaysTip = String.format("(≈%.1f DAY)", days);
            mtvExchangeDaysTip.setText(txtExchangeDaysTip);
        }
        // An empty page rolls the page counter back; the "no more data" toast appears only if the
        // list already has rows, so an empty first load shows no toast.
        if (transactoins == null || transactoins.size() <= 0) {
            currentPageNum--;
            if (recordAdapter.getRecords().size() > 0) {
                longToast(getResources().getString(R.string.no_more_data));
            }
        } else {
            // Page one replaces the existing rows and later pages are appended, which keeps a
            // refresh from duplicating entries.
            if (currentPageNum == 1) {
                recordAdapter.clearRecord();
            }
            recordAdapter.addRecord(transactoins);
        }
    }

    @Override
    public void getRewardRecordFali(int code, String msg) {
        loadingBySkeletonHide(adsStatusLayout);
        finishRefreshLoadmore();
        // A failed request rolls back the increment made by load-more, but the counter is not
        // lowered below 1.
        if (currentPageNum > 1) {
            currentPageNum--;
        }
    }

    /**
     * Both finish calls are made because the same path serves refresh and load-more, and only one
     * of them may be active.
     */
    public void finishRefreshLoadmore() {
        if (refreshView != null) {
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
        }
    }

    @Override
    public void getAdsGlobalSettingSuccessed(SapphireGlobalSetBean globalSet) {
        Log.i("ads_log", "sss：" + globalSet);
        //判断包类型 是否是谷歌服下发  设置是否能加载、将来是否要展示 广告 谷歌广告代理类 是否成功 加载了广告
        if(AppTypeConfig.GOOGLE_APP.getChannedId().equals(ChannelManager.getInstance().getChannelCode())){
            if(AdsSettingHelper.isShowAds(this)){//设置可加载广告成功
                if (!googleAdsHelper.isLoadAdsSuccess()) {
                    googleAdsHelper.reLoadAds(this);
                    LoggUtils.i("ads_log", "再次加载广告");
                }else {
                    //这边到这里就是广告成功加载
                    LoggUtils.i("ads_log", "加载广告成功 需要显示");
                    bgAdsLayout.setVisibility(View.VISIBLE);
                    adsVideoLayout.setVisibility(View.VISIBLE);
                    loadingBySkeletonHide(adsStatusLayout);
                }
            }else {//设置不可加载
                LoggUtils.i("ads_log", "设置不可加载广告成功 需要隐藏");
                bgAdsLayout.setVisibility(View.GONE);
                adsVideoLayout.setVisibility(View.GONE);
                loadingBySkeletonHide(adsStatusLayout);
            }
        }else {
            LoggUtils.i("ads_log", "非谷歌包 设置不可加载广告成功 需要隐藏");
            bgAdsLayout.setVisibility(View.GONE);
            adsVideoLayout.setVisibility(View.GONE);
            loadingBySkeletonHide(adsStatusLayout);
        }
    }

    @Override
    public void getAdsGlobalSettingFail(int code, String msg) {
        // If the setting request fails, the whole ad section is hidden and its skeleton removed.
        bgAdsLayout.setVisibility(View.GONE);
        adsVideoLayout.setVisibility(View.GONE);
        loadingBySkeletonHide(adsStatusLayout);
        LoggUtils.i("ads_log", "配置请求失败 需要隐藏");
    }

    @Override
    public void rewardSuccess() {
        if (AdsSettingHelper.isShowRewardResultTip(this)) {
            // The reward_tip string is filled with the per-ad reward amount from AdsSettingHelper,
            // and it is shown only when that setting allows the tip.
            longToast(String.format(getResources().getString(R.string.reward_tip), AdsSettingHelper.getRewardNumPer(this)));
        }
    }

    public void rewardError(int code, String msg) {

    }

    @Override
    public void rewardFail(int code, String msg) {
        // The failure message is shown to the user as it was received.
        longToast(msg);
    }

    @Override
    public void onDestroy() {
        needResetUTM();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        loadingBySkeletonHide(adsStatusLayout);
        // A loaded ad never shows its entry outside the Google channel; in the Google channel the
        // ad setting decides whether the entry appears.
        if (!AppTypeConfig.GOOGLE_APP.getChannedId().equals(ChannelManager.getInstance().getChannelCode())) {
            adsVideoLayout.setVisibility(View.GONE);
            Log.i("ads_log", "非谷歌包 加载谷歌广告成功 但是隐藏");
        } else {
            if (AdsSettingHelper.isShowAds(this)) {
                bgAdsLayout.setVisibility(View.VISIBLE);
                adsVideoLayout.setVisibility(View.VISIBLE);
                Log.i("ads_log", "谷歌包 加载谷歌广告成功 显示1");
            } else {
                bgAdsLayout.setVisibility(View.GONE);
                adsVideoLayout.setVisibility(View.GONE);
                Log.i("ads_log", "谷歌包 加载谷歌广告失败 隐藏1");
            }

            // A tap waiting in isWatchAds is honoured here and then cleared, and the failure
            // counter is reset so later failures get a full retry budget again.
            if (isWatchAds) {
                googleAdsHelper.showAds();
            }
            isWatchAds = false;
            loadAdsSum = 0;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.i("ads_log", "广告视频已打开");
        isWatchCompilte = false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.i("ads_log", "广告视频已关闭");
        // The next ad starts loading as soon as this one closes, and page one of the records is
        // requested again 3000 ms later through the handler.
        googleAdsHelper.loadAds(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPageNum = 1;
                recordPresenter.getRewardRecord(SapphireActivity.this, currentPageNum);
            }
        }, 3000);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode, int loadAdsNum) {
        Log.i("ads_log", "广告视频加载失败:" + errorCode);
        // loadAdsNum comes from the helper; at 3 or more the ad section is hidden; below that, a
        // skeleton is shown unless the user's tap already showed one.
        if (loadAdsNum >= 3) {
            bgAdsLayout.setVisibility(View.GONE);
            adsVideoLayout.setVisibility(View.GONE);
            Log.i("ads_log", "隐藏了广告加载:" + errorCode);
            loadingBySkeletonHide(adsStatusLayout);
        } else {
            if (!isWatchAds) {//骨架加载中
                showLoadingBySkeleton(adsStatusLayout, R.layout.ads_video_skeleton_status_layout, false);
            }
        }
        // Another load is requested while loadAdsSum is 0, 1, 2 or 3; for example the fifth
        // failure in a row sees 4, so it stops asking, until a successful load resets the count.
        if (loadAdsSum <= 3) {
            googleAdsHelper.loadAds(this);
        }
        loadAdsSum++;
    }

    @Override
    public void onRewardedVideoCompleted() {
        LoggUtils.i("ads_log", "广告视频播放完成");
        isWatchCompilte = true;
    }

    @Override
    public void onRewarded(RewardItem p0) {

    }

    //获得广告回调
    @Override
    public void onRewarded(RewardItem p0, String extra) {
        // The extra string from the reward is passed to the presenter, which reports it to the
        // server; the global setting is then queried again, which re-runs the ad visibility logic
        // in getAdsGlobalSettingSuccessed.
        LoggUtils.i("ads_log", "开始回调服务：" + extra);
        rewardVideoPresenter.rewardCallbackService(this, extra);
        AdsGlobalSettingConfig.queryAdsGlobalSetting(this, this);

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        LoggUtils.i("ads_log", "广告视频：onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onSkeletonHideo(int skeletonState) {
        super.onSkeletonHideo(skeletonState);
        LoggUtils.i("ads_log", "广告帮助类googleAdsHelper ：" + googleAdsHelper);
        // This branch runs only while no ad is loaded and isLoadingBySkeleton is still false; it
        // shows the ad skeleton, queries the global setting again, and sets the flag, which
        // nothing in this class resets.
        if (!googleAdsHelper.isLoadAdsSuccess() && !isLoadingBySkeleton) {
            LoggUtils.i("ads_log", "加载了啊啊啊啊啊：" + googleAdsHelper.isLoadAdsSuccess());
            if (googleAdsHelper.isLoadAdsSuccess()) {
                LoggUtils.i("ads_log", "显示");
                adsVideoLayout.setVisibility(View.VISIBLE);
                bgAdsLayout.setVisibility(View.VISIBLE);
            } else {
                LoggUtils.i("ads_log", "隐藏");
                adsVideoLayout.setVisibility(View.GONE);
                bgAdsLayout.setVisibility(View.VISIBLE);
                showLoadingBySkeleton(adsStatusLayout, R.layout.ads_video_skeleton_status_layout, false);
                adsVideoLayout.setVisibility(View.GONE);
                //请求拉取配置
                AdsGlobalSettingConfig.queryAdsGlobalSetting(this, this);
            }
            isLoadingBySkeleton = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggUtils.i("回调的状态码：" + resultCode);
        // The switch is on resultCode, not requestCode; 20003 is passed on to this screen's caller
        // before finishing, and 405 reloads page one.
        switch (resultCode) {
            case 20003:
                if (getBaseContext() != null) {
                    setResult(20003);
                    finish();
                }
                break;
            case 405://刷新页面
                currentPageNum = 1;
                recordPresenter.getRewardRecord(this, 1);
                break;
            default:
                break;
        }
    }
    /**
     * Once-only guard for the ad handling in onSkeletonHideo; it starts false, so the first
     * skeleton hide with no ad loaded triggers it.
     */
    boolean isLoadingBySkeleton=false;
}
