/*
 * Loads and plays a rewarded ad and forwards its events to a RewardAdsCallback. startPlay stores the
 * activity, placeId, sceneTag and callback, then loadAd asks a lazily created AdsRewardPlayer to
 * load ads, passing this object as its AdsCallback. When a config arrives, onAdConfigReady builds
 * a request through AdsManager and initialises the ad with a listener that reports reward,
 * dismissal and failures. On failures, adsLoader.compareAndNotify decides whether the callback
 * hears about it. checkAdsAvailable is a separate query that reports only whether any ad configs
 * exist.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.ads.bean.AdsRequestBean;
import com.brivitor.ads.bean.AdsResultBean;
import com.brivitor.adsapi.helper.AdsPosKeyHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

import java.util.List;

/**
 * 广告播放管理类
 */
public class RewardAdPlayer implements AdsCallback {

    public AdsDialogManager stateHolder = new AdsDialogManager();
    /**
     * Set by startPlay; every forward checks it for null, so events arriving without a callback
     * are dropped.
     */
    public RewardAdsCallback playCallback;
    /**
     * Created on the first loadAd and reused afterwards; the failure handlers dereference it, so
     * they rely on loadAd having run.
     */
    public AdsRewardPlayer adsLoader;
    public Activity activity;
    /**
     * Rebuilt on each non-null onAdConfigReady; getRequestBean returns null until the first one.
     */
    public AdsRequestBean requestBean;
    public String placeId;
    public String sceneTag;

    @Override
    public void onWatchViewIntervalWarn() {
        if (playCallback != null) {
            playCallback.onAdsFailed();
        }
    }

    @Override
    public void onAdsEmpty() {

    }

    @Override
    public void onAdsPlayFail() {
        if (playCallback != null) {
            playCallback.onAdsFailed();
        }
    }

    @Override
    public void onOutWatchMaxCn() {
        if (playCallback != null) {
            playCallback.onAdsFailed();
        }
    }

    @Override
    public void onAdConfigReady(AdsConfigEntity config) {
        LoggerDebug.i("AdsRewardPlay", "onPlay：" + config);
        // A null config initialises nothing and fires no callback.
        if (config != null) {
            // Reads placeId and sceneTag stored by startPlay; if loadAd is called directly without
            // startPlay, both are still null here.
            requestBean = AdsManager.getInstance().buildRequest(config, AdsPosKeyHelper.getApplyFreeTrialPosKey(), placeId, sceneTag);
            AdsManager.getInstance().initAds(activity, requestBean, new AdCallback() {
                @Override
                public void onAdsLoaded() {
                    if (playCallback != null) {
                        playCallback.onLoaded();
                    }
                }

                @Override
                public void onRewarded(AdsResultBean resultBean) {

                }

                @Override
                public void onAdsClosed() {
                    // Completion (true) is reported before closed, and AdsManager is released even
                    // when no callback is set.
                    if (playCallback != null) {
                        playCallback.onAdsResult(true);
                        playCallback.onAdsClosed();
                    }
                    AdsManager.getInstance().release();
                }

                @Override
                public void onAdsCompleted() {
                    LoggerDebug.i(AdsManager.logTag, "播放广告完成：" + config);
                    config.setPlayFail(false);
                    // Example: a config with a view count of 2 is stored with 3 after this reward.
                    config.setUserViewCnt(config.getUserViewCnt() + 1);

                    // One timestamp is used both for the in-memory configs and for the persisted
                    // record, so the two stay equal.
                    long nowTime = System.currentTimeMillis();
                    updateLastViewTime(nowTime);
                    AdsConfigManager.getInstance().updateAdsViewTime(activity, AdsPosKeyHelper.getApplyFreeTrialPosKey(),
                            config, nowTime, null);

                    if (playCallback != null) {
                        playCallback.onAdsDismissed();
                    }
                }

                @Override
                public void onRewardedFail(int placeId, String message) {
                    config.setPlayFail(true);
                }

                @Override
                public void onAdsFailedToLoad(int reason) {
                    LoggerDebug.i("UnityAdsPlayManager", "callback onAdsFailedToLoad:" + reason);
                    config.setPlayFail(true);
                    // The callback hears of the load failure only when the first flag is true and
                    // the second is false; any other pair stays silent.
                    boolean[] bs = adsLoader.compareAndNotify(RewardAdPlayer.this);
                    if (bs[0] && !bs[1]) {
                        if (playCallback != null) {
                            playCallback.onAdsResult(false);
                        }
                    }
                }

                @Override
                public void onPlayFail(int reason) {
                    LoggerDebug.i("AdsRewardPlay", "onPlayFail " + reason);
                    config.setPlayFail(true);
                    // Same flag rule as a load failure, but it reports onFailed instead of
                    // onCompleted(false).
                    boolean[] bs = adsLoader.compareAndNotify(RewardAdPlayer.this);
                    if (bs[0] && !bs[1]) {
                        if (playCallback != null) {
                            playCallback.onAdsFailed();
                        }
                    }
                }

                @Override
                public void onInitResult(boolean status) {
                    // A true status does nothing here; success is handled by onAdRewarded and
                    // onAdDismissed.
                    if (!status) {
                        config.setPlayFail(true);
                        boolean[] bs = adsLoader.compareAndNotify(RewardAdPlayer.this);
                        // When the first flag is false, nothing is reported; otherwise
                        // onPlayResult receives the second flag's value.
                        if (bs[0]) {
                            if (!bs[1]) {
                                if (playCallback != null) {
                                    playCallback.onAdsReady(false);
                                }
                            }else {
                                if (playCallback != null) {
                                    playCallback.onAdsReady(true);
                                }
                            }
                        }
                    }
                }
            }, true);
        }
    }

