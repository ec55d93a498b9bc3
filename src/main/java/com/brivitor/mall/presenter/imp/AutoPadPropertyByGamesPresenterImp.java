/*
 * Fetches the highest configuration for a game id and hands its result info to the view. Every
 * outcome ends in either onAutoPropertySuccess or onAutoPropertyFail, so the view has a single
 * failure method to handle.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.presenter.AutoPadPropertyByGamesPresenter;

public class AutoPadPropertyByGamesPresenterImp extends AutoPadPropertyByGamesPresenter {


    @Override
    public void getHighestConfigs(Context context,String gameId, boolean isShowDialog) {

        DataManager.INSTANCE.getHighestConfigs(gameId)
                .subscribe(new BaseCommonRequestResult<AutoPropertyByGamesBean>(context,
                        AutoPropertyByGamesBean.class,isShowDialog) {
                    @Override
                    public void onSuccess(AutoPropertyByGamesBean bean) {

                        // Success is reported only for a non-null bean; its getResultInfo is
                        // passed on without a null check. A null bean with a view attached becomes
                        // a failure with code 1000 and message "fail", so the view still hears
                        // back.
                        if (getView() != null&& bean!=null) {

                            getView().onAutoPropertySuccess(bean.getResultInfo());
                        }else if (getView()!=null){

                            getView().onAutoPropertyFail(1000,"fail");
                        }
                    }

                    // onError's errorCode and requestFail's what both reach the same
                    // onAutoPropertyFail.
                    @Override
                    public void onError(int errorCode, String errorMsg) {

                        if (getView() != null) {

                            getView().onAutoPropertyFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int what, String errorMsg) {

                        if (getView() != null) {

                            getView().onAutoPropertyFail(what, errorMsg);
                        }
                    }
                });
    }
}
