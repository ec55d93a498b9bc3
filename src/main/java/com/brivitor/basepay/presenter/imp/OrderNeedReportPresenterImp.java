/*
 * Loads the orders that need reporting and passes their list to an OrderNeedReportView.
 * getOrderNeeReports attaches the view supplied in the constructor if none is set, then requests
 * the list. Success reaches onGetOrderReports only when the response, its result info and its list
 * are all non-null. Both failure paths go to onGetOrderReportsFail.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.basepay.bean.OrderNeedReportBean;
import com.brivitor.basepay.presenter.OrderNeedReportPresenter;
import com.brivitor.basepay.view.OrderNeedReportView;

public class OrderNeedReportPresenterImp extends OrderNeedReportPresenter {
    private OrderNeedReportView orderNeedReportView;

    public OrderNeedReportPresenterImp(OrderNeedReportView orderNeedReportView) {
        this.orderNeedReportView = orderNeedReportView;
    }

    public OrderNeedReportPresenterImp() {
    }

    @Override
    public void getOrderNeeReports(Context context) {
        // With the no-argument constructor orderNeedReportView stays null, so this attaches
        // nothing.
        if (getView() == null) {
            setProxyView(orderNeedReportView);
        }
        DataManager.INSTANCE
                .getOrderNeedReports()
                .safeSubscribe(new BaseCommonRequestResult<OrderNeedReportBean>(context, OrderNeedReportBean.class, false) {
                    @Override
                    public void onSuccess(OrderNeedReportBean data) {
                        // The && checks run left to right and stop at the first null, so no getter
                        // is called on a null object. If any link is null the view gets no
                        // callback at all, not even a failure, while an empty list still goes
                        // through.
                        if (getView() != null && data != null && data.getResultInfo() != null && data.getResultInfo().getList() != null) {
                            ((OrderNeedReportView) getView()).onGetOrderReports(data.getResultInfo().getList());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().onGetOrderReportsFail(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int failCode, String failMessage) {
                        if (getView() != null) {
                            getView().onGetOrderReportsFail(failCode, failMessage);
                        }
                    }
                });
    }
}
