/*
 * Asks the server which coupon best matches a goods sku and returns the parsed
 * BestCouponResultBean to the view. A BestCouponView can be given at construction. When no view is
 * attached at request time, that one is installed as the proxy view before the request, so the
 * callbacks below have a target.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.mall.bean.BestCouponResultBean;
import com.brivitor.mall.presenter.BestCouponPresenter;
import com.brivitor.mall.view.BestCouponView;

public class BestCouponPresenterImp extends BestCouponPresenter {

    /**
     * View from the one-argument constructor; it stays null when the no-argument constructor is
     * used.
     */
    private BestCouponView bestCouponView;

    public BestCouponPresenterImp() {

    }

    public BestCouponPresenterImp(BestCouponView bestCouponView) {

        this.bestCouponView = bestCouponView;
    }

    @Override
    public void onGoodsMatchCoupon(Context context,String userId, String skuNo, String reduceId, String couponCode, String clientType, boolean isShowDialog) {

        // The fallback is installed only when getView is null, so an already attached view takes
        // precedence.
        if(getView() == null){
            setProxyView(bestCouponView);
        }

        // DataManager takes the arguments in a different order from this method: skuNo,
        // couponCode, reduceId, userId, clientType. Keep that order when editing either signature.
        DataManager.INSTANCE.onGoodsMatchCoupon(skuNo, couponCode, reduceId, userId, clientType)
                .subscribe(new BaseCommonRequestResult<BestCouponResultBean>(context,
                        BestCouponResultBean.class,false) {
                    @Override
                    public void onSuccess(BestCouponResultBean bean) {

                        if (getView() != null) {

                            // The bean is passed on without a null check, and both failure
                            // callbacks below map to onBestCouponFail.
                            getView().onBestCouponSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                        if (getView() != null) {

                            getView().onBestCouponFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int what, String errorMsg) {

                        if (getView() != null) {

                            getView().onBestCouponFail(what, errorMsg);
                        }
                    }
                });
    }

}
