/*
 * Runs one Play Billing payment from connection to consume or acknowledge, and sends each outcome
 * to a single PayCallback and to every registered BillingListener. A caller first calls
 * payWithChannel, which stores the request and callback and connects through initBilling. pay then
 * picks the product code and type and calls launchPurchase, whose product query continues in
 * ProductQueryCallback and ProductDetailsConsumer on the main thread, where the billing flow
 * starts. The client reports the result to onPurchasesUpdated, and handlePurchases matches
 * purchases by goods code and pay id on a worker thread. One shared PayResult is rewritten at each
 * step by updatePayResult and fillPayResult, so every callback sees whatever the last step wrote.
 * handlePurchase later consumes one-time items or acknowledges subscriptions, and queryPurchases
 * and restorePurchases reload purchases the user already holds.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.googlepay.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;

/**
 * Registered as the purchases listener of every client that initBilling builds, so purchase
 * updates for that client arrive at onPurchasesUpdated on this object.
 */
public class GooglePayManager implements PaymentLauncher, PurchasesUpdatedListener {
    /**
     * Only read back through isEnabled; none of the billing steps in this class check it.
     */
    public boolean enabled = false;
    /**
     * Assigned only by getInstance.
     */
    public static GooglePayManager instance = null;
    /**
     * Replaced by initBilling whenever the current client is missing or not connected.
     * launchPurchase, restorePurchases and queryPurchases throw while it is still null, so
     * initBilling has to run first.
     */
    public BillingClient billingClient;
    /**
     * Stored by initBilling and used by the connection, purchase-update and product-detail
     * callbacks to load string resources, so those callbacks depend on initBilling having run.
     */
    public Activity activity;
    /**
     * A raw list whose entries every notify method casts to BillingListener, so entries should be
     * added only through addListener. No method here removes an entry.
     */
    public List listeners =new ArrayList<>();
    /**
     * Set by payWithChannel and read both by callbacks and by the worker thread in
     * handlePurchases. While it is null, updatePayResult, handlePurchases and handlePurchase do
     * nothing.
     */
    public volatile PayRequestInfo payRequest;
    /**
     * Set by payWithChannel and cleared by release. Every use is guarded by a null check, so once
     * it is cleared, events reach only the listeners.
     */
    public PayCallback callback = null;
    /**
     * Created lazily by the first updatePayResult call that has a request. Until then
     * fillPayResult and the srcCode writes do nothing. The same instance goes to every callback,
     * so later steps overwrite fields that earlier callbacks already received.
     */
    public PayResult payResult;

    /**
     * Like every notify method below, this walks the listeners by index in the order they were
     * registered. A listener that throws stops delivery to the listeners after it, and the
     * exception reaches the caller.
     */
    public void notifyInitCode(int code, String message){
        for (int i=0;i< listeners.size();i++){
            ((BillingListener) listeners.get(i)).onSetupFinished(code,message);
        }
    }

    public void notifyUserCancel(){
        for (int i=0;i< listeners.size();i++){
            ((BillingListener) listeners.get(i)).onUserCancel();
        }
    }

    public void notifyPayFail(int code,String message){
        for (int i=0;i< listeners.size();i++){
            ((BillingListener) listeners.get(i)).onPayFail(code,message);
        }
    }

    public void notifyPayError(int code, String message){
        for (int i=0;i< listeners.size();i++){
            ((BillingListener) listeners.get(i)).onPayError(code,message);
        }
    }

    public void notifyDisconnected(){
        for (int i=0;i< listeners.size();i++){
            ((BillingListener) listeners.get(i)).onBillingDisconnected();
        }
    }

    public void notifyPurchasesLoaded(List<Purchase> purchases){
        for (int i=0;i< listeners.size();i++){
            ((BillingListener) listeners.get(i)).onPurchasesLoaded(purchases);
        }
    }

    public void notifyStart(){
        for (int i=0;i< listeners.size();i++){
            ((BillingListener) listeners.get(i)).onInitStart();
        }
    }

    /**
     * useTimeMs is an elapsed time that the caller computes, for example now minus the start time
     * passed to launchPurchase, not a timestamp.
     */
    public void notifyPayResult(PayResult result,long useTimeMs){
        for (int i=0;i< listeners.size();i++){
            ((BillingListener) listeners.get(i)).onPayResult(result,useTimeMs);
        }
    }

    /**
     * Fired by PurchaseQueryConsumer after every current-purchases query, with the list exactly as
     * the client returned it, null included.
     */
    public void notifyHistoryLoaded(List<Purchase> history){
        for (int i=0;i< listeners.size();i++){
            ((BillingListener) listeners.get(i)).onPurchasesUpdated(history);
        }
    }

