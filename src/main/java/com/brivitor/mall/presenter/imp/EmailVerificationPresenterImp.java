/*
 * Handles a two-step email check. sendEmailCode asks the server to send a code to an address, and
 * verify submits the address with a code and a token. Each step uses HttpMsgRequestResult with the
 * caller's isShowDialog and reports to its own pair of view methods:
 * onSendVerEmailCodeSuccess/Fail for the first and onVerPassEmail/onVerEmailFail for the second.
 * The presenter keeps no state between the two calls.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.mall.presenter.EmailVerificationPresenter;

public class EmailVerificationPresenterImp extends EmailVerificationPresenter {

    @Override
    public void sendEmailCode(Context context, String email, boolean isShowDialog) {
        DataManager.INSTANCE.sendCertifiedEmail(email)
                .subscribe(new HttpMsgRequestResult(context, isShowDialog) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {

                            // The server's result message text is forwarded as is; the view
                            // decides what to do with it.
                            getView().onSendVerEmailCodeSuccess(httpMsgBean.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {

                            // onError and requestFail below both route to onSendVerEmailCodeFail,
                            // passing their own codes.
                            getView().onSendVerEmailCodeFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int what, String errorMsg) {
                        if (getView() != null) {
                            getView().onSendVerEmailCodeFail(what, errorMsg);
                        }
                    }
                });

    }

    @Override
    public void verify(Context context, String email, String code, String token, boolean isShowDialog) {
        // The email, code and token go to DataManager.verEmail in that order.
        DataManager.INSTANCE.verEmail(email, code, token)
                .subscribe(new HttpMsgRequestResult(context, isShowDialog) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {

                            // Success carries no data, so the view only learns that the check
                            // passed.
                            getView().onVerPassEmail();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {

                            getView().onVerEmailFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int what, String errorMsg) {
                        if (getView() != null) {
                            // As with sending the code, both failure kinds end in onVerEmailFail.
                            getView().onVerEmailFail(what, errorMsg);
                        }
                    }
                });
    }
}
