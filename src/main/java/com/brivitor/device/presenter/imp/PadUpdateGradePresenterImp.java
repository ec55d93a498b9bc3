/*
 * Starts an upgrade of one or more pads and reports the task id or a failure to the attached view.
 * update first rejects a null parameter object, then sends its pad id list, goods options JSON,
 * classify ids, virtual IDC code and simulation flag to DataManager.update. Success hands the view
 * the userPadRenewalTaskId from the result. Both failure callbacks notify the view and then log a
 * failure event through onUpdateFailBuired.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.device.bean.PadUpdateGradeParam;
import com.brivitor.device.presenter.PadUpdateGradePresenter;
import com.brivitor.deviceapi.bean.PadUpdateResultBean;

public class PadUpdateGradePresenterImp extends PadUpdateGradePresenter {
    @Override
    public void update(Context context, PadUpdateGradeParam param) {
        // With no parameters no request is made, and onEnd is the only view callback this call
        // produces.
        if (param == null) {
            if (getView() != null) {
                getView().onEnd();
            }
            return;
        }

        DataManager.INSTANCE
                .update(param.getPadIdList(),
                        param.getGoodsOptionsTypeValueJson(),
                        param.getPadClassifyId(),
                        param.getGoodsClassifyId(),
                        param.getVirtualIdcCode(),
                        param.getSimulation())
                .subscribe(new BaseCommonRequestResult<PadUpdateResultBean>(context,PadUpdateResultBean.class,true) {
                    @Override
                    public void onSuccess(PadUpdateResultBean result) {
                        // A missing view, result or resultInfo ends the success path with no
                        // callback and, unlike the failure paths, with no logged event.
                        if ((getView() == null) || (result == null) || (result.getResultInfo() == null)) {
                            return;
                        }
                        getView().padUpdateGradeSuccess(result.getResultInfo().getUserPadRenewalTaskId());
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().padUpdateGradeFail(errorCode, errorMsg);
                        }
                        // Runs after the view check and even when there is no view, so every
                        // failed request is logged.
                        onUpdateFailBuired(errorCode,errorMsg);
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().padUpdateGradeFail(errorCode, errorMsg);
                        }
                        onUpdateFailBuired(errorCode,errorMsg);
                    }
                });
    }

    /**
     * Logs the failure under fixed labels together with the error code and message; both failure
     * callbacks share it, so the event looks the same whichever path failed.
     */
    public void onUpdateFailBuired(int errorCode,String errorMsg){
        BuiredLogUploadHelper.logEventFail("device_upgrade","error","api_error","PhoneList",errorCode,errorMsg);
    }
}
