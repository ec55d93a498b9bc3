/*
 * Wraps the Play Billing client to connect, look up one product, launch its purchase, then
 * acknowledge and consume it, reporting the steps to one PayResponeListener. initPay must run
 * first: it builds the client with this object as purchase listener and records the connection
 * outcome in a shared PayStatusRespone. checkGooglePay reads that status, and
 * executeServiceRequest and consumeAsync act only when it holds PAY_OK. queryShopBuy looks up a
 * SKU, remembers it and calls launchBuy for the match; Play then reports the outcome through
 * onPurchasesUpdated. acKnowShop acknowledges a purchase and consumes it two seconds later, and
 * destoryPay ends the connection.
 */
package com.brivitor.global.pay;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basecomp.constant.AppConstant;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.brivitor.global.R;
import com.brivitor.report.log.PayLogReportManmager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;

public class GooglePayManager implements PurchasesUpdatedListener {
    private static final String TAG = "pay_log";
    /**
     * Created by initPay; queryShopBuy throws, the query methods fail fast and consumeAsync
     * returns when it is still null, while acKnowShop uses it unchecked.
     */
    private BillingClient mBillClient;
    /**
     * Activity from the latest initPay, used for string resources inside callbacks and for the
     * application context when clearing SpCache after consumption.
     */
    private Activity mActivity;

    private PayResponeListener payResponeListener;
    /**
     * Single status object, created lazily by setPayStatus and mutated in place afterwards.
     */
    private PayStatusRespone mPayStatusRespone;
    //当前选中的商品id
    private String mCurrentShopId;

