/*
 * Saves the user's chosen pre-install software IDs on the server and tells the view whether that
 * worked. softIDs is sent as one string through DataManager.updateUserPreInstallInfo. Success
 * calls updateUserPreInstallInfoSuccess with no data, and both error paths call
 * updateUserPreInstallInfoFailed.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.UpdateUserPreInstallInfoPresenter;

public class UpdateUserPreInstallInfoPresenterImp extends UpdateUserPreInstallInfoPresenter {

    @Override
    public void updateUserPreInstallInfo(Context context, String softIDs, boolean isShowLoading) {

        // The caller's isShowLoading value fills the HttpMsgRequestResult flag that the other
        // presenters here set to true. The returned subscription is not passed to addSubscribe.
        DataManager.INSTANCE.updateUserPreInstallInfo(softIDs).subscribe(new HttpMsgRequestResult(context, isShowLoading) {
            @Override
            public void onError(int code, String msg) {
                if (getView()!=null){
                    getView().updateUserPreInstallInfoFailed(code,msg);
                }
            }

            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                if (getView()!=null){
                    getView().updateUserPreInstallInfoSuccess();
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView()!=null){
                    getView().updateUserPreInstallInfoFailed(code,msg);
                }
            }
        });
        
    }
}
