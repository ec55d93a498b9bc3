/*
 * Requests a verification code for updating an account's password and relays the reply to the
 * view. It calls DataManager.senCodeRetryUpdatePW and keeps the subscription via addSubscribe. On
 * success the result message goes to senCodeForUpdatePWSucess, and onError and requestFail both go
 * to senCodeForUpdatePWFail.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.SendCodeForgetPresenter;

public class SendCodeForgetPresenterImp extends SendCodeForgetPresenter {
    @Override
    public void senCodeForUpdatePW(Context context, String account) {
        addSubscribe(DataManager.INSTANCE.senCodeRetryUpdatePW(account).subscribeWith(new HttpMsgRequestResult(context, true){

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().senCodeForUpdatePWFail(code, msg);
                }
            }

            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                // The success text comes from the server's reply, not from local resources, so the
                // view shows whatever message the bean carries.
                if (getView() != null) {
                    getView().senCodeForUpdatePWSucess(httpMsgBean.getResultMsg());
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().senCodeForUpdatePWFail(code, msg);
                }
            }
        }));
    }
}
