/*
 * Asks the server to check a sign key together with a MAC address, and reports the outcome to a
 * SignCheckView. On first use, the view from the constructor is attached if none is set. Success
 * passes the server's result message to onSignCheckSuccess. Request failures and errors both go to
 * onSignCheckFail.
 */
package com.brivitor.coupon.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.coupon.presenter.SignCheckPresenter;
import com.brivitor.coupon.view.SignCheckView;

public class SignCheckPresenterImp extends SignCheckPresenter {
    private SignCheckView signCheckView;

    public SignCheckPresenterImp() {
    }

    public SignCheckPresenterImp(SignCheckView signCheckView) {
        this.signCheckView = signCheckView;
    }

    @Override
    public void signCheck(Context context, String signKey, String macAddress) {
        // Attaching only when no view is set keeps a view that is already bound from being
        // replaced.
        if (getView() == null) {
            setProxyView(signCheckView);
        }
        DataManager.INSTANCE.signCheck(signKey, macAddress).subscribe(new HttpMsgRequestResult(context, false) {
            @Override
            public void requestFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().onSignCheckFail(errCode, errMsg);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors use the same view callback as request failures, so both arrive as
                // onSignCheckFail.
                if (getView() != null) {
                    getView().onSignCheckFail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(HttpMsgBean t) {
                if (getView() != null) {
                    getView().onSignCheckSuccess(t.getResultMsg());
                }
            }
        });
    }
}
