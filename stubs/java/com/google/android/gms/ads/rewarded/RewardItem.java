/*
 * Stand-in for the Google Mobile Ads SDK (not served in a usable form): every load fills a plain
 * rewarded ad with no content; showing it reports it shown, the reward and its dismissal.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
