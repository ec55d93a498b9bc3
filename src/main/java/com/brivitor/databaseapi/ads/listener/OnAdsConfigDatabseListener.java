/*
 * Told by the AdsConfigEntity calls of AppDatabaseManager (search, update, clear) what they did.
 */
package com.brivitor.databaseapi.ads.listener;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

import java.util.List;

public interface OnAdsConfigDatabseListener {
    void onQuerys(List<AdsConfigEntity> entities);

    void onUpdate(List<AdsConfigEntity> entities);

    void onDelete();

    void onFail(int code);
}
