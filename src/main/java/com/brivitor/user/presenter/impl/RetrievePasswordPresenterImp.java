/*
 * Submits a new password for an account together with its email verification code and reports the
 * outcome to the view. The DataManager request is subscribed with an HttpMsgRequestResult, and the
 * result is registered through addSubscribe. Success forwards the server's result message to
 * updatePasswordSucessed, and both error callbacks share updatePasswordFail with the error code
 * and text.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.RetrievePasswordPresenter;

public class RetrievePasswordPresenterImp extends RetrievePasswordPresenter {
    @Override
    public void updatePassword(Context context, String account, String emailCode, String newPassword) {
        addSubscribe(DataManager.INSTANCE.updatePassword(account, emailCode, newPassword).subscribeWith(new HttpMsgRequestResult(context, true) {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().updatePasswordFail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(HttpMsgBean dataBean) {
                // dataBean must be non-null here, because its result message is read without a
                // check.
                if (getView() != null) {
                    getView().updatePasswordSucessed(dataBean.getResultMsg());
                }
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().updatePasswordFail(errorCode, errorMsg);
                }
            }
        }));
    }
}
