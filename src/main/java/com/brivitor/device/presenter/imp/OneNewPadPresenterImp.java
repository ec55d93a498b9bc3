/*
 * Unpacks a OneNewPadParam into the request fields (pad ids, IMEI, Android id, serial number,
 * Wi-Fi MAC, model id, brand id and app operator) and reports the result message or failure to the
 * attached view. The request uses HttpMsgRequestResult with loading shown.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.device.presenter.OneNewPadPresenter;
import com.brivitor.deviceapi.bean.OneNewPadParam;

public class OneNewPadPresenterImp extends OneNewPadPresenter {
    @Override
    public void oneNewPad(Context context, OneNewPadParam param) {
        // param is dereferenced right away, so it must not be null; the argument order here must
        // match DataManager.oneNewPad.
        DataManager.INSTANCE.oneNewPad(param.getPadIds(),param.getImei(),param.getAndroidId(),param.getSerialNo(),param.getWifiMac(),param.getMobileModelId(),
                param.getMobileBrandId(),param.getAppOperator()).subscribe(new HttpMsgRequestResult(context,true) {
            @Override
            public void onSuccess(HttpMsgBean bean) {
                if (getView()!=null){
                    // Only the result message text goes to the view.
                    getView().oneNewPadSuccess(bean.getResultMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView()!=null){
                    getView().oneNewPadFail(code,msg);
                }
            }

            // Transport failures share oneNewPadFail with server errors.
            @Override
            public void requestFail(int errorCode, String msg) {
                if (getView()!=null){
                    getView().oneNewPadFail(errorCode,msg);
                }
            }
        });
    }
}
