/*
 * Loads the user's coupons for a goods id and pad id, filters them, and hands the result to a
 * CouponView. getCoupons sends the request. On success, onCouponRefact, marked ThreadRun, passes
 * the list through CouponMatcher.filterCoupons. onCouponCallback, marked MainThreadRun, then
 * delivers the filtered list to the view. Errors and request failures both go to getCouponsFail
 * with their code and message.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.basepay.bean.UserCouponBean;
import com.brivitor.basepay.presenter.CouponPresenter;
import com.brivitor.basepay.view.CouponView;

import java.util.List;

import app.core.CouponMatcher;

public class CouponPresenterImp extends CouponPresenter {

    /**
     * One matcher per presenter, reused by every call to onCouponRefact.
     */
    private CouponMatcher couponDataSortHelper = new CouponMatcher();
    private CouponView couponView;

    public CouponPresenterImp() {
    }

    public CouponPresenterImp(CouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public void getCoupons(Context context, String goodsId, String padId ) {
        // Falls back to the view supplied in the constructor when none is attached. With the
        // no-argument constructor couponView is null.
        if (getView() == null) {
            setProxyView(couponView);
        }

        DataManager.INSTANCE
                .getCoupons(goodsId, padId)
                .subscribe(new BaseCommonRequestResult<UserCouponBean>(context, UserCouponBean.class,true) {
                    @Override
                    public void onSuccess(UserCouponBean t) {
                        if (getView()!=null) {
                            // A null result info ends the call silently: the view gets neither a
                            // success nor a failure callback.
                            if (t.getResultInfo()!=null) {
                                onCouponRefact(t.getResultInfo().getCouponList(),padId);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getView()!=null) {
                            getView().getCouponsFail(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int failCode, String failMessage) {
                        if (getView()!=null) {
                            getView().getCouponsFail(failCode, failMessage);
                        }
                    }
                });
    }

    @MainThreadRun
    public void onCouponCallback(List<UserCouponBean.ResultInfoBean.CouponListBean> couponListBeans){
        ((CouponView)getView()).getCouponsSuccess(couponListBeans);
    }

    @ThreadRun
    public void onCouponRefact(List<UserCouponBean.ResultInfoBean.CouponListBean> dataList, String padId) {
        // padId is the value captured from the getCoupons call that started this request.
        onCouponCallback(couponDataSortHelper.filterCoupons(dataList,padId));
    }
}
