/*
 * Fetches two kinds of ad configuration from DataManager and relays the outcome to a
 * PadActivityInfoView. Each request method first reattaches the view held since construction as
 * proxy view when none is attached. It then subscribes a BaseCommonRequestResult whose success
 * callback passes the decoded bean to onPadActivityConfig, while its onError and requestFail
 * callbacks both go to onPadActivityConfigFail. Every callback reads getView() again when the
 * response arrives, so a view detached while the request is in flight receives nothing.
 */
package com.brivitor.ads.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.ads.bean.AdsConfigBean;
import com.brivitor.ads.bean.PadAdsConfigBean;
import com.brivitor.ads.presenter.PadActivityInfoPresenter;
import com.brivitor.ads.view.PadActivityInfoView;

import app.core.AppLogger;

public class PadActivityInfoPresenterImp extends PadActivityInfoPresenter {

    /**
     * View passed to the constructor; kept so it can be reattached through setProxyView whenever
     * getView() returns null before a request.
     */
    private PadActivityInfoView padActivityInfoView;

    public PadActivityInfoPresenterImp(PadActivityInfoView padActivityInfoView) {
        this.padActivityInfoView = padActivityInfoView;
    }

    @Override
    public void getActivityInfo(Context context) {
        // Reattaches before every request, so a view detached after an earlier call is restored
        // and the callbacks below have a target.
        if (getView() == null) {
            setProxyView(padActivityInfoView);
        }
        // This request hands the caller's context to BaseCommonRequestResult; the platform request
        // below uses the constructor without one.
        DataManager.INSTANCE.getActivityInfo()
                .subscribe(new BaseCommonRequestResult<PadAdsConfigBean>(context, PadAdsConfigBean.class, false) {

                    @Override
                    public void onSuccess(PadAdsConfigBean padAdsConfigBean) {
                        // Checked at delivery time because the response can arrive after the view
                        // has been detached.
                        if (PadActivityInfoPresenterImp.this.getView() != null) {
                            PadActivityInfoPresenterImp.this.getView().onPadActivityConfig(padAdsConfigBean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Server-reported errors and transport failures reach the same view
                        // callback, so the view can only tell them apart by code and msg.
                        if (PadActivityInfoPresenterImp.this.getView() != null) {
                            PadActivityInfoPresenterImp.this.getView().onPadActivityConfigFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (PadActivityInfoPresenterImp.this.getView() != null) {
                            PadActivityInfoPresenterImp.this.getView().onPadActivityConfigFail(code, msg);
                        }
                    }
                });
    }

    @Override
    public void getAdPlatformInfo(String apkName) {
        if (getView() == null) {
            setProxyView(padActivityInfoView);
        }
        // The result is reported through the same onPadActivityConfig callback, here with an
        // AdsConfigBean instead of a PadAdsConfigBean.
        DataManager.INSTANCE.getAdPlatformInfo(apkName)
                .subscribe(new BaseCommonRequestResult<AdsConfigBean>(AdsConfigBean.class, false) {

                    @Override
                    public void onSuccess(AdsConfigBean adsConfigBean) {
                        // Logs the view reference itself, so a null in the log shows the result
                        // was dropped.
                        AppLogger.log("PadActivityInfoPresenterImp","获取广告平台配置成功 "+ PadActivityInfoPresenterImp.this.getView());
                        if (PadActivityInfoPresenterImp.this.getView() != null) {
                            PadActivityInfoPresenterImp.this.getView().onPadActivityConfig(adsConfigBean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        AppLogger.log("PadActivityInfoPresenterImp","onError 获取广告平台配置错误 code=" + code + " msg=" + msg);
                        if (PadActivityInfoPresenterImp.this.getView() != null) {
                            PadActivityInfoPresenterImp.this.getView().onPadActivityConfigFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        AppLogger.log("PadActivityInfoPresenterImp","获取广告平台配置失败 code=" + code + " msg=" + msg);
                        if (PadActivityInfoPresenterImp.this.getView() != null) {
                            PadActivityInfoPresenterImp.this.getView().onPadActivityConfigFail(code, msg);
                        }
                    }
                });
    }
}
