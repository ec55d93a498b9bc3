/*
 * Plays a rewarded video ad for the pad-screen placement and falls back through candidate ad
 * configurations when one fails. play stores the context, custom data and placement key, then asks
 * GetAdsConfigDataPlayHelper for a configuration, passing this object as the OnAdsPlayListener
 * that receives the outcome. onPlay builds a request, initializes the ad through AdsManager and
 * starts playback once it is loaded. Each init, load or play failure marks the entity failed and
 * asks the helper, via onCompareAction, to continue with the remaining entities. A completed view
 * raises the view count, stamps one time on every cached entity and persists the watch time.
 */
package com.brivitor.ads.helper;

import android.app.Activity;

import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.ads.R;
import com.brivitor.ads.bean.AdsRequestBean;
import com.brivitor.ads.bean.AdsResultBean;
import com.brivitor.adsapi.helper.AdsPosKeyHelper;
import com.brivitor.adsapi.helper.GetAdsConfigDataPlayHelper;
import com.brivitor.adsapi.manager.AdsConfigManager;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.baseads.helper.AdsTipHelper;
import com.brivitor.baseads.interfact.AdsListener;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsPlayListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AdCallback;
import app.core.AdsManager;
import app.core.AdsPlatform;

public class PadScreenAdsRewardPlay implements OnAdsPlayListener {
    private static final String TAG = "AdsRewardPlay";
    /**
     * Set by play and used by every callback for dialogs, toasts and saving watch times, so play
     * must run before the helper calls back.
     */
    private Activity context;

    private volatile AdsTipHelper adsTipHelper = new AdsTipHelper();
    private String customData;
    private String secondCustomData;

    private String posKey = null;

    /**
     * Created lazily and then reused, so onCompareAction and updateTime work on the same entity
     * list that produced onPlay's entity.
     */
    private GetAdsConfigDataPlayHelper getAdsConfigDataPlayHelper;

    public void play(Activity context, String customData, String secondCustomData, String posKey) {
        this.context = context;
        this.customData = customData;
        this.secondCustomData = secondCustomData;
        this.posKey = posKey;
        onAdsVideoAction(context);
    }

    public void onAdsVideoAction(Activity context) {
        if (getAdsConfigDataPlayHelper == null) {
            getAdsConfigDataPlayHelper = new GetAdsConfigDataPlayHelper();
        }
        // Results arrive through this object's OnAdsPlayListener methods: onPlay with a chosen
        // entity, or onAdsEmpty, an interval or max-count warning, or onPlayFial.
        getAdsConfigDataPlayHelper.getAdsConfigEntity(context, posKey, this);
    }

    public void onAdsVideoClick(String platform, String unitId) {

        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", unitId);
        map.put("platform", platform);
        // Records a click event with the ad unit and platform under the app_ads category for the
        // pad_screen page.
        BidDataBuiredManager.buired("app_ads", "click", "pad_screen", "PhoneList", map);
    }

