/*
 * Fetches the pay methods available for a region, goods, coupon and quantity, filters them, and
 * passes the result to a PayMethodView. getPayMethodData reads its request fields from
 * PayRequestInfo and calls DataManager. On success it hands the pay mode list to
 * PayModeFilter.filterPayModes, together with the parsed online time and the requested pay channel
 * code.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.basepay.bean.PayMethodBeans;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.presenter.PayMethodPresenter;
import com.brivitor.basepay.view.PayMethodView;

import java.util.List;

import app.core.PayModeFilter;

public class PayMethodPresenterImp extends PayMethodPresenter {

    @Override
    @SuppressWarnings({"ConstantConditions","ResultOfMethodCallIgnored"})
    public void getPayMethodData(final Context context, final PayRequestInfo requestInfo) {
        // If requestInfo is null, the request goes out with empty strings and a quantity of 1.
        String regionCode = "", goodsId = "", couponId = "";
        long quantity = 1;
        if (requestInfo == null) {
        } else {
            regionCode = requestInfo.getRegionCode();
            goodsId = requestInfo.getGoodsId();
            couponId = requestInfo.getCouponId();
            quantity = requestInfo.getQuantity();
        }
        // The quantity is sent as text, so a quantity of 3 becomes "3".
        DataManager.INSTANCE.getPayMethodData(regionCode, goodsId, couponId, String.valueOf(quantity))
                .subscribeWith(new BaseCommonRequestResult<PayMethodBeans>(context, PayMethodBeans.class, true) {
            @Override
            public void onSuccess(PayMethodBeans data) {
                // The online time is parsed as a base-10 long before any view check, so "30"
                // yields 30. A null request, or null or non-numeric text, leaves it at 0.
                long goodsDuration = 0;
                if (requestInfo != null) {
                    try {
                        goodsDuration = Long.parseLong(requestInfo.getOnlineTime());
                    } catch (NumberFormatException ignored) {
                    }
                }
                if (getView() != null && data != null) {
                    PayMethodBeans.ResultInfoBean resultInfo = data.getResultInfo();
                    if (resultInfo != null) {
                        final List<PayMethodBeans.ResultInfoBean.PayModeListBean> payModeList = resultInfo.getPayModeList();
                        // A null result info or pay mode list leaves the view without any
                        // callback.
                        if (payModeList != null) {
                            ((PayMethodView) getView()).paymethodSuccess(
                                    PayModeFilter.filterPayModes(goodsDuration,payModeList,requestInfo == null ? "" : requestInfo.getPayChannelCode()));
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() != null) {
                    // Both failure paths reach paymethodFail with their own code and message.
                    getView().paymethodFail(errorCode, errorMessage);
                }
            }

            @Override
            public void requestFail(int failCode, String failMessage) {
                if (getView() != null) {
                    getView().paymethodFail(failCode, failMessage);
                }
            }
        });
    }
}
