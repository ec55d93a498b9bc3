/*
 * Asks the server through DataManager to send a password-reset code for an account and reports the
 * outcome to the view. The subscription from subscribeWith is registered with addSubscribe.
 * Success passes the server's result message to senCodeForResetPWSucess, while onError and
 * requestFail both call senCodeForResetPWFail.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.ResetPasswordPresenter;

public class ResetPasswordPresenterImp extends ResetPasswordPresenter {
    @Override
    public void senCodeForResetPW(Context context, String account) {
        addSubscribe(DataManager.INSTANCE.senCodeForResetPW(account).subscribeWith(new HttpMsgRequestResult(context, true){

            @Override
            public void onError(int code, String errMsg) {
                if (getView() != null) {
                    getView().senCodeForResetPWFail(code, errMsg);
                }
            }

            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                // This relies on onSuccess receiving a non-null bean, because getResultMsg is
                // called on it directly.
                if (getView() != null) {
                    getView().senCodeForResetPWSucess(httpMsgBean.getResultMsg());
                }
            }

            @Override
            public void requestFail(int code, String errMsg) {
                if (getView() != null) {
                    getView().senCodeForResetPWFail(code, errMsg);
                }
            }
        }));
    }
}
