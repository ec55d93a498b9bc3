/*
 * Loads one page of sign-in records by page number and gives the view the list from the parsed
 * UserLoginRecordBean. The subscription is registered with addSubscribe. The page index goes to
 * DataManager.getSignRecord unchanged, so the caller tracks which page comes next.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.user.bean.UserLoginRecordBean;
import com.brivitor.user.presenter.SignRecordPresenter;

public class SignRecordPresenterImp extends SignRecordPresenter {
    @Override
    public void getSignRecord(Context context, int currPage) {
        addSubscribe(DataManager.INSTANCE.getSignRecord(currPage).subscribeWith(new CommonRequestResult<UserLoginRecordBean>(context, UserLoginRecordBean.class, true) {
            @Override
            public void onSuccess(UserLoginRecordBean userLoginRecordBean) {
                // A null bean produces no callback at all, neither success nor error. For a
                // non-null bean, whatever getLoginList returns is passed on without a check.
                if (getView() != null && userLoginRecordBean != null) {
                    getView().getSignRecordsSucessed(userLoginRecordBean.getLoginList());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().getSignRecordsError(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().getSignRecordsError(code,msg);
                }
            }
        }));
    }
}
