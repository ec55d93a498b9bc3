/*
 * Confirms an order and carries it through payment, with payRequestInfo (inherited from
 * ParentPayActivity) as the shared, mutable state that every step reads and writes. initView and
 * initData fill the order summary, and loadDataforMvp asks for the pay methods. A successful
 * method load then loads the server config, which loads coupons, and each of these ends in
 * refreshPrice. Tapping pay creates an order; its id is stored and the order detail screen opens,
 * and a later pre-order result fills in the pay id, URL and params before handing off to
 * PayManager.startPay with this activity as the callback. Purchase callbacks pass through
 * reportPayResult, which stores payResult and purchase on the main thread for the later
 * callback-service handlers to read.
 */
package com.brivitor.pay.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.config.CouponSwitchConfigManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.billingclient.api.Purchase;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.activity.ParentPayActivity;
import com.brivitor.basepay.bean.PayMethodBeans;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.bean.PreOrderIdBean;
import com.brivitor.basepay.presenter.imp.CouponPresenterImp;
import com.brivitor.basepay.presenter.imp.PayMethodPresenterImp;
import com.brivitor.basepay.presenter.imp.PayPresenterImp;
import com.brivitor.basepay.presenter.imp.PreOrderPresenterImp;
import com.brivitor.basepay.view.CouponView;
import com.brivitor.basepay.view.OrderPreView;
import com.brivitor.basepay.view.PayMethodView;
import com.brivitor.basepay.view.PayView;
import com.brivitor.basepay.widget.WrapGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.AppGlobals;
import app.core.CouponManager;
import app.core.CouponViewHelper;
import app.core.DividerItemDecoration;
import app.core.GooglePayManager;
import app.core.PayCallback;
import app.core.PayLogger;
import app.core.PaymentManager;
import app.core.PayMethodAdapter;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.StringUtils;

/**
 * 支付页面，直接调用此页面，获取支付回调即可，其他不用管
 */
@Route(path = "/pay_layer/order")
public class PayActivity extends ParentPayActivity implements PayMethodView, PayMethodAdapter.OnPayMethodClickListener, View.OnClickListener, PayView, PayCallback, OrderPreView, CouponView {

    /**
     * Backing list given to the adapter in initRecyclerView; server results reach the adapter
     * later through addAllData.
     */
    public List payMethods = new ArrayList<>();

    public ViewGroup contentLayout;
    public ActionWidget navigationBar;

    public RecyclerView methodRecycler;

    public PayMethodAdapter methodAdapter;

    public TextView payButton;

    @InjectPresenter
    public PayMethodPresenterImp mMethodPresenterImp;

    @InjectPresenter
    public PayPresenterImp payPresenterImp;

    @InjectPresenter
    public PreOrderPresenterImp preOrderPresenterImp;
    @InjectPresenter
    public CouponPresenterImp couponPresenterImp;


    // 订单类型 新订单|续费
    public TextView orderTypeText;
    //所购方案
    public TextView planText;
    //商品信息
    public TextView shopMoneyText;
    //实付款
    public TextView totalAmountText;
    public TextView idcText;
    public TextView systemVersionText;
    public ViewGroup idcLayout;
    public ViewGroup systemVersionLayout;
    public String currencyCode;
    // 商品数量
    public TextView goodsNumText;

    public ViewGroup couponLayout;
    /**
     * Assigned inside reportPayResult's main-thread callback from the pay result's pay object and
     * read by callbackServiceFail and callbackServiceSuccess; volatile because purchase callbacks
     * may arrive on another thread.
     */
    public volatile Purchase purchase;
    /**
     * Last result stored by reportPayResult; many callbacks check getSrcCode() == 0 (or null) on
     * it before logging or navigating.
     */
    public volatile PayResult payResult;
    public String pageName = "OrderConfirm";
    /**
     * Stays null until getCouponsSuccess runs, and is reset to null when coupons fail to load;
     * handed to CouponManager for checks and the selection dialog.
     */
    public List coupons;


