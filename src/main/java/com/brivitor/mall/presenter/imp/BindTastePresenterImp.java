/*
 * Runs the taste-bind request through DataManager and sends the outcome to a BindTasteView. bind
 * attaches the view given to the constructor when no view is attached yet, then subscribes a
 * BaseCommonRequestResult. That result's three callbacks report success or failure to whatever
 * view is attached when the reply arrives.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.mall.bean.TastePadResultBean;
import com.brivitor.mall.presenter.BindTastePresenter;
import com.brivitor.mall.view.BindTasteView;

public class BindTastePresenterImp extends BindTastePresenter {

    /**
     * View from the two-argument constructor; the no-argument constructor leaves it null.
     */
    private BindTasteView bindTasteView;
    /**
     * Passed on unchanged to BaseCommonRequestResult for each request.
     */
    private boolean isProcess;

    public BindTastePresenterImp() {
        this.isProcess = false;
    }

    public BindTastePresenterImp(BindTasteView bindTasteView, boolean isProcess) {
        this.bindTasteView = bindTasteView;
        this.isProcess = isProcess;
    }

    @Override
    public void bind(Context context) {
        // A view already attached takes precedence over the one given to the constructor.
        if (getView() == null) {
            setProxyView(bindTasteView);
        }

        DataManager.INSTANCE.bindTaste()
                .subscribe(new BaseCommonRequestResult<TastePadResultBean>(context, TastePadResultBean.class, isProcess) {
                    @Override
                    public void onSuccess(TastePadResultBean resultBean) {
                        // Calls are dropped when the view is gone or the bean is null, so the view
                        // then hears nothing from a null result.
                        if (BindTastePresenterImp.this.getView() != null && resultBean != null) {
                            BindTastePresenterImp.this.getView().bindResult(resultBean.getResultInfo(), resultBean.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (BindTastePresenterImp.this.getView() != null) {
                            BindTastePresenterImp.this.getView().bindFail(code, msg);
                        }
                    }

                    // Request failures and error codes both reach the view through bindFail, so
                    // the view cannot tell them apart.
                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (BindTastePresenterImp.this.getView() != null) {
                            BindTastePresenterImp.this.getView().bindFail(errorCode, msg);
                        }
                    }
                });
    }
}
