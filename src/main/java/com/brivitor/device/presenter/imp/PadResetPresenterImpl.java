/*
 * Requests a reset of one pad in a chosen mode and reports to the PadResetView supplied at
 * construction. reset passes the pad code and resetMode to DataManager.resetPad and subscribes a
 * DeviceOperatorCommonRequestResult that decodes an HttpCommandBean. Success reports the result
 * code and info via resetSuccess, and both failure callbacks go to resetFail with the same code
 * and message.
 */
package com.brivitor.device.presenter.imp;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.basecomp.bean.HttpCommandBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.DeviceOperatorCommonRequestResult;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.presenter.PadResetPresenter;
import com.brivitor.device.view.PadResetView;

public class PadResetPresenterImpl extends PadResetPresenter {
    private PadResetView resetView;

    public PadResetPresenterImpl(PadResetView resetView) {
        this.resetView = resetView;
    }

    /**
     * The subscriber returned by subscribeWith is not kept, and this annotation silences Android
     * lint's warning about an ignored return value.
     */
    @SuppressLint("CheckResult")
    @Override
    public void reset(Context context,PadEntity pad, String resetMode) {
        DataManager.INSTANCE
                .resetPad(pad.getPadCode(),resetMode)
                .subscribeWith(new DeviceOperatorCommonRequestResult<HttpCommandBean>(context,HttpCommandBean.class,true) {
                    @Override
                    public void onSuccess(HttpCommandBean httpCommandBean) {
                        // Both the view and the bean must be non-null; a null bean ends the flow
                        // with no callback.
                        if (resetView != null && httpCommandBean != null) {
                            resetView.resetSuccess(httpCommandBean.getResultCode(),httpCommandBean.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (resetView != null) {
                            resetView.resetFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (resetView != null) {
                            resetView.resetFail(errorCode, errorMsg);
                        }
                    }
                });
    }
}
