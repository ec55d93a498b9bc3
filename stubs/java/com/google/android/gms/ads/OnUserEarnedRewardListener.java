/*
 * Stand-in for the Google Mobile Ads SDK (not served in a usable form): no ad is ever filled;
 * every load reports a no-fill LoadAdError through the load callback.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
