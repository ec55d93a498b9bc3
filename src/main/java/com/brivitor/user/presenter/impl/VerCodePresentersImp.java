/*
 * Sends an email verification code and validates a code for an account, relaying both outcomes to
 * the view. sendEmailCode and verification each subscribe an HttpMsgRequestResult to a DataManager
 * request, and neither registers its subscription through addSubscribe. The two methods share no
 * state, so they can be called in any order.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.R;
import com.brivitor.user.presenter.VerCodePresenter;

import app.core.AppLogger;

public class VerCodePresentersImp extends VerCodePresenter {

    @Override
    public void sendEmailCode(final Context context, final String mail) {
        DataManager.INSTANCE.sendEmailCode(mail).subscribe(new HttpMsgRequestResult(context, true) {
            @Override
            public void onError(int code, String msg) {
                // The message is logged before the view check, so it is recorded even when no view
                // is attached. requestFail does the same.
                AppLogger.e("邮箱验证返回数据1：" + msg);

                if (getView() != null) {
                    getView().sendRegisterCodeFail(code, msg);
                }
            }

            @Override
            public void onSuccess(HttpMsgBean baseMsgBean) {
                if (getView() != null) {
                    // A null bean is allowed here. The view then gets the local string resource
                    // alead_send_email_code instead of a server message, so success always
                    // delivers some text.
                    if (baseMsgBean != null) {
                        getView().sendRegisterCodeSucess(baseMsgBean.getResultMsg());
                    } else {
                        getView().sendRegisterCodeSucess(context.getResources().getString(R.string.alead_send_email_code));
                    }


                }
            }

            @Override
            public void requestFail(int code, String msg) {

                AppLogger.e("邮箱验证返回数据1：" + msg);
                if (getView() != null) {
                    getView().sendRegisterCodeFail(code, msg);
                }
            }
        });

    }

    @Override
    public void verification(Context context, String account, String emailCode, String checkEmailTpye) {
        // checkEmailTpye is passed through unchanged as the validation type. Success sends no
        // message to the view, only the verCodeSucessed call, and both failure paths call
        // veCodeFail.
        DataManager.INSTANCE.validateEmailCode(account, emailCode, checkEmailTpye).subscribe(new HttpMsgRequestResult(context, true) {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().veCodeFail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(HttpMsgBean dataBean) {
                if (getView() != null) {
                    getView().verCodeSucessed();
                }
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().veCodeFail(errorCode, errorMsg);
                }
            }
        });
    }
}
