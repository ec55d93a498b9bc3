/*
 * Sends pop-up expiry reports through DataManager without acting on the reply. Both overloads
 * subscribe a handler whose success, error and request-failure callbacks are empty, so the caller
 * never learns whether a report reached the server.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpStringRequestResult;
import com.brivitor.basepay.presenter.PopLogReportPresenter;

public class PopLogReportPresenterImp extends PopLogReportPresenter {
    /**
     * Reports by pop id and subscription id. The false flag is the opposite of the true flag used
     * by the payment calls.
     */
    @Override
    public void reportPopExpire(Context context, String popId, String subscriptionId) {
        DataManager.INSTANCE.reportPopExpire(popId, subscriptionId)
                .subscribe(new HttpStringRequestResult(context, false) {
                    @Override
                    public void requestFail(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(HttpStringBean httpStringBean) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Reports by pop id, pop type and advertising id instead of a subscription id. The reply is
     * discarded exactly as in the other overload.
     */
    @Override
    public void reportPopExpire(Context context, String popId, String popType, String advertisingId) {
        DataManager.INSTANCE.reportPopExpire(popId, popType, advertisingId)
                .subscribe(new HttpStringRequestResult(context, false) {
                    @Override
                    public void requestFail(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(HttpStringBean httpStringBean) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }
}
