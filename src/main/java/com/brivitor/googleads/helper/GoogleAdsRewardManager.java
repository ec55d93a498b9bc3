/*
 * Drives one AdMob rewarded ad as a process-wide singleton behind the AdsInterfact contract. A
 * caller runs init with an AdsRequestBean and AdsListener; the four-argument init also loads at
 * once and, with isProcess set, covers the load with a progress dialog and shows the ad as soon as
 * it loads, while otherwise play() shows an ad fetched earlier through onLoadAdsResourec. The
 * request bean supplies the ad unit id plus the user id and custom data for server-side
 * verification. Each stage, from init and load start to watch, finish and show error, is logged as
 * an app_ads event through BuiredLogUploadHelper. The loaded ad and shared AdRequest are cleared
 * after a reward, a load failure or a play with nothing ready.
 */
package com.brivitor.googleads.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.android.basecomp.util.DialogUtils;
import brivitor.netlibrary.utils.LoggUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.brivitor.ads.bean.AdConfig;
import com.brivitor.ads.bean.AdsRequestBean;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.baseads.interfact.AdsInterfact;
import com.brivitor.baseads.interfact.AdsListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GoogleAdsRewardManager implements AdsInterfact, OnUserEarnedRewardListener {
    private static final String TAG = "AdsRewardPlay";

    /**
     * Made once by getInstance, so every caller shares its activity, listener and ad state; a
     * later init replaces the earlier caller's listener and bean.
     */
    private static GoogleAdsRewardManager instance;
    private RewardedAd mRewardedAd;
    private Activity activity;
    private AdsListener rewardVideoListener;
    private AdRequest adRequest;
    /**
     * Must be set by init before onLoadAdsResourec, which writes a new uuid into it directly.
     */
    private AdsRequestBean mAdsRequestBean;

    int loadAdsSum = 0;
    /**
     * Reported in every logged event; computed in init and recomputed and trimmed in
     * rewardedAdLoad.
     */
    private String adUnitId = "";
    /**
     * Set only by the four-argument init; when true a progress dialog covers the load and the ad
     * is shown as soon as it loads.
     */
    private boolean isProcess = false;
    /**
     * Reset by each init and set when the reward arrives; at dismissal it decides whether the
     * listener hears onAdsCompleted or onAdsClosed.
     */
    private boolean isEarnedReward = false;
    /**
     * Holds the load start timestamp, then onAdLoaded overwrites it with the elapsed milliseconds:
     * started at 1000 and loaded at 3500 gives 2500.
     */
    private long loadingTime;

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * creating an instance.
     */
    public static GoogleAdsRewardManager getInstance() {
        if (instance == null) {
            synchronized (GoogleAdsRewardManager.class) {
                if (instance == null) {
                    instance = new GoogleAdsRewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * Prepares state and reports success without loading; loading starts only when
     * onLoadAdsResourec is called. The unit id is computed before initStart so the init events
     * carry it.
     */
    @Override
    public void init(Activity activity, AdsRequestBean adsRequestBean, AdsListener listener) {
        this.activity = activity;
        this.rewardVideoListener = listener;
        this.mAdsRequestBean = adsRequestBean;
        this.isEarnedReward = false;
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        adUnitId = getUnitId();
        initStart();
        initResult(true, "", "");
        if (rewardVideoListener != null) {
            rewardVideoListener.onInitResult(true);
        }
    }

    /**
     * Unlike the other overload, this one resets loadAdsSum, sets isProcess, and notifies the
     * listener before logging init_result. It then loads the ad; with isProcess (AdsManager's
     * flag to show the ad now rather than preload it) the loaded ad is shown.
     */
    @Override
    public void init(Activity activity, AdsRequestBean adsRequestBean, AdsListener listener, boolean isProcess) {
        this.activity = activity;
        this.rewardVideoListener = listener;
        this.mAdsRequestBean = adsRequestBean;
        this.isEarnedReward = false;
        this.isProcess = isProcess;
        loadAdsSum = 0;
        adUnitId = getUnitId();
        initStart();
        if (rewardVideoListener != null) {
            rewardVideoListener.onInitResult(true);
        }
        initResult(true, "", "");
        // Nothing else starts the load: the ad is fetched now, and shown once loaded when asked.
        onLoadAdsResourec();
    }

    /**
     * Prefers the bean's third-party position id and falls back to its own id, trimming the
     * result; a null bean gives an empty string, and an empty or null chosen id is returned
     * unchanged.
     */
    public String getUnitId() {
        String adId = "";
        String thirdPosId = "";
        if (mAdsRequestBean != null) {
            thirdPosId = mAdsRequestBean.getThirdPosId();
            if (TextUtils.isEmpty(thirdPosId)) {
                adId = mAdsRequestBean.getId();
            } else {
                adId = thirdPosId;
            }
            if (!TextUtils.isEmpty(adId)) {
                adId = adId.trim();
            }
            return adId;
        } else {
            return adId;
        }
    }

    @Override
    public void onLoadAdsResourec() {
        LoggUtils.i(TAG, "开始加载广告资源");
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        // Every load gets a new uuid in the bean, which createCustomData reads once the ad loads,
        // so each loaded ad carries its own id.
        mAdsRequestBean.setUuid(UUID.randomUUID().toString());
        if (isProcess) {
            // The dialog is dismissed on load success, load failure or an empty unit id.
            DialogUtils.systemProcessBarDialog(activity, false);
        }
        // The start event is logged before the timestamp is taken, so the measured time covers
        // only the SDK load.
        startLoadAdsResAcion();
        loadingTime = System.currentTimeMillis();
        rewardedAdLoad();

    }

    /**
     * Joins uuid, type, custom data, language and ad config id with '|', leaving an empty field
     * when there is no custom data: uuid u, type 1, no custom data, language en and config id 7
     * give u|1||en|7; a null config id leaves a trailing '|'.
     */
    private String createCustomData() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mAdsRequestBean.getUuid()).append("|");
        stringBuilder.append(mAdsRequestBean.getType()).append("|");
        if (!TextUtils.isEmpty(mAdsRequestBean.getCustomData())) {
            stringBuilder.append(mAdsRequestBean.getCustomData()).append("|");
        } else {
            stringBuilder.append("|");
        }
        stringBuilder.append(mAdsRequestBean.getLanguage()).append("|");
        if (mAdsRequestBean.getAdConfigId() != null) {
            stringBuilder.append(mAdsRequestBean.getAdConfigId());
        }
        return stringBuilder.toString();
    }

    private void rewardedAdLoad() {
        if (activity == null || adRequest == null || mAdsRequestBean == null) {
            LoggUtils.i(TAG, "parameter is null");
            return;
        }
        LoggUtils.i(TAG, "开始加载广告");
        // Same precedence as getUnitId, recomputed from the current bean so the id matches the
        // bean at load time.
        if (TextUtils.isEmpty(mAdsRequestBean.getThirdPosId())) {
            adUnitId = mAdsRequestBean.getId();
        } else {
            adUnitId = mAdsRequestBean.getThirdPosId();
        }
        // With an empty unit id, no load is attempted; as on a load failure, the dialog is
        // dismissed and the listener gets onAdsFailedToLoad with code 0.
        if (TextUtils.isEmpty(adUnitId)) {
            LoggUtils.e(TAG, "adUnitId is empty");
            if (isProcess) {
                DialogUtils.dismiss();
            }
            if (rewardVideoListener != null) {
                rewardVideoListener.onAdsFailedToLoad(0);
            }
            return;
        }
        adUnitId = adUnitId.trim();
        RewardedAd.load(activity, adUnitId, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error.
                        super.onAdFailedToLoad(adError);
                        LoggUtils.i(TAG, "广告视频加载失败:" + adError.getCode() + " msg:" + adError.getMessage());
                        if (isProcess) {
                            DialogUtils.dismiss();
                        }
                        statFailedToLoad(adError.getCode(), adError.getMessage());
                        if (rewardVideoListener != null) {
                            rewardVideoListener.onAdsFailedToLoad(adError.getCode());
                        }
                        // Clears the request and any ad; the next onLoadAdsResourec builds a new
                        // request.
                        release();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        loadingTime = System.currentTimeMillis() - loadingTime;
                        // Verification carries the bean's user id and the custom data built from
                        // the uuid set when this load started.
                        rewardedAd.setServerSideVerificationOptions(
                                new ServerSideVerificationOptions.Builder()
                                        .setUserId(mAdsRequestBean.getUserId())
                                        .setCustomData(createCustomData())
                                        .build());
                        mRewardedAd = rewardedAd;
                        setRewardedAdCallback();
                        // The dialog closes before the listener and logging run, and with
                        // isProcess the ad is shown right after, so a caller that asked to show
                        // now needs no play() call.
                        if (isProcess) {
                            DialogUtils.dismiss();
                        }
                        if (rewardVideoListener != null) {
                            rewardVideoListener.onAdsLoaded();
                        }
                        adsToLoadBuired(loadingTime);
                        if (isProcess) {
                            show();
                        }
                    }
                });


    }

    /**
     * Logs a load_failed event with the trimmed unit id and the SDK error code and message.
     */
    private void statFailedToLoad(int code, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("ads_unit", adUnitId);
        params.put("errcode", String.valueOf(code));
        params.put("msg", msg);
        BuiredLogUploadHelper.logEvent("app_ads", "load_failed", "admob", "PhoneList", params);
    }

    /**
     * Logs a load event with the elapsed load time in milliseconds.
     */
    private void adsToLoadBuired(long time) {
        Map<String, String> params = new HashMap<>();
        params.put("load_time", String.valueOf(time));
        params.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "load", "admob", "PhoneList", params);
    }

    private void setRewardedAdCallback() {
        if (mRewardedAd == null) {
            LoggUtils.e(TAG, "mRewardedAd is null");
            return;
        }
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LoggUtils.i(TAG, "ad clicked");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                LoggUtils.i(TAG, "ad is dismissed");
                // Completion is reported only if the reward callback ran before the ad was closed;
                // otherwise the close counts as an early exit.
                if (isEarnedReward) {
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onAdsCompleted();
                    }
                } else {
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onAdsClosed();
                    }
                }
                mRewardedAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                LoggUtils.i(TAG, "ad fails to show");
                mRewardedAd = null;
                // A show failure is logged, and the listener receives onPlayFail with its code.
                onShowFailAction(adError.getCode(), adError.getMessage());
                if (rewardVideoListener != null) {
                    rewardVideoListener.onPlayFail(adError.getCode());
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                LoggUtils.i(TAG, "ad is shown");
                statShowAds();
            }
        });
    }

    /**
     * Logs a watch event once the ad is on screen.
     */
    private void statShowAds() {
        Map<String, String> params = new HashMap<>();
        params.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "watch", "admob", "PhoneList", params);
    }

    /**
     * Does nothing when no ad is loaded or no activity is set; play() covers the first case with
     * onPlayFail.
     */
    private void show() {
        if (mRewardedAd != null && activity != null) {
            mRewardedAd.show(activity, this);
        }
    }

    /**
     * True only from onAdLoaded until a reward, dismissal, show failure or release clears the ad.
     */
    @Override
    public boolean isRead() {
        return mRewardedAd != null;
    }

    /**
     * With no ad ready the listener gets onPlayFail with code 0, the same code used for an empty
     * unit id at load.
     */
    @Override
    public void play() {
        if (isRead()) {
            show();
        } else {
            if (rewardVideoListener != null) {
                rewardVideoListener.onPlayFail(0);
            }
            LoggUtils.i(TAG, "广告视频还没加载成功!!!");
            // A failed play also drops the request, so a later load builds a new one.
            release();
        }
    }

    /**
     * Only drops the request; a loaded ad stays, so isRead can still be true and play can still
     * show it.
     */
    @Override
    public void recycle() {
        if (adRequest != null) {
            adRequest = null;
        }
    }

    private void release() {
        if (adRequest != null) {
            adRequest = null;
        }
        if (mRewardedAd != null) {
            mRewardedAd = null;
        }
    }

    /**
     * Runs during show because this manager is the reward listener. The listener gets onRewarded
     * with a null item, and release clears the ad at once, so isRead is false even before the ad
     * is dismissed.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        isEarnedReward = true;
        LoggerDebug.i(TAG, "获得奖励了...." + rewardItem.getType() + "    " + rewardItem.getAmount() + "  " + Thread.currentThread().getName());
        // Reward timing is stored in AdConfig before the listener is told.
        AdConfig.setLastElapsedTime();
        AdConfig.setWatchTime();
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewarded(null);
        }
        onWatchFinishAction();
        release();
    }

    /**
     * Logs a reward_failed event with the error code, message and unit id.
     */
    public void onRewardFailAction(int code, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("errcode", String.valueOf(code));
        params.put("msg", msg);
        params.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "reward_failed", "admob", "PhoneList", params);
    }

    /**
     * Logs a show_error event with the error code, message and unit id.
     */
    public void onShowFailAction(int code, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("errcode", String.valueOf(code));
        params.put("msg", msg);
        params.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "show_error", "admob", "PhoneList", params);
    }

    /**
     * Logs a finish_watch event after a reward.
     */
    public void onWatchFinishAction() {
        Map<String, String> params = new HashMap<>();
        params.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "finish_watch", "admob", "PhoneList", params);
    }

    /**
     * Logs a start_load event with the unit id computed so far.
     */
    public void startLoadAdsResAcion() {
        Map<String, String> params = new HashMap<>();
        params.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "start_load", "admob", "PhoneList", params);
    }

    /**
     * Logs the start of init with the unit id and platform.
     */
    public void initStart() {
        Map<String, String> params = new HashMap<>();
        params.put("ads_unit", adUnitId);
        params.put("platform", "admob");
        BuiredLogUploadHelper.logEvent("app_ads", "init", "start", "PhoneList", params);
    }

    /**
     * Error code and message are added only on failure; both init overloads pass success, so from
     * this class only the success form is logged.
     */
    public void initResult(boolean success, String code, String msg) {
        Map<String, String> params = new HashMap<>();
        if (!success) {
            params.put("errcode", code);
            params.put("msg", msg);
        }
        params.put("ads_unit", adUnitId);
        params.put("platform", "admob");
        BuiredLogUploadHelper.logEvent("app_ads", "init_result", success ? "success" : "failed", "PhoneList", params);
    }
}
