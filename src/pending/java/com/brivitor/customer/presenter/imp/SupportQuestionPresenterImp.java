/*
 * Fetches the support question list and hands it to the attached view. The
 * DataManager.INSTANCE.supportQuestion() request is subscribed with a BaseCommonRequestResult that
 * parses a QuestionBean, and the subscription is registered through addSubscribe. Success goes to
 * questionSuccess, and both error paths go to questionFail. Each callback checks getView() first
 * because no view may be attached when the answer arrives.
 */
package com.brivitor.customer.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.customer.bean.QuestionBean;
import com.brivitor.customer.presenter.SupportQuestionPresenter;

public class SupportQuestionPresenterImp extends SupportQuestionPresenter {

    @Override
    public void getQuestion(final Context context) {
        addSubscribe(DataManager.INSTANCE
                .supportQuestion()
                .subscribeWith(new BaseCommonRequestResult<QuestionBean>(context, QuestionBean.class, false) {
                    @Override
                    public void onSuccess(QuestionBean questionBean) {
                        if (null != getView()){
                            getView().questionSuccess(questionBean);
                        }
                    }

                    // Server errors and request failures reach the same view method, so the view
                    // tells them apart only by code and message.
                    @Override
                    protected void onError(int code, String errMsg) {
                        if (null != getView()){
                            getView().questionFail(code,errMsg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String errMsg) {
                        if (null != getView()){
                            getView().questionFail(code,errMsg);
                        }
                    }

                }));
    }
}
