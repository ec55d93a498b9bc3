/*
 * Claims a coupon for a pad and reports the outcome to a CouponReceiveView. couponReceive attaches
 * the view supplied in the constructor if none is set, then sends the request through DataManager.
 * A parsed CouponReceiveResultBean goes to couponReceiveSuccess, and the code and message from
 * either failure path go to couponReceiveFail.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.basepay.bean.CouponReceiveResultBean;
import com.brivitor.basepay.presenter.CouponReceivePresenter;
import com.brivitor.basepay.view.CouponReceiveView;

public class CouponReceivePresenterImp extends CouponReceivePresenter {
    private CouponReceiveView couponReceiveView;

    public CouponReceivePresenterImp(CouponReceiveView couponReceiveView) {
        this.couponReceiveView = couponReceiveView;
    }

    public CouponReceivePresenterImp() {
    }

    @Override
    public void couponReceive(Context context, String padId, String couponId) {
        if (getView() == null) {
            // With the no-argument constructor couponReceiveView is null, so this attaches
            // nothing.
            setProxyView(couponReceiveView);
        }
        // DataManager.couponReceive takes couponId before padId, the reverse of this method's own
        // parameter order.
        DataManager.INSTANCE.couponReceive(couponId,padId)
                .subscribe(new BaseCommonRequestResult<CouponReceiveResultBean>(context, CouponReceiveResultBean.class, true) {
                    @Override
                    public void onSuccess(CouponReceiveResultBean mCouponReceiveResultBean) {
                        // getView is read again when the response arrives, not when the request
                        // was sent. A null result bean produces no callback at all.
                        if (getView() != null) {
                            if (mCouponReceiveResultBean!=null) {
                                getView().couponReceiveSuccess(mCouponReceiveResultBean);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().couponReceiveFail(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int failCode, String failMessage) {
                        if (getView() != null) {
                            getView().couponReceiveFail(failCode, failMessage);
                        }
                    }
                });
    }
}