    /**
     * Called only by restorePurchases, with records built from current in-app purchases.
     */
    public void notifyHistoryRecords(List<PurchaseHistoryRecord> history){
        for (int i=0;i< listeners.size();i++){

            ((BillingListener) listeners.get(i)).onPurchaseHistory(history);
        }
    }
    /**
     * The details are null when the product query itself failed, which is what
     * ProductDetailsConsumer passes in its error branch.
     */
    public void notifyProductDetails(int code, ProductDetails SubSkuDetail){
        for (int i=0;i< listeners.size();i++){
            ((BillingListener) listeners.get(i)).onProductDetails(code,SubSkuDetail);
        }
    }
    /**
     * Receives the productId field after the client reports that the item is already owned.
     */
    public void notifyOrderUpdate(String productId){
        for (int i=0;i< listeners.size();i++){
            ((BillingListener) listeners.get(i)).onOrderUpdate(productId);
        }
    }

    /**
     * The last non-empty goods id given to launchPurchase. It is what notifyOrderUpdate reports
     * when the item is already owned.
     */
    public String productId;
    /**
     * The product code that pay resolved for the current launch, after the discount and params
     * overrides.
     */
    public String goodsCode;
    /**
     * Also fired when a subscription is acknowledged; in that case the token passed is the
     * purchase's own token.
     */
    public void notifyConsumeSuccess(Purchase purchase, String skuId, String purchaseToken){
        for (int i=0;i< listeners.size();i++){
            ((BillingListener) listeners.get(i)).onPurchaseAcknowledged(purchase,skuId,purchaseToken);
        }
    }
    /**
     * The code is 3002 when the client was not ready before consuming; otherwise it is the billing
     * response code of the failed consume or acknowledge.
     */
    public void notifyConsumeFail(Purchase purchase, String skuId ,int code,String message){
        for (int i=0;i< listeners.size();i++){

            ((BillingListener) listeners.get(i)).onPurchaseFailed(purchase,skuId,code,message);
        }
    }

