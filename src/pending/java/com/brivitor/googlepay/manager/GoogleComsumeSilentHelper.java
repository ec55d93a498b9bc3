/*
 * Runs a silent background pass that finds Google Play in-app purchases not yet handled, reports
 * them to the backend and then consumes them. checkUnConsumeAsy registers this singleton as a
 * listener on GooglePayManager and starts billing setup. A successful initPayResult queries owned
 * "inapp" purchases. queryOwnShops passes them to consumeAsySilent and then asks for purchase
 * history, whose records queryOwnShopsHistory rebuilds into Purchase objects and sends through the
 * same consumeAction. consumeAction skips purchased-and-acknowledged items and sends the rest to
 * callbackServerConsume, which consumes only after server success or a listed error code. Each
 * callback step is skipped while GooglePayManager.isPaying() returns true.
 */
package com.brivitor.googlepay.manager;

import android.app.Activity;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpStringRequestResult;
import com.android.baselibrary.utils.StringUtil;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.googlepay.listener.PayResponeListener;
import com.brivitor.report.log.PayLogReportManmager;

import java.util.List;

import org.json.JSONException;

public class GoogleComsumeSilentHelper implements PayResponeListener {

    private static final String TAG = "pay_log_silence";
    /**
     * volatile makes a fully constructed instance visible to other threads as soon as the
     * reference is published by the double-checked lock below.
     */
    private static volatile GoogleComsumeSilentHelper instance;

