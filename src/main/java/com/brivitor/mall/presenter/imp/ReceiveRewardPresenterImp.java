/*
 * Claims a reward by id and reports the outcome to the ReceiveRewardView given to the constructor,
 * calling that view directly rather than through the base presenter's view.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.mall.presenter.ReceiveRewardPresenter;
import com.brivitor.mall.view.ReceiveRewardView;

public class ReceiveRewardPresenterImp extends ReceiveRewardPresenter {

    private ReceiveRewardView view;

    public ReceiveRewardPresenterImp(ReceiveRewardView view) {
        this.view = view;
    }

    @Override
    public void receiveReward(Context context, final String rewardId) {
        DataManager.INSTANCE.receiveReward(rewardId).subscribe(new HttpMsgRequestResult(context, true) {
            @Override
            public void onSuccess(HttpMsgBean httpResult) {
                if (view != null) {
                    view.receiveRewardSuccess(httpResult.getResultCode(), httpResult.getResultMsg(), rewardId);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (view != null) {
                    view.receiveRewardFail(errorCode, errorMsg);
                }
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (view != null) {
                    view.receiveRewardFail(errorCode, errorMsg);
                }
            }
        });
    }
}
