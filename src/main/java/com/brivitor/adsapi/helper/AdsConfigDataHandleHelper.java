/*
 * Turns the ad platform list returned by the server into database entities and replaces the stored
 * ad configuration with them. The table is cleared first, and the new entities are written from
 * inside the clear callback, so the write follows the delete. A null or empty input list only
 * clears the table. Entities keep the server's order, with each one's position stored in
 * propertyValue.
 */
package com.brivitor.adsapi.helper;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.ads.bean.AdPlatformInfo;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:通过接口获取广告配置的数据，去存到DB
 */

public class AdsConfigDataHandleHelper {
    private static final String TAG = "AdsConfigDataHandleHelper";
    // 将广告返回数据组合到需要存到DB中的广告实体
    @ThreadRun
    public void onHandleAdsConfigToAdsConfigEntity(List<AdPlatformInfo> adPlatformInfos) {
        LoggerDebug.i(TAG,"onHandleAdsConfigToAdsConfigEntity");
        List<AdsConfigEntity> adsConfigEntities = new ArrayList<>();
        // A null list is treated like an empty one, which ends in the table being cleared.
        if (adPlatformInfos != null) {
            for (int i = 0; i < adPlatformInfos.size(); i++) {
                AdPlatformInfo adInfo = adPlatformInfos.get(i);
                AdsConfigEntity adsConfigEntity = new AdsConfigEntity();
                adsConfigEntity.setPlatform(adInfo.getAdvertisePlatform());
                adsConfigEntity.setAdConfigId(adInfo.getAdConfigId());
                adsConfigEntity.setThirdPosId(adInfo.getThirdPosId());
                adsConfigEntity.setThirdAppId(adInfo.getThirdAppId());
                adsConfigEntity.setPosKey(adInfo.getPosKey());
                // Missing numbers get defaults: view count 0, view interval -1 and daily maximum
                // -1; a missing ban classification becomes an empty string, and any other value is
                // stored through toString.
                adsConfigEntity.setUserViewCnt(adInfo.getUserViewCnt()!=null?adInfo.getUserViewCnt():0);
                adsConfigEntity.setBanPadClassify(adInfo.getBanPadClassify()!=null?adInfo.getBanPadClassify().toString():"");
                adsConfigEntity.setExtraData(adInfo.getExtraData());
                adsConfigEntity.setUserLastViewTime(adInfo.getUserLastViewTime());
                adsConfigEntity.setTitle(adInfo.getTitle());
                adsConfigEntity.setViewInterval(adInfo.getViewInterval()!=null?adInfo.getViewInterval():-1);
                adsConfigEntity.setViewMaxCntPerDay(adInfo.getViewMaxCntPerDay()!=null?adInfo.getViewMaxCntPerDay():-1);
                // The loop index is stored, so the first server entry gets 0 and the third gets 2,
                // which keeps the server's ordering available later.
                adsConfigEntity.setPropertyValue(i);//用来给广告配置设置一个属性，标识是服务器返回的第几个
                LoggerDebug.i(TAG,"组成的广告配置："+adsConfigEntity);
                adsConfigEntities.add(adsConfigEntity);
            }
        }
        LoggerDebug.i(TAG,"组成的广告配置1");
        if (adsConfigEntities.size()>0){
            //存入到DB
            AppDatabaseManager.getInstance().clear(BaseApplication.getInstance(), new OnAdsConfigDatabseListener() {
                @Override
                public void onQuerys(List<AdsConfigEntity> entities) {

                }

                @Override
                public void onUpdate(List<AdsConfigEntity> entities) {

                }

                @Override
                public void onDelete() {
                    // The insert is issued only once the delete has finished; writing before the
                    // clear completed would let the clear remove the new rows.
                    AppDatabaseManager.getInstance().update(BaseApplication.getInstance(), adsConfigEntities, null);

                }

                @Override
                public void onFail(int cmd) {
                    // A failed clear still writes the new list, so the fresh configuration is
                    // stored either way.
                    AppDatabaseManager.getInstance().update(BaseApplication.getInstance(), adsConfigEntities, null);
                }
            });
        }else {
            LoggerDebug.i(TAG,"没有配置的广告1："+adsConfigEntities);
            // With nothing to store, the table is cleared with no listener, so no ad configuration
            // remains.
            AppDatabaseManager.getInstance().clear(BaseApplication.getInstance(), null);
        }
    }


}
