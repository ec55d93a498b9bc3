/*
 * Tells the backend that a pad's maintenance log has been read, then signals the PreMaintainView
 * given at construction. readMaintainLog sends the pad code through DataManager and subscribes an
 * HttpMsgRequestResult; the content of the reply is never used.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.device.presenter.PreMaintainPresenter;
import com.brivitor.device.view.PreMaintainView;

public class PreMaintainPresenterImp extends PreMaintainPresenter{
    private PreMaintainView preMaintainView;

    public PreMaintainPresenterImp(PreMaintainView view) {
        this.preMaintainView = view;
    }

    @Override
    public void readMaintainLog(Context context, String padCode) {
        DataManager.INSTANCE
                .readMaintainLog(padCode)
                .subscribeWith(new HttpMsgRequestResult(context,true) {

                    // Failure ends in the same onReadMaintainCompile call as success, so the view
                    // learns only that the attempt is over, not how it went.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (preMaintainView != null) {
                            preMaintainView.onReadMaintainCompile();
                        }
                    }

                    @Override
                    public void onSuccess(HttpMsgBean msgBean) {
                        // The one outcome with no completion signal is a success that delivers a
                        // null msgBean.
                        if (preMaintainView != null&&msgBean!=null) {
                            preMaintainView.onReadMaintainCompile();
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (preMaintainView != null) {
                            preMaintainView.onReadMaintainCompile();
                        }
                    }
                });
    }
}
