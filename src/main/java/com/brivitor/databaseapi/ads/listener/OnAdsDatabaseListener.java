/*
 * Told by AdsDatabaseHelper.getAds what the start-page ad lookup found.
 */
package com.brivitor.databaseapi.ads.listener;

import com.brivitor.databaseapi.ads.entity.AdsEntity;

public interface OnAdsDatabaseListener extends OnAdsParenterListener {
    void onSearchAds(AdsEntity adsEntity);

    void onSearchEmpt();

    void onSearchAdsFail();
}
