/*
 * Requests upgrade property data for a pad class and hands the resulting BasePadProperty to the
 * view, or the error code and message to getUpdatePropertyFail. The four-argument overload only
 * forwards to the five-argument one, so all requests share one set of callbacks.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.UpdatePadPropertyPresenter;
import com.brivitor.deviceapi.bean.BasePadProperty;

import app.core.AppLogger;

public class UpdatePadPropertyPresenterImp extends UpdatePadPropertyPresenter {
    @Override
    public void getNewUpdateProperty(final Context context, String classifyValue, String pageSource, String padIdList) {
        // Passes null for padCodeList, so requests from this overload carry only the pad id list.
        getNewUpdateProperty(context, classifyValue, pageSource, padIdList, null);
    }

    @Override
    public void getNewUpdateProperty(final Context context, String classifyValue, String pageSource, String padIdList, String padCodeList) {
        // The log entry covers classifyValue, pageSource and padIdList, but not padCodeList.
        AppLogger.log("getNewUpdateProperty", "classifyValue = " + classifyValue + " pageSource = " + pageSource + " padIdList = " + padIdList);
        DataManager.INSTANCE.getNewUpdateProperty(classifyValue, pageSource, padIdList, padCodeList)
                .subscribe(new BaseCommonRequestResult<BasePadProperty>(context, BasePadProperty.class, false) {
                    // There is no null check on bean here, so whatever the result class delivers
                    // reaches getNewUpdatePropertySuccess unchanged, as long as a view is
                    // attached.
                    @Override
                    public void onSuccess(BasePadProperty bean) {
                        if (null != getView()) {
                            getView().getNewUpdatePropertySuccess(bean);
                        }
                    }

                    // Both failure kinds share getUpdatePropertyFail with the code and message as
                    // received.
                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (null != getView()) {
                            getView().getUpdatePropertyFail(errCode, errMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        if (null != getView()) {
                            getView().getUpdatePropertyFail(errCode, errMsg);
                        }
                    }
                });
    }
}
