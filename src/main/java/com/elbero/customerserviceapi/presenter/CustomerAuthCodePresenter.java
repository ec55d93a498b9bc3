/*
 * Presenter that asks the server for a customer-service authorization code.
 */
package com.elbero.customerserviceapi.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.elbero.customerserviceapi.view.CustomerAuthCodeView;

public abstract class CustomerAuthCodePresenter extends BasePresenter<CustomerAuthCodeView> {

    public abstract void createAuthCode(Context context);
}
