/*
 * Covers two ways of granting a pad to someone else: generating a grant code, and granting
 * directly to an account with remarks. Both requests show loading, register their disposable
 * through addSubscribe and report to the attached view, checked with getView() when each reply
 * arrives. The code request parses the reply into an AuthorizationCode; the account request uses
 * HttpMsgRequestResult and passes on only the result message.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.device.bean.AuthorizationCode;
import com.brivitor.device.presenter.GenerateGrantPresenter;

public class GenerateGrantPresenterImpl extends GenerateGrantPresenter {
    /**
     * Sends padId, grantType and grantId, and parses the reply body into an AuthorizationCode.
     */
    @Override
    public void generateGrantCode(Context context, String padId, String grantType, String grantId) {
        addSubscribe(DataManager.INSTANCE.generateGrantCode(padId, grantType, grantId)
                .subscribeWith(new BaseCommonRequestResult<AuthorizationCode>(context, AuthorizationCode.class, true) {
                    @Override
                    public void onSuccess(AuthorizationCode bean) {
                        if (getView() != null) {
                            // The whole AuthorizationCode bean goes to the view, without checking
                            // it for null.
                            getView().generateGrantByCodeSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().generateGrantByCodeFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().generateGrantByCodeFail(errorCode, msg);
                        }
                    }
                }));
    }

    /**
     * Same three identifiers as the code request, plus free-text remarks.
     */
    @Override
    public void grantByAccount(Context context, String padId, String grantType, String grantId, String remarks) {
        addSubscribe(DataManager.INSTANCE.grantByAccount(padId, grantType, grantId,remarks)
                .subscribeWith(new HttpMsgRequestResult(context,true) {

                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        // Success is reported only if the bean is non-null; the view receives just
                        // its result message text.
                        if (getView()!=null  && bean!=null){
                            getView().applyAuthoriAccountSuccess(bean.getResultMsg());
                        }
                    }

                    // Server errors and transport failures both reach applyAuthoriAccountFail with
                    // their code and message.
                    @Override
                    public void onError(int code, String msg) {
                        if (getView()!=null) {
                            getView().applyAuthoriAccountFail(code,msg);
                        }

                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView()!=null) {
                            getView().applyAuthoriAccountFail(errorCode,msg);
                        }
                    }
                }));
    }
}
