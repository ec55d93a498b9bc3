/*
 * Wraps one AdMob rewarded ad for an activity: loadAds or initAdsVideo fetches an ad with a shared
 * AdRequest, the load callback stamps it with server-side verification data and attaches
 * full-screen callbacks, and showAds plays it with this object as the reward listener. Load
 * results, show and close events and rewards go to an optional RewardVideoListener, which must be
 * set before loading to hear the outcome. A failed load reloads itself a bounded number of times.
 * The ad reference is dropped after dismissal or a show failure, so another load must finish
 * before the next showAds does anything.
 */
package com.brivitor.googleads.helper;

import android.app.Activity;

import com.android.basecomp.cache.user.UserCacheManager;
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
import com.brivitor.baseads.helper.AdsSettingHelper;

import java.util.UUID;

public class GoogleAdsHelper implements OnUserEarnedRewardListener {

    private final String tag="GoogleAdsHelper";
    /**
     * The ad ready to show; null until onAdLoaded and again after dismissal or a show failure,
     * which makes show() do nothing.
     */
    private RewardedAd mRewardedAd;
    /**
     * initAdsVideo replaces this on every call, but loadAds only fills it while it is null, so the
     * first activity passed there stays in use.
     */
    private Activity activity;
    private RewardVideoListener rewardVideoListener;
    /**
     * Built once on first need and reused for every later load.
     */
    private AdRequest adRequest;

    /**
     * Random id made for each loaded ad; it is sent as the ad's verification custom data and later
     * handed to onRewarded(rewardItem, uuid), so the listener receives the same value the
     * server-side verification carries.
     */
    private String uuid;

    public GoogleAdsHelper() {
    }


    /**
     * Unlike loadAds, this always replaces the stored activity; with isLoadAds false it only
     * prepares the request and leaves loading to a later loadAds or reLoadAds.
     */
    public void initAdsVideo(Activity activity, boolean isLoadAds) {
        this.activity = activity;

        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        if (isLoadAds) {
            loadAds(this.activity);
        }
    }

    public void reLoadAds(Activity activity) {
        loadAds(activity);
    }

    public void loadAds(Activity activity) {

        if (this.activity == null) {
            this.activity = activity;
        }
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        rewardedAdLoad();

    }

     /**
      * Failed loads counted over this helper's whole life; nothing here resets it, so the retry
      * cap below also covers every later load.
      */
     int  loadAdsSum=0;


    /**
     * The ad unit id comes from AdsSettingHelper for the stored activity; with no activity or
     * request nothing loads and the listener is not called.
     */
    private void rewardedAdLoad() {

        if (activity == null || adRequest == null) {
            LoggUtils.i(tag, "parameter is null");
            return;
        }
        LoggUtils.i(tag,"开始加载广告");
        String adsId = AdsSettingHelper.getAdsId(activity);
        RewardedAd.load(activity, adsId, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error.
                        super.onAdFailedToLoad(adError);
                        LoggUtils.i(tag,"广告视频加载失败:"+adError.getCode()+" msg:"+adError.getMessage());

                        // The listener gets the count of earlier failures, not including this one:
                        // 0 on the first failure, 1 on the second.
                        if (rewardVideoListener != null) {
                            rewardVideoListener.onRewardedVideoAdFailedToLoad(adError.getCode(),loadAdsSum);
                        }

                        // The check runs before the increment: failures seen at counts 0, 1, 2 and
                        // 3 each start a reload, so at most four retries, and the fifth failure
                        // (count 4) stops.
                        if(loadAdsSum<=3){
                            loadAds(activity);
                        }
                        loadAdsSum++;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        // The previous uuid is overwritten, so a later reward reports the uuid of
                        // the most recently loaded ad.
                        uuid=UUID.randomUUID().toString();
                        rewardedAd.setServerSideVerificationOptions(
                                new ServerSideVerificationOptions.Builder()
                                        .setUserId(UserCacheManager.getInstance().getUserId())
                                        .setCustomData(uuid)
                                        .build());
                        mRewardedAd = rewardedAd;
                        // Callbacks are attached before the ad can be shown, since they are what
                        // clear mRewardedAd and tell the listener about open and close.
                        setRewardedAdCallback();
                        if (rewardVideoListener != null) {
                            rewardVideoListener.onRewardedVideoAdLoaded();
                        }
                    }
                });


    }



    private void setRewardedAdCallback() {
        if(mRewardedAd==null){
            LoggUtils.e(tag,"mRewardedAd is null");
            return;
        }
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LoggUtils.i(tag, "ad clicked");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                LoggUtils.i(tag, "ad is dismissed");
                // With the shown ad dropped, showAds does nothing until another load completes.
                mRewardedAd = null;
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedVideoAdClosed();
                }

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                LoggUtils.i(tag, "ad fails to show");
                // The reference is also dropped when showing fails, and the listener hears it as
                // a close, so it loads the next ad.
                mRewardedAd = null;
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                LoggUtils.i(tag, "ad is shown");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedVideoAdOpened();
                }
            }
        });
    }

    public void showAds() {
        show();
    }

    private void show() {
        // Does nothing when no ad is loaded or no activity is set, and the listener hears nothing
        // in that case.
        if (mRewardedAd != null && activity != null) {
            mRewardedAd.show(activity, this);
        }
    }
    /**
     * The SDK calls this during show because this helper is passed as the reward listener; the
     * listener sees onRewardedVideoCompleted first, then both onRewarded overloads, the second
     * carrying the uuid stamped at load time.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Handle the reward.
        LoggUtils.i(tag, "onUserEarnedReward  type:" + rewardItem.getType() + " amount:" + rewardItem.getAmount());
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoCompleted();
        }
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewarded(rewardItem);
            rewardVideoListener.onRewarded(rewardItem,uuid);
        }
    }

    /**
     * Receives load, show, close and reward events; in onRewardedVideoAdFailedToLoad the first int
     * is the AdMob error code and loadAdsSum the number of failures counted before this one.
     */
    public interface RewardVideoListener {


        //广告加载失败
        void onRewardedVideoAdFailedToLoad(int i,int loadAdsSum);

        //离开广告
        void onRewardedVideoAdLeftApplication();

        //广告加载成功
        void onRewardedVideoAdLoaded();

        //广告获取奖励
        void onRewarded(RewardItem rewardItem);

        void onRewarded(RewardItem rewardItem,String uuid);

        //广告关闭
        void onRewardedVideoAdClosed();

        //广告打开
        void onRewardedVideoAdOpened();

        //广告播放完毕
        void onRewardedVideoCompleted();



    }

    /**
     * Each callback reads this field when it fires, so replacing or clearing the listener also
     * affects loads and shows already in progress.
     */
    public void setRewardVideoListener(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }

    public boolean isLoadAdsSuccess() {

        return false;
    }



}
