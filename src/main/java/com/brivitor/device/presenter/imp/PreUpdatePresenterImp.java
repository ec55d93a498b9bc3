/*
 * Sends pre-upgrade requests and hands the raw PreUpdateResultBean to the attached view. One
 * overload sends a single unionUserId with a pad classify id to DataManager.preUpdate. The other
 * joins a list of ids into one string and calls DataManager.preUpgrade without a pad classify id.
 * Both overloads share the same view callbacks, so the view cannot tell which one produced a
 * result.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.PreUpdatePresenter;
import com.brivitor.deviceapi.bean.PreUpdateResultBean;

import java.util.List;

public class PreUpdatePresenterImp extends PreUpdatePresenter {
    @Override
    public void preUpdate(Context context, String unionUserId, String goodsOptionsTypeValueJson, String goodsClassifyId, String padClassifyId) {
        DataManager.INSTANCE
                .preUpdate(unionUserId,goodsOptionsTypeValueJson,goodsClassifyId,padClassifyId)
                .subscribe(new BaseCommonRequestResult<PreUpdateResultBean>(context,PreUpdateResultBean.class,false) {
                    @Override
                    public void onSuccess(PreUpdateResultBean result) {
                        if (getView() != null) {
                            // The result goes to the view without a null check, so
                            // onPreUpdateResult must accept null.
                            getView().onPreUpdateResult(result);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Both failure callbacks pass the same code and message on to
                        // onPreUpdateResultFail.
                        if (getView() != null) {
                            getView().onPreUpdateResultFail(errorCode,errorMsg);
                        }
                    }


                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().onPreUpdateResultFail(errorCode,errorMsg);
                        }
                    }
                });
    }

    @Override
    public void preUpdate(Context context, List<String> unionUserId, String goodsOptionsTypeValueJson, String goodsClassifyId) {
        // The list is turned into text by its own toString, which for the standard list classes
        // gives a bracketed, comma-separated form such as [a, b]; a null list throws here before
        // any request is sent.
        DataManager.INSTANCE
                .preUpgrade(unionUserId.toString(),goodsOptionsTypeValueJson,goodsClassifyId)
                .subscribe(new BaseCommonRequestResult<PreUpdateResultBean>(context,PreUpdateResultBean.class,false) {
                    @Override
                    public void onSuccess(PreUpdateResultBean result) {
                        if (getView() != null) {
                            getView().onPreUpdateResult(result);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().onPreUpdateResultFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().onPreUpdateResultFail(errorCode,errorMsg);
                        }
                    }
                });
    }
}
