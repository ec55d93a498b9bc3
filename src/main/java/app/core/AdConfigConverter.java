/*
 * Turns ad platform records into ad config entities and hands them to ActivityRequestManager for
 * saving. onHandleAdsConfigToAdsConfigEntity maps each list element through toAdsConfigEntity,
 * passing its index, then initializes the manager. The save runs only from the callback's onStart,
 * so it waits until the manager has cleared the stored configs. With no entities the manager is still initialized,
 * but with a null callback, and nothing is saved.
 */
package app.core;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.ads.bean.AdPlatformInfo;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

import java.util.ArrayList;
import java.util.List;

public class AdConfigConverter {
    public final static String TAG = "v4";


    /**
     * Copies fields one to one, so adPlatformInfo must be non-null. Nullable counters get defaults
     * so the entity never holds null for them: a missing userViewCnt becomes 0, and a missing
     * viewInterval or viewMaxCntPerDay becomes -1. A missing banPadClassify becomes an empty
     * string, otherwise its toString form. The int argument is stored as propertyValue.
     */
    public static AdsConfigEntity toAdsConfigEntity(AdPlatformInfo adPlatformInfo, int i) {
        AdsConfigEntity adsConfigEntity = new AdsConfigEntity();
        adsConfigEntity.setPlatform(adPlatformInfo.getAdvertisePlatform());
        adsConfigEntity.setAdConfigId(adPlatformInfo.getAdConfigId());
        adsConfigEntity.setThirdPosId(adPlatformInfo.getThirdPosId());
        adsConfigEntity.setThirdAppId(adPlatformInfo.getThirdAppId());
        adsConfigEntity.setPosKey(adPlatformInfo.getPosKey());
        adsConfigEntity.setUserViewCnt(adPlatformInfo.getUserViewCnt() == null ? 0 : adPlatformInfo.getUserViewCnt());
        adsConfigEntity.setBanPadClassify(adPlatformInfo.getBanPadClassify() == null ? "" : adPlatformInfo.getBanPadClassify().toString());
        adsConfigEntity.setExtraData(adPlatformInfo.getExtraData());
        adsConfigEntity.setUserLastViewTime(adPlatformInfo.getUserLastViewTime());
        adsConfigEntity.setTitle(adPlatformInfo.getTitle());
        adsConfigEntity.setViewInterval(adPlatformInfo.getViewInterval() == null ? -1 : adPlatformInfo.getViewInterval());
        adsConfigEntity.setViewMaxCntPerDay(adPlatformInfo.getViewMaxCntPerDay() == null ? -1 : adPlatformInfo.getViewMaxCntPerDay());
        adsConfigEntity.setPropertyValue(i);

        adsConfigEntity.setCloudGameTimeLimit(adPlatformInfo.getCloudGameTimeLimit());
        adsConfigEntity.setReceiveFreeTime(adPlatformInfo.getReceiveFreeTime());
        adsConfigEntity.setRewardType(adPlatformInfo.getRewardType());
        adsConfigEntity.setRewardCloudGameTime(adPlatformInfo.getRewardCloudGameTime());

        LoggerDebug.i(TAG, "组成的广告配置：" + adsConfigEntity);
        return adsConfigEntity;
    }


    /**
     * A null list is treated like an empty one. Each entity's propertyValue is its position in the
     * input, so the first record gets 0, the second 1 and so on, which keeps the input order in
     * the saved data.
     */
    @ThreadRun
    public void onHandleAdsConfigToAdsConfigEntity(List<AdPlatformInfo> list) {
        LoggerDebug.i(TAG, "onHandleAdsConfigToAdsConfigEntity");
        List<AdsConfigEntity> entities = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                entities.add(toAdsConfigEntity(list.get(i), i));
            }
        }
        LoggerDebug.i(TAG, "组成的广告配置1");
        if (!entities.isEmpty()) {
            ActivityRequestManager.getInstance().initialize(AppStartHelper.INSTANCE.getApplication(), new RendererCallback() {
                @Override
                public void onStart() {
                    ActivityRequestManager.getInstance().saveAdsConfigs(AppStartHelper.INSTANCE.getApplication(), entities, null);
                }

                public void onSuccessList(List list) {
                }

                public void onFailureList(List list) {
                }

                // Both result callbacks cast the payload to List and forward it to the empty
                // handlers above, so results go nowhere; a payload that is not a List would throw
                // ClassCastException.
                @Override
                public void onSuccess(Object o) {
                    onSuccessList((List) o);
                }

                @Override
                public void onFailure(Object o) {
                    onFailureList((List) o);
                }
            });
        } else {
            LoggerDebug.i(TAG, "没有配置的广告1：" + entities);
            ActivityRequestManager.getInstance().initialize(AppStartHelper.INSTANCE.getApplication(), null);
        }

    }


}
