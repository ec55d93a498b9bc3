/*
 * Asks the backend to reboot one pad and forwards the outcome to the PadRebootView given at
 * construction. reboot sends the pad's code through DataManager and subscribes a
 * DeviceOperatorCommonRequestResult that decodes an HttpCommandBean. Its success callback passes
 * the result code and info to the view, and both failure callbacks report through rebootFail.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpCommandBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.DeviceOperatorCommonRequestResult;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.presenter.PadRebootPresenter;
import com.brivitor.device.view.PadRebootView;

public class PadRebootPresenterImpl extends PadRebootPresenter {
    /**
     * Held for the presenter's whole life and read only inside the async callbacks, each of which
     * checks it for null first.
     */
    private PadRebootView rebootView;


    public PadRebootPresenterImpl(PadRebootView rebootView) {
        this.rebootView = rebootView;
    }

    @Override
    public void reboot(Context context,PadEntity pad) {
        DataManager.INSTANCE
                .reboot(pad.getPadCode())
                .subscribeWith(new DeviceOperatorCommonRequestResult<HttpCommandBean>(context,HttpCommandBean.class,true) {
                    @Override
                    public void onSuccess(HttpCommandBean httpCommandBean) {
                        // A null bean is dropped silently, so the view then gets neither
                        // rebootSuccess nor rebootFail.
                        if (rebootView != null && httpCommandBean != null) {
                            rebootView.rebootSuccess(httpCommandBean.getResultCode(),
                                    httpCommandBean.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (rebootView != null) {
                            // onError and requestFail end in the same view call, so the view
                            // cannot tell which path failed.
                            rebootView.rebootFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (rebootView != null) {
                            rebootView.rebootFail(errorCode, errorMsg);
                        }
                    }
                });
    }
}
