/*
 * Presenter for a charge-draw feature. check asks DataManager.checkCharge for the user's draw
 * data, and recevie calls DataManager.receiveCharge. Each method routes the async result to the
 * matching success or failure callback on UserChargeDrawView. Both methods first attach the view
 * given to the constructor when no view is set, and the no-argument constructor leaves that view
 * null. Every callback reads getView again and does nothing when it returns null.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.mall.bean.ReceiveChargeBean;
import com.brivitor.mall.bean.UserDrawDataBean;
import com.brivitor.mall.presenter.UserChargeDrawPresenter;
import com.brivitor.mall.view.UserChargeDrawView;

public class UserChargeDrawPresenterImp extends UserChargeDrawPresenter {
    private UserChargeDrawView userChargeDrawView;

    public UserChargeDrawPresenterImp() {
    }

    public UserChargeDrawPresenterImp(UserChargeDrawView userChargeDrawView) {
        this.userChargeDrawView = userChargeDrawView;
    }

    @Override
    public void check(Context context, boolean isPopDialog) {
        if (getView() == null) {
            // Must run before subscribing, because the result callbacks reach the view only
            // through getView.
            setProxyView(userChargeDrawView);
        }
        DataManager.INSTANCE.checkCharge().subscribe(new BaseCommonRequestResult<UserDrawDataBean>(context, UserDrawDataBean.class, isPopDialog) {

            @Override
            public void onSuccess(UserDrawDataBean userDrawDataBean) {
                if (getView() != null) {
                    if (userDrawDataBean != null && userDrawDataBean.getResultInfo() != null) {
                        getView().getChargeDrawSuccess(userDrawDataBean.getResultInfo());
                    } else {
                        // A missing bean or a missing result info is reported as a failure with
                        // code -111 and the text "null", not as a success.
                        getView().getChargeDrawFail(-111, "null");
                    }
                }
            }

            // onError and requestFail both pass code and message unchanged to getChargeDrawFail,
            // so the view cannot tell them apart.
            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().getChargeDrawFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().getChargeDrawFail(code, msg);
                }
            }
        });
    }

    @Override
    public void recevie(Context context, boolean isPopDialog) {
        if (getView() == null) {
            setProxyView(userChargeDrawView);
        }
        DataManager.INSTANCE.receiveCharge().subscribe(new BaseCommonRequestResult<ReceiveChargeBean>(context, ReceiveChargeBean.class, isPopDialog) {

            @Override
            public void onSuccess(ReceiveChargeBean receiveChargeBean) {
                // Unlike check, a null bean here produces no callback at all, and a null result
                // info is passed to recevieSuccess as it is.
                if (getView() != null && receiveChargeBean != null) {
                    getView().recevieSuccess(receiveChargeBean.getResultInfo());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().recevieFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().recevieFail(code, msg);
                }
            }
        });
    }
}