    public static GoogleComsumeSilentHelper getInstance() {
        if (instance == null) {
            synchronized (GoogleComsumeSilentHelper.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new GoogleComsumeSilentHelper();
                }
            }
        }
        return instance;
    }

    private GoogleComsumeSilentHelper() {

    }


    /**
     * Non-Google channels do nothing here: no listener is added and no query follows. On Google
     * builds the chain continues in initPayResult.
     */
    public void checkUnConsumeAsy(Activity activity) {
        if (ChannelManager.getInstance().isGoogleApp()) {
            LoggerDebug.i(TAG, "初始化谷歌查询");
            GooglePayManager.getInstance().addPayNotify(this);
            GooglePayManager.getInstance().initPay(activity);
        }else{
            LoggerDebug.i(TAG, "不初始化谷歌查询");
        }
    }


    /**
     * 消耗自己已拥有的shops
     *
     * @param purchases
     */
    public void consumeAsySilent(List<Purchase> purchases) {
        // A null list returns without any report, while an empty list reports "s_consume_none"
        // once and then loops zero times.
        if (purchases == null) {
            return;
        }
        if (purchases.size() == 0) {
            PayLogReportManmager.consumeResult(false,"","","","",0,"s_consume_none");
        }
        for (int i = 0; i < purchases.size(); i++) {
            // Each purchase has its own try, so one that throws is logged and the remaining ones
            // are still processed.
            try {
                Purchase purchase = purchases.get(i);
                consumeAction(purchase);
            } catch (Throwable throwable) {
                LoggerDebug.e(throwable.toString());
            }
        }
    }


    public void consumeAction(Purchase purchase) {
        try {

            String mOrderNo =  purchase.getAccountIdentifiers().getObfuscatedProfileId();
            if (StringUtil.isEmpty(mOrderNo)){
                mOrderNo = SPCacheManager.getInstance().get(purchase.getOrderId(),"");
            }
            if (StringUtil.isEmpty(mOrderNo)){
                mOrderNo = "";
            }
            // Only a purchase that is both PURCHASED and acknowledged stops here with report 8001.
            // Pending or unacknowledged purchases are reported as 8002 and passed to the server
            // callback.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged()){
                PayLogReportManmager.consumeResult(false,purchase.getSkus().get(0),mOrderNo,purchase.getOrderId(),"",8001,"s_consume_isAcknowledged_" + purchase.isAcknowledged());
            }else {
                String mSkuId = purchase.getSkus().get(0);
                String orderId = purchase.getOrderId();
                PayLogReportManmager.consumeResult(false,mSkuId,mOrderNo,orderId,"",8002,"s_consume_isAcknowledged_" + purchase.isAcknowledged());
                callbackServerConsume(purchase, mOrderNo, "inapp");
            }

        } catch (Throwable throwable) {
            // Any exception thrown by the lookups, reporting or callback setup above is reported
            // here as code 8004 with the exception message.
            PayLogReportManmager.consumeResult(false,purchase.getSkus().get(0),"",purchase.getOrderId(),"",8004,"s_consume_isAcknowledged_" + purchase.isAcknowledged() + "_error_" + throwable.getMessage());
        }
    }


    /**
     * 回调服务端，成功后消耗
     */
    public void callbackServerConsume(Purchase purchase, String orderNo, String prodctType) {
        String mSkuId = "";
        // If getProducts() is empty, get(0) throws, the throw is only logged, and the request goes
        // out with an empty SKU.
        try{
            mSkuId = purchase.getProducts().get(0);
        }catch (Throwable throwable){
            LoggerDebug.i(throwable.toString());
        }
        String orderId = purchase.getOrderId();
        String packageName = BaseApplication.getInstance().getPackageName();
        String purchaseToken = purchase.getPurchaseToken();
        String obfuscatedProfileId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
        DataManager.INSTANCE.callbackServerConsume(mSkuId, orderNo, orderId, packageName, prodctType, purchaseToken, obfuscatedProfileId).subscribeWith(new HttpStringRequestResult(null, false) {
            @Override
            public void onSuccess(HttpStringBean httpBean) {
                // Consumption follows only after the server accepts the callback.
                GooglePayManager.getInstance().consumeAsync(false,purchase, orderNo,"s_consume_callback_success");
                LoggerDebug.i(TAG,"++++++++++回调成功+++++++++++");
            }

            @Override
            protected void onError(int code, String message) {
                // This error path only logs, so the purchase stays unconsumed.
                LoggerDebug.i(TAG,"++++++++++回调失败1+++++++++++" + code);
            }

            @Override
            public void requestFail(int errCode, String errMsg) {
                LoggerDebug.i(TAG,"++++++++++回调失败2+++++++++++" + errCode);
                // Codes 1, 3001, 3002 and 3004 still lead to consumption and a 6000 report. 3003
                // and every other code report 6002 without consuming, so the purchase stays owned
                // and can come back in a later owned-purchases query.
                switch (errCode) {
                    case 1:
                    case 3001:
                    case 3002:
                    case 3004:
                        GooglePayManager.getInstance().consumeAsync(false,purchase, orderNo,"s_consume_callback_fail_but_real_" + errCode);
                        PayLogReportManmager.consumeResult(false,purchase.getSkus().get(0),orderNo,purchase.getOrderId(),"",6000,"s_consume_callback_success_" + errCode);
                        break;
                    case 3003:
                        PayLogReportManmager.consumeResult(false,purchase.getSkus().get(0),orderNo,purchase.getOrderId(),"",6002,"s_consume_callback_id_null_" + errCode);
                        break;
                    default:
                        PayLogReportManmager.consumeResult(false,purchase.getSkus().get(0),orderNo,purchase.getOrderId(),"",6002,"s_consume_callback_fail_" + errCode);
                        break;

                }
            }
        });
    }


    @Override
    public void initPayResult(int errCode, String function) {


        // A setup code of 0 means success, which starts the owned "inapp" purchase query whose
        // result arrives in queryOwnShops. Any other code is only reported.
        if (!GooglePayManager.getInstance().isPaying()) {
            if (errCode == 0) {
                PayLogReportManmager.reportInitPayResult(true,false,"","s_consume_start");
                GooglePayManager.getInstance().queryPurchasesAsync("inapp", false);
            } else {
                PayLogReportManmager.reportInitPayResult(false,false,"","s_consume_start");
            }
        }
    }

    /**
     * This helper leaves the purchase-flow callbacks empty; only setup, owned-purchase and history
     * callbacks drive the silent pass.
     */
    @Override
    public void preInitPay() {

    }

    @Override
    public void queryShopResult(int errCode, ProductDetails productDetails) {

    }

    @Override
    public void payFail(int errType, String failMessage) {

    }

    @Override
    public void paySuccessed(List<Purchase> list) {

    }

    @Override
    public void consumeAsyncFail(Purchase purchase, String skuId, int errType, String failMessage) {
    }

    @Override
    public void consumeAsyncSuccess(Purchase purchase, String skuId, String failMessage) {
    }

    @Override
    public void payServiceDisconnect() {

    }

    @Override
    public void queryOwnShops(List<Purchase> list) {
        // Owned purchases are handled first; the history query is started afterwards, and its
        // result arrives in queryOwnShopsHistory.
        if (!GooglePayManager.getInstance().isPaying()) {
            consumeAsySilent(list);
            GooglePayManager.getInstance().queryPurchaseHistory();
        }
    }

    @Override
    public void shopAleadOwn(String skuId) {

    }

    @Override
    public void payError(int code, String message) {

    }

    @Override
    public void cancelPay() {

    }

    @Override
    public void queryOwnShopsHistory(List<PurchaseHistoryRecord> purchases) {
        // Each history record is rebuilt as a Purchase from its original JSON and signature,
        // reported as 8000 with its purchase state, and then handled by consumeAction. A record
        // whose JSON fails to parse is skipped by the per-item catch.
        if (!GooglePayManager.getInstance().isPaying()) {

            if (purchases == null) {
                return;
            }
            for (int i = 0; i < purchases.size(); i++) {
                try {
                    PurchaseHistoryRecord purchaseHistoryRecord = purchases.get(i);
                    Purchase purchase = new Purchase(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature());
                    // The "" + prefix turns a null order id or token into the text "null" rather
                    // than throwing.
                    PayLogReportManmager.consumeResult(false,""+purchase.getSkus().get(0),""+purchase.getOrderId(),""+purchase.getPurchaseToken(),"",8000,"s_consume_history_" + purchase.getPurchaseState());
                    consumeAction(purchase);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Delegates to GooglePayManager; this helper keeps no billing state of its own.
     */
    public void release() {
        GooglePayManager.getInstance().release();
    }
}
