/*
 * Silently cleans up Google Play purchases that were never consumed. checkUnConsumeAsy initializes
 * a GooglePayManager, and its listener continues only when init returns code 0: it queries owned
 * purchases, passes them to consumeAsySilent, then queries purchase history for reporting.
 * consumeAsySilent works out a local order id for each purchase and calls callbackServerConsume.
 * That method posts the purchase to the payment server and, depending on the reply, asks the same
 * manager to consume it. The activity and manager are captured by every callback, so each step
 * runs only after the previous asynchronous result arrives.
 */
package com.brivitor.global.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.report.log.PayLogReportManmager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import brivitor.netlibrary.cache.SpCache;

public class GoogleComsumeSilentHelper {
    /**
     * Log tag used by only some of the debug lines in the server callback; the others log without
     * a tag.
     */
    private static final String TAG = "pay_log";

    /**
     * 检查需要消耗订阅
     */
    public static void checkUnConsumeAsy(final Activity activity){
        // A new manager is created for each check, and the listener set below is the only one this
        // flow installs on it.
        final GooglePayManager payManager = new GooglePayManager();
        payManager.setPayResponeListener(new PayResponeListener() {
            @Override
            public void payFail(int responeCode, String desc) {

            }

            @Override
            public void preInitPay() {

            }

            @Override
            public void initPayResult(int responseCode, String msg) {
                // Only response code 0 continues to the purchase query; any other code is reported
                // as a failed start and the flow ends here.
                if (responseCode == 0) {
                    PayLogReportManmager.reportInitPayResult(true, false, "", "s_consume_start");
                    payManager.queryPurchase();
                } else {
                    PayLogReportManmager.reportInitPayResult(false, false, "", "s_consume_start");
                }
            }

            @Override
            public void queryShopResult(int responseCode, SkuDetails skuDetails) {

            }

            @Override
            public void shopAleadOwn(String orderId) {

            }

            @Override
            public void paySuccessed(List<Purchase> purchaseList) {

            }

            @Override
            public void queryOwnShops(List<Purchase> purchaseList) {
                //先消耗对应的订阅
                consumeAsySilent(activity, payManager, purchaseList);
                // History is queried right after the server calls are started, not after they
                // finish, because consumeAsySilent only launches asynchronous requests.
                payManager.queryPurchaseHistory();
            }

            @Override
            public void queryOwnShopsHistory(List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                // A null history list ends the flow without reporting; an empty one simply loops
                // zero times.
                if (purchaseHistoryRecordList == null){
                    return;
                }
                // 上报历史购买记录
                Purchase purchase;
                for (int i = 0; i < purchaseHistoryRecordList.size(); i++) {
                    try {
                        PurchaseHistoryRecord historyRecord = purchaseHistoryRecordList.get(i);
                        // Rebuilds a Purchase from the record's original JSON and signature so the
                        // usual getters can be used; a record whose JSON fails to parse is skipped
                        // by the catch and the loop goes on.
                        purchase = new Purchase(historyRecord.getOriginalJson(), historyRecord.getSignature());
                        // Each record is reported with code 8000 and a tag ending in its purchase
                        // state, e.g. state 1 gives "s_consume_history_1".
                        PayLogReportManmager.consumeResult(false, "" + purchase.getSku(), "" + purchase.getOrderId(),
                                "" + purchase.getPurchaseToken(), "", 8000, "s_consume_history_" + purchase.getPurchaseState());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void consumeAsyncSuccess(Purchase purchase, String comConsumeBtnString, String orderId) {

            }

            @Override
            public void consumeAsyncFail(Purchase purchase, String desc, int errorCode, String orderId) {

            }

            @Override
            public void cancelPay() {

            }

            @Override
            public void payError(int resultCode, String orderId) {

            }

            @Override
            public void payServiceDisconnect() {

            }

        });
        // Nothing in the listener runs until this call initializes the manager and it answers
        // through initPayResult.
        payManager.initPay(activity, true);
    }

    /**
     * 消耗掉未消耗的订阅
     * @param activity
     * @param payManager
     * @param purchaseList
     */
    public static void consumeAsySilent(final Activity activity, final GooglePayManager payManager, List<Purchase> purchaseList) {
        // Any null argument returns without reporting anything.
        if (payManager == null || purchaseList == null || activity == null) {
            return;
        }
        // An empty list is reported once as "s_consume_none", and the loop below then does
        // nothing.
        if(purchaseList.size() == 0){
            PayLogReportManmager.consumeResult(false, "", "", "", "", 0, "s_consume_none");
        }
        for (int i = 0; i < purchaseList.size(); ++i) {
            Purchase purchase = null;
            try {
                purchase = purchaseList.get(i);
                //获得订单id
                //获取对应的orderId信息,从订单信息上拿orderId信息
                String orderId = purchase.getDeveloperPayload();
                // The order id comes first from the developer payload; if that is empty, the cache
                // entry stored under Google's transaction id (the purchase's getOrderId) is tried.
                if(StringUtil.isEmpty(orderId)){
                    //从sp缓存中获取对应的orderId,通过google返回的Transaction id来拿到对应的
                    String transactionId = purchase.getOrderId();
                    orderId = SpCache.getInstance(activity.getApplicationContext()).get(transactionId, "");
                }
                // Makes sure the id passed on below is at least an empty string.
                if(StringUtil.isEmpty(orderId)){
                    orderId = "";
                }
                // Logged with code 7001 before the server call; each purchase gets its own
                // request, and the surrounding catch drops an exception for one purchase without
                // stopping the others.
                PayLogReportManmager.consumeResult(false, purchase.getSku(), orderId, purchase.getOrderId(), "", 7001, "s_consume");
                //消耗掉对应的订阅，特别注意可能有多个订单需要消耗
                callbackServerConsume(activity, payManager, purchase, orderId, "inapp");
            } catch (Exception e) {
            }

        }
    }

    /**
     * 服务器回调
     */
    public static void callbackServerConsume(final Activity activity, final GooglePayManager payManager, final Purchase purchase, final String orderId, String productType) {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("subscriptionId", purchase.getSku());
        paramsMap.put("outOrderId", purchase.getOrderId());
        paramsMap.put("packageName", activity.getPackageName());
        paramsMap.put("orderId", purchase.getAccountIdentifiers().getObfuscatedProfileId());
        paramsMap.put("type", productType);
        paramsMap.put("token", purchase.getPurchaseToken());
        // Posted to the payment base URL, with the common parameters that baseParamII builds
        // around this map.
        PostRequest request = RxHttpUtils.POST("osfingerpay/pay/syntony.json?");
        request.baseUrl(BrivitorApi.BaseOsfingerPay);
        request.addParams(BrivitorApi.baseParamII(paramsMap));
        request.request(new ACallback<String>() {
            @Override
            public void onSuccess(JSONObject result) {
                LoggUtils.d("getShopsData onSuccess:" + result);
                LoggUtils.d(TAG, "Purchase successful.");
                // When the server accepts the purchase, it is consumed with the tag
                // "s_consume_callback_success".
                if (payManager != null) {
                    payManager.consumeAsync(false, purchase, orderId, "s_consume_callback_success");
                }
            }

            @Override
            public void onError(JSONObject errorResult) {
                LoggUtils.d(TAG, "getShopsData onErrorCode:" + errorResult);
                // The server's resultCode decides whether the purchase is still consumed. For
                // example, 3001 consumes it and reports 6000, while 3003 or an unlisted code only
                // reports 6002 and leaves the purchase owned.
                int result = errorResult.getInteger("resultCode");
                switch (result) {
                    case 3003:
                        // 3003 gets its own tag ending in "id_null_3003" but is otherwise handled
                        // like the default case.
                        PayLogReportManmager.consumeResult(false, purchase.getSku(), orderId, purchase.getOrderId(), "", 6002, "s_consume_callback_id_null_" + result);
                        break;
                    // 这些状态下仍然消耗掉订单
                    case 1:
                    case 3001:
                    case 3002:
                    case 3004:
                    case 3005:
                        // Although onError was called, these codes still consume the purchase and
                        // report 6000 under a "success" tag.
                        if (payManager != null) {
                            payManager.consumeAsync(false, purchase, orderId, "s_consume_callback_fail_but_real_" + result);
                        }
                        PayLogReportManmager.consumeResult(false, purchase.getSku(), orderId, purchase.getOrderId(), "", 6000, "s_consume_callback_success_" + result);
                        break;
                    default:
                        // Unlisted codes are reported with their value in the tag, e.g.
                        // "s_consume_callback_fail_500", and are not consumed.
                        PayLogReportManmager.consumeResult(false, purchase.getSku(), orderId, purchase.getOrderId(), "", 6002, "s_consume_callback_fail_" + result);
                        break;
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A transport failure is only logged: nothing is reported and the purchase is not
                // consumed, so it stays owned.
                LoggUtils.d("getShopsData onErrorCode:" + errorMsg);
            }

        });
    }

}
