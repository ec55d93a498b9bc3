/*
 * Fetches the global ad settings from the server, caches them through AdsSettingHelper and then
 * notifies an optional view. The cache is written before the view callback, so a view that reads
 * AdsSettingHelper inside getAdsGlobalSettingSuccessed sees the new values. On either failure
 * callback, the cached id, show flag and reward number are reset before the view is told.
 */
package com.brivitor.baseads.helper;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.baseads.view.AdsGlobalSetView;
import com.brivitor.exchangeapi.bean.SapphireGlobalSetBean;

/**
 * 广告全局配置请求
 *
 */

public class AdsGlobalSettingConfig {

    public static void queryAdsGlobalSetting(Context context, AdsGlobalSetView adsGlobalSetView) {
        DataManager.INSTANCE.queryAdsGlobalSetting().subscribe(new BaseCommonRequestResult<SapphireGlobalSetBean>(context, SapphireGlobalSetBean.class, false) {
            @Override
            public void onSuccess(SapphireGlobalSetBean sapphireGlobalSetBean) {
                AdsSettingHelper.initAdsGlobalSetting(context,sapphireGlobalSetBean);
                // The view may be null, which lets callers fire the request only to refresh the
                // cached settings.
                if (adsGlobalSetView != null) {
                    adsGlobalSetView.getAdsGlobalSettingSuccessed(sapphireGlobalSetBean);
                }
            }

            @Override
            public void onError(int i, String s) {
                AdsSettingHelper.initFail(context);
                if (adsGlobalSetView != null) {
                    adsGlobalSetView.getAdsGlobalSettingFail(i, s);
                }
            }

            @Override
            public void requestFail(int i, String s) {
                AdsSettingHelper.initFail(context);
                if (adsGlobalSetView != null) {
                    adsGlobalSetView.getAdsGlobalSettingFail(i, s);
                }
            }
        });
    }

}
