/*
 * Drives one rewarded video ad from the Pangle SDK through SDK start, load, show and reward,
 * passing each stage to an AdsListener and logging it as an app_ads event. A caller runs init,
 * then onLoadAdsResourec, then play once isRead is true. The SDK then calls back onAdLoaded or
 * onError, and later onAdShowed, the reward callbacks and onAdDismissed, all on this same object.
 * getInstance hands out one lazily created instance whose fields hold the current activity,
 * request bean, loaded ad, listener and reward flag, so each new init replaces the previous
 * caller's state.
 */
package com.brivitor.pangleads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.util.DialogUtils;
import brivitor.netlibrary.utils.LoggUtils;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.brivitor.ads.bean.AdConfig;
import com.brivitor.ads.bean.AdsRequestBean;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.baseads.interfact.AdsInterfact;
import com.brivitor.baseads.interfact.AdsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 穿山甲广告发放奖励的广告控制器
 */
public class PangleAdsRewardManager implements AdsInterfact, PAGRewardedAdLoadListener, PAGRewardedAdInteractionListener {

    private static final String TAG = "AdsRewardPlay";
    /**
     * Receives the stage callbacks; every call site checks it for null first.
     */
    private AdsListener rewardVideoListener;
    /**
     * Set only in onAdLoaded; isRead and play treat a non-null value as a loaded ad.
     */
    private PAGRewardedAd mRewardedVideoAd;
    private PAGRewardedRequest adRequest;
    private Activity activity;
    int loadAdsSum = 0;
    /**
     * Holds the load start time in milliseconds until onAdLoaded replaces it with the elapsed
     * time.
     */
    private long loadingTime;
    private AdsRequestBean adsRequestBean;
    private static PangleAdsRewardManager instance;
    /**
     * When true, a progress dialog is shown while loading and dismissed on load success or load
     * error.
     */
    private boolean isProcess = false;
    /**
     * Tag added to most logged events; it stays empty until an init with a non-null bean and
     * activity.
     */
    private String adUnitId = "";
    /**
     * Cleared by init and set by either reward callback; onAdDismissed reads it to choose
     * completed or closed.
     */
    private boolean isEarnedReward = false;

