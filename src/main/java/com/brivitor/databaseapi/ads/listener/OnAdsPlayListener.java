/*
 * Outcome of GetAdsConfigDataPlayHelper's check of the stored ad configs for one position: an ad to
 * play, none configured, the day's maximum reached, too soon after the last view, or a failure.
 */
package com.brivitor.databaseapi.ads.listener;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

public interface OnAdsPlayListener {
    void onPlay(AdsConfigEntity adsConfigEntity);

    void onAdsEmpty();

    void onWatchViewIntervalWarn();

    void onOutWatchMaxCn();

    void onPlayFial();
}
