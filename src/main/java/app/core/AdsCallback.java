/*
 * Listener of AdsRewardPlayer: onAdConfigReady with the ad config chosen to play, onOutWatchMaxCn
 * when the daily view limit is reached, onWatchViewIntervalWarn while the view interval has not
 * passed, onAdsPlayFail when every config failed to play and onAdsEmpty when no config is stored.
 */
package app.core;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

public interface AdsCallback {

    void onAdConfigReady(AdsConfigEntity adsConfigEntity);

    void onOutWatchMaxCn();

    void onWatchViewIntervalWarn();

    void onAdsPlayFail();

    void onAdsEmpty();
}
