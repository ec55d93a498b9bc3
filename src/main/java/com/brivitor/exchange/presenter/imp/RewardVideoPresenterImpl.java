/*
 * Reports a finished reward video to the server through DataManager, sending the caller's premData
 * together with a fresh random number. It then tells the view rewardSuccess or rewardFail. The
 * subscription goes to addSubscribe, and every callback skips the view when getView() is null.
 */
package com.brivitor.exchange.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.exchange.presenter.RewardVideoPresenter;

public class RewardVideoPresenterImpl extends RewardVideoPresenter {
    @Override
    public void rewardCallbackService(Context context, String premData) {
        // A new random value is drawn on every call, and the success path ignores the contents of
        // the HttpMsgBean.
        addSubscribe(DataManager.INSTANCE.rewardCallbackService(getRandRom(),premData)
                .subscribeWith(new HttpMsgRequestResult(context,false) {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if(getView()!=null){
                            getView().rewardFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if(getView()!=null){
                            getView().rewardSuccess();
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if(getView()!=null){
                            getView().rewardFail(errorCode,errorMsg);
                        }
                    }
                }));
    }

    /**
     * Returns a six-digit number from 100000 to 999999. Math.random() lies in [0,1), so times 9
     * plus 1 it lies in [1,10), and times 100000 in [100000,1000000); the int cast then truncates.
     * For example, 0.5 gives 5.5 and then 550000.
     */
    public long getRandRom(){
        long rand = (int) ((Math.random()*9+1)*100000);
        return rand;
    }
}
