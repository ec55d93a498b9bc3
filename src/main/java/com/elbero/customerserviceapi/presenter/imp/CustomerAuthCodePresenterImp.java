/*
 * Requests a new customer-service authorization code and reports the outcome to a
 * CustomerAuthCodeView. On success it passes the nested authorizationCode string; on either
 * failure path it passes a status code and message. The view is stored at construction and
 * attached through setProxyView the first time createAuthCode runs with no view set.
 */
package com.elbero.customerserviceapi.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.elbero.customerserviceapi.bean.CustomerAuthCodeBean;
import com.elbero.customerserviceapi.presenter.CustomerAuthCodePresenter;
import com.elbero.customerserviceapi.view.CustomerAuthCodeView;

public class CustomerAuthCodePresenterImp extends CustomerAuthCodePresenter {
    private CustomerAuthCodeView customerAuthCodeView;

    public CustomerAuthCodePresenterImp(CustomerAuthCodeView customerAuthCodeView){
        this.customerAuthCodeView=customerAuthCodeView;
    }

    @Override
    public void createAuthCode(Context context) {
        // Attaches the constructor's view only when none is present, so repeated calls do not
        // replace a view that is already attached.
        if (getView() == null) {
            setProxyView(customerAuthCodeView);
        }
        DataManager.INSTANCE.createCustomerAuthCode().subscribeWith(new BaseCommonRequestResult<CustomerAuthCodeBean>(context, CustomerAuthCodeBean.class,true) {
            @Override
            public void onSuccess(CustomerAuthCodeBean bean) {
                // A response without resultInfo reaches the view as neither success nor failure;
                // nothing is reported.
                if (getView() != null && bean.getResultInfo()!=null) {
                    getView().createAuthCode(bean.getResultInfo().getAuthorizationCode());
                }
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                if (getView() != null) {
                    getView().createAuthCodeFail(statusCode, errorMessage);
                }
            }

            @Override
            public void requestFail(int statusCode, String errorMessage) {
                if (getView() != null) {
                    getView().createAuthCodeFail(statusCode, errorMessage);
                }
            }
        });
    }
}
