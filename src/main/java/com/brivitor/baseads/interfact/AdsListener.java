/*
 * Callbacks through which an ad player reports its initialisation result, load success or failure,
 * playback lifecycle events, and reward success or failure with a code and message.
 */
package com.brivitor.baseads.interfact;

import com.brivitor.ads.bean.AdsResultBean;

public interface AdsListener {
    //广告初始化结果
    void onInitResult(boolean result);

    void onAdsLoaded();

    void onAdsFailedToLoad(int errorCode);

    void onPlayFail(int errorCode);

    void onAdsOpened();

    void onAdsCompleted();

    void onAdsClosed();

    void onAdsStarted();

    void onAdsLeftApplication();

    void onRewarded(AdsResultBean adsResultBean);

    void onRewardedFail(int rewardedResultCode, String str);
}