    @Override
    public int getContentLayoutId() {
        return R.layout.pay_activity_pay;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_contents);

        navigationBar = new ActionWidget.Builder(PayActivity.this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.order_confirm))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Repeated fast taps are dropped; the handler shown only logs the close
                        // click.
                        if (isFastClick()) {
                            return;
                        }
                        logCloseClick(pageName);
                    }
                })
                .build();

        payButton = findViewById(R.id.tv_pay);
        methodRecycler = findViewById(R.id.rv_method_pay);
        orderTypeText = findViewById(R.id.tv_order_type);
        planText = findViewById(R.id.tv_plan);
        shopMoneyText = findViewById(R.id.tv_shop_money);
        totalAmountText = findViewById(R.id.tv_total_amount);
        idcText = findViewById(R.id.tv_idc);
        idcText = findViewById(R.id.tv_idc);
        systemVersionText = findViewById(R.id.tv_system_version);
        idcLayout = findViewById(R.id.ll_idc);
        systemVersionLayout = findViewById(R.id.ll_system_version);
        couponLayout = findViewById(R.id.choose_coupon_layout);
        // The pay button stays disabled and gray until a method is chosen, either by the server
        // default in paymethodSuccess or by a tap in onPayMethodClick.
        payButton.setEnabled(false);
        payButton.setBackground(getResources().getDrawable(R.drawable.bg_in_gray_out_gray));
        goodsNumText = findViewById(R.id.tv_goods_num);
        initRecyclerView();
        LoggerDebug.i("pay_log", "购买参数：" + payRequestInfo);
        setClickListener(payButton, PayActivity.this);
        setClickListener(couponLayout, PayActivity.this);
        // Paired with setEnabled(false) in onDestroy, so GooglePayManager is enabled only while
        // this page exists.
        GooglePayManager.getInstance().setEnabled(true);
        BuiredLogUploadHelper.logEvent("page", "view", "OrderConfirm", "OrderConfirm");
    }

    @Override
    public void initData() {
        // Prefix put before every amount shown on this page.
        currencyCode = payRequestInfo.getCurrencyDisplayCode();
        String orderBizType = payRequestInfo.getOrderBizType();
        //设置默认的支付方式
        payRequestInfo.setPayPath(0);
        payRequestInfo.setAutoPay(true);
        // Biz type "0" shows the new-order label, matching isBuyMode; any other value, including
        // null, shows the renewal label.
        if ("0".equals(orderBizType)) {
            orderTypeText.setText(getResources().getString(R.string.new_cloud_phone));
        } else {
            orderTypeText.setText(getResources().getString(R.string.renew_cloud_phone));
        }
        planText.setText(payRequestInfo.getGoodsName());
        // Price is multiplied by quantity and divided by 100d, e.g. price 499 and quantity 2 give
        // 998 / 100d = 9.98, shown after the currency prefix.
        shopMoneyText.setText(currencyCode + payRequestInfo.getPrice() * payRequestInfo.getQuantity() / 100d);
        // The IDC row is shown only when a nickname is present.
        if (StringUtils.isEmpty(payRequestInfo.getIdcNickName())) {
            idcLayout.setVisibility(View.GONE);
        } else {
            idcLayout.setVisibility(View.VISIBLE);
            idcText.setText(payRequestInfo.getIdcNickName() + "");
        }
        if (StringUtils.isEmpty(payRequestInfo.getSystemVersionName())) {
            systemVersionLayout.setVisibility(View.GONE);
        } else {
            systemVersionText.setText(payRequestInfo.getSystemVersionName());
        }

    }

    @Override
    public void loadDataforMvp() {
        LoggerDebug.i("pay_log", "支付详情1：" + payRequestInfo);
        // Asynchronous; the result arrives in paymethodSuccess or paymethodFail.
        mMethodPresenterImp.getPayMethodData(PayActivity.this, payRequestInfo);
        // Shows the inherited payPrice before coupons are known; refreshTotalAmount recalculates
        // it once coupons or the method change.
        totalAmountText.setText(currencyCode + payPrice);
        goodsNumText.setText(payRequestInfo != null ? (payRequestInfo.getQuantity() + "") : "1");
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView() {
        //设置显示方式为流式布局
        methodRecycler.setLayoutManager(new WrapGridLayoutManager(PayActivity.this, 4));
        //RecyclerView的动画效果
        methodRecycler.setItemAnimator(new DefaultItemAnimator());

        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(PayActivity.this, 4);
        methodRecycler.setLayoutManager(layoutManager);

        // The adapter works on payMethods and reports taps back to onPayMethodClick on this
        // activity.
        methodAdapter = new PayMethodAdapter(PayActivity.this, payMethods, R.layout.item_paymethod_list, PayActivity.this);
        // Adds a divider drawable between the method items.
        methodRecycler.addItemDecoration(new DividerItemDecoration(this, R.drawable.basecomp_pay_method_item_divider));
        methodRecycler.setAdapter(methodAdapter);
    }

    // 点击
    @Override
    public void onPayMethodClick(int eventPayMethodPos, PayMethodBeans.ResultInfoBean.PayModeListBean eventPayMethodBean) {
        // Keeps at most one method chosen. Tapping the chosen item clears it and empties the
        // channel code; tapping another item copies that item's mode name, mode code and channel
        // code into payRequestInfo and clears every other chosen item. Example: with A chosen,
        // tapping B chooses B, clears A and enables pay; tapping B again leaves nothing chosen and
        // disables pay.
        for (int i = 0; i < methodAdapter.getData().size(); i++) {
            PayMethodBeans.ResultInfoBean.PayModeListBean payMethodBean = (PayMethodBeans.ResultInfoBean.PayModeListBean) methodAdapter.getData().get(i);
            if (eventPayMethodPos == i) {
                if (eventPayMethodBean.isChoice()) {
                    LoggerDebug.i("pay_log", eventPayMethodPos + "选中了 但需要重新赋予没支付平台");
                    methodAdapter.notifyItemChanged(eventPayMethodPos);
                    payRequestInfo.setPayChannelCode("");
                    eventPayMethodBean.setChoice(false);
                } else {
                    LoggerDebug.i("pay_log", eventPayMethodPos + "选中了 但需要重新赋予支付平台");
                    payRequestInfo.setPayMethod(payMethodBean.getPayModeName());
                    payRequestInfo.setPayModeCode(payMethodBean.getPayModeCode());
                    payRequestInfo.setPayChannelCode(payMethodBean.getPayChannelCode());
                    payRequestInfo.setPayModeName(payMethodBean.getPayModeName());
                    eventPayMethodBean.setChoice(true);
                    methodAdapter.notifyItemChanged(eventPayMethodPos);
                }
            } else {
                if (payMethodBean.isChoice()) {
                    payMethodBean.setChoice(false);
                    methodAdapter.notifyItemChanged(i);
                }
            }
        }
        // The button state follows the tapped item's final choice, because after the loop that is
        // the only item that can be chosen.
        if (eventPayMethodBean.isChoice()) {
            payButton.setEnabled(true);
            payButton.setBackground(getResources().getDrawable(R.drawable.btn_selector));
        } else {
            payButton.setEnabled(false);
            payButton.setBackground(getResources().getDrawable(R.drawable.bg_in_gray_out_gray));
        }
        LoggerDebug.i("pay_log", "当前的购买对象1：" + payRequestInfo);
        //检查优惠卷
        CouponManager.getInstance().checkCoupons(payRequestInfo, getCouponList());
        LoggerDebug.i("pay_log", "当前的购买对象2：" + payRequestInfo);
        refreshPrice();
    }

    /**
     * The first item the server marks as chosen becomes the default: its fields go into
     * payRequestInfo and pay is enabled. The break stops later flagged items from overriding it.
     */
    @Override
    public void paymethodSuccess(List data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                PayMethodBeans.ResultInfoBean.PayModeListBean payLabelBean = (PayMethodBeans.ResultInfoBean.PayModeListBean) data.get(i);
                if (payLabelBean.isChoice()) {
                    payRequestInfo.setPayMethod(payLabelBean.getPayModeName());
                    payRequestInfo.setPayModeCode(payLabelBean.getPayModeCode());
                    payRequestInfo.setPayChannelCode(payLabelBean.getPayChannelCode());
                    payRequestInfo.setPayModeName(payLabelBean.getPayModeName());
                    payButton.setEnabled(true);
                    payButton.setBackground(getResources().getDrawable(R.drawable.btn_selector));
                    break;
                }
            }
            methodAdapter.addAllData(data);
        }
        // Runs even when data is null, so coupon loading does not depend on getting methods.
        loadServerConfig();
    }

    @Override
    public void paymethodFail(int code, String message) {
        longToast(message);
    }

    public final void loadServerConfig() {
        // Success and failure run the same steps, so the coupon row and the coupon request follow
        // the coupon switch whatever the config fetch returns.
        GlobalSettingConfigManager.getInstance().getServerConfig(new GlobalSettingConfigManager.ServiceConfoigListener() {
            @Override
            public void onConfigSuccessed(GlobalSettingBean globalSettingBean) {
                couponLayout.setVisibility(CouponSwitchConfigManager.getInstance().isCouponOpen() ? View.VISIBLE : View.GONE);
                loadCoupons();
            }

            @Override
            public void onCinfigFail(int code, String msg) {
                couponLayout.setVisibility(CouponSwitchConfigManager.getInstance().isCouponOpen() ? View.VISIBLE : View.GONE);
                loadCoupons();
            }
        });

    }

    public final void loadCoupons() {
        // Coupons are requested only when the switch is on and the quantity is exactly 1;
        // otherwise coupons stays null and CouponManager gets null.
        if (CouponSwitchConfigManager.getInstance().isCouponOpen() && payRequestInfo.getQuantity() == 1) {
            couponPresenterImp.getCoupons(this, payRequestInfo.getGoodsId(), "");
        }
    }

    @Override
    public void getCouponsSuccess(List coupons) {
        // Kept so that later method taps and the coupon dialog work on the same list.
        this.coupons = coupons;
        CouponManager.getInstance().checkCoupons(payRequestInfo, coupons);
        refreshPrice();
    }

    @Override
    public void getCouponsFail(int code, String msg) {
        coupons = null;
    }

    /**
     * The coupon status label is updated before the total, and the total is recalculated through
     * calculatePayPrice.
     */
    public void refreshPrice() {
        refreshCouponStatus();
        refreshTotalAmount();
    }

    public void refreshCouponStatus() {
        CouponViewHelper.updateCouponStatus(this, payRequestInfo, (TextView) findViewById(R.id.tv_coupon_status));
    }

    public void refreshTotalAmount() {
        LoggerDebug.i("pay_log", this + "  最终的价格：" + payRequestInfo);
        calculatePrices();
        totalAmountText.setText(currencyCode + payPrice);
    }


    //----------------打开订单详情页--------------------
    public void openOrderDetail() {
        // Opens the order detail screen with request code 405, passing the whole request as a
        // serializable extra; onActivityResult handles what it returns.
        Router.getInstance().build("/pay_layer/order_detail")
                .withSerializable("payrequest", payRequestInfo)
                .navigation(this, 405);
    }

    @Override
    public void onInitResult(int code, String message, long duration) {
        // A non-zero code is a load failure: it shows an error dialog and logs the failure. The
        // Google channel also logs a product query result in both branches.
        if (code != 0) {
            googlePayErrorDialog(message, false);
            logPayLoadFailed(pageName, duration);
            if (isGooglePayChannel()) {
                PayLogger.logProductQuery(false, isBuyMode(), payRequestInfo.getGoodsCode(), "");
            }
        } else {
            logPayLoadSuccess(pageName, duration);
            if (isGooglePayChannel()) {
                PayLogger.logProductQuery(true, this.isBuyMode(), payRequestInfo.getGoodsCode(), "");
            }
        }
    }

    //========================================================支付===================================================================
    public void generateOrder() {
        // The outcome arrives in onGenerateOrdersSusscee or onGenerateOrdersFail.
        payPresenterImp.generateOrders(this, payRequestInfo);
    }

    @Override
    public void onLaunchFail(PayResult payResult) {
        if (payResult != null) {
            int code = payResult.getCode();
            String publickey = payResult.getMsg();
            // Code 4004 shows the store tip string, and any other code shows the result's message;
            // both append the code.
            if (4004 == code) {
                toastShort(getResources().getString(R.string.basecomp_pay_store_tip) + ": " + code);
            } else {
                toastShort(publickey + ":" + code);
            }
            logPayFailed(pageName, payResult.getCode(), payResult.getMsg());
        }

    }

    @Override
    public void onProductQueried(PayResult payResult, long duration) {

    }

    @Override
    public void onLaunchSuccess(PayResult payResult) {

    }

    @Override
    public void onPurchased(final PayResult payResult) {
        LoggerDebug.i("pay_log", "购买成功 开始回调服务1：" + payResult + "  " + Thread.currentThread().getName());
        if (isGooglePayChannel()) {
            // Only the Google channel logs checkout, with code 5000 and the global extra info.
            PayLogger.logCheckout(5000, this.isBuyMode(), payRequestInfo.getGoodsCode(), payResult.getOrderId(), payResult.getOutOrderId(), AppGlobals.extraInfo, "");
        }
        // Reporting happens later on the main thread, so the field check below reads whatever
        // result was stored before this call.
        reportPayResult(payResult);
        // Success is logged when no result is stored yet or the stored one has src code 0.
        if (this.payResult == null || this.payResult.getSrcCode() == 0) {
            logPaySuccess(pageName, payResult.getOrderId(), getPayPrice(), 1);
        }

    }

    public void reportPayResult(PayResult payResult) {
        // Moves the work to the main thread, then stores the result and its purchase and reports
        // it to the server: Google results go to googlePayReportService and PayPal results to
        // paypalTransactionService. Other channels are only stored. Replies come back through
        // callbackServiceSuccess or callbackServiceFail.
        Observable.just("PayActivity_callbackService").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String str) {

                LoggerDebug.i("pay_log", "购买成功 开始回调服务2：" + Thread.currentThread().getName());
                PayActivity.this.payResult = payResult;
                PayActivity.this.purchase = (Purchase) payResult.getPayObject();
                if (isGooglePayChannel()) {
                    //上报google支付结果给服务器
                    payPresenterImp.googlePayReportService(PayActivity.this, payResult);
                } else if (isPaypalPayChannel()) {
                    //paypal交易结果服务
                    payPresenterImp.paypalTransactionService(PayActivity.this, payResult);
                }
            }
        });
    }

    @Override
    public void callbackServiceFail(int code, String msg) {
        LoggerDebug.i("pay_log", "回调的线程：" + Thread.currentThread().getName());
        // Nothing is done when the stored result's code is 3001. For Google with a stored result
        // it logs 6002 with the failure code; otherwise it shows the message.
        if (payResult == null || payResult.getCode() != 3001) {
            if (isGooglePayChannel() && payResult != null) {
                String payId = payResult.getPayId();
                String subscriptionId = payResult.getSubscriptionId();
                PayLogger.logCallbackService(isBuyMode(), subscriptionId, payId, this.purchase.getOrderId(), getPadCode(), 6002, String.valueOf(code));
            } else {
                toastShort(msg);
            }
        }
    }

    @Override
    public void callbackServiceSuccess(String padCode) {
        LoggerDebug.i("pay_log", "回调成功：" + padCode);
        // && binds tighter than ||, so this reads null || (src code 0 && code 2000). Only then are
        // the success toast and the Google purchase consumption done.
        if (payResult == null || payResult.getSrcCode() == 0 && 2000 == payResult.getCode()) {
            longToast(getResources().getString(R.string.payment_success));
            if (isGooglePayChannel() && payResult != null) {
                GooglePayManager.getInstance().consumePurchase(isBuyMode(), purchase, payResult.getPayId(), "");
            }
        }
        // The pad code is saved in every case before the logging and navigation steps.
        payRequestInfo.setPadCode(padCode);
        if (isGooglePayChannel() && payResult != null) {
            String payId = payResult.getPayId();
            String subscriptionId = payResult.getSubscriptionId();
            LoggerDebug.i("pay_log", "开始消耗：" + subscriptionId + " " + subscriptionId);
            PayLogger.logCallbackService(isBuyMode(), subscriptionId, payId, payResult.getOrderId(), getPadCode(), 6000, "");
        }
        // Only the PayPal channel leaves the page from here; Google stays.
        if (isPaypalPayChannel()) {
            navigateOrFinish(false);
        }
    }

    @Override
    public void onConsumeSuccess(PayResult payResult) {
        // Google logs authorization failure with code 7000 and fields from payRequestInfo.
        if (isGooglePayChannel()) {
            PayLogger.logAuthorization(this.isBuyMode(), payRequestInfo.getGoodsCode(), payRequestInfo.getPayId(), payRequestInfo.getOutOrderId(), payRequestInfo.getPadCode(), 7000, "");
        }
        // Navigation happens only when no result is stored yet or the stored one has src code 0.
        if (this.payResult == null || this.payResult.getSrcCode() == 0) {
            navigateOrFinish(false);

        }
    }

    @Override
    public void onConsumeFail(PayResult payResult) {
        if (isGooglePayChannel()) {
            // Same as onAuthFail, but with code 7002 and the error's own code attached.
            PayLogger.logAuthorization(this.isBuyMode(), payRequestInfo.getGoodsCode(), payRequestInfo.getPayId(), payRequestInfo.getOutOrderId(), payRequestInfo.getPadCode(), 7002, String.valueOf(payResult.getCode()));
        }
        if (this.payResult == null || this.payResult.getSrcCode() == 0) {
            navigateOrFinish(false);
        }
    }

    @Override
    public void onPrepareFail(PayResult payResult, long duration) {

    }

    @Override
    public void onPayError(PayResult payResult) {
        String msg;
        if (payResult != null) {
            msg = payResult.getMsg();
        } else {
            msg = getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip);
        }

        if (payResult != null) {
            // Code 2 shows a short toast, and any other code shows the error dialog; a null result
            // shows nothing.
            if (2 == payResult.getCode()) {
                toastShort(msg);
            } else {
                googlePayErrorDialog(msg, false);
            }
        }
    }

    @Override
    public void getTokenFail(int code, String msg) {

    }

    @Override
    public void getTokenSuccess(String oid) {

    }

    @Override
    public void onGenerateOrdersFail(int code, String msg) {
        shortToast(msg);
        logSubmitFailed(code, msg);
        if (isGooglePayChannel()) {
            // Google also logs the failed order creation, with an empty order id and the error
            // code.
            PayLogger.logGenerateOrder(false, isBuyMode(), getGoodsCodeOrId(), "", getPadCode(), String.valueOf(code));
        }
    }

    @Override
    public void onGenerateOrdersSusscee(String orderID) {
        logSubmitSuccess();
        if (isGooglePayChannel()) {
            PayLogger.logGenerateOrder(true, isBuyMode(), getGoodsCodeOrId(), orderID, getPadCode(), "");
        }
        // The new order id is stored and auto pay is set again before the detail screen receives
        // the request.
        payRequestInfo.setOrderId(orderID);
        LoggerDebug.i("pay_log", "支付详情2：" + payRequestInfo);
        payRequestInfo.setAutoPay(true);
        openOrderDetail();
    }

    @Override
    public void onPayCancel() {
        longToast(getResources().getString(R.string.payment_canceled_by_user));
        logPayCancel(pageName);
    }

    @Override
    public void onPurchasePending(PayResult payResult) {
        // A pending purchase is still reported to the server by the same path as a success, and a
        // warning dialog is shown.
        reportPayResult(payResult);
        googlePayErrorDialog(getResources().getString(R.string.pay_pend_warn_content), false);
    }

    @Override
    public void onLaunchStart(long duration) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onOrderCancelFail(int code, String msg) {

    }

    @Override
    public void onOrderCancelSuccess() {

    }

    @Override
    public boolean isBuyMode() {
        // True only for a non-null request with biz type "0"; the loggers use it to tell new
        // orders from renewals.
        PayRequestInfo info = payRequestInfo;
        return info != null && "0".equals(info.getOrderBizType());
    }

    @Override
    public boolean isFree() {
        PayRequestInfo info = payRequestInfo;
        return info != null && info.isFree();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Pay taps create an order; coupon-row taps open the coupon dialog. Both ignore fast
        // repeated taps.
        if (id == R.id.tv_pay) {
            if (!isFastClick()) {
                generateOrder();
                logSubmitClick();
            }
        } else if (id == R.id.choose_coupon_layout && !isFastClick()) {
            CouponManager.getInstance().showCouponDialog(this, payRequestInfo, getCouponList(), new CouponManager.CouponSelectCallback() {
                @Override
                public void onSelected(PayRequestInfo payRequestInfo) {
                    // The dialog's chosen request replaces the current one before prices are
                    // refreshed.
                    setPayRequestInfo(payRequestInfo);
                    refreshPrice();
                }
            });
        }

    }

    public List getCouponList() {
        return coupons;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GooglePayManager.getInstance().setEnabled(false);
        // Logs the remaining-time event as the page closes.
        BuiredLogUploadHelper.logEvent("undersell", "show", "remain", "OrderConfirm", getRemaidTime());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode: 405 and 1000001 are both passed back to this
        // page's caller unchanged before it finishes, and other codes keep the page open.
        switch (resultCode) {
            case 405:
                setResult(405);
                finish();
                break;
            case 1000001:
                setResult(1000001);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPreOrderIdFail(int code, String msg) {
        shortToast(msg);
    }

    @Override
    public void onPreOrderIdSuccessed(PreOrderIdBean.ResultInfoBean preOrderBean) {
        // Without an order id the method returns and payment is not started.
        if (preOrderBean == null || TextUtils.isEmpty(preOrderBean.getOrderId())) {
            LoggerDebug.i("pay_log", "生成订单了，但是没生成对象");
            return;
        }
        payRequestInfo.setPayId(preOrderBean.getPayId());
        payRequestInfo.setPayUrl(preOrderBean.getUrl());
        payRequestInfo.setOpenBrowser(preOrderBean.getOpenBrowser());
        PreOrderIdBean.ResultInfoBean.ParamsBean paramsBean = preOrderBean.getParams();
        // Subscription params are copied into a new request ParamsBean; when the server sends
        // none, any params already on the request stay.
        if (paramsBean != null) {
            PayRequestInfo.ParamsBean paySubscriptionsBean = new PayRequestInfo.ParamsBean();
            paySubscriptionsBean.setGoodsCode(paramsBean.getGoodsCode());
            paySubscriptionsBean.setBasePlanCode(paramsBean.getBasePlanCode());
            paySubscriptionsBean.setOfferId(paramsBean.getOfferId());
            this.payRequestInfo.setParams(paySubscriptionsBean);
        }
        // Starts the payment with this activity as the PayCallback, which leads to
        // onPurchaseSuccess, onPurchasePending, onPayFail and the other callbacks above.
        PaymentManager.getInstance().pay(this, payRequestInfo, this);

    }
}
