/*
 * Checks whether any of the user's pads are about to expire, and reports an expiry for a given
 * pad, passing results to the attached view. The pop-up query is registered through addSubscribe
 * and reports only a qualifying success; its failures are logged and never reach the view.
 * postExpire reports both success and failure to the view.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.device.bean.PadPopBean;
import com.brivitor.device.bean.PadTimeNotEnoughPopBean;
import com.brivitor.device.presenter.PadExpirePresenter;

import app.core.AppLogger;

/**
 * <pre>
 *     desc   : 云手机过期presenter
 * </pre>
 */

public class PadExpirePresenterImpl extends PadExpirePresenter {
    @Override
    public void getPadTimeNotEnoughPop() {
        addSubscribe(DataManager.INSTANCE.getPadTimeNotEnoughPop()
                .subscribeWith(new CommonRequestResult<PadTimeNotEnoughPopBean>(PadTimeNotEnoughPopBean.class,true) {
                    @Override
                    public void onSuccess(PadTimeNotEnoughPopBean padTimeNotEnoughPopBean) {
                        AppLogger.log("getPadTimeNotEnoughPop", "resultBean = " + padTimeNotEnoughPopBean);
                        // A null response is treated like a missing normal section, which leads to
                        // no view callback at all.
                        PadPopBean normal = padTimeNotEnoughPopBean == null? null: padTimeNotEnoughPopBean.getNormal();
                        if (getView() != null) {
                            // The view is told only when willExpireFlag is the string "1" and at
                            // least one pad is listed, and then it receives only the first entry;
                            // for example, a list of three pads yields a single callback with
                            // element 0.
                            if (normal != null && "1".equals(normal.getWillExpireFlag())
                                    && normal.getUserPadInfoDtoList() != null
                                    && normal.getUserPadInfoDtoList().size() > 0) {
                                getView().getPadTimeNotEnoughPopSuccess(normal.getUserPadInfoDtoList().get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        AppLogger.log("getPadTimeNotEnoughPop", "onError code = " + code + ",msg = " + msg);
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        AppLogger.log("getPadTimeNotEnoughPop", "requestFail code = " + code + ",msg = " + msg);
                    }
                }));
    }

    @Override
    public void postExpire(Context context, String padId) {
        // Unlike the pop-up query, this subscription is not passed to addSubscribe; the view
        // receives postExpirePadSuccess without the response body, or the code and message on
        // either failure kind.
        DataManager.INSTANCE.postExpire(padId).subscribeWith(new HttpMsgRequestResult(context,true) {
            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().postExpirePadFail(code, msg);
                }
            }

            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                if (getView() != null) {
                    getView().postExpirePadSuccess();
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().postExpirePadFail(code, msg);
                }
            }
        });
    }
}
