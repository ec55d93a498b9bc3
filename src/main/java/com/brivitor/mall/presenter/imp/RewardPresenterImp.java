/*
 * Requests a reward by type and code, then forwards the parsed RewardBean or the failure to the
 * view held by the base presenter.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.mall.bean.RewardBean;
import com.brivitor.mall.presenter.RewardPresenter;

import app.core.AppLogger;

public class RewardPresenterImp extends RewardPresenter {
    private String TAG = "RewardPresenterImp";


    @Override
    public void getReward(Context context, String code, int type) {
        DataManager.INSTANCE.getReward(type, code).subscribe(new BaseCommonRequestResult<RewardBean>(context, RewardBean.class, true) {
            @Override
            public void onSuccess(RewardBean info) {
                AppLogger.log(TAG, "转换的奖励：" + info.toString());
                if (getView() != null) {
                    getView().getRewardSuccess(info);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().getRewardFail(errorCode, errorMsg);
                }
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().getRewardFail(errorCode, errorMsg);
                }
            }
        });
    }
}
