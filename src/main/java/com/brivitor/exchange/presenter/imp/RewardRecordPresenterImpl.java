/*
 * Loads one page of reward records through DataManager and passes either the parsed
 * RewardRecordBean or the error to the view. The subscription is registered with addSubscribe, and
 * each callback does nothing once getView() returns null. onError and requestFail both end in
 * getRewardRecordFali with the same code and message.
 */
package com.brivitor.exchange.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.exchange.bean.RewardRecordBean;
import com.brivitor.exchange.presenter.RewardRecordPresenter;

public class RewardRecordPresenterImpl extends RewardRecordPresenter {

    @Override
    public void getRewardRecord(Context context, int pageIndex) {
        // pageIndex is forwarded unchanged, so the caller and the server decide which index is
        // first and when paging stops.
        addSubscribe(DataManager.INSTANCE.getRewardRecord(pageIndex)
                .subscribeWith(new BaseCommonRequestResult<RewardRecordBean>(context,RewardRecordBean.class,false) {
                    @Override
                    public void onSuccess(RewardRecordBean rewardRecordBean) {
                        if(getView()!=null){
                            getView().getRewardRecordSuccessed(rewardRecordBean);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if(getView()!=null){
                            getView().getRewardRecordFali(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if(getView()!=null){
                            getView().getRewardRecordFali(errorCode,errorMsg);
                        }
                    }
                }));
    }
}