    //pay env prepared
    public void initPay(Activity mActivity, boolean isInitService) {
        if (payResponeListener != null)
            payResponeListener.preInitPay();

        this.mActivity = mActivity;

        // Status 999 stays until the setup callback overrides it, so checkGooglePay returns false
        // while the connection is being set up.
        setPayStatus(PayStatusCode.PAINT_INIT_UNNOT, "have not read to Pay");

        LoggUtils.i(TAG, "开始初始化谷歌支付......");
        // Passing this as the listener routes every purchase outcome from this client to
        // onPurchasesUpdated.
        mBillClient = BillingClient.newBuilder(mActivity)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LoggUtils.i(TAG, "初始化谷歌支付:  " + billingResult.getDebugMessage() + "  " + billingResult.getResponseCode());
                String errMsg = mActivity.getResources().getString(R.string.googel_error);
                // Each listed setup code is mapped to a PayStatusCode, stored, then forwarded with
                // the library's debug message; for example BILLING_UNAVAILABLE is stored as status
                // 3 with the googel_error string.
                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.ERROR:
                        setPayStatus(PayStatusCode.PAY_API_ERROR, errMsg);
                        if (payResponeListener != null)
                            payResponeListener.initPayResult(PayStatusCode.PAY_API_ERROR,
                                    (billingResult == null ? errMsg : billingResult.getDebugMessage()));
                        break;
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                        setPayStatus(PayStatusCode.PAY_DEVELOPER_ERROR, errMsg);
                        if (payResponeListener != null)
                            payResponeListener.initPayResult(PayStatusCode.PAY_DEVELOPER_ERROR,
                                    (billingResult == null ? errMsg : billingResult.getDebugMessage()));

                        break;
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                        setPayStatus(PayStatusCode.PAY_BILLING_UNAVAILABLE, errMsg);
                        if (payResponeListener != null)
                            payResponeListener.initPayResult(PayStatusCode.PAY_BILLING_UNAVAILABLE,
                                    (billingResult == null ? errMsg : billingResult.getDebugMessage()));
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                        setPayStatus(PayStatusCode.SERVICE_UNAVAILABLE, errMsg);
                        if (payResponeListener != null)
                            payResponeListener.initPayResult(PayStatusCode.SERVICE_UNAVAILABLE,
                                    (billingResult == null ? errMsg : billingResult.getDebugMessage()));
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                        setPayStatus(PayStatusCode.PAY_SERVICE_DISCONNECTED, errMsg);
                        if (payResponeListener != null)
                            payResponeListener.initPayResult(PayStatusCode.PAY_SERVICE_DISCONNECTED,
                                    (billingResult == null ? errMsg : billingResult.getDebugMessage()));
                        break;
                    case BillingClient.BillingResponseCode.OK:
                        setPayStatus(PayStatusCode.PAY_OK, "pay continue...");
                        if (payResponeListener != null)
                            payResponeListener.initPayResult(PayStatusCode.PAY_OK, "pay continue...");
                        break;
                    // Unlisted codes are passed to the listener raw and leave the stored status
                    // unchanged, normally still 999, which keeps checkGooglePay false.
                    default:
                        if (payResponeListener != null) {
                            payResponeListener.initPayResult(billingResult.getResponseCode(),
                                    (billingResult == null ? errMsg : billingResult.getDebugMessage()));
                        }
                        break;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Stores status 100, so checkGooglePay fails until initPay runs again and setup
                // returns OK.
                setPayStatus(PayStatusCode.PAY_SERVICE_DISCONNECT,
                        mActivity.getResources().getString(R.string.googel_error));
                LoggUtils.i(TAG, "初始化谷歌 失败 ；连接断开!!!");
                if (payResponeListener != null) {
                    payResponeListener.payServiceDisconnect();
                }
            }
        });
    }

    /**
     * Updating the existing object keeps any reference already returned by getmPayStatusRespone
     * current.
     */
    public void setPayStatus(int code, String msg) {
        if (mPayStatusRespone != null) {
            mPayStatusRespone.setCode(code);
            mPayStatusRespone.setMsg(msg);
        } else {
            mPayStatusRespone = new PayStatusRespone(code, msg);
        }
    }

    public PayStatusRespone getmPayStatusRespone() {
        return mPayStatusRespone;
    }

    public void setPayResponeListener(PayResponeListener payResponeListener) {
        this.payResponeListener = payResponeListener;
    }

    /**
     * 根据skuId查询可以购买的商品
     *
     * @param skuId:购买的商品
     */
    public void queryShopBuy(final Activity activity, final String skuId, String type, String userId, String outOrderId) {
        // Missing client or empty SKU throws instead of notifying the listener, so initPay must
        // run first.
        if (mBillClient == null)
            throw new IllegalArgumentException("先初始化谷歌支付环境！mBillClient为空");

        if (StringUtil.isEmpty(skuId))
            throw new IllegalArgumentException("必须指定购买的商品");
        // Remembered so onPurchasesUpdated can name the item when Play reports it as already
        // owned.
        mCurrentShopId = skuId;
        // A client that is not ready is only reported to the listener as PAY_INIT_FAIL; the lookup
        // below is still sent.
        if (!mBillClient.isReady()) {
            LoggUtils.i(TAG, "还没初始化成功 需要再次初始化");
            if (payResponeListener != null) {
                payResponeListener.initPayResult(PayStatusCode.PAY_INIT_FAIL, "googpe pay init again!");
            }
        }

        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        SkuDetailsParams.Builder queryBillParams = SkuDetailsParams.newBuilder();
        queryBillParams.setSkusList(skuList).setType(type);
        mBillClient.querySkuDetailsAsync(queryBillParams.build(),
                new SkuDetailsResponseListener() {
                    //Called to notify that an update to sku details has been requested.
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        LoggUtils.i("");
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (skuDetailsList != null) {
                                // An OK result with an empty list reports a null product, and
                                // since the loop then visits nothing, no purchase starts.
                                if (skuDetailsList.size() == 0 && payResponeListener != null) {
                                    payResponeListener.queryShopResult(billingResult.getResponseCode(), null);
                                }
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    // Only entries whose id equals the requested SKU are reported
                                    // and passed to launchBuy; other entries are just logged.
                                    if (skuDetails.getSku().equals(skuId)) {
                                        if (payResponeListener != null) {
                                            payResponeListener.queryShopResult(billingResult.getResponseCode(), skuDetails);
                                        }
                                        launchBuy(activity, skuDetails, userId, outOrderId);
                                    }
                                    LoggUtils.i(TAG, "查询到的商品：" + skuDetails.getSku() + "   " + skuDetails.getPrice());
                                }
                            } else {
                                // A null list despite OK status is reported through payError with
                                // the pay_fail string.
                                LoggUtils.i(TAG, "查询的商品为null， 一般是启动谷歌服务失败导致的");
                                if (payResponeListener != null) {
                                    payResponeListener.payError(billingResult.getResponseCode(), mActivity.getResources().getString(R.string.pay_fail));
                                }
                            }
                        } else if (payResponeListener != null) {
                            // A failed lookup produces two callbacks in order: payError, then
                            // queryShopResult with a null product.
                            payResponeListener.payError(billingResult.getResponseCode(), mActivity.getResources().getString(R.string.pay_fail));
                            payResponeListener.queryShopResult(billingResult.getResponseCode(), null);
                        }
                    }
                });
    }

    /**
     * 调用google pay
     * 创建购买信息并发起网络支付
     */
    public void launchBuy(Activity activity, SkuDetails skuDetails, String userId, String outOrderId) {
        try {
            // userId and outOrderId are attached to the purchase through the flow's account and
            // profile id fields.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().
                    setSkuDetails(skuDetails).
                    setObfuscatedAccountId(userId).//accountId：用户账号
                            setObfuscatedProfileId(outOrderId).
                            build();

            LoggUtils.i(TAG, "开始商品购买");
            mBillClient.launchBillingFlow(activity, flowParams);
        } catch (Exception e) {
            // Only exceptions thrown while building or launching the flow land here; the purchase
            // outcome itself arrives later in onPurchasesUpdated.
            if (payResponeListener != null) {
                payResponeListener.payFail(PayStatusCode.PAY_PROCESS_FAIL, "call buy process fail:" + e.getMessage());
            }
            e.printStackTrace();
            LoggUtils.i(TAG, "商品购买 吊起 失败：" + e.toString());
        }
    }

    /**
     * Implement this method to get notifications for purchases updates. Both purchases initiated by
     * your app and the ones initiated by Play Store will be reported here. 更新购买信息
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        LoggUtils.i(TAG, "onPurchasesUpdated:" + billingResult.getDebugMessage() + " ________ " + billingResult.getResponseCode());
        // Maps the result to one listener callback: OK passes the purchase list, which may be
        // null; USER_CANCELED calls cancelPay; ITEM_ALREADY_OWNED passes mCurrentShopId; every
        // other code becomes payError.
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                if (payResponeListener != null) {
                    payResponeListener.paySuccessed(purchases);
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                if (payResponeListener != null) {
                    payResponeListener.cancelPay();
                }
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                if (payResponeListener != null) {
                    payResponeListener.shopAleadOwn(mCurrentShopId);
                }
                break;
            default:
                if (payResponeListener != null) {
                    payResponeListener.payError(billingResult.getResponseCode(), mActivity.getResources().getString(R.string.pay_fail));
                }
                break;
        }
        // Logging only; the list is null for some results.
        if (purchases != null)
            for (Purchase purchase : purchases) {
                LoggUtils.i(TAG, "更新商品：" + purchase.getSku() + "   " + purchase.getOriginalJson() + purchase.getPurchaseState());
            }
    }

    //pay is work ok , need not care
    public boolean checkGooglePay() {

        // Ready only when the client exists and the last stored status is PAY_OK; for example,
        // status 100 after a disconnect yields false.
        if (mBillClient == null) {
            return false;
        }
        if (getmPayStatusRespone() == null) {
            return false;
        }
        //如果初始化失败就不继续了
        return getmPayStatusRespone().getCode() == PayStatusCode.PAY_OK;
    }

    public void queryPurchase() {
        // Uses the listener set through setPayResponeListener; if none is set, the query still
        // runs but reports nothing.
        queryPurchase(payResponeListener);
    }

    public void queryPurchaseHistory() {
        queryPurchaseHistory(payResponeListener);
    }

    ///query google pay ower shop
    public void queryPurchase(final PayResponeListener payResponeListener) {
        // Throws if initPay never ran; otherwise the work is skipped silently unless
        // checkGooglePay passes.
        Objects.requireNonNull(mBillClient, "BillingClient对象为空！！！");
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                LoggUtils.i(TAG, "购买过的商品0：" + Thread.currentThread().getName());

                // BillingClient.SkuType.INAPP：一次性购买的商品
                Purchase.PurchasesResult purchasesResult = mBillClient.queryPurchases(BillingClient.SkuType.INAPP);

                if (purchasesResult != null) {
                    LoggUtils.i(TAG, "购买过的商品1：" + purchasesResult.getBillingResult());
                    LoggUtils.i(TAG, "购买过的商品2：" + purchasesResult.getPurchasesList());
                }
                if (payResponeListener != null && purchasesResult != null) {
                    LoggUtils.d(TAG, "回调购买的商品111：" + purchasesResult.toString());
                    // The purchase list is handed over as it comes from the result and may be
                    // null.
                    payResponeListener.queryOwnShops(purchasesResult.getPurchasesList());
                }
            }
        });

    }

    ///query google pay ower shop
    public void queryPurchaseHistory(final PayResponeListener payResponeListener) {
        Objects.requireNonNull(mBillClient, "BillingClient对象为空！！！");
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                LoggUtils.i(TAG, "购买过的商品0：" + Thread.currentThread().getName());

                // BillingClient.SkuType.INAPP：一次性购买的商品
                mBillClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                        LoggUtils.i(TAG, "购买过的商品0：" + Thread.currentThread().getName());

                        if (billingResult != null) {
                            LoggUtils.i(TAG, "购买过的商品1：" + billingResult.toString() + "  " + purchaseHistoryRecordList);
                        }
                        if (payResponeListener != null && purchaseHistoryRecordList != null) {
                            LoggUtils.d(TAG, "回调购买的商品111：" + purchaseHistoryRecordList.toString());
                            payResponeListener.queryOwnShopsHistory(purchaseHistoryRecordList);
                        }
                    }
                });
            }
        });
    }

    public void executeServiceRequest(Runnable runnable) {
        // Runs the request at once on the calling thread when ready; otherwise it is dropped with
        // no callback, so callers get no signal that nothing happened.
        if (checkGooglePay()) {
            runnable.run();
        }
    }

    public void consumeAsync(boolean isInitCall, Purchase purchase) {
        // Empty payload and apiCode only change what is reported and passed to callbacks, not the
        // consumption itself.
        consumeAsync(isInitCall, purchase, "", "");
    }

    /**
     * after purchase success ,do it
     */
    public void consumeAsync(final boolean isInitCall, final Purchase purchase, final String payLoad, final String apiCode) {
        // Null client, null purchase or a not-ready status all return without any callback or
        // report.
        if (mBillClient == null) {
            return;
        }
        if (purchase == null) {
            return;
        }
        if (!checkGooglePay()) {
            return;
        }
        // Consumption needs only the purchase token; the other arguments feed reporting and
        // callbacks.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        mBillClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                // Both branches report through PayLogReportManmager with isInitCall, SKU, payload
                // and order id; on failure the response code and debug message are appended to
                // apiCode.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //消耗成功
                    PayLogReportManmager.consumeResult(isInitCall, purchase.getSku(), payLoad,
                            purchase.getOrderId(), AppConstant.mPadCode, 7000, apiCode);
                    if (payResponeListener != null) {
                        payResponeListener.consumeAsyncSuccess(purchase, payLoad, outToken);
                        try {
                            // The cache entry keyed by order id is removed only when a listener
                            // exists, and any error from that removal is ignored.
                            SpCache.getInstance(mActivity.getApplicationContext()).remove(purchase.getOrderId());
                        } catch (Exception e) {
                        }
                    }
                } else {
                    PayLogReportManmager.consumeResult(isInitCall, purchase.getSku(), payLoad,
                            purchase.getOrderId(), "", 7002, apiCode + "_" +
                                    billingResult.getResponseCode() + billingResult.getDebugMessage());
                    if (payResponeListener != null) {
                        payResponeListener.consumeAsyncFail(purchase, payLoad, billingResult.getResponseCode(), "消耗失败");
                    }
                }
            }
        });
    }

    /**
     * 确认订单，2 秒后再消耗该商品
     */
    public void acKnowShop(final Purchase purchase, final String payLoad) {
        // Assumes initPay has run and purchase is non-null; neither is checked before the token is
        // read.
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        mBillClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                LoggUtils.i(TAG, "订单确认：" + billingResult.getResponseCode() + "   " + billingResult.getDebugMessage());
                // Consumption follows 2000 ms later whatever the acknowledge code was, posted to
                // the looper of the thread delivering this callback, and is reported with
                // isInitCall false and an empty apiCode.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        consumeAsync(false, purchase, payLoad, "");
                    }
                }, 2000);
            }
        });
    }

    public void acKnowShop(final Purchase purchase) {
        acKnowShop(purchase, "");
    }

    /**
     * Ends the billing client connection.
     */
    public void destoryPay() {
        // Only ends the connection; the client reference and stored status are left as they are.
        if (mBillClient != null) {
            mBillClient.endConnection();
        }
    }
}
