/*
 * A rewarded ad player as RewardAdsManager hands requests to it: load fetches the ad for a request
 * and, when needPlayImmediately is set, shows it as soon as it is loaded; play shows a loaded ad;
 * recycle drops it. prepare and play do nothing unless a player needs them.
 */
package app.core;

import android.app.Activity;

import com.brivitor.ads.bean.AdsRequestBean;

public interface AdPlayer {

    default void prepare() {
    }

    void load(Activity activity, AdsRequestBean adsRequestBean, AdCallback callback, boolean needPlayImmediately);

    default void play() {
    }

    void recycle();
}
