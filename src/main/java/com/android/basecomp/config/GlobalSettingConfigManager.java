/*
 * Fetches the global settings from the server on each call and fans the result out to many config
 * managers and helpers, each of which persists or caches its own slice. On success every handler
 * runs in a fixed order, then the optional listener is notified, then the whole bean is stored as
 * JSON on a background thread. On failure only the IDC switch is reset before the listener gets
 * the code and message.
 */
package com.android.basecomp.config;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.config.helper.BatchInstalltionHelper;
import com.android.basecomp.config.helper.ComputeServiceTimeManager;
import com.android.basecomp.config.helper.GrantProixyHelper;
import com.android.basecomp.config.helper.MarketHelper;
import com.android.basecomp.config.helper.PayPalConfigHelper;
import com.android.basecomp.config.helper.SubPaySwitchHelper;
import com.android.basecomp.config.helper.UserRegisterConfigHelper;
import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;

import app.core.AppLogger;
import app.core.GsonProvider;
import app.core.LinkOpener;
import app.core.MmkvStore;
import app.core.PlayPadLagConfig;
import app.core.TermServiceConfig;

/**
 * 全局配置
 */

public class GlobalSettingConfigManager {
    private final String tag = "GlobalSettingConfigManager";
    private static volatile GlobalSettingConfigManager instance;

    private GlobalSettingConfigManager() {
    }

    /**
     * Double-checked locking on the class object; the volatile field makes the second null check
     * see a fully built instance.
     */
    public static GlobalSettingConfigManager getInstance() {


        if (instance == null) {
            synchronized (GlobalSettingConfigManager.class) {
                if (instance == null) {
                    instance = new GlobalSettingConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Same request with no listener; results are applied to the stores but no caller is told when
     * they arrive.
     */
    public void queryServiceTimeSetting() {

        getServerConfig(null);

    }

    public void queryServiceTimeSetting(ServiceConfoigListener listener) {

        getServerConfig(listener);

    }


    private JSONObject object = null;

    public interface ServiceConfoigListener {

        void onConfigSuccessed(GlobalSettingBean bean);

        void onCinfigFail(int code, String messsge);

    }


    /**
     * A null listener is allowed on every path. Each call starts a new request and concurrent
     * calls are not merged, so the handlers may run more than once.
     */
    public void getServerConfig(ServiceConfoigListener listener) {
        DataManager.INSTANCE.getServerConfig().subscribe(new CommonRequestResult<GlobalSettingBean>(null, GlobalSettingBean.class, false) {
            @Override
            public void onError(int code, String message) {
                // Clears the IDC switch to false before notifying, so a failed fetch never leaves
                // an earlier true value in place.
                IdcConfigManager.getInstance().handle(null);
                if (listener != null) {
                    listener.onCinfigFail(code, message);
                }

            }

            @Override
            public void requestFail(int code, String message) {
                // Same reset and notification as onError, for the request-failure path.
                IdcConfigManager.getInstance().handle(null);
                if (listener != null) {
                    listener.onCinfigFail(code, message);
                }

            }

            @Override
            public void onSuccess(GlobalSettingBean bean) {
                // A null bean on success skips every handler and never calls the listener, so the
                // caller gets no callback at all.
                if (null != bean) {

                    LinkOpener.applyRedirectionMode(bean);
                    //计算时间，方便读取使用
                    ComputeServiceTimeManager.startComputeSave(bean);
                    TermServiceConfig.getInstance().setTermServiceUrl(bean.getTermServiceUrl());
                    GrantProixyHelper.handle(bean);
                    PayPalConfigHelper.handle(bean);
                    MarketHelper.handle(bean);
                    UserRegisterConfigHelper.handle(bean);
                    ThirdLoginConfigManager.getInstance().handle(bean);
                    PadFunctionConfigManager.getInstance().handle(bean);
                    SnapphireSwitchConfigManager.getInstance().handle(bean);
                    SubPaySwitchHelper.handle(bean);
                    IdcConfigManager.getInstance().handle(bean);
                    PlayPadLagConfig.INSTANCE.saveLagSettings(bean);
                    SignInConfigManager.getInstance().handle(bean);
                    BatchInstalltionHelper.handle(bean);
                    CouponSwitchConfigManager.getInstance().handle(bean);
                    UserRewardSwitchConfigManager.getInstance().handle(bean);
                    PadPlayIPConfigManager.handle(bean);
                    // The listener runs after every handler above, so code in onConfigSuccessed
                    // can already read the updated stored flags.
                    if (listener != null) {
                        listener.onConfigSuccessed(bean);
                    }

                    // Serialising and writing the JSON copy happens off the calling thread, so a
                    // read of getConfig_rule_key right after the callback may still return the
                    // previous value.
                    new Thread(() -> {
                        AppLogger.info("getConfig_log", "保存全局配置信息:" +
                                GsonProvider.getGson().toJson(bean)
                        );
                        MmkvStore.putString2("getConfig_rule_key",
                                GsonProvider.getGson().toJson(bean));
                    }).start();

                }
            }
        });
    }

}
