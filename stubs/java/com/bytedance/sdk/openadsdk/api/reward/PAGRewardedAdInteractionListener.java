/*
 * Stand-in for the Pangle (PAG) ads SDK (not served): the SDK initializes, but no ad is ever
 * filled; loadAd reports a no-fill error through the load listener.
 */
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem item);

    void onUserEarnedRewardFail(int code, String message);
}
