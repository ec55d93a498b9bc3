/*
 * Sends a registration email code through DataManager.sendEmailCode and reports the outcome to the
 * view. The subscription from subscribe is not passed to addSubscribe.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.InputEmailPresenter;

public class InputEmailPresenterImp extends InputEmailPresenter {
    @Override
    public void sendEmailCode(Context context, String email) {
        DataManager.INSTANCE
                .sendEmailCode(email)
                .subscribe(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            // A null bean still counts as success: the view then gets the fixed
                            // text "successfuly" in place of a server message, so
                            // sendRegisterCodeSucess is called on every success that reaches an
                            // attached view.
                            if (null != bean) {
                                getView().sendRegisterCodeSucess(bean.getResultMsg());
                            } else {
                                getView().sendRegisterCodeSucess("successfuly");
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().sendRegisterCodeFail(code, msg);
                        }
                    }

                    // Request failures and server errors both end in sendRegisterCodeFail with the
                    // same code and message.
                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().sendRegisterCodeFail(code, msg);
                        }
                    }
                });
    }
}
