/*
 * Requests a device-lock email for userEmail through DataManager.sendDeviceLockEmail and reports
 * back to the view, skipping the view whenever getView returns null. The subscription is
 * registered with addSubscribe.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.EmailSatefyPresenter;

public class EmailSatefyPresenterImp extends EmailSatefyPresenter {
    @Override
    public void senEmailCode(Context context, String userEmail) {
        addSubscribe(DataManager.INSTANCE.sendDeviceLockEmail(userEmail)
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    // The server's result message is not read, because sendEmailCodeSuccess takes
                    // no arguments.
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            getView().sendEmailCodeSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().sendEmailCodeFail(code, msg);
                        }
                    }


                    // A failed request is reported the same way as a server error, through
                    // sendEmailCodeFail.
                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().sendEmailCodeFail(code, msg);
                        }
                    }
                }));
    }
}
