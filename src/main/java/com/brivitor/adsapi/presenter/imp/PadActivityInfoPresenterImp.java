/*
 * Implements the two configuration requests by subscribing to DataManager calls and forwarding
 * each outcome to the attached PadActivityInfoView. Both methods first hand the constructor's view
 * to setProxyView when getView() is null, then subscribe with a BaseCommonRequestResult. Its
 * callbacks read getView() again, so a missing view simply drops the result. Success goes to the
 * onPadActivityConfig overload that matches the bean type, while onError and requestFail both go
 * to the shared onPadActivityConfigFail.
 */
package com.brivitor.adsapi.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import brivitor.netlibrary.utils.LoggUtils;
import com.brivitor.ads.bean.AdsConfigBean;
import com.brivitor.ads.bean.PadAdsConfigBean;
import com.brivitor.adsapi.presenter.PadActivityInfoPresenter;
import com.brivitor.adsapi.view.PadActivityInfoView;

public class PadActivityInfoPresenterImp extends PadActivityInfoPresenter {


    /**
     * Kept so that either request can reattach it when the presenter has no view at call time.
     */
    private PadActivityInfoView padActivityInfoView;

    public PadActivityInfoPresenterImp(PadActivityInfoView padActivityInfoView) {
        this.padActivityInfoView = padActivityInfoView;
    }

    @Override
    public void getActivityInfo(Context context) {
        if (getView() == null) {
            setProxyView(padActivityInfoView);
        }
        DataManager.INSTANCE.getActivityInfo()
                .subscribe(new BaseCommonRequestResult<PadAdsConfigBean>(context,PadAdsConfigBean.class,false) {

                    @Override
                    public void onSuccess(PadAdsConfigBean padAdsConfigBean) {
                        // getView() is read again at callback time instead of being captured at
                        // request time, so a result that arrives with no view attached is
                        // discarded.
                        if (PadActivityInfoPresenterImp.this.getView() != null) {
                            // The static type PadAdsConfigBean selects the PadAdsConfigBean
                            // overload of onPadActivityConfig.
                            PadActivityInfoPresenterImp.this.getView().onPadActivityConfig(padAdsConfigBean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Both failure callbacks pass the code and message unchanged to the same
                        // view method, so the view cannot tell which of the two paths failed, nor
                        // which of the two requests failed.
                        if (PadActivityInfoPresenterImp.this.getView() != null) {
                            PadActivityInfoPresenterImp.this.getView().onPadActivityConfigFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (PadActivityInfoPresenterImp.this.getView() != null) {
                            PadActivityInfoPresenterImp.this.getView().onPadActivityConfigFail(code, message);
                        }
                    }

                });
    }

    @Override
    public void getAdPlatformInfo(String adPlatform) {
        if (getView() == null) {
            setProxyView(padActivityInfoView);
        }

        DataManager.INSTANCE.getAdPlatformInfo(adPlatform)
                .subscribe(new BaseCommonRequestResult<AdsConfigBean>(AdsConfigBean.class, false) {

                    @Override
                    public void onSuccess(AdsConfigBean adsConfigBean) {
                        LoggUtils.i("PadActivityInfoPresenterImp", "获取广告平台配置成功 " + PadActivityInfoPresenterImp.this.getView());
                        if (PadActivityInfoPresenterImp.this.getView() != null) {
                            // AdsConfigBean resolves to the other onPadActivityConfig overload, so
                            // on success the view can tell the two requests apart by which
                            // overload is called.
                            PadActivityInfoPresenterImp.this.getView().onPadActivityConfig(adsConfigBean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LoggUtils.i("PadActivityInfoPresenterImp", "onError 获取广告平台配置错误 code=" + code+" msg="+msg);
                        if (PadActivityInfoPresenterImp.this.getView() != null) {
                            PadActivityInfoPresenterImp.this.getView().onPadActivityConfigFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        LoggUtils.i("PadActivityInfoPresenterImp", "获取广告平台配置失败 code=" + code+" msg="+message);
                        if (PadActivityInfoPresenterImp.this.getView() != null) {
                            PadActivityInfoPresenterImp.this.getView().onPadActivityConfigFail(code, message);
                        }
                    }

                });
    }
}
