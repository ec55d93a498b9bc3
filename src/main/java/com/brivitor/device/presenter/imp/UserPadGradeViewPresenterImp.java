/*
 * Loads the pad classes for a user and page source and shows them through a UserPadGradeView. The
 * context-only overload is the same request with an empty user and page source 2. Both overloads
 * carry identical callbacks: success delivers getPadClassifyList, and both failure kinds go to
 * getWonGradlePadFail.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.UserPadGradeViewPresenter;
import com.brivitor.device.view.UserPadGradeView;
import com.brivitor.deviceapi.bean.UserGradePadBean;

public class UserPadGradeViewPresenterImp extends UserPadGradeViewPresenter {

    @Override
    public void getGradePads(final Context context) {
        // Same request as getGradePads(context, "", "2"), but written out in full rather than
        // delegated. Any change to the callbacks below must be repeated in the other overload.
        DataManager.INSTANCE.getGradePads("", "2")
                .subscribe(new BaseCommonRequestResult<UserGradePadBean>(context, UserGradePadBean.class, false) {
                    @Override
                    public void onSuccess(UserGradePadBean bean) {
                        // Success needs a non-null view, bean and result info, otherwise nothing
                        // is delivered. getView() is cast to UserPadGradeView for the success call
                        // only.
                        if (null != getView() && null != bean && null != bean.getResultInfo()) {
                            getView().getWonGradlePadSuccess(bean.getResultInfo().getPadClassifyList());
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (null != getView()) {
                            getView().getWonGradlePadFail(errCode, errMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        if (null != getView()) {
                            getView().getWonGradlePadFail(errCode, errMsg);
                        }
                    }
                });
    }

    @Override
    public void getGradePads(final Context context, String user, String pageSource) {
        // user and pageSource go to the request unchanged, with no check for null or empty values.
        DataManager.INSTANCE.getGradePads(user, pageSource)
                .subscribe(new BaseCommonRequestResult<UserGradePadBean>(context, UserGradePadBean.class, false) {
                    @Override
                    public void onSuccess(UserGradePadBean bean) {
                        if (null != getView() && null != bean && null != bean.getResultInfo()) {
                            getView().getWonGradlePadSuccess(bean.getResultInfo().getPadClassifyList());
                        }
                    }

                    // onError and requestFail both report through getWonGradlePadFail with the
                    // code and message as received.
                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (null != getView()) {
                            getView().getWonGradlePadFail(errCode, errMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        if (null != getView()) {
                            getView().getWonGradlePadFail(errCode, errMsg);
                        }
                    }
                });
    }
}
