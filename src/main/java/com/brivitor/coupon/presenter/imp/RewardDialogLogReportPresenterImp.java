/*
 * Sends two reports to the server through DataManager: one for a reward pop-up, identified by
 * reward id and type, and one for a goods price log id. Each report subscribes with an
 * HttpMsgRequestResult whose success, failure and error callbacks are all empty. No view is
 * attached, and nothing is stored.
 */
package com.brivitor.coupon.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.coupon.presenter.RewardDialogLogReportPresenter;

public class RewardDialogLogReportPresenterImp extends RewardDialogLogReportPresenter {
    @Override
    public void report(Context context, String rewardId, String type) {
        // The outcome is never checked, so a failed report is dropped with no retry and the caller
        // is never told.
        DataManager.INSTANCE.userRewardPop(rewardId, type).subscribe(new HttpMsgRequestResult(context, false) {
            @Override
            public void requestFail(int errCode, String errMsg) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(HttpMsgBean t) {

            }
        });
    }

    @Override
    public void reporGoodsPriceLog(Context context, String logId) {
        DataManager.INSTANCE.reporGoodsPriceLog(logId).subscribe(new HttpMsgRequestResult(context, false) {
            @Override
            public void requestFail(int errCode, String errMsg) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(HttpMsgBean t) {

            }
        });
    }
}
