/*
 * Loads one order's details, looked up either by order id or by pre-order id, and forwards them to
 * the view returned by getView. Both methods use safeSubscribe with identical callbacks. Success
 * passes data.getResultInfo() to getOrderDetailSuccessed, and onError and requestFail both go to
 * getOrderDetailFail. No view is stored or proxied here, so one must already be attached when the
 * response arrives, or the result is dropped.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.basepay.bean.OrderDetailBean;
import com.brivitor.basepay.presenter.OrderDetailPresenter;

public class OrderDetailPresenterImp extends OrderDetailPresenter {

    public OrderDetailPresenterImp() {
    }

    @Override
    public void getOrderDetail(final Context context, String orderId) {
        DataManager.INSTANCE.getOrderDetail(orderId)
                .safeSubscribe(new BaseCommonRequestResult<OrderDetailBean>(context, OrderDetailBean.class, false) {
                    @Override
                    public void onSuccess(OrderDetailBean data) {
                        // getView is read when the response arrives, so a view detached while the
                        // request was running receives nothing.
                        if (getView() != null) {
                            getView().getOrderDetailSuccessed(data.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Both error paths end in the same view method with only a code and a
                        // message, so the view cannot tell which path produced them.
                        if (getView() != null) {
                            getView().getOrderDetailFail(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int failCode, String failMessage) {
                        if (getView() != null) {
                            getView().getOrderDetailFail(failCode, failMessage);
                        }
                    }
                });
    }

    @Override
    public void getOrderDetailByPreOrderId(final Context context, String preOrderId) {
        // Differs from getOrderDetail only in the DataManager call, which looks the order up by
        // preOrderId. The callbacks are identical, so the view cannot tell which lookup produced a
        // result.
        DataManager.INSTANCE.getOrderDetailByPreOrderId(preOrderId)
                .safeSubscribe(new BaseCommonRequestResult<OrderDetailBean>(context, OrderDetailBean.class, false) {
                    @Override
                    public void onSuccess(OrderDetailBean data) {
                        if (getView() != null) {
                            getView().getOrderDetailSuccessed(data.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().getOrderDetailFail(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int failCode, String failMessage) {
                        if (getView() != null) {
                            getView().getOrderDetailFail(failCode, failMessage);
                        }
                    }
                });
    }
}