    /**
     * Double-checked creation inside the class lock, so concurrent first callers share one
     * instance.
     */
    public static PangleAdsRewardManager getInstance() {
        if (instance == null) {
            synchronized (PangleAdsRewardManager.class) {
                if (instance == null) {
                    instance = new PangleAdsRewardManager();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化当前广告
     *
     * @param activity
     * @param adsRequestBean
     * @param adsListener
     */
    @Override
    public void init(Activity activity, AdsRequestBean adsRequestBean, AdsListener adsListener) {
        // The fields are written before the null check, so even a call with a null bean or
        // activity replaces the previous activity, bean and listener.
        this.activity = activity;
        this.adsRequestBean = adsRequestBean;
        LoggUtils.i(TAG, "pangle 广告初始化完成");
        this.rewardVideoListener = adsListener;
        if (adsRequestBean == null || activity == null) {
            LoggUtils.i(TAG, "init parameter is null");
            return;
        }
        // Unlike the four-argument overload, the reward flag is cleared only when both arguments
        // are present.
        isEarnedReward = false;
        adUnitId = adsRequestBean.getThirdPosId();
        init(activity, adsRequestBean.getThirdAppId());
    }

    @Override
    public void init(Activity activity, AdsRequestBean adsRequestBean, AdsListener adsListener, boolean isProcess) {
        this.activity = activity;
        this.adsRequestBean = adsRequestBean;
        isEarnedReward = false;
        LoggUtils.i(TAG, "pangle 广告初始化完成：" + adsRequestBean);
        this.rewardVideoListener = adsListener;
        this.isProcess = isProcess;
        if (adsRequestBean == null || activity == null) {
            LoggUtils.i(TAG, "init parameter is null");
            return;
        }
        adUnitId = adsRequestBean.getThirdPosId();
        init(activity, adsRequestBean.getThirdAppId());
    }

    /**
     * 初始化穿山甲SDK
     *
     * @param context
     * @param appId
     */
    public void init(final Context context, String appId) {
        // When the SDK is already started no callback runs here, so the listener gets no
        // onInitResult on that path.
        if (isInitSuccess()) {
            LoggUtils.e(TAG, "pangle have inited");
            return;
        }
        // An empty app id stops here, also without any onInitResult.
        if (TextUtils.isEmpty(appId)) {
            LoggUtils.e(TAG, "appId is empty");
            return;
        }
        PAGSdk.init(context, PangleAdsHelper.buildNewConfig(appId), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                LoggUtils.i(TAG, "pangle init success");
                // The init result is logged before the listener hears of it, on both success and
                // failure.
                initResult(true, "", "");
                if (rewardVideoListener != null)
                    rewardVideoListener.onInitResult(true);
            }

            @Override
            public void fail(int code, String msg) {
                LoggUtils.e(TAG, "pangle init fail:" + code + "  msg:" + msg);
                initResult(false, String.valueOf(code), msg);
                if (rewardVideoListener != null) rewardVideoListener.onInitResult(false);
                // A failed start drops the bean and any loaded ad, so a later onLoadAdsResourec
                // stops at the null-bean check.
                releaseActivity();
            }
        });
        // The start event is logged right after the SDK start is requested, whatever its later
        // outcome.
        initStart();
    }

    /**
     * 返回穿山甲时候初始化成功
     *
     * @return
     */
    public boolean isInitSuccess() {
        return PAGSdk.isInitSuccess();
    }

    /**
     * 开始加载广告资源
     */
    @Override
    public void onLoadAdsResourec() {
        LoggUtils.i(TAG, "开始加载广告资源");
        // The dialog is shown before the checks below, and the dismiss calls are only in onError
        // and onAdLoaded.
        if (isProcess) {
            DialogUtils.systemProcessBarDialog(activity, false);
        }
        // This early return and the empty-position one below start no load, so neither onAdLoaded
        // nor onError follows them.
        if (adsRequestBean == null) {
            LoggUtils.e(TAG, "adsRequestBean is null");
            return;
        }
        adRequest = PangleAdsHelper.createRequest();
        String mediaExtra = getExtraData(adsRequestBean);
        Map<String, Object> map = new HashMap<>();
        // The extra data goes to the SDK under media_extra, as an empty string when there is none.
        map.put("media_extra", mediaExtra);
        adRequest.setExtraInfo(map);
        if (TextUtils.isEmpty(adsRequestBean.getThirdPosId())) {
            LoggUtils.e(TAG, "thirdPosId is empty");
            return;
        }
        // Surrounding spaces are trimmed from the position id; adUnitId, used in logging, keeps
        // the untrimmed value.
        String thirdPosId = adsRequestBean.getThirdPosId().trim();
        // The start time is taken just before the load so onAdLoaded can compute the duration.
        loadingTime = System.currentTimeMillis();
        PAGRewardedAd.loadAd(thirdPosId, adRequest, this);
        startLoadAdsResAcion();
    }

    /**
     * Returns the bean's extra JSON with padId added from the custom data. For example, {"a":1}
     * with custom data p1 gives {"a":1,"padId":"p1"}; with no extra data the result is "", even if
     * custom data is present.
     */
    private String getExtraData(AdsRequestBean adsRequestBean) {
        if (adsRequestBean == null) {
            return "";
        }
        if (TextUtils.isEmpty(adsRequestBean.getExtraData())) {
            return "";
        }
        // The parsed value is cast to JSONObject, so the extra data must be JSON object text.
        JSONObject jsonObject = (JSONObject) JSON.parse(adsRequestBean.getExtraData());
        if (jsonObject == null) {
            return "";
        }
        if (!TextUtils.isEmpty(adsRequestBean.getCustomData())) {
            jsonObject.put("padId", adsRequestBean.getCustomData());
        }
        return jsonObject.toJSONString();
    }

    /**
     * 返回广告是否加载完成
     *
     * @return
     */
    @Override
    public boolean isRead() {
        // True once onAdLoaded has stored an ad, and false again after any path that calls
        // releaseActivity.
        return mRewardedVideoAd != null ? true : false;
    }

    /**
     * 播放广告
     */
    @Override
    public void play() {
        if (mRewardedVideoAd != null) {
            LoggUtils.i(TAG, "广告视频播放");
            // isRead repeats the null check just passed, so only a null activity reaches
            // onPlayFail(0).
            if (isRead() && activity != null) {
                mRewardedVideoAd.show(activity);
                return;
            }
            if (rewardVideoListener != null) rewardVideoListener.onPlayFail(0);
            releaseActivity();
            LoggUtils.i(TAG, "广告视频还没加载成功!!!");
        } else {
            // With no loaded ad, the listener is told of a load failure with code 0 rather than a
            // play failure.
            if (rewardVideoListener != null) rewardVideoListener.onAdsFailedToLoad(0);
            releaseActivity();
            LoggUtils.i(TAG, "mRewardedVideoAd null");
        }
    }

    /**
     * 释放当前对象
     */
    private void releaseActivity() {
        // Only the request bean and the loaded ad are cleared; activity, listener, adUnitId and
        // reward flag stay.
        if (adsRequestBean != null) adsRequestBean = null;
        if (mRewardedVideoAd != null) mRewardedVideoAd = null;
    }

    /***
     * 回收内存消耗
     */
    @Override
    public void recycle() {
        // Also drops the built request, which releaseActivity leaves in place.
        if (mRewardedVideoAd != null) mRewardedVideoAd = null;
        if (adRequest != null) adRequest = null;
        releaseActivity();
    }

    /**
     * 广告加载错误
     *
     * @param i
     * @param msg
     */
    @Override
    public void onError(int i, String msg) {
        // Load failure: the dialog is dismissed, the listener gets the SDK code, and the bean and
        // ad are dropped.
        LoggUtils.i(TAG, "onError 广告视频加载失败，code=" + i + " message=" + msg);
        if (isProcess) {
            DialogUtils.dismiss();
        }
        if (rewardVideoListener != null) rewardVideoListener.onAdsFailedToLoad(i);
        statFailedToLoad(i, msg);
        // A load failure is logged both as load_failed and, through onShowFailAction, as
        // show_error.
        onShowFailAction(i, msg);
        releaseActivity();
        loadAdsSum++;
    }

    /**
     * 广告加载成功
     *
     * @param pagRewardedAd
     */
    @BuriedTrace(category = "app_ads", action = "load_success", scrren = "PhoneList", label = "pangle")
    @Override
    public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
        //广告加载成功，可进行广告展示。
        LoggUtils.i(TAG, "onAdLoaded 广告视频加载完成");
        // Converts the start time into a duration: a load started at 1000 and finished at 1350
        // reports 350.
        loadingTime = System.currentTimeMillis() - loadingTime;
        mRewardedVideoAd = pagRewardedAd;
        // This object becomes the interaction listener, so the show, reward and dismiss callbacks
        // below apply to this ad.
        pagRewardedAd.setAdInteractionListener(this);
        if (isProcess) {
            DialogUtils.dismiss();
        }
        if (rewardVideoListener != null) rewardVideoListener.onAdsLoaded();
        adsToLoadBuired(loadingTime);
    }

    /**
     * 广告奖励触发的回调
     *
     * @param pagRewardItem
     */
    @Override
    public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
        // The flag is set before the ad closes, so the following onAdDismissed reports
        // onAdsCompleted.
        isEarnedReward = true;
        LoggUtils.i(TAG, "获得奖励了...." + pagRewardItem.getRewardName() + "    " + pagRewardItem.getRewardAmount() + "  " + Thread.currentThread().getName());
        onWatchFinishAction();
        //当看到广告时更新时间
        AdConfig.setLastElapsedTime();
        AdConfig.setWatchTime();
        // The listener gets null rather than the SDK reward item.
        if (rewardVideoListener != null) rewardVideoListener.onRewarded(null);
        // The loaded ad is dropped while it may still be on screen; the flag kept above still
        // drives onAdDismissed.
        releaseActivity();
        BidDataBuiredManager.buired("app_ads", "reward_success", "pangle", "PhoneList");
    }