    @Override
    public void onPlay(final AdsConfigEntity adsConfigEntity) {
        LoggerDebug.i(TAG, "播放的设备：" + adsConfigEntity);
        if (adsConfigEntity != null) {
            // posKey and both custom data values come from the most recent play call.
            AdsRequestBean adsVideoRequest = AdsManager.buildRequest(adsConfigEntity, posKey, customData, secondCustomData);

            AdsManager.getInstance().initAds(context, adsVideoRequest, new AdCallback() {

                @Override
                public void onInitResult(boolean s) {
                    if (!s) {
                        adsConfigEntity.setPlayFail(true);
                        //需要对后续的设备进行播放广告加载
                        boolean[] booleans = getAdsConfigDataPlayHelper.onCompareAction(PadScreenAdsRewardPlay.this);
                        // The failure dialog appears only when onCompareAction's first flag is
                        // true and its second is false; otherwise nothing is shown here.
                        if (booleans[0] && !booleans[1]) {
                            adsTipHelper.adsVideoloadFailDialog(context, false);
                        }
                    }
                }

                @Override
                public void onAdsLoaded() {
                    // Playback starts as soon as loading completes, through the provider
                    // AdsManager currently holds.
                    AdsManager.getInstance().adProvider.play();
                }

                @Override
                public void onRewarded(AdsResultBean adsResult) {

                }

                @Override
                public void onRewardedFail(int rewardCount, String unitId) {
                    // A rewarded failure is not treated as a play failure: the entity stays
                    // unflagged and its watch time is saved under the free-trial pad-screen key
                    // rather than posKey.
                    adsConfigEntity.setPlayFail(false);
                    long currentTimeMillis = System.currentTimeMillis();
                    AdsConfigManager.getInstance().updateLastWatchTime(context, AdsPosKeyHelper.getFreeTrialPadScreenPosKey(), adsConfigEntity, currentTimeMillis);
                }

                @Override
                public void onAdsStarted() {

                }

                @Override
                public void onAdsFailedToLoad(int errorCode) {
                    LoggerDebug.i("UnityAdsPlayManager", "callback onAdsFailedToLoad:" + errorCode);
                    adsConfigEntity.setPlayFail(true);

                    //需要对后续的设备进行播放广告加载
                    boolean[] booleans = getAdsConfigDataPlayHelper.onCompareAction(PadScreenAdsRewardPlay.this);
                    if (booleans[0] && !booleans[1]) {
                        adsTipHelper.adsVideoloadFailDialog(context, false);
                    }
                }

                @Override
                public void onPlayFail(int code) {
                    adsConfigEntity.setPlayFail(true);
                    //需要对后续的设备进行播放广告加载
                    boolean[] booleans = getAdsConfigDataPlayHelper.onCompareAction(PadScreenAdsRewardPlay.this);
                    if (booleans[0] && !booleans[1]) {
                        adsTipHelper.adsVideoloadFailDialog(context, false);
                    }
                }


                @Override
                public void onAdsClosed() {

                }

                @Override
                public void onAdsLeftApplication() {

                }

                @Override
                public void onAdsOpened() {

                }

                @Override
                public void onAdsCompleted() {
                    LoggerDebug.i(AdsManager.logTag, "播放广告完成：" + adsConfigEntity);
                    //播放成功
                    adsConfigEntity.setPlayFail(false);

                    // Example: a user view count of 2 becomes 3, for this entity only.
                    adsConfigEntity.setUserViewCnt(adsConfigEntity.getUserViewCnt() + 1);

                    LoggerDebug.i(AdsManager.logTag, "播放广告完成, 需要加1：" + adsConfigEntity);

                    long currentTimeMillis = System.currentTimeMillis();
                    // All cached entities get the same last view time first, then this entity is
                    // persisted with it under posKey.
                    updateTime(currentTimeMillis);
                    AdsConfigManager.getInstance().updateLastWatchTime(context, posKey, adsConfigEntity, currentTimeMillis);
                }

            }, true);

            // A null request skips the click event below.
            if (adsVideoRequest == null) {
                return;
            }
            AdsPlatform adsType = adsVideoRequest.getAdsType();

            // A missing ad type is recorded as an empty platform string.
            onAdsVideoClick(adsType == null ? "" : adsType.getPlatform(), AdsManager.getInstance().getThirdPosId(adsVideoRequest));
        }
    }

    @Override
    public void onAdsEmpty() {

    }

    @Override
    public void onWatchViewIntervalWarn() {
        // Interval and max-count warnings are short toasts built from the play context; they do
        // not show the failure dialog.
        ToastHelper.toastShort(context.getResources().getString(R.string.tip_ads_in_interval));
    }

    @Override
    public void onOutWatchMaxCn() {
        ToastHelper.toastShort(context.getResources().getString(R.string.tip_ads_out_max_watch));
    }

    @Override
    public void onPlayFial() {
        // Unlike the callback failures, this shows the dialog without consulting onCompareAction.
        adsTipHelper.adsVideoloadFailDialog(context, false);
    }


    /**
     * Does nothing if the helper was never created or has no entity list; otherwise every entity,
     * not just the played one, receives the same timestamp.
     */
    public void updateTime(long currentTimeMillis) {
        if (getAdsConfigDataPlayHelper != null) {
            List<AdsConfigEntity> entityList = getAdsConfigDataPlayHelper.getAdsConfigEntities();
            if (entityList != null) {
                for (int i = 0; i < entityList.size(); i++) {
                    entityList.get(i).setUserLastViewTime(currentTimeMillis);
                }
            }
        }

    }

}
