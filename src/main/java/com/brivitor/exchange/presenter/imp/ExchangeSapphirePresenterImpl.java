/*
 * Sends an exchange request and loads the list of exchange packs through DataManager, then passes
 * each outcome to the attached view. Both calls register their subscription with addSubscribe so
 * the base presenter holds it. Every callback checks getView() for null first, so a result that
 * arrives after the view is gone is dropped. Within each call, onError and requestFail go to the
 * same view method with the same code and message.
 */
package com.brivitor.exchange.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.exchange.bean.ExchangeSapphireBean;
import com.brivitor.exchange.presenter.ExchangeSapphirePresenter;

public class ExchangeSapphirePresenterImpl extends ExchangeSapphirePresenter {
    @Override
    public void exchange(final Context context, String pid, String uid) {
        // pid and uid are passed to DataManager in that order. This subscriber is built with
        // false, while getExchangepacks below passes true to its subscriber.
        addSubscribe(DataManager.INSTANCE.exchange(pid,uid)
                .subscribeWith(new HttpMsgRequestResult(context,false) {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if(getView()!=null){
                            getView().exchangeFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if(getView()!=null){
                            // Success hands the view only the result code and message from the
                            // HttpMsgBean, not the bean itself.
                            getView().exchangeSuccess(httpMsgBean.getResultCode(),httpMsgBean.getResultMsg());
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if(getView()!=null){
                            getView().exchangeFail(errorCode,errorMsg);
                        }
                    }
                }));
    }

    @Override
    public void getExchangepacks(Context context) {
        addSubscribe(DataManager.INSTANCE.getExchangepacks()
                .subscribeWith(new BaseCommonRequestResult<ExchangeSapphireBean>(context,ExchangeSapphireBean.class,true) {
                    @Override
                    public void onSuccess(ExchangeSapphireBean exchangeSapphireBean) {
                        if(getView()!=null){
                            getView().getExchangePacksSuccess(exchangeSapphireBean);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if(getView()!=null){
                            getView().getExchangePacksFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if(getView()!=null){
                            getView().getExchangePacksFail(errorCode,errorMsg);
                        }
                    }
                }));
    }
}
