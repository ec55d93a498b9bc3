/*
 * Asks the server through DataManager.cancellation to cancel the account and reports the result to
 * the attached view. Each of the three callbacks first checks that getView is not null, so a
 * response that arrives with no view attached is dropped. Server errors, successes and request
 * failures each go to their own view method.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.AccountCancellationPresenter;

public class AccountCancellationPresenterImp extends AccountCancellationPresenter {
    @Override
    public void cancellation(Context context, boolean isShoLoad) {
        // The caller's isShoLoad flag is passed straight to HttpMsgRequestResult, and the
        // subscription from subscribe is not handed to addSubscribe.
        DataManager.INSTANCE
                .cancellation()
                .subscribe(new HttpMsgRequestResult(context, isShoLoad) {
                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onCancellationError(code, msg);
                        }
                    }


                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            getView().onCancellationSuccess(bean.getResultMsg());
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onCancellationFail(code, msg);
                        }
                    }
                });
    }
}
