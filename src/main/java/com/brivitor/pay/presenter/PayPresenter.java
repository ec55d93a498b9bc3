/*
 * Contract for payment network calls bound to a PayView: create an order, fetch a token, and
 * report a PayPal result to the server, each answering through the view.
 */
package com.brivitor.pay.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.pay.view.PayView;

public abstract class PayPresenter extends BasePresenter<PayView> {
    /**
     * 生成支付订单
     * @param info
     */
    public abstract void generateOrders(Context context, PayRequestInfo info);

    /**
     * 请求token
     * @param code 返回码
     */
    public abstract void token(Context context, int code);

    /**
     * 回调后台
     * @param info 基础信息
     */
    public abstract void paypalTransactionService(Context context, PayRequestInfo info);
}
