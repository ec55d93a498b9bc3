/*
 * Presenter that loads coupon lists and activity coupons from the auth server and pushes the
 * results to a CouponView. Each request calls startLoad and posts through RxHttpUtils with
 * parameters built by BrivitorApi.baseParamII. On each of the three callback outcomes it calls
 * endLoad, then the matching view method. After destroy clears the view, pending responses are
 * discarded, because every callback checks the view for null first.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.CouponView;

import java.util.Map;

public class CouponPresenterImp implements CouponPresenter{

    /**
     * Nulled by destroy; callbacks read it when the response arrives, not when the request is
     * made, so a response arriving after destroy reaches no view.
     */
    private CouponView couponView;
    private Context context;

    public CouponPresenterImp(Context context, CouponView couponView){
        this.context = context;
        this.couponView = couponView;
    }

    @Override
    public void destroy() {
        couponView = null;
    }

    @Override
    public void getCouponData(Map<String, String> params) {
        // Without a view the request is still sent; only the UI updates are skipped.
        if (couponView != null){
            couponView.startLoad();
        }
        ((PostRequest)((PostRequest)RxHttpUtils
                .post("coupon/getCouponList.json?").baseUrl(BrivitorApi.BaseOsfingerauth))
                .addParams(BrivitorApi.baseParamII(params)))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int errorCode, String message) {
                        if (couponView != null){
                            couponView.endLoad();
                            couponView.getDataFail(message);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (couponView != null){
                            couponView.endLoad();
                            couponView.getDataSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (couponView != null){
                            couponView.endLoad();
                            couponView.getDataError(jsonObject);
                        }
                    }
                });
    }

    @Override
    public void getActivityCoupons() {
        if (couponView != null){
            couponView.startLoad();
        }
        ((PostRequest)((PostRequest)RxHttpUtils
                .post("coupon/couponActivity.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth))
                .addParams(BrivitorApi.baseParamII()))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (couponView != null){
                            couponView.endLoad();
                            couponView.getActivityCouponError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (couponView != null){
                            couponView.endLoad();
                            couponView.getActivityCouponSuccessed(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (couponView != null){
                            couponView.endLoad();
                            couponView.getActivityCouponFail(jsonObject);
                        }
                    }
                });
    }
}
