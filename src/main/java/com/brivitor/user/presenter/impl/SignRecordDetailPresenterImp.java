/*
 * Loads the sign-in record detail for one date and hands it to the view. The date string goes to
 * DataManager.getSignRecordDetail as received, and CommonRequestResult parses the reply into
 * SignRecordDetailBean. The subscription is tracked with addSubscribe.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.user.bean.SignRecordDetailBean;
import com.brivitor.user.presenter.SignRecordDetailPresenter;

public class SignRecordDetailPresenterImp extends SignRecordDetailPresenter {

    @Override
    public void getSignRecordDetail(Context context, String signDate) {
        addSubscribe(DataManager.INSTANCE.getSignRecordDetail(signDate).subscribeWith(new CommonRequestResult<SignRecordDetailBean>(context, SignRecordDetailBean.class, true) {
            @Override
            public void onSuccess(SignRecordDetailBean signRecordDetailBean) {
                // The bean is forwarded without a null check, so the view's success method must
                // accept a null detail. Both failure callbacks share getSignRecordDetailFail with
                // the code and message.
                if (getView() != null) {
                    getView().getSignRecordDetailSucessed(signRecordDetailBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().getSignRecordDetailFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().getSignRecordDetailFail(code,msg);
                }
            }

        }));
    }
}
