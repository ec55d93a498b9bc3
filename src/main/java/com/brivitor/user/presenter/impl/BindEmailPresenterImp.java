/*
 * Submits an email, a new password and a verification code through DataManager.updatePassword and
 * relays the outcome to the view. onError and requestFail both call bindEmailCreatePWFail with the
 * same code and message, so the view cannot tell a server error from a failed request; a success
 * forwards the server's result message.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.BindEmailPresenter;

public class BindEmailPresenterImp extends BindEmailPresenter {
    @Override
    public void bindEmailCreatePW(Context context, String email, String pw, String verifyCode) {
        // Arguments are passed in the order email, pw, verifyCode, and the result object is built
        // with the flag true.
        DataManager.INSTANCE.updatePassword(email, pw, verifyCode)
                .subscribeWith(new HttpMsgRequestResult(context, true) {

                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            getView().bindEmailCreatePWSucessed(bean.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().bindEmailCreatePWFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().bindEmailCreatePWFail(code, msg);
                        }
                    }
                });
    }
}
