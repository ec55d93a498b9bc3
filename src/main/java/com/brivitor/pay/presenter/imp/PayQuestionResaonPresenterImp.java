/*
 * Sends the unpaid-order questionnaire's answer to the cancel-reason report (reasonType, remark,
 * orderId, in HttpFetcher.cancelReasonSumint's order) and tells the screen how it went.
 */
package com.brivitor.pay.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.DataManager;
import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.http.HttpStringRequestResult;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.pay.view.PayQuestionResaonView;

public class PayQuestionResaonPresenterImp extends BasePresenter<PayQuestionResaonView> {

    public void report(Context context, String orderId, String reasonType, String reason, boolean showLoading) {
        DataManager.INSTANCE.cancelReasonSumint(reasonType, reason, orderId)
                .subscribeWith(new HttpStringRequestResult(context, showLoading) {
                    @Override
                    public void onSuccess(HttpStringBean result) {
                        if (getView() != null) {
                            getView().onReportSuccess();
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onReportFail(code, msg);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        if (getView() != null) {
                            getView().onReportFail(code, errorMsg);
                        }
                    }
                });
    }
}
