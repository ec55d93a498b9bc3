/*
 * Sends a map of network-check results through DataManager.reportResult and tells the
 * ReportNetWorkView when the request is over. The outcome is not passed on: onSuccess, onError and
 * requestFail all call onReportFinish, so the view only learns that reporting ended.
 */
package com.brivitor.netmonitor.presenter.imp;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.netmonitor.presenter.ReportNetWorkCheckPresenter;
import com.brivitor.netmonitor.view.ReportNetWorkView;

import java.util.Map;

public class ReportNetWorkCheckPresenterImpl extends ReportNetWorkCheckPresenter {
    private ReportNetWorkView reportNetWorkView;

    public ReportNetWorkCheckPresenterImpl(ReportNetWorkView view) {
        reportNetWorkView = view;
    }

    @Override
    public void reportResult(Map<String, String> map) {
        // The map is handed to DataManager unchanged; nothing here checks it for null or empty
        // entries.
        DataManager.INSTANCE.reportResult(map).subscribe(new HttpMsgRequestResult(null, false) {
            @Override
            public void onError(int code, String message) {
                // Every callback guards against a null view, since the constructor stores whatever
                // it is given.
                if (reportNetWorkView != null) {
                    reportNetWorkView.onReportFinish();
                }
            }

            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                if (reportNetWorkView != null) {
                    reportNetWorkView.onReportFinish();
                }
            }

            @Override
            public void requestFail(int code, String message) {
                if (reportNetWorkView != null) {
                    reportNetWorkView.onReportFinish();
                }
            }
        });
    }
}
