/*
 * Loads the update log of a pad by its code and hands it to the attached view. getUpdateDetailed
 * subscribes a BaseCommonRequestResult that decodes a PadUpdateGradeDetailedBean. On success the
 * renewal log list inside its resultInfo goes to getUpdatePadGradeDetaileds, and both failure
 * callbacks go to getUpdatePadGradeDetailedsFail. The view is read through getView() only when a
 * callback runs, so if it returns null at that moment the result is dropped.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.PadUpdateDetailedPresenter;
import com.brivitor.device.view.PadUpdateDetailedView;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean;

public class PadUpdateDetailedPresenterImp extends PadUpdateDetailedPresenter {
    @Override
    public void getUpdateDetailed(Context context, String padCode) {
        DataManager.INSTANCE
                .getUpdateDetailed(padCode)
                .subscribe(new BaseCommonRequestResult<PadUpdateGradeDetailedBean>(context, PadUpdateGradeDetailedBean.class,false) {
                    @Override
                    public void onSuccess(PadUpdateGradeDetailedBean baseBean) {
                        // Three guards stop the flow silently: no view, no bean, or a bean with
                        // null resultInfo; the list itself may still be null or empty and is
                        // passed on as is.
                        if (getView() == null || baseBean == null || baseBean.getResultInfo() == null) {
                            return;
                        }
                        getView().getUpdatePadGradeDetaileds(
                                baseBean.getResultInfo().getRenewalLogList());
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getUpdatePadGradeDetailedsFail(errorCode, errorMsg);
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getUpdatePadGradeDetailedsFail(errorCode, errorMsg);
                    }
                });
    }
}
