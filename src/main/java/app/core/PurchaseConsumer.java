/*
 * Drains Google Play in-app purchases that were paid for but not yet settled. It does this by
 * reporting each one to the server and then consuming it. initGoogleQuery registers the shared
 * instance as a billing listener and starts billing. A successful setup triggers a purchase query.
 * onPurchasesUpdated and onPurchaseHistory feed each purchase into consumePurchase, which resolves
 * a user id and hands unacknowledged purchases to consumeAndCallback. The purchase is consumed
 * only after the server responds with success or with one of a few listed failure codes.
 */
package app.core;

import android.app.Activity;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpStringRequestResult;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayResult;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;

/**
 * Holds no instance fields, so the singleton carries no state of its own. The work is delegated to
 * GooglePayManager, PayLogger and DataManager.
 */
public class PurchaseConsumer implements BillingListener, Serializable {
    public static volatile PurchaseConsumer instance;
    /**
     * Uses double-checked locking. Because instance is volatile, a thread that skips the lock
     * still sees a fully constructed object.
     */
    public static PurchaseConsumer getInstance() {
        if (instance == null) {
            synchronized (PurchaseConsumer.class) {
                if (instance == null) {
                    instance = new PurchaseConsumer();
                }
            }
        }
        return instance;
    }
    @Override
    public void onSetupFinished(int responseCode, String debugMessage) {
        // Every handler that does work returns at once while GooglePayManager reports enabled.
        // This listener only acts when that flag is false.
        if (GooglePayManager.getInstance().isEnabled()) {
            return;
        }
        // The start event is logged in both branches, with true only when setup returned OK.
        // Purchases are queried only in the OK branch.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            //查询订单
            PayLogger.logStart(true, false, "", "s_consume_start");
            GooglePayManager.getInstance().queryPurchases(BillingClient.ProductType.INAPP, false);
        } else {
            PayLogger.logStart(false, false, "", "s_consume_start");
        }
    }

    /**
     * This callback and the other empty ones below mean the listener ignores connection state,
     * product lookups, purchase outcomes, tokens and consume results.
     */
    @Override
    public void onBillingConnected() {

    }

    @Override
    public void onBillingDisconnected() {

    }

    @Override
    public void onSetupError(int responseCode, String debugMessage) {

    }

    @Override
    public void onServiceIdle() {

    }

    @Override
    public void onProductDetails(int billingResponse, ProductDetails productDetails) {

    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        if (GooglePayManager.getInstance().isEnabled()) {
            return;
        }
        // Every updated purchase goes through the consume path before the shared manager is asked
        // to restore purchases.
        consumePurchases(purchases);
        GooglePayManager.getInstance().restorePurchases();
    }

    @Override
    public void onPayResult(PayResult result, long duration) {

    }

    @Override
    public void onPurchaseFailed(Purchase purchase, String productId, int responseCode, String debugMessage) {

    }

    @Override
    public void onPurchaseAcknowledged(Purchase purchase, String productId, String message) {

    }

    @Override
    public void onProductsLoaded(List<ProductDetails> productDetails) {

    }

    @Override
    public void onToken(String token) {


    }

    @Override
    public void onConsumeResult(int responseCode, String token) {

    }

    @Override
    public void onPurchaseHistory(List<PurchaseHistoryRecord> purchaseHistory) {
        if (GooglePayManager.getInstance().isEnabled()) {
            return;
        }

        // A null history is ignored. An empty one falls through the loop and does nothing.
        if (purchaseHistory == null) {
            return;
        }
        for (int i = 0; i < purchaseHistory.size(); i++) {
            try {
                PurchaseHistoryRecord p = purchaseHistory.get(i);
                // Rebuilds a Purchase from the record's original JSON and signature. A
                // JSONException only skips that record, and the loop goes on with the next one.
                Purchase purchase = new Purchase(p.getOriginalJson(), p.getSignature());
                PayLogger.log(false, purchase.getProducts().get(0) + "", purchase.getOrderId() + "", purchase.getPurchaseToken() + "", "", 8000, "s_consume_history_" + purchase.getPurchaseState());

                consumePurchase(purchase);
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

    }

    public void consumePurchase(Purchase p) {
        try {

            String uid = p.getAccountIdentifiers().getObfuscatedProfileId();
            if (StringUtils.isEmpty(uid)) {
                uid = MmkvStore.getString2(p.getOrderId(), "");
            }
            if (StringUtils.isEmpty(uid)) {
                uid = "";
            }
            // Purchases that are both in the PURCHASED state and acknowledged are only logged with
            // code 8001. Every other case is logged with 8002 and sent to the server, including
            // purchases not yet in the PURCHASED state.
            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED && p.isAcknowledged()) {
                PayLogger.log(false, p.getProducts().get(0), uid, p.getOrderId(), "", 8001, "s_consume_isAcknowledged_" + p.isAcknowledged());

            } else {
                PayLogger.log(false, p.getProducts().get(0), uid, p.getOrderId(), "", 8002, "s_consume_isAcknowledged_" + p.isAcknowledged());
                consumeAndCallback(p, uid, BillingClient.ProductType.INAPP);
            }
        } catch (Throwable e) {

            // Any failure while resolving or dispatching is logged with code 8004 and the
            // exception message instead of being thrown.
            PayLogger.log(false, p.getProducts().get(0), "", p.getOrderId(), "", 8004, "s_consume_isAcknowledged_" + p.isAcknowledged() + "_error_" + e.getMessage());
        }

    }

    /**
     * A null list is ignored. An empty list only logs "s_consume_none".
     */
    public void consumePurchases(List<Purchase> purchases) {
        if (purchases == null) {
            return;
        }
        if (purchases.size() == 0) {
            PayLogger.log(false, "", "", "", "", 0, "s_consume_none");
        }
        for (int i = 0; i < purchases.size(); i++) {
            // Each purchase is guarded on its own, so one failing purchase does not stop the rest
            // of the list.
            try {
                Purchase p = purchases.get(i);
                consumePurchase(p);
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
    }

    public void initGoogleQuery(Activity activity) {
        // Billing is set up only for the global package; other channels only log and skip.
        if (ChannelManager.getInstance().isGlobalPackage()) {
            LoggerDebug.i("pay_log_silence", "初始化谷歌查询");
            // The listener is added before initBilling, so setup callbacks for that initialization
            // can reach onSetupFinished.
            GooglePayManager.getInstance().addListener(this);
            GooglePayManager.getInstance().initBilling(activity);
        } else {
            LoggerDebug.i("pay_log_silence", "不初始化谷歌查询");
        }

    }


    public void release() {
        GooglePayManager.getInstance().release();
    }

    public void consumeAndCallback(final Purchase p, final String uid, final String productType) {
        // productId stays "" when the purchase lists no products, so the server call still goes
        // out.
        String productId = "";
        try {
            productId = p.getProducts().get(0);
        } catch (Throwable e) {
            LoggerDebug.i(e.toString());
        }
        DataManager.INSTANCE.callbackServerConsume(productId, uid, p.getOrderId(), AppStartHelper.INSTANCE.getApplication().getPackageName(), productType, p.getPurchaseToken(), p.getAccountIdentifiers().getObfuscatedProfileId())
                .subscribeWith(new HttpStringRequestResult(null, false) {
            @Override
            public void onError(int errorCode, String errorMsg) {

                // On this error path the purchase is only logged and not consumed, so a later
                // query pass can send it again.
                LoggerDebug.i("pay_log_silence", "++++++++++回调失败1+++++++++++" + errorCode);


            }

            @Override
            public void onSuccess(HttpStringBean yReadResult) {

                //success 消耗掉
                GooglePayManager.getInstance().consumePurchase(false, p, uid, "s_consume_callback_success");
                LoggerDebug.i("pay_log_silence", "++++++++++回调成功+++++++++++");

            }

            @Override
            public void requestFail(int code, String msg) {
                LoggerDebug.i("pay_log_silence", "++++++++++回调失败2+++++++++++" + code);
                // Codes 3001, 1, 3002 and 3004 are treated like success: the purchase is consumed
                // and logged with 6000. Code 3003 and every other code are only logged with 6002
                // and leave the purchase unconsumed.
                if (code == 3001 || code == 1 || code == 3002 || code == 3004) {
                    GooglePayManager.getInstance().consumePurchase(false, p, uid, "s_consume_callback_fail_but_real_" + code);
                    PayLogger.log(false, p.getProducts().get(0), uid, p.getOrderId(), "", 6000, "s_consume_callback_success_" + code);
                } else if (code == 3003) {
                    PayLogger.log(false, p.getProducts().get(0), uid, p.getOrderId(), "", 6002, "s_consume_callback_id_null_" + code);
                } else {
                    PayLogger.log(false, p.getProducts().get(0), uid, p.getOrderId(), "", 6002, "s_consume_callback_fail_" + code);

                }
            }
        });
    }
}
