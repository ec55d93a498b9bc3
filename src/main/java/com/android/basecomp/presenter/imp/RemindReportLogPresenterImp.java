/*
 * Sends a report-log request for a sign id and application type and tells the view only whether it
 * worked. onSuccess reports true, while onError and requestFail both report false, so the view
 * cannot tell a server error from a failed request. As in the other presenters, the constructor's
 * view is used only when nothing is attached, and each callback checks getView so a detached
 * presenter drops the outcome.
 */
package com.android.basecomp.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.android.basecomp.presenter.RemindReportLogPresenter;
import com.android.basecomp.view.RemindReportLogView;

public class RemindReportLogPresenterImp extends RemindReportLogPresenter {
    private RemindReportLogView mRemindReportLogView;

    @Override
    public void remindReportLog(Context context, String signId, String applicationType, boolean showDialog) {
        // With the no-argument constructor the field is null, so getView stays null here unless
        // attach ran.
        if (getView() == null) {
            setProxyView(mRemindReportLogView);
        }
        DataManager.INSTANCE.reportLog(signId, applicationType)
                .subscribeWith(new HttpMsgRequestResult(context, showDialog) {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (RemindReportLogPresenterImp.this.getView() != null) {
                            RemindReportLogPresenterImp.this.getView().onReportLog(false);
                        }
                    }

                    @Override
                    public void onSuccess(HttpMsgBean info) {
                        if (RemindReportLogPresenterImp.this.getView() != null) {
                            RemindReportLogPresenterImp.this.getView().onReportLog(true);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (RemindReportLogPresenterImp.this.getView() != null) {
                            RemindReportLogPresenterImp.this.getView().onReportLog(false);
                        }
                    }
                });
    }

    public RemindReportLogPresenterImp(RemindReportLogView view) {
        mRemindReportLogView = view;
    }

    /**
     * Leaves mRemindReportLogView null, so a view can only arrive through attach.
     */
    public RemindReportLogPresenterImp() {

    }
}
