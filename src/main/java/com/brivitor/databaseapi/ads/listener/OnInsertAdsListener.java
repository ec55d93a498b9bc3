/*
 * Told by AdsDatabaseHelper.insertAds whether the AdsEntity row was written.
 */
package com.brivitor.databaseapi.ads.listener;

import com.brivitor.databaseapi.ads.entity.AdsEntity;

public interface OnInsertAdsListener extends OnAdsParenterListener {
    void onInseartAdsSuccess(AdsEntity adsEntity);

    void onInseartAdsFail(int errorCode, String errorMsg);
}
