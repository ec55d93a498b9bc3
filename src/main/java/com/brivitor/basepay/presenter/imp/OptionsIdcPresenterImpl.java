/*
 * Fetches the Idc list, either in general or for a redeem code, and passes its result info to an
 * IdcView. Unlike the other presenters here, it keeps its own view field from the constructor and
 * calls it directly instead of going through getView. That object therefore keeps receiving
 * callbacks for as long as the presenter lives. Both methods share the same callback shape.
 * Success forwards data.getResultInfo(), and onError and requestFail both become getIdcFail.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.basepay.bean.IdcBean;
import com.brivitor.basepay.presenter.OptionsIdcPresenter;
import com.brivitor.basepay.view.IdcView;

public class OptionsIdcPresenterImpl extends OptionsIdcPresenter {

    /**
     * Package-private and never reassigned by this class. If it is null, every callback does
     * nothing.
     */
    IdcView view;

    public OptionsIdcPresenterImpl(IdcView mIdcView) {
        this.view = mIdcView;
    }

    @Override
    public void getIdcs(final Context context) {
        DataManager.INSTANCE.getIdcs()
                .subscribeWith(new BaseCommonRequestResult<IdcBean>(context, IdcBean.class, false) {
                    @Override
                    public void onSuccess(IdcBean data) {
                        // A null response skips the success callback without reporting a failure,
                        // so the view hears nothing.
                        if (view != null && data != null) {
                            view.getIdcSuccess(data.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (view != null) {
                            view.getIdcFail(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int failCode, String failMessage) {
                        if (view != null) {
                            view.getIdcFail(failCode, failMessage);
                        }
                    }
                });
    }

    @Override
    public void getIdcsByRedeemCode(final Context context, String redeemCode) {
        // Same handling as getIdcs. Only the request differs, and it is keyed by redeemCode.
        DataManager.INSTANCE.getIdcsByRedeemCode(redeemCode)
                .subscribeWith(new BaseCommonRequestResult<IdcBean>(context, IdcBean.class, false) {
                    @Override
                    public void onSuccess(IdcBean data) {
                        if (view != null && data != null) {
                            view.getIdcSuccess(data.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (view != null) {
                            view.getIdcFail(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int failCode, String failMessage) {
                        if (view != null) {
                            view.getIdcFail(failCode, failMessage);
                        }
                    }
                });
    }
}
