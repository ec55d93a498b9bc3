/*
 * Declares the callbacks a Google Play Billing flow reports through: setup result, pre-setup,
 * product lookup, purchase success, failure and cancel, consumption outcome, service
 * disconnection, an already-owned product, and the results of owned-purchase and purchase-history
 * queries.
 */
package com.brivitor.googlepay.listener;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public interface PayResponeListener {
    /**
     * 初始化计费结果
     * @param function
     */
    void initPayResult(int code,String function);

    /**
     * 充值之前的预初始化
     */
    void preInitPay();

    void queryShopResult(int code, ProductDetails productDetails);

    void payFail(int errType, String failMessage);

    void paySuccessed(List<Purchase> list);

    void consumeAsyncFail(Purchase purchase, String skuId, int errType, String failMessage);

    void consumeAsyncSuccess(Purchase purchase, String skuId, String failMessage);

    void payServiceDisconnect();

    /**
     * Receives currently owned purchases; the silent helper consumes them from here and then
     * requests purchase history.
     */
    void queryOwnShops(List<Purchase> list);

    void shopAleadOwn(String skuId);

    void payError(int code, String errorMessage);

    void cancelPay();

    void queryOwnShopsHistory(List<PurchaseHistoryRecord> list);
}