    /**
     * Skips null and any listener already present by equals, so registering the same object twice
     * still gives it one call per event.
     */
    public void addListener(BillingListener listener){
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Marks srcCode 1, the same mark the ITEM_ALREADY_OWNED path uses, while a fresh OK update
     * marks 0. The mark is written only when payResult already exists.
     */
    public void handleRestoredPurchases(List<Purchase> purchases){
        if (payResult != null) {
            payResult.setSrcCode(1);
        }
        handlePurchases(purchases);
    }
    /**
     * Every call starts a new thread. So onPurchased, onPurchasePending and onPayError arrive off
     * the caller's thread, and two calls can run at the same time against the same payResult.
     */
    public void handlePurchases(List<Purchase> purchases) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null or empty list is reported with code 3003. payResult only receives that
                // code if a request is already set.
                if(purchases == null || purchases.isEmpty()){
                    LoggerDebug.e("pay_log","handlePayResult purchases is null or empty");
                    updatePayResult(3003,"purchases is null");
                    if(getCallback() != null){
                        getCallback().onPayError(getPayResult());
                    }
                    return;
                }
                // Without a request there is nothing to match against, so nothing is reported.
                if(payRequest != null){
                    payRequest.getPayId();
                    // Purchases are matched against the discount goods code when the request has
                    // discounted goods, and otherwise against the plain goods code.
                    String payGoodsCode = payRequest.getGoodsCode();
                    if (payRequest.isHaveDiscountGoods()) {
                        payGoodsCode = payRequest.getDiscountGoodsCode();
                    }
                    // Every purchase is checked, and each one that contains the goods code is
                    // reported on its own. Two matching purchases therefore produce two callbacks.
                    for (int index = 0; index < purchases.size(); index++) {
                        Purchase purchase = purchases.get(index);
                        try {
                            List<String> goodsIds = purchase.getProducts();
                            if (goodsIds == null) {
                                continue;
                            }
                            for (String goodsId : goodsIds) {
                                if (goodsId.equals(payGoodsCode)) {
                                    int state = purchase.getPurchaseState();
                                    // This fills payResult for any purchase with the goods code,
                                    // even if its pay id does not match afterwards. In that case
                                    // payResult holds that purchase's details and no callback
                                    // fires.
                                    fillPayResult(purchase);
                                    if (getCallback() != null) {
                                        if (matchesPayId(purchase)) {
                                            // States 2 and 4 are reported as pending with code
                                            // 3001. Any other state is reported as purchased with
                                            // code 2000, and listeners first get the whole list.
                                            if (state != 2 && state != 4) {
                                                updatePayResult(2000, "");
                                                notifyPurchasesLoaded(purchases);
                                                getCallback().onPurchased(getPayResult());
                                            } else {
                                                updatePayResult(3001, "");
                                                getCallback().onPurchasePending(getPayResult());
                                            }
                                        }
                                    }
                                    // Stops at the first matching product id, so a purchase with
                                    // several products is reported only once.
                                    break;
                                }
                            }
                        } catch (Throwable e) {
                            updatePayResult(3003, e.getMessage());
                            if (getCallback() != null) {
                                getCallback().onPayError(getPayResult());
                            }
                        }
                    }
                }
            }
        }).start();

    }



    public final boolean matchesPayId(Purchase purchase){
        if (payRequest != null && purchase != null) {
            String payId = payRequest.getPayId();
            String purchaseId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
            return payId.equals(purchaseId);
        } else {
            return false;
        }
    }

    public final boolean containsPayId(List<Purchase> purchases) {
        if (payRequest != null && purchases != null && purchases.size() > 0) {
            Iterator iterator = purchases.iterator();

            Purchase purchase;
            // Each pass takes the next purchase and repeats while the ids differ, returning false
            // when the iterator runs out. Example: with pay id p and purchases with profile ids x
            // then p, the first pass sees x and loops, and the second sees p and returns true.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                purchase = (Purchase)iterator.next();
            } while(!payRequest.getPayId().equals(purchase.getAccountIdentifiers().getObfuscatedProfileId()));

            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks twice, once outside and once inside the class lock, so that callers racing on the
     * first call end up with a single manager.
     */
    public static GooglePayManager getInstance() {
        if (instance == null) {
            synchronized (GooglePayManager.class) {
                if (instance == null) {
                    instance = new GooglePayManager();
                }
            }
        }

        return instance;
    }
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public boolean isEnabled() {
        return enabled;
    }
    @Override
    public void pay(Context context, PayRequestInfo payRequest, PayCallback callback) {
        String orderType = payRequest.getType();
        String payGoodsCode = payRequest.getGoodsCode();
        if (payRequest.isHaveDiscountGoods()) {
            payGoodsCode = payRequest.getDiscountGoodsCode();
        }
        // Order type "5" queries subscriptions; every other type, null included, queries in-app
        // products.
        String queryType = BillingClient.ProductType.INAPP;
        if ("5".equals(orderType)) {
            queryType = BillingClient.ProductType.SUBS;
        }
        String payId = payRequest.getUserId();
        String palyName = payRequest.getPayId();
        String offerId = "";
        String basePlanCode = "";
        PayRequestInfo.ParamsBean bean = payRequest.getParams();
        // When params are present, their goods code replaces the discount or plain code chosen
        // above. They also supply the base plan and offer that findOfferToken uses to pick a
        // subscription offer.
        if(bean != null){
            basePlanCode = bean.getBasePlanCode();
            offerId = bean.getOfferId();
            payGoodsCode = bean.getGoodsCode();
        }

        // A context that is not an Activity launches nothing and reports nothing.
        if(context instanceof Activity){
            this.goodsCode = payGoodsCode;
            // The request's createPreIdTime is passed as the start time, so every elapsed time
            // reported later counts from that moment.
            launchPurchase((Activity) context,payGoodsCode,queryType, payId, palyName,basePlanCode,offerId,payRequest.getCreatePreIdTime());
        }
    }

    @Override
    public void payWithChannel(Context context, String channelCode, PayRequestInfo payRequest, PayCallback callback) {
        // Starts a payment by storing the request and callback that every later step reads and
        // then connecting. A context that is not an Activity leaves the previous request and
        // callback in place.
        LoggerDebug.i("pay_log","开始初始化 google2");
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            this.payRequest = payRequest;
            this.callback = callback;
            initBilling(activity);
        }
    }



    @Override
    public void release() {
        // Ends the connection only when the client is ready. It also drops the callback so that
        // late billing events reach only the listeners; the listeners and payResult remain.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        if (getCallback() != null) {
            callback = null;
        }
    }

    public PayCallback getCallback() {
        return callback;
    }

    public PayResult getPayResult() {
        return payResult;
    }



    /**
     * Copies the purchase's ids, token, package and product into payResult. It never creates
     * payResult, so it does nothing before updatePayResult has run with a request.
     */
    public void fillPayResult(Purchase purchase){
        if(payResult!=null){
            String gppPayId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
            String gppOrderId = purchase.getOrderId();
            // The subscription id defaults to the request's goods code and is replaced by the
            // purchase's first product. If there is no first product, the exception is logged and
            // the default stays.
            String goodsCode = payRequest.getGoodsCode();
            try {
                goodsCode = purchase.getProducts().get(0);
            }catch (Throwable e){
                LoggerDebug.i("pay_log",e.toString());
            }
            payResult.setGoodsOptionsTypeValueJson(payRequest.getGoodsOptionsTypeValueJson());
            payResult.setPayId(gppPayId);
            payResult.setOutOrderId(gppOrderId);
            payResult.setToken(purchase.getPurchaseToken());
            // Sets code 0 and the success text. In handlePurchases, updatePayResult runs right
            // after this and replaces them with its own status, such as 2000.
            payResult.setCode(0);
            payResult.setMsg("pay success");
            payResult.setPayObject(purchase);
            payResult.setPackageName(purchase.getPackageName());
            payResult.setSubscriptionId(goodsCode);
        }
    }

    /**
     * Does nothing while the request is null. So early codes, such as initBilling's 999, are
     * recorded only after payWithChannel has set a request.
     */
    public void updatePayResult(int code,String msg){
        if (payRequest != null) {
            String orderId = payRequest.getOrderId();
            String orderType = payRequest.getType();
            String payChannel = payRequest.getPayChannelCode();
            // Creates the result on first use. Each later call overwrites only the status, order,
            // type, channel and time fields, and keeps what fillPayResult wrote.
            if (payResult == null) {
                payResult = new PayResult();
            }

            payResult.setCode(code);
            payResult.setMsg(msg);
            payResult.setOrderId(orderId);
            payResult.setType(orderType);
            payResult.setPayMethodCode(payChannel);
            payResult.setPayChannel(payRequest.getPayChannelCode());
            payResult.setTimestamp(System.currentTimeMillis());
        }
    }

    /**
     * Called on the main thread by ProductDetailsConsumer once the requested product is found.
     * onLaunchResult receives only the response to the launch call; the purchase result arrives
     * later in onPurchasesUpdated.
     */
    public void launchBillingFlow(final Activity activity, ProductDetails product, String payId, String palyName,String basePlanCode,String offerId,String queryType, long useTimeMs){
        if(getCallback() !=null){
            getCallback().onLaunchStart(useTimeMs);
        }
        try {
            // Computed for every product type, but the offer token is attached only when queryType
            // is not the INAPP constant that pay passes for one-time products.
            String transactionStr = findOfferToken(product,basePlanCode,offerId);
            BillingFlowParams.ProductDetailsParams productDetailsParams;
            if(BillingClient.ProductType.INAPP == queryType){
                productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product).build();
            }else{
                productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product)
                        .setOfferToken(transactionStr)
                        .build();
            }
            // Tags the flow with the account and profile ids so that the purchases it returns can
            // be matched to this request later.
            BillingFlowParams billingParam = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(ImmutableList.of(productDetailsParams)).setObfuscatedAccountId(payId)
                    .setObfuscatedProfileId(palyName)
                    .build();

            LoggerDebug.i("pay_log","开始商品购买："+payId+"  "+palyName);

            // If the client dropped after the product query, listeners get 777 and the launch is
            // reported as failed without opening the billing screen.
            if (billingClient.isReady()) {
                BillingResult preResult = billingClient.launchBillingFlow(activity, billingParam);
                if(preResult != null){
                    onLaunchResult(preResult.getResponseCode(), preResult.getDebugMessage(),useTimeMs);
                }
            } else {
                String launchMsg = "pay not ready";
                notifyPayError(777,"call buy process fail");
                onLaunchResult(777, launchMsg, useTimeMs);
            }
        } catch (Exception e) {
            // Any exception while building the params or launching is reported as -2 to payResult,
            // the listeners and the launch callback.
            updatePayResult(-2,"call buy process fail:"+e.getMessage());
            notifyPayError(-2,"call buy process fail:"+e.getMessage());
            onLaunchResult(-2, "call buy process fail:"+e.getMessage(), useTimeMs);
            e.printStackTrace();
            LoggerDebug.i("pay_log","商品购买 吊起 失败："+e.toString());
        }
    }



    /**
     * 按 basePlanId 和 offerId 查找对应的 OfferToken
     */
    public String findOfferToken(ProductDetails product,String basePlanId,String offerId){
        // Stays an empty string when nothing applies, for example when the product has no
        // subscription offers.
        String transaction = "";
        List<ProductDetails.SubscriptionOfferDetails> offerDetails = product.getSubscriptionOfferDetails();
        if(offerDetails != null){
            for (int i = 0; i < offerDetails.size(); i++) {
                ProductDetails.SubscriptionOfferDetails detail = offerDetails.get(i);
                String baseId = detail.getBasePlanId();
                String offerIds = detail.getOfferId();
                // Offers are matched only when a base plan is given. With an offer id, both the
                // plan and the offer must match; without one, the first offer on that base plan
                // wins.
                if(!TextUtils.isEmpty(basePlanId)){
                    if(!TextUtils.isEmpty(offerId)){//优惠订单
                        if(basePlanId.equals(baseId)&&offerId.equals(offerIds)){
                            transaction = detail.getOfferToken();
                            break;
                        }
                    }else{//普通订阅订单
                        if(basePlanId.equals(baseId)){
                            transaction = detail.getOfferToken();
                            break;
                        }
                    }
                }
            }
            // The first offer's token is also used when no base plan was given at all.
            // Non-subscription products keep the empty string.
            if(TextUtils.isEmpty(transaction) && BillingClient.ProductType.SUBS.equals(product.getProductType())){
                //没有找到相匹的OfferToken时，默认为第一个OfferToken
                if(offerDetails.size() > 0){
                    transaction = offerDetails.get(0).getOfferToken();
                }
            }
        }
        return transaction;
    }
    public void onLaunchResult(int result,String msg, long useTimeMs) {
        // Records the elapsed time on payResult before deciding. Only the OK code counts as a
        // successful launch; any other code, including the local 777 and -2, goes to onLaunchFail.
        if (getPayResult() != null) {
            getPayResult().setLaunchTime(useTimeMs);
        }
        if(result == BillingClient.BillingResponseCode.OK){
            if(getCallback()!=null){
                getCallback().onLaunchSuccess(getPayResult());
            }
        }else{
            if(getCallback()!=null){
                getCallback().onLaunchFail(getPayResult());
            }
        }
    }
    public void initBilling(final Activity activity) {
        // Listeners hear that setup started before anything else happens. Recording 999 marks
        // payResult as not ready until the connection answers.
        notifyStart();
        this.activity =activity;
        updatePayResult(999,"have not read to Pay");
        // A client that reports ready, or reports its state as CONNECTED, is reused. Any other
        // client is replaced by a new one.
        boolean isReady = billingClient != null &&
                (billingClient.isReady() || billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTED);
        // Every path reports onInitResult with the time elapsed since this moment.
        final long initStartTime = System.currentTimeMillis();
        LoggerDebug.i("pay_log","开始初始化 initPay");

        if (!isReady) {
            LoggerDebug.i("pay_log","开始初始化谷歌支付......");
            // Built with this object as the purchases listener and with pending one-time purchases
            // enabled. Until setup finishes, launchPurchase sees a client that is not ready and
            // reports -1.
            billingClient = BillingClient.newBuilder(activity).enablePendingPurchases(PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts().build()).setListener(GooglePayManager.this).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(final BillingResult billingResult) {
                    LoggerDebug.i("pay_log","初始化谷歌支付:  " + billingResult);
                    GooglePayManager.this.activity.getResources().getString(R.string.googel_error);

                    // Each listed response code is recorded on payResult and sent to the listeners
                    // and to onInitResult with the client's debug message. Only OK uses its own
                    // text instead.
                    switch (billingResult.getResponseCode()) {
                        case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                            updatePayResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,billingResult.getDebugMessage());
                            notifyInitCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,billingResult.getDebugMessage());
                            if(getCallback()!=null){
                                getCallback().onInitResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,billingResult.getDebugMessage(),System.currentTimeMillis()-initStartTime);
                            }
                            break;
                        case BillingClient.BillingResponseCode.OK:
                            updatePayResult(BillingClient.BillingResponseCode.OK,"pay continue...");
                            notifyInitCode(BillingClient.BillingResponseCode.OK,"pay continue...");
                            if(getCallback()!=null){
                                getCallback().onInitResult(BillingClient.BillingResponseCode.OK,"pay continue...",System.currentTimeMillis()-initStartTime);
                            }
                            break;
                        case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                            updatePayResult(BillingClient.BillingResponseCode.DEVELOPER_ERROR,billingResult.getDebugMessage());
                            notifyInitCode(BillingClient.BillingResponseCode.DEVELOPER_ERROR,billingResult.getDebugMessage());
                            if(getCallback()!=null){
                                getCallback().onInitResult(BillingClient.BillingResponseCode.DEVELOPER_ERROR,billingResult.getDebugMessage(),System.currentTimeMillis()-initStartTime);
                            }
                            break;
                        case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                            updatePayResult(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,billingResult.getDebugMessage());
                            notifyInitCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,billingResult.getDebugMessage());
                            if(getCallback()!=null){
                                getCallback().onInitResult(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,billingResult.getDebugMessage(),System.currentTimeMillis()-initStartTime);
                            }
                            break;
                        case BillingClient.BillingResponseCode.ERROR:
                            updatePayResult(BillingClient.BillingResponseCode.ERROR,billingResult.getDebugMessage());
                            notifyInitCode(BillingClient.BillingResponseCode.ERROR,billingResult.getDebugMessage());
                            if(getCallback()!=null){
                                getCallback().onInitResult(BillingClient.BillingResponseCode.ERROR,billingResult.getDebugMessage(),System.currentTimeMillis()-initStartTime);
                            }
                            break;
                        case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                            updatePayResult(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,billingResult.getDebugMessage());
                            notifyInitCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,billingResult.getDebugMessage());
                            if(getCallback()!=null){
                                getCallback().onInitResult(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,billingResult.getDebugMessage(),System.currentTimeMillis()-initStartTime);
                            }
                            break;
                        default:
                            // Unlisted codes are recorded on payResult as 888, while the listeners
                            // and the callback receive the real response code.
                            updatePayResult(888,billingResult.getDebugMessage());
                            notifyInitCode(billingResult.getResponseCode(),billingResult.getDebugMessage());
                            if(getCallback()!=null){
                                getCallback().onInitResult(billingResult.getResponseCode(),billingResult.getDebugMessage(),System.currentTimeMillis()-initStartTime);
                            }
                            break;
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Reports code 100 with the googel_error text. No reconnect is attempted here;
                    // a later initBilling call finds the client not ready and builds a new one.
                    updatePayResult(100,GooglePayManager.this.activity.getResources().getString(R.string.googel_error));
                    LoggerDebug.i("pay_log","初始化谷歌 失败 ；连接断开!!!");
                    notifyDisconnected();
                    if(getCallback()!=null){
                        getCallback().onInitResult(100,GooglePayManager.this.activity.getResources().getString(R.string.googel_error),System.currentTimeMillis()-initStartTime);
                    }
                }
            });
        }else{
            // Already connected: no new client is built, and OK is reported synchronously before
            // initBilling returns.
            updatePayResult(BillingClient.BillingResponseCode.OK,"pay continue...");
            LoggerDebug.i("pay_log","谷歌支付已经链接了，不需要再次连接");
            notifyInitCode(BillingClient.BillingResponseCode.OK,"pay continue...");
            if(getCallback()!=null){
                getCallback().onInitResult(BillingClient.BillingResponseCode.OK,"pay continue...",System.currentTimeMillis()-initStartTime);
            }
        }
    }
    /**
     * @param userId  訂單綁定的用戶ID
     * @param palyId  支付ID
     */
    public void launchPurchase(final Activity activity, String goodsId,String queryType,String userId,String palyId, String basePlanCode, String offerId,long useTimeMs){
        // A missing client throws instead of being reported to the callback.
        if(billingClient == null){
            throw new IllegalArgumentException("先初始化谷歌支付环境！mBillClient为空");
        }
        // An empty goods id is reported as 4005 to the listeners and to onPrepareFail. Elapsed
        // time counts from useTimeMs; for example, a start of 1000 ms and a current time of 1450
        // ms give 450.
        if(!StringUtils.isEmpty(goodsId)){
            this.productId =goodsId;
            // Queries the details of this one product only. ProductQueryCallback carries the
            // launch arguments so the flow can start once the details arrive.
            if(billingClient!= null && billingClient.isReady()){
                QueryProductDetailsParams.Builder queryBuilder = QueryProductDetailsParams.newBuilder();
                queryBuilder.setProductList(ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(goodsId)
                                .setProductType(queryType)
                                .build()));
                LoggerDebug.i("pay_log","开始查询queryShopBuy（）");
                billingClient.queryProductDetailsAsync(queryBuilder.build(), new ProductQueryCallback(this,useTimeMs, productId,activity,userId,palyId,basePlanCode,offerId,queryType));
            }else {
                // A client that exists but is not ready yet is reported as -1 to the listeners and
                // onPrepareFail, without querying.
                LoggerDebug.i("pay_log","还没初始化成功 需要再次初始化");
                updatePayResult(-1,"pay init again!");
                notifyPayResult(getPayResult(), System.currentTimeMillis()-useTimeMs);
                if(getCallback()!=null){
                    getCallback().onPrepareFail(getPayResult(),System.currentTimeMillis()-useTimeMs);
                }
            }
        }else{
            updatePayResult(4005,"call buy process fail");
            notifyPayResult(getPayResult(), System.currentTimeMillis()-useTimeMs);
            if(getCallback()!=null){
                getCallback().onPrepareFail(getPayResult(),System.currentTimeMillis()-useTimeMs);
            }
        }
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        LoggerDebug.i("pay_log","onPurchasesUpdated:" + billingResult+ " ________ "+billingResult.getResponseCode());
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK: {
                // A fresh OK result marks srcCode 0, but only on a payResult that already exists,
                // before the purchases are handled.
                if (payResult != null) {
                    payResult.setSrcCode(0);
                }
                handlePurchases(purchases);
                break;
            }
            case BillingClient.BillingResponseCode.USER_CANCELED:
                // The callback hears about the cancel before the listeners do; payResult is not
                // updated.
                if (getCallback() != null) {
                    getCallback().onPayCancel();
                }
                notifyUserCancel();
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                LoggerDebug.i("pay_log","已经购买过这商品 但是还未消耗");
                // If the client hands over the owned purchases, they are handled as restored, with
                // srcCode 1, and listeners get the product id. Otherwise the purchases are queried
                // again with autoProcess on, so they are still handled as restored.
                if(purchases != null && purchases.size()>0){
                    LoggerDebug.i("pay_log","处理已经购买了，但未消耗的");
                    if (payResult != null) {
                        payResult.setSrcCode(1);
                    }
                    handlePurchases(purchases);
                    notifyOrderUpdate(productId);
                }else{
                    // Without a request the type stays "0", which queryPurchases maps to in-app
                    // products.
                    String skuType ="0";
                    if(payRequest != null){
                        skuType = payRequest.getType();
                    }
                    LoggerDebug.i("pay_log","重新查询未来消耗的");
                    queryPurchases(skuType,true);
                }
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                // Records code 2 with the network tip. The callback hears about it only if the
                // update contains a purchase carrying this request's pay id; a null list stays
                // silent.
                updatePayResult(2,activity.getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip));
                if(getCallback()!=null && containsPayId(purchases)){
                    getCallback().onPayError(getPayResult());
                }
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                // Listeners are always told of the failure. payResult and the callback are handled
                // the same way as for an unavailable service.
                notifyPayFail(billingResult.getResponseCode(),activity.getResources().getString(R.string.pay_fail));
                updatePayResult(2,activity.getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip));
                if(getCallback()!=null && containsPayId(purchases)){
                    getCallback().onPayError(getPayResult());
                }
                break;
            default: {
                // The callback gets onPayCancel only for purchases tied to this request, while
                // listeners always hear about the failure.
                if(getCallback()!=null && containsPayId(purchases)){
                    getCallback().onPayCancel();
                }
                notifyPayFail(billingResult.getResponseCode(),activity.getResources().getString(R.string.pay_fail));
                break;
            }
        }
    }

    /**
     * Consumes a one-time purchase so that it can be bought again. When the client is not ready,
     * payResult is filled from the purchase and the failure goes out with code 3002.
     */
    public void consumePurchase(final boolean history, final Purchase purchase,final String skuId,final String key){
        if(purchase == null){
            return;
        }
        if (!isClientReady()) {
            fillPayResult(purchase);
            notifyConsumeFail(purchase,skuId,3002,"消耗失败");
            if (getCallback() != null) {
                getCallback().onConsumeFail(payResult);
            }
            return;
        }

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        if(!isClientReady()){
            if(getCallback()!=null){
                updatePayResult(-1,"consume fail");
                getCallback().onConsumeFail(getPayResult());
            }
            notifyConsumeFail(purchase,skuId,777, "PayClient not ready");
            return;
        }
        // The purchase must have at least one product, because both report calls below read the
        // first one.
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                // 处理消耗结果。
                if(result.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    // On success the order is reported with 7000 and its order id is passed to
                    // MmkvStore.remove2. A failure there is only logged, so the listeners and the
                    // callback are still told.
                    PayLogger.report(history,purchase.getProducts().get(0), skuId,purchase.getOrderId()
                            , AppConfig2.payExtra ,7000,key);
                    try {
                        MmkvStore.remove2(purchase.getOrderId());
                    }catch (Throwable e){
                        LoggerDebug.e(e.toString());
                    }
                    notifyConsumeSuccess(purchase,skuId,purchaseToken);
                    fillPayResult(purchase);
                    // The callback hears only about purchases made under this request's pay id,
                    // while listeners hear about every consume.
                    if (getCallback() != null) {
                        if (matchesPayId(purchase)) {
                            getCallback().onConsumeSuccess(getPayResult());
                        }
                    }
                }else{
                    // Failures are reported with 7002 and a text joined from the key, the response
                    // code and the debug message. For example, key k, code 6 and message x give
                    // k_6x.
                    PayLogger.report(history,purchase.getProducts().get(0), skuId,purchase.getOrderId()
                            , "" ,7002,key+"_"+result.getResponseCode()+result.getDebugMessage());
                    notifyConsumeFail(purchase,skuId,result.getResponseCode(), "消耗失败");
                    fillPayResult(purchase);
                    if (getCallback() != null) {
                        if (matchesPayId(purchase)) {
                            getCallback().onConsumeFail(getPayResult());
                        }
                    }
                }
            }
        });
    }


    public void acknowledgePurchase(final boolean history, final Purchase purchase,final String skuId,final String key){
        // Acknowledges a subscription purchase; the purchase must not be null, because its token
        // is read before anything else. A client that is not ready returns with no event at all,
        // unlike in consumePurchase.
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        if (!isClientReady()) {
            return;
        }
        billingClient.acknowledgePurchase(acknowledgePurchaseParams,new AcknowledgePurchaseResponseListener(){

            @Override
            public void onAcknowledgePurchaseResponse(BillingResult result) {
                // Success is reported through the same consume-success events, with the purchase's
                // own token. Only failures are reported to PayLogger here.
                if(result.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    notifyConsumeSuccess(purchase,skuId,purchase.getPurchaseToken());
                    fillPayResult(purchase);
                    if (getCallback() != null) {
                        if (matchesPayId(purchase)) {
                            getCallback().onConsumeSuccess(getPayResult());
                        }
                    }
                }else{
                    PayLogger.report(history,purchase.getProducts().get(0), skuId,purchase.getOrderId()
                            , "" ,7002,key+"_"+result.getResponseCode()+result.getDebugMessage());
                    notifyConsumeFail(purchase,skuId,result.getResponseCode(), "消耗失败");
                    fillPayResult(purchase);
                    if (getCallback() != null) {
                        if (matchesPayId(purchase)) {
                            getCallback().onConsumeFail(getPayResult());
                        }
                    }
                }
            }
        });
    }

    public void handlePurchase(final boolean history, final Purchase purchase,final String skuId,final String key){
        // The type comes from the request, so nothing happens without one. Type "5" is
        // acknowledged as a subscription; every other type is consumed.
        if(payRequest != null){
                if("5".equals(payRequest.getType())){
                    acknowledgePurchase(history, purchase, skuId, key);
                }else{
                    consumePurchase(history, purchase, skuId, key);
                }
        }
    }

    public void restorePurchases(){
        // Throws when no client was built. Otherwise it lists only current in-app purchases, and
        // only when the client is ready.
        if(billingClient==null){
            throw new NullPointerException("BillingClient对象为空！！！");
        }else{
            runWhenReady(new Runnable() {
                @Override
                public void run() {
                    LoggerDebug.i("pay_log","购买过的商品0："+Thread.currentThread().getName());
                    if(!billingClient.isReady()){
                        LoggerDebug.i("pay_log","没准备好:"+billingClient.isReady());
                        return;
                    }
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            if(purchases != null){
                                // Each purchase is rebuilt as a PurchaseHistoryRecord from its
                                // JSON and signature, and any record whose JSON fails to parse is
                                // dropped. Listeners get the list, possibly empty; nothing is
                                // consumed and the callback is not told.
                                List<PurchaseHistoryRecord> records = purchases.stream().map(purchase -> {
                                    try {
                                        return new PurchaseHistoryRecord(purchase.getOriginalJson(),purchase.getSignature());
                                    } catch (JSONException e) {
                                        return null;
                                    }
                                }).filter(purchaseHistoryRecord -> purchaseHistoryRecord != null).collect(Collectors.toList());
                                notifyHistoryRecords(records);
                            }
                        }
                    });
                }
            });
        }
    }


    public boolean isClientReady() {
        // False for a missing client, which is logged, and for a client that is not ready.
        if (billingClient == null) {
            LoggerDebug.i("pay_log","mBillClient为空");
            return false;
        }else{
            if (!billingClient.isReady()) {
                boolean ready = false;
                return ready;
            }else{
                return true;
            }
        }

    }
    public void queryPurchases(String skuType ,boolean autoProcess){
        if(billingClient==null){
            throw new NullPointerException("BillingClient对象为空！！！");
        }else{
                    // Listeners are told 777 when the client is not ready.
                    if (!billingClient.isReady()) {
                        notifyPayError(777,"Pay fail!");
                    }
                    // "5" maps to subscriptions, and any other type, null included, to in-app.
                    // PurchaseQueryCallback moves the answer to the main thread, and autoProcess
                    // decides whether the purchases are also handled as restored.
                    if("5".equals(skuType)){
                        skuType = BillingClient.ProductType.SUBS;
                    }else{
                        skuType = BillingClient.ProductType.INAPP;
                    }
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(skuType).build(), new PurchaseQueryCallback(this,autoProcess));
        }

    }
    /**
     * Queries current purchases with autoProcess off, so the results reach listeners only through
     * notifyHistoryLoaded and are not handled.
     */
    @ThreadRun
    public void queryPurchaseHistoryAsync(String skuType) {
         queryPurchases(skuType,false);
    }
    /**
     * Runs the task immediately on the calling thread when the client is ready; otherwise it drops
     * the task without any notice.
     */
    public void runWhenReady(final Runnable runnable){
        if(isClientReady()){
            runnable.run();
        }
    }
}
