/*
 * Fetches the common-question data and forwards either the whole QuestionBean or a status code and
 * message to the attached view. The subscription goes to addSubscribe. Each callback checks
 * getView() first, so a result arriving with no view attached is dropped.
 */
package com.elbero.customerserviceapi.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.elbero.customerserviceapi.bean.QuestionBean;
import com.elbero.customerserviceapi.presenter.SupportQuestionPresenter;

public class SupportQuestionPresenterImp extends SupportQuestionPresenter {

    @Override
    public void getQuestion(Context context) {

        addSubscribe(DataManager.INSTANCE.supportQuestion().subscribeWith(new BaseCommonRequestResult<QuestionBean>(context,QuestionBean.class,false) {
            @Override
            public void onSuccess(QuestionBean bean) {
                if (getView() != null) {
                    getView().questionSuccess(bean);
                }
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                if (getView() != null) {
                    getView().questionFail(statusCode, errorMessage);
                }
            }

            // onError and requestFail both end in questionFail, so the view tells the two failure
            // kinds apart only by statusCode.
            @Override
            public void requestFail(int statusCode, String errorMessage) {
                if (getView() != null) {
                    getView().questionFail(statusCode, errorMessage);
                }
            }
        }));
    }
}
