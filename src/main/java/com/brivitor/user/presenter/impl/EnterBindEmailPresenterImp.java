/*
 * Requests a pad-binding code for userEmail through DataManager.sendBindPadCode, registers the
 * subscription with addSubscribe, and reports to the view only while getView is not null.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.EnterBindEmailPresenter;

public class EnterBindEmailPresenterImp extends EnterBindEmailPresenter {
    @Override
    public void sendBindPadCode(Context context, String userEmail) {
        addSubscribe(DataManager.INSTANCE.sendBindPadCode(userEmail)
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().sendCodeFail(code, msg);
                        }
                    }

                    // On success the server's result message is passed unchanged to
                    // sendCodeSuccess.
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            getView().sendCodeSuccess(bean.getResultMsg());
                        }
                    }

                    // Request failures share sendCodeFail with server errors, so both reach the
                    // view as the same code and message pair.
                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().sendCodeFail(code, msg);
                        }
                    }
                }));
    }
}
