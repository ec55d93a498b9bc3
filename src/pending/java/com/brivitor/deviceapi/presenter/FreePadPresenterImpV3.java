/*
 * Runs the same probation check as FreePadPresenterImp, but against DataManager.freePadV3 with a
 * typed TastePadProbationBean response and a FreePadV3View. Logged-out users get isDefault without
 * a request. A non-null response sets AppConfig2.isProbation to true and passes the response's
 * resultInfo to the view, while any failure clears the flag and reports false with null.
 */
package com.brivitor.deviceapi.presenter;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.deviceapi.bean.TastePadProbationBean;
import com.brivitor.deviceapi.view.FreePadV3View;

import app.core.AppConfig2;
import app.core.UserSession;

public class FreePadPresenterImpV3 extends FreePadPresenterV3 {
    private FreePadV3View freePadView;
    private boolean isDefault;

    public FreePadPresenterImpV3(FreePadV3View freePadView) {
        this.freePadView = freePadView;
        this.isDefault = true;
    }

    public FreePadPresenterImpV3(FreePadV3View freePadView, boolean isDefault) {
        this.freePadView = freePadView;
        this.isDefault = isDefault;
    }

    @Override
    public void check(Context context) {
        // Runs the full check with isShowDialoging set to false.
        check(context, false);
    }

    @Override
    public void check(Context context, boolean isShowDialoging) {
        if (getView() == null) {
            setProxyView(freePadView);
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            if (getView() != null) {
                AppConfig2.isProbation = isDefault;
                // Passes null as the info here, so the view has to accept null both in the
                // logged-out case and on failure.
                getView().onCheckPadProbation(isDefault, null);
            }
            return;
        }
        DataManager.INSTANCE.freePadV3()
                .subscribe(new BaseCommonRequestResult<TastePadProbationBean>(context, TastePadProbationBean.class, isShowDialoging) {
                    @Override
                    public void onSuccess(TastePadProbationBean data) {
                        // There is no result-code test here: any non-null parsed response counts
                        // as probation available, and a null one leaves the flag and the view
                        // untouched.
                        if (data != null) {
                            if (FreePadPresenterImpV3.this.getView() != null) {
                                AppConfig2.isProbation = true;
                                FreePadPresenterImpV3.this.getView().onCheckPadProbation(true, data.getResultInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        AppConfig2.isProbation = false;
                        LoggerDebug.i("申请体验设备", "错误啊啊啊啊：" + msg);
                        if (FreePadPresenterImpV3.this.getView() != null) {
                            FreePadPresenterImpV3.this.getView().onCheckPadProbation(false, null);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        // Both failure paths collapse into the same (false, null) callback; the
                        // code and message are not passed on, and the flag is cleared even when no
                        // view is attached.
                        AppConfig2.isProbation = false;
                        if (FreePadPresenterImpV3.this.getView() != null) {
                            FreePadPresenterImpV3.this.getView().onCheckPadProbation(false, null);
                        }
                    }

                });
    }
}
