/*
 * Fetches order history for a source and gives the view the order list. A success with no result
 * info yields an empty list. Server errors and request failures go to two different view methods,
 * getOrdersError and getOrdersFail.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.mall.bean.OrderHistoryBean;
import com.brivitor.mall.presenter.OrdersPresenter;

import java.util.ArrayList;

public class OrdersPresenterImp extends OrdersPresenter {

    @Override
    public void getOrders(Context context, String source, boolean isShowDialog) {
        DataManager.INSTANCE.getOrders(source)
                .subscribe(new BaseCommonRequestResult<OrderHistoryBean>(context,OrderHistoryBean.class,isShowDialog) {
                    @Override
                    public void onSuccess(OrderHistoryBean bean) {

                        // When resultInfo is null and a view is attached, the view receives a new
                        // empty ArrayList, so this branch always hands over a list object.
                        if (getView() != null&&bean.getResultInfo()!=null) {

                            getView().getOrdersSuccess(bean.getResultInfo().getOrderList());
                        } else if (getView()!=null){

                            getView().getOrdersSuccess(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                        if (getView() != null) {

                            // onError maps to getOrdersError and requestFail to getOrdersFail.
                            // Unlike the other presenters here, the two failure kinds stay
                            // separate.
                            getView().getOrdersError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int what, String errorMsg) {

                        if (getView() != null) {

                            getView().getOrdersFail(what, errorMsg);
                        }
                    }
                });
    }
}
