/*
 * Asks the server whether an install task exists and tells the attached view through
 * onCheckInstall. The caller decides via showLoading whether a loading indicator appears.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.bean.InstallTaskBean;
import com.brivitor.device.presenter.InstallTaskPresenter;

public class InstallTaskPresenterImp extends InstallTaskPresenter {
    @Override
    public void checkTaskStatus(Context context,boolean showLoading) {
        DataManager.INSTANCE.checkTaskStatus().subscribe(new BaseCommonRequestResult<InstallTaskBean>(context,InstallTaskBean.class,showLoading) {
            @Override
            public void onSuccess(InstallTaskBean bean) {
                if (getView() != null){
                    // Without result info no callback is made, so the view keeps its previous
                    // state.
                    if (bean.getResultInfo() != null){
                        getView().onCheckInstall(bean.getResultInfo().isExists());
                    }
                }
            }

            // Failures are reported as false, so to the view a failed check looks the same as "no
            // task exists".
            @Override
            public void onError(int code, String msg) {
                if (getView()!= null){
                    getView().onCheckInstall(false);
                }
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                if (getView()!= null){
                    getView().onCheckInstall(false);
                }
            }
        });
    }
}