    public AdsRequestBean getRequestBean() {
        return requestBean;
    }

    public void loadAd(Activity activity) {
        // The loader is created once and kept, so ads it cached from an earlier call are what
        // updateLastViewTime later walks over.
        if (adsLoader == null) {
            adsLoader = new AdsRewardPlayer();
        }
        adsLoader.loadAds(activity, AdsPosKeyHelper.getApplyFreeTrialPosKey(), this);
    }

    /**
     * 检测广告是否可用，不调用展示广告，并且不更新广告展示时间
     */
    public void checkAdsAvailable(Context context, AvailabilityCallback callback) {
        // Only queries the repository; it neither touches adsLoader nor changes any view time.
        ActivityRequestManager.getInstance().requestAds(context, AdsPosKeyHelper.getApplyFreeTrialPosKey(), new RendererCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(Object result) {
                // Both casts are unchecked, so a result that is not a List throws
                // ClassCastException here.
                onEmpty((List<AdsConfigEntity>) result);
            }

            @Override
            public void onSuccess(Object entities) {
                handleList((List<AdsConfigEntity>) entities);
            }

            public void onEmpty(List<AdsConfigEntity> result) {

            }

            void handleList(List<AdsConfigEntity> entities) {
                // A null list and an empty list both report false.
                if (entities != null && entities.size() > 0) {
                    if (callback != null) {
                        //可以播放广告
                        callback.onResult(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        });
    }

    /**
     * 开始播放激励广告
     */
    public void startPlay(Activity activity, final String placeId, String sceneTag, RewardAdsCallback callback) {
        LoggerDebug.i("AdsRewardPlay", "播放play");
        // The fields are set before loadAd because the asynchronous config and reward callbacks
        // read them later.
        this.activity = activity;
        this.placeId = placeId;
        this.sceneTag = sceneTag;
        playCallback = callback;
        loadAd(activity);
    }


    public interface AvailabilityCallback {
        void onResult(boolean available);
    }

    /***
     * 更新广告最后观看时间
     * @param lastViewTime 最后观看时间
     */
    public void updateLastViewTime(long lastViewTime) {
        // Does nothing if loadAd has never run, and stamps every loaded config, not only the one
        // just played.
        if (adsLoader != null) {
            List<AdsConfigEntity> entities = adsLoader.getAds();
            if (entities != null){
                for (int i = 0; i < entities.size(); i++){
                    AdsConfigEntity entitie = entities.get(i);
                    entitie.setUserLastViewTime(lastViewTime);
                }
            }
        }
    }

}
