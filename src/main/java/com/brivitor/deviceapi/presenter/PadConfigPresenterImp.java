/*
 * Fetches the pad configuration from DataManager and forwards either the classify icon list or a
 * failure code and message to the attached PadConfigView.
 */
package com.brivitor.deviceapi.presenter;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.deviceapi.bean.PadConfigBean;
import com.brivitor.deviceapi.view.PadConfigView;

public class PadConfigPresenterImp extends PadConfigPresenter {

    /**
     * The view that is bound when getPadConfig runs without one already attached; it is null when
     * the no-argument constructor is used.
     */
    private PadConfigView padConfigView;

    public PadConfigPresenterImp() {
    }

    public PadConfigPresenterImp(PadConfigView padConfigView) {
        this.padConfigView = padConfigView;
    }

    @Override
    public void getPadConfig(final Context context) {
        if (getView() == null) {
            setProxyView(padConfigView);
        }

        DataManager.INSTANCE.getPadConfig().subscribe(new BaseCommonRequestResult<PadConfigBean>(context, PadConfigBean.class, false) {
            @Override
            public void onSuccess(PadConfigBean padConfigBean) {
                // Each callback drops its result when no view is attached.
                if (getView() != null) {
                    if (padConfigBean.getResultInfo() != null) {
                        getView().onPadIcons(padConfigBean.getResultInfo().getPadClassifyIconDtoList());
                    } else {
                        // A response without result info is reported as failure code 1000 with the
                        // message fail.
                        getView().onPadIconsFail(1000, "fail");
                    }
                }
            }

            @Override
            public void requestFail(int code, String message) {
                if (getView() != null) {
                    getView().onPadIconsFail(code, message);
                }
            }

            @Override
            public void onError(int code, String message) {
                // The error is logged before taking the same failure path as requestFail.
                LoggerDebug.i("BasePresenter", "错误：" + message);
                if (getView() != null) {
                    getView().onPadIconsFail(code, message);
                }
            }
        });
    }
}
