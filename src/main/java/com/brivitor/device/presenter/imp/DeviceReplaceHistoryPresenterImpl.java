/*
 * Requests the device replacement history for a numeric type and passes the renewal log list from
 * the reply to the attached view, or the error code and message on failure. The subscription is
 * registered with addSubscribe, and loading is not shown.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.DeviceReplaceHistoryPresenter;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean;

public class DeviceReplaceHistoryPresenterImpl extends DeviceReplaceHistoryPresenter {
    @Override
    public void getDeviceReplaceHistory(Context context, int type, String amount) {
        // Only type is sent with the request.
        addSubscribe(DataManager.INSTANCE.getDeviceReplaceHistory(type)
                .subscribeWith(new BaseCommonRequestResult<PadUpdateGradeDetailedBean>(context,
                        PadUpdateGradeDetailedBean.class, false) {

                    @Override
                    public void onSuccess(PadUpdateGradeDetailedBean bean) {
                        // The renewal log list is forwarded as returned, with no empty-list
                        // substitute, unlike the store and history presenters.
                        if (getView() != null && bean != null) {
                            getView().getDeviceReplaceHistorySuccess(bean.getResultInfo().getRenewalLogList());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView()!=null) {

                            getView().getDeviceReplaceHistoryFail(code,msg);
                        }
                    }

                    // Transport failures reach the same view callback as server errors.
                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView()!=null) {
                            getView().getDeviceReplaceHistoryFail(errorCode,msg);
                        }
                    }

                }));
    }

}
