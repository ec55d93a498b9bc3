/*
 * Fetches the upgrade rule and passes only the rule object to onRuleSuccess, or the error code and
 * message to onRuleFail.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.UpdateRulePresenter;
import com.brivitor.deviceapi.bean.UpdateRuleBean;

public class UpdateRulePresenterImp extends UpdateRulePresenter {
    @Override
    public void getUpdaRule(final Context context) {
        DataManager.INSTANCE.getUpdaRule()
                .subscribeWith(new BaseCommonRequestResult<UpdateRuleBean>(context, UpdateRuleBean.class, false) {
                    @Override
                    public void onSuccess(UpdateRuleBean bean) {
                        // If the bean or its result info is null, neither callback fires, and the
                        // view gets no answer for this request.
                        if (null != getView() && null != bean && null != bean.getResultInfo()) {
                            getView().onRuleSuccess(bean.getResultInfo().getUpgradeRule());
                        }
                    }

                    // onError and requestFail report the same way, so the view sees one failure
                    // path.
                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (null != getView()) {
                            getView().onRuleFail(errCode, errMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        if (null != getView()) {
                            getView().onRuleFail(errCode, errMsg);
                        }
                    }
                });
    }
}
