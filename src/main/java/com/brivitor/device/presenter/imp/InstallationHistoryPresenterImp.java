/*
 * Loads one page of installation history and passes its pad items to the attached view, or the
 * error code and message on failure. The request shows loading, and each callback checks getView()
 * when the reply arrives.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.bean.InstallationHistoryBean;
import com.brivitor.device.presenter.InstallationHistoryPresenter;

import java.util.ArrayList;

public class InstallationHistoryPresenterImp extends InstallationHistoryPresenter{
    @Override
    public void getInstallationHistory(Context context,int pageNum,int pageSize) {
        // The bean is dereferenced in onSuccess without a null check on the bean itself; only its
        // result info is checked.
        DataManager.INSTANCE.getInstallationHistory(pageNum, pageSize)
                .subscribeWith(new BaseCommonRequestResult<InstallationHistoryBean>(context, InstallationHistoryBean.class,true) {
            @Override
            public void onSuccess(InstallationHistoryBean bean) {
                if (getView()!=null) {
                    // A reply without result info becomes an empty list, so for example an empty
                    // page still calls onGetInstallationHistorySuccess rather than the failure
                    // callback.
                    if (bean.getResultInfo() != null) {
                        getView().onGetInstallationHistorySuccess(bean.getResultInfo().getPadItems());
                    } else {
                        getView().onGetInstallationHistorySuccess(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView()!=null) {
                    getView().onGetInstallationHistoryFailure(code, msg);
                }
            }

            // Transport failures use the same failure callback as server errors.
            @Override
            public void requestFail(int errorCode, String msg) {
                if (getView()!=null) {
                    getView().onGetInstallationHistoryFailure(errorCode, msg);
                }
            }
        });
    }
}
