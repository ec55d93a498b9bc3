/*
 * Requests a pre-order id from the server for the order described by a PreOrderParams. The id is
 * delivered to onPreOrderIdSuccessed, and every failure is delivered to onPreOrderIdFail.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.basepay.bean.PreOrderIdBean;
import com.brivitor.basepay.bean.PreOrderParams;
import com.brivitor.basepay.presenter.PreOrderPresenter;

public class PreOrderPresenterImp extends PreOrderPresenter {
    @Override
    public void createPreOrder(Context context, PreOrderParams params) {
        // A null params object fails at once with code 1000 and sends no request. The caller
        // therefore sees the same callback shape as a server failure.
        if (params == null) {
            if (getView() != null) {
                getView().onPreOrderIdFail(1000, "bad fail....");
            }
            return;
        }
        // Seven fields are passed by position. The handler's flag comes from params.isProcess(),
        // where the other presenters pass a fixed true or false.
        DataManager.INSTANCE.createPreOrder(params.getOrderId(), params.getPayChannel(), params.getPayMode(),
                params.getPayModeName(), params.getPackageName(), params.getAppInstanceId(), params.getAppsflyerId())
                .safeSubscribe(new BaseCommonRequestResult<PreOrderIdBean>(context, PreOrderIdBean.class, params.isProcess()) {
                    @Override
                    public void onSuccess(PreOrderIdBean preOrderIdBean) {
                        if (getView() != null) {
                            // Only the result info of the reply is passed on. A null result info
                            // is forwarded as is, with no check.
                            getView().onPreOrderIdSuccessed(preOrderIdBean.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onPreOrderIdFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onPreOrderIdFail(code, msg);
                        }
                    }
                });
    }
}
