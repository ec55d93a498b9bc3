/*
 * Sends an authorization code to bind a device and reports the outcome to the attached view. The
 * request goes through HttpMsgRequestResult with loading shown, and its disposable is handed to
 * addSubscribe. Each callback re-reads getView(), so a view detached before the reply gets
 * nothing.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.device.presenter.BindDeviceByAuthioriCodePresenter;

public class BindDeviceByAuthioriCodePresenterImpl extends BindDeviceByAuthioriCodePresenter {
    @Override
    public void bindDevice(Context context, String authorizationCode) {
        addSubscribe( DataManager.INSTANCE.bindDevice(authorizationCode)
                .subscribeWith(new HttpMsgRequestResult(context,true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView()!=null){
                            getView().bindSuccessByGrant();
                        }
                    }

                    // Server errors here and transport failures in requestFail both reach
                    // bindSuccessByFail, so the view tells them apart only by the code it
                    // receives.
                    @Override
                    public void onError(int code, String msg) {
                        if (getView()!=null){
                            getView().bindSuccessByFail(code,msg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView()!=null){
                            getView().bindSuccessByFail(errorCode,msg);
                        }
                    }
                }));
    }
}
