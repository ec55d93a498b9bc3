/*
 * Listener of AdsRewardPlayer: onAdConfigReady with the ad config chosen to play, onAdFailed when
 * the daily view limit is reached, onAdLoaded while the view interval has not passed, onAdShown
 * when every config failed to play and onAdClosed when no config is stored.
 */
package app.core;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

public interface AdsCallback {

    void onAdConfigReady(AdsConfigEntity adsConfigEntity);

    void onAdFailed();

    void onAdLoaded();

    void onAdShown();

    void onAdClosed();
}
