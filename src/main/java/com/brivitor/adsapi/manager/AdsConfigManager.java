/*
 * Keeps the user's ad configuration current. A local broadcast receiver is registered under a
 * fixed action, and reGet fires that action only once a user id is cached. getAdsConfig asks the
 * presenter for platform ad info. It hands AdsConfigDataHandleHelper the ad list, or null when the
 * response or its nested data is missing or the request fails. updateLastWatchTime loads the
 * user's stored ad entities, stamps each with the watch time, counts one more view on the entity
 * matching the watched ad, and writes the list back. The singleton's only state is the current
 * receiver reference.
 */
package com.brivitor.adsapi.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.ads.bean.AdsConfigBean;
import com.brivitor.ads.bean.PadAdsConfigBean;
import com.brivitor.adsapi.helper.AdsConfigDataHandleHelper;
import com.brivitor.adsapi.presenter.imp.PadActivityInfoPresenterImp;
import com.brivitor.adsapi.receiver.AdsConfigGetBroadCastReceiver;
import com.brivitor.adsapi.view.PadActivityInfoView;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;

import java.util.List;

public class AdsConfigManager {
    private static final String TAG = "AdsConfigManager";
    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * built object.
     */
    private static volatile AdsConfigManager instance = null;
    private AdsConfigGetBroadCastReceiver adsConfigGetBroadCastReceiver;

    private AdsConfigManager() {
    }

    public static AdsConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdsConfigManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new AdsConfigManager();
                }
            }
        }
        return instance;
    }


    /**
     * With a null or empty cached user id no broadcast is sent, so the request waits for a
     * logged-in user.
     */
    public void reGet() {
        String idu = UserCacheManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(idu)) {
            sendGetAdsConfigBroadCastReceiver();
        }
    }


    /**
     * Because the old receiver is dropped first, calling register twice leaves one registration
     * rather than two. With two registrations each broadcast would be handled twice.
     */
    public void register() {
        //有可能没有将之前的receive给注销，这里重复一下
        unRegist();
        adsConfigGetBroadCastReceiver = new AdsConfigGetBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The action must equal the one sendGetAdsConfigBroadCastReceiver puts in its intent, or
        // the receiver is never triggered.
        intentFilter.addAction(AdsConfigManager.ADS_CONFIG_RECEIVER_FILTER);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).registerReceiver(adsConfigGetBroadCastReceiver, intentFilter);
    }

    private static final String ADS_CONFIG_RECEIVER_FILTER = "ads_config_receiver";

    /**
     * The intent carries only the action and no extras. If register has not run, nothing receives
     * it.
     */
    public void sendGetAdsConfigBroadCastReceiver() {
        Intent intent = new Intent(ADS_CONFIG_RECEIVER_FILTER);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    public void unRegist() {
        try {
            // Before the first register the field is still null. Any exception from unregistering
            // is logged rather than thrown, so this can be called at any time.
            LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(adsConfigGetBroadCastReceiver);
        } catch (Exception e) {
            LoggerDebug.e(e.toString());
        }
    }


    /**
     * 获取广告配置
     */
    public void getAdsConfig(String ylh) {
        // A new presenter is built per call. Only the AdsConfigBean success callback and
        // onPadActivityConfigFail do any work; the other callbacks are left empty.
        PadActivityInfoPresenterImp padActivityInfoPresenterImp = new PadActivityInfoPresenterImp(new PadActivityInfoView() {
            @Override
            public void onPadActivityConfig(AdsConfigBean adsConfigBean) {
                LoggerDebug.i(TAG, "获取到的广告配置：" + adsConfigBean);
                AdsConfigDataHandleHelper adsConfigDataHandleHelper = new AdsConfigDataHandleHelper();
                // A missing bean, result info or ad list is handled the same as a failed request:
                // null is handed on.
                if (adsConfigBean == null || adsConfigBean.getResultInfo() == null
                        || adsConfigBean.getResultInfo().getAdInfos() == null) {
                    adsConfigDataHandleHelper.onHandleAdsConfigToAdsConfigEntity(null);
                    LoggerDebug.i(TAG, "获取到的广告配置 null 不处理：" + adsConfigBean);
                } else {
                    adsConfigDataHandleHelper.onHandleAdsConfigToAdsConfigEntity(adsConfigBean.getResultInfo().getAdInfos());
                }
            }

            @Override
            public void onPadActivityConfig(PadAdsConfigBean padActivityInfoBean) {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onError(int reCount, String msg) {

            }

            @Override
            public void onRequestFail(int requestCode, String msg) {

            }

            @Override
            public void onPadActivityConfigFail(int errorCode, String msg) {
                AdsConfigDataHandleHelper adsConfigDataHandleHelper = new AdsConfigDataHandleHelper();
                adsConfigDataHandleHelper.onHandleAdsConfigToAdsConfigEntity(null);
            }
        });
        padActivityInfoPresenterImp.getAdPlatformInfo(ylh);
    }

    /**
     * 改变上一次观看广告时间,设置游览次数
     */
    public void updateLastWatchTime(Context context, String idu, final AdsConfigEntity adsConfigEntity, final long time) {
        AppDatabaseManager.getInstance().search(context, idu, new OnAdsConfigDatabseListener() {
            @Override
            public void onQuerys(List<AdsConfigEntity> list) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        AdsConfigEntity entity = list.get(i);
                        // Every entity gets the new last-view time, not just the match; only the
                        // matching entity's count rises. Example: with three entities, one
                        // matching at count 2, all three get the time and that one becomes 3.
                        entity.setUserLastViewTime(time);
                        // equals is called on the watched entity's ids, so its third-party
                        // position id and app id must be non-null.
                        if (adsConfigEntity.getThirdPosId().equals(entity.getThirdPosId()) && adsConfigEntity.getThirdAppId().equals(entity.getThirdAppId())) {
                            entity.setUserViewCnt(entity.getUserViewCnt() + 1);
                        }
                    }
                }
                // Runs even when the query returned null or an empty list, and passes no listener.
                AppDatabaseManager.getInstance().update(context, list, null);
            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onUpdate(List<AdsConfigEntity> list) {

            }

            @Override
            public void onFail(int codeId) {
            }
        });
    }
}