    /**
     * 奖励触发失败的回调
     */
    @Override
    public void onUserEarnedRewardFail(int i, String msg) {
        // The flag is also set on reward failure, so a dismiss after it reports onAdsCompleted,
        // not onAdsClosed.
        isEarnedReward = true;
        LoggUtils.i(TAG, "onUserEarnedRewardFail 奖励回调失败，code=" + i + " message=" + msg);
        AdConfig.setLastElapsedTime();
        AdConfig.setWatchTime();
        if (rewardVideoListener != null) rewardVideoListener.onRewardedFail(i, msg);
        onRewardFailAction(i, msg);
        releaseActivity();
    }

    /**
     * 广告开始播放的回调
     */
    @Override
    public void onAdShowed() {
        LoggUtils.i(TAG, "广告视频已开始");
        if (rewardVideoListener != null) rewardVideoListener.onAdsStarted();
        statShowAds();
    }

    /**
     * 广告点击的回调
     */
    @Override
    public void onAdClicked() {
        LoggUtils.i(TAG, "onAdClicked");
    }

    /**
     * 广告关闭的回调
     */
    @Override
    public void onAdDismissed() {

        LoggUtils.i(TAG, "广告视频已关闭");
        // The flag is the only input here: true after either reward callback, otherwise the viewer
        // closed early.
        if (isEarnedReward) {
            //表示获得奖励
            if (rewardVideoListener != null) {
                rewardVideoListener.onAdsCompleted();
            }
        } else {
            //表示没得到奖励
            if (rewardVideoListener != null) {
                rewardVideoListener.onAdsClosed();
            }
        }
        releaseActivity();
    }


