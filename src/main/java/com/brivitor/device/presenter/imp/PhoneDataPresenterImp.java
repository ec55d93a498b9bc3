/*
 * Fetches phone brand lists and model lists and sends them to a PhoneDataView. The view given to
 * the constructor is kept and attached with setProxyView when getMobileBrands finds none attached.
 * getMobileModels does no such attaching, so its results reach a view only once one is attached,
 * for example by an earlier getMobileBrands call. Each request passes the caller's showProgress
 * flag to its BaseCommonRequestResult and, on either kind of failure, calls the matching Fail
 * method on the view.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.PhoneDataPresenter;
import com.brivitor.device.view.PhoneDataView;
import com.brivitor.deviceapi.bean.MobileBrandBean;
import com.brivitor.deviceapi.bean.MobileModel;

public class PhoneDataPresenterImp extends PhoneDataPresenter {
    /**
     * Used only as the fallback for setProxyView; all callbacks read the view through getView()
     * instead.
     */
    private PhoneDataView phoneDataView;

    public PhoneDataPresenterImp(PhoneDataView view) {
        this.phoneDataView = view;
    }

    @Override
    public void getMobileBrands(Context context, String parentBrandCode, boolean showProgress) {
        // Attaching here, before the request is built, lets the callbacks below find a view when
        // they run.
        if (getView() == null) {
            setProxyView(phoneDataView);
        }
        DataManager.INSTANCE
                .getMobileBrands(parentBrandCode)
                .subscribe(new BaseCommonRequestResult<MobileBrandBean>(context, MobileBrandBean.class, showProgress) {
                    @Override
                    public void onSuccess(MobileBrandBean mobileBrandBean) {
                        // A null bean is dropped; otherwise parentBrandCode, captured from the
                        // method argument, goes to the view with the resultInfo, so the view
                        // receives the code the list was requested for.
                        if ((getView() == null) || (mobileBrandBean == null)) {
                            return;
                        }
                        getView().getMobileBrandsSuccess(parentBrandCode, mobileBrandBean.getResultInfo());
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getMobileBrandsFail(errorCode, errorMsg);
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getMobileBrandsFail(errorCode, errorMsg);
                    }
                });
    }


    @Override
    public void getMobileModels(Context context, String brandCode, String seriesCode, boolean showProgress) {
        DataManager.INSTANCE
                .getMobileModels(brandCode, seriesCode)
                .subscribe(new BaseCommonRequestResult<MobileModel>(context, MobileModel.class, showProgress) {
                    @Override
                    public void onSuccess(MobileModel mobileModel) {
                        // Same guards as the brand path, but only the resultInfo is passed;
                        // brandCode and seriesCode are not sent back to the view.
                        if ((getView() == null) || (mobileModel == null)) {
                            return;
                        }
                        getView().getMobileModelsSuccess(mobileModel.getResultInfo());
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getMobileModelsFail(errorCode, errorMsg);
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getMobileModelsFail(errorCode, errorMsg);
                    }
                });
    }
}
