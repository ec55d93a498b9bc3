/*
 * Fetches the line switch configuration and hands it to a LineSwitchView. As with the acceleration
 * line presenter, the callbacks read only the cached field, which comes from the constructor or
 * from getView() at request time.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.LineSwitchPresenter;
import com.brivitor.device.view.LineSwitchView;
import com.brivitor.deviceapi.bean.LineSwitchConfigBean;

public class LineSwitchPresenterImp extends LineSwitchPresenter {
    /**
     * Stays null if no view was supplied either way; then every result is dropped.
     */
    private LineSwitchView lineSwitchView;

    @Override
    public void getLineSwitchConfig(Context context, boolean isShowLoading  ) {
        // Replaces the cached view only when one is attached, keeping a constructor-given view
        // otherwise.
        if (getView() != null) {
            lineSwitchView = getView();
        }
        // isShowLoading is forwarded so the caller controls the loading indicator.
        DataManager.INSTANCE.getLineSwitchConfig().subscribe(new BaseCommonRequestResult<LineSwitchConfigBean>(context, LineSwitchConfigBean.class, isShowLoading) {
            @Override
            public void onSuccess(LineSwitchConfigBean bean) {
                if (lineSwitchView != null) {
                    // A success without result info gives no callback.
                    if (bean.getResultInfo() != null) {

                        lineSwitchView.onLineSwitchConfig(bean.getResultInfo());
                    }
                }
            }

            // Unlike most presenters here, server errors go to onError and transport failures to
            // onRequestFail, so the view can treat them differently.
            @Override
            public void onError(int code, String msg) {
                if (lineSwitchView != null) {
                    lineSwitchView.onError(code, msg);
                }
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                if (lineSwitchView != null) {
                    lineSwitchView.onRequestFail(errorCode, msg);
                }
            }
        });
    }

    public LineSwitchPresenterImp() {

    }

    public LineSwitchPresenterImp(LineSwitchView lineSwitchView) {
        this.lineSwitchView = lineSwitchView;
    }
}
