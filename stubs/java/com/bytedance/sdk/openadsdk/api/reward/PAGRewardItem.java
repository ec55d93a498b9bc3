/*
 * Stand-in for the Pangle (PAG) ads SDK (not served): the SDK initializes, but no ad is ever
 * filled; loadAd reports a no-fill error through the load listener.
 */
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardItem {
    int getRewardAmount();

    String getRewardName();
}
