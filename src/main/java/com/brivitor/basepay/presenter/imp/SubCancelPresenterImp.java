/*
 * Cancels a subscription on the server, given its id and a reason, and reports the outcome to the
 * view. Unlike most presenters here, it keeps server errors and request failures apart with two
 * different view callbacks.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.basepay.presenter.SubCancelPresenter;

public class SubCancelPresenterImp extends SubCancelPresenter {
    @Override
    public void cancelSub(Context context, String subId, String reason) {
        DataManager.INSTANCE.cancelSub(subId, reason)
                .subscribe(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void requestFail(int code, String msg) {
                        // A request failure goes to onSubCancelFail, while onError below goes to
                        // onSubCancelError.
                        if (getView() != null) {
                            getView().onSubCancelFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            // On success, the server's result message is passed on in place of a
                            // result-info payload.
                            getView().onSubCancelSuccess(httpMsgBean.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onSubCancelError(code, msg);
                        }
                    }
                });
    }
}