    /**
     * 上报广告从加载到完成的时间(毫秒)
     */
    private void adsToLoadBuired(long loadTime) {
        // Logs the load duration from onAdLoaded in milliseconds, as text.
        Map<String, String> map = new HashMap<>();
        map.put("load_time", String.valueOf(loadTime));
        BuiredLogUploadHelper.logEvent("app_ads", "load", "pangle", "PhoneList", map);
    }


    /**
     * 广告奖励回调失败
     */
    public void onRewardFailAction(int errCode, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("errcode", String.valueOf(errCode));
        map.put("msg", msg);
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "reward_failed", "pangle", "PhoneList", map);
    }

    /**
     * 广告播放失败
     */
    public void onShowFailAction(int errCode, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("errcode", String.valueOf(errCode));
        map.put("msg", msg);
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "show_error", "pangle", "PhoneList", map);
    }

    /**
     * 用于统计成功看完广告
     */
    public void onWatchFinishAction() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "finish_watch", "pangle", "PhoneList", map);
    }

    /**
     * 开始加载广告资源
     */
    public void startLoadAdsResAcion() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "start_load", "pangle", "PhoneList", map);
    }

    /**
     * 广告初始化开始
     */
    public void initStart() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        map.put("platform", "pangle");
        BuiredLogUploadHelper.logEvent("app_ads", "init", "start", "PhoneList", map);
    }

    /**
     * 上报广告初始化结果
     *
     * @param isSuccess
     * @param errCode
     * @param msg
     */
    public void initResult(boolean isSuccess, String errCode, String msg) {
        Map<String, String> map = new HashMap<>();
        // Error code and message are added only on failure. For example, a failure with code 40000
        // logs errcode "40000" under the label failed, while success logs just ads_unit and
        // platform under success.
        if (!isSuccess) {
            map.put("errcode", errCode);
            map.put("msg", msg);
        }
        map.put("ads_unit", adUnitId);
        //上报平台类型
        map.put("platform", "pangle");
        BuiredLogUploadHelper.logEvent("app_ads", "init_result", isSuccess ? "success" : "failed", "PhoneList", map);
    }

    private void statShowAds() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "watch", "pangle", "PhoneList", map);
    }

    private void statFailedToLoad(int i, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        map.put("errcode", String.valueOf(i));
        map.put("msg", msg);
        BuiredLogUploadHelper.logEvent("app_ads", "load_failed", "pangle", "PhoneList", map);
    }
}
