/*
 * Static wrappers around the Pangle SDK that start it, report its state and version, and build and
 * show rewarded ads. init checks isInitSuccess first, so a second call only logs and returns
 * without restarting the SDK. buildNewConfig is shared with PangleAdsRewardManager, so both start
 * the SDK with the same settings. setAdListener attaches a listener whose callbacks do nothing,
 * and show plays an ad only when one is passed.
 */
package com.brivitor.pangleads;

import android.app.Activity;
import android.content.Context;

import brivitor.netlibrary.utils.LoggUtils;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

/**
 * @desc: 广告的帮助类
 */
public class PangleAdsHelper {
    private static final String TAG = "PangleAdsHelper";
    /**
     * Builds the SDK config from the app id, with SDK debug logging always on.
     */
    public static PAGConfig buildNewConfig(String appId) {
        return new PAGConfig.Builder()
                .appId(appId)
                .debugLog(true)
                .build();
    }

    public static void init(Context context, String appId) {
        // The init result is only logged here; no caller is told of success or failure.
        if (isInitSuccess()) {
            LoggUtils.e(TAG, "pangle have inited");
            return;
        }
        PAGSdk.init(context, buildNewConfig(appId), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                LoggUtils.i(TAG, "pangle init success");
            }

            @Override
            public void fail(int code, String msg) {
                LoggUtils.e(TAG, "pangle init fail:" + code + "  msg:" + msg);
            }
        });
    }

    public static boolean isInitSuccess() {
        return PAGSdk.isInitSuccess();
    }

    public static String getPangleVersion() {
        return PAGSdk.getSDKVersion();
    }

    /**
     * 构建激励的请求对象
     *
     * @return
     */
    public static PAGRewardedRequest createRequest() {
        return new PAGRewardedRequest();
    }

    /**
     * Every callback body is empty, so showing an ad with this listener produces no reward or
     * close handling here.
     */
    public static void setAdListener(PAGRewardedAd ad) {
        //设置激励视频广告与用户交互的回调。
        ad.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onUserEarnedReward(PAGRewardItem item) {

            }

            @Override
            public void onUserEarnedRewardFail(int errorCode, String msg) {

            }

            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdDismissed() {

            }
        });
    }

    /**
     * A null ad is skipped without any message.
     */
    public static void show(PAGRewardedAd ad, Activity activity) {
        if (ad != null) {
            ad.show(activity);
        }
    }
}
