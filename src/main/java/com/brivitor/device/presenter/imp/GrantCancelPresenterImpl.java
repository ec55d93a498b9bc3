/*
 * Cancels a grant by its grantId and reports the outcome to the attached view. The request uses
 * HttpMsgRequestResult with loading shown, and its disposable goes to addSubscribe.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.device.presenter.GrantCancelPresenter;

public class GrantCancelPresenterImpl extends GrantCancelPresenter {
    @Override
    public void grantCancel(Context context,String grantId) {
        addSubscribe(DataManager.INSTANCE.grantCancel(grantId)
                .subscribeWith(new HttpMsgRequestResult(context,true) {

                    @Override
                    public void onSuccess(HttpMsgBean data) {
                        // On success both the result code and message are forwarded, so the view
                        // can still branch on the server's code; a null reply gives no callback.
                        if (getView()!=null && data!=null){
                            getView().grantCancelSuccess(data.getResultCode(), data.getResultMsg());
                        }
                    }

                    // Server errors and transport failures share grantCancelFail, distinguished
                    // only by the code passed.
                    @Override
                    public void onError(int code, String msg) {
                        if (getView()!=null){
                            getView().grantCancelFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView()!=null){
                            getView().grantCancelFail(errorCode, msg);
                        }
                    }
                }));
    }
}
