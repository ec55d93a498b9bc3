/*
 * Abstract base for payment screens, built around one PayRequestInfo that is filled from the
 * "payrequest" intent extra or set through setPayRequestInfo. initView derives the display prices
 * from it. The log helpers report each payment stage (submit, load, launch, query, success,
 * failure, cancel) with a shared set of parameters. The subclass's isBuyMode picks the "buy" or
 * "renew" labels in every event. The class also owns one error dialog, which is dismissed on
 * destroy. It routes to the order-detail page and falls back to finishing with result 405 when no
 * request is present.
 */
package com.brivitor.basepay.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.application.AppStartHelper;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.PayRequestInfo;

import java.util.HashMap;
import java.util.Map;

import app.core.AppLogger;
import app.core.CommonDialog;
import app.core.OrderRecorder;
import app.core.PadLevelHelper;
import app.core.PaymentMethod;
import app.core.PayPriceCalculator;
import app.core.Router;
import app.core.ScreenUtils;

public abstract class ParentPayActivity extends BasePageArgMVPActivity {
    /**
     * Shared by every helper below. Most helpers check it for null first, but logSubmitFailed and
     * logPaySuccess read it directly.
     */
    public PayRequestInfo payRequestInfo;
    /**
     * At most one dialog is tracked. googlePayErrorDialog replaces it, and dismissDialog clears
     * it.
     */
    public CommonDialog dialog;
    /**
     * Stays "0" until calculatePrices runs with a non-null request.
     */
    public String payPrice = "0";
    public String usdPrice = "0";
    public PayPriceCalculator priceCalculator = new PayPriceCalculator();



    /**
     * Chooses between the "buy" and "renew" labels used in every order event.
     */
    public abstract boolean isBuyMode();


    public void logPayCancel(String msg) {

        Map<String, String> params = new HashMap<>();
        params.put("pay_method", getPayChannelCode());
        params.put("pay_mode", getPayMethod());
        // stay_time comes from getRemaidTime() here, whereas the load and launch helpers take it
        // from their caller.
        params.put("stay_time", String.valueOf(getRemaidTime()));
        if (payRequestInfo != null) {
            params.put("couponId", payRequestInfo.getCouponId());
            params.put("orderId", payRequestInfo.getOrderId());
        }

        BuiredLogUploadHelper.logEvent("order", isBuyMode() ? "buy" : "renew", "pay_cancel", msg, params);
    }

    public void logSubmitClick() {
        Map<String, String> params = new HashMap<>();
        params.put("pay_method", getPayChannelCode());
        params.put("pay_mode", getPayMethod());
        params.put("stay_time", String.valueOf(getRemaidTime()));
        if (payRequestInfo != null) {
            params.put("couponId", payRequestInfo.getCouponId());
            params.put("orderId", payRequestInfo.getOrderId());
            // is_unionvip is sent only in the submit and success events, as "yes" or "no".
            params.put("is_unionvip", payRequestInfo.isIsisUnionVip() ? "yes" : "no");
        }
        // levelBadge is added only in buy mode and only when the VIP tag is non-empty.
        if (isBuyMode()) {
            String level = PadLevelHelper.getVipTag();
            if (!TextUtils.isEmpty(level)) {
                params.put("levelBadge", level);
            }
        }
        BuiredLogUploadHelper.logEvent("order", isBuyMode() ? "buy" : "renew", "submit_click", "OrderConfirm", params);
    }

    public void logPayFailed(String msg, int errcode, String errorMsg) {

        // The undersell failure event is sent first and only for requests that carry a gift id.
        // The order failure event follows in either case.
        logUndersellFail(msg);
        Map<String, String> params = new HashMap<>();
        params.put("pay_method", getPayChannelCode());
        params.put("pay_mode", getPayMethod());
        params.put("stay_time", String.valueOf(getRemaidTime()));
        // The numeric code is stringified because all event parameters are string-valued.
        params.put("errcode", String.valueOf(errcode));
        params.put("msg", errorMsg);
        if (payRequestInfo != null) {
            params.put("couponId", payRequestInfo.getCouponId());
            params.put("orderId", payRequestInfo.getOrderId());
        }

        BuiredLogUploadHelper.logEvent("order", isBuyMode() ? "buy" : "renew", "pay_failed", msg, params);
    }

    public void logUndersellFail(String msg) {
        if (payRequestInfo != null && !TextUtils.isEmpty(payRequestInfo.getGiftId())) {
            BuiredLogUploadHelper.logEvent("undersell", "purchase", "fail", msg);
        }
    }

    public void logPayLoadFailed(String s, long l) {
        Map<String, String> params = new HashMap<>();
        params.put("pay_method", getPayChannelCode());
        params.put("pay_mode", getPayMethod());
        // Uses the caller's elapsed time l instead of getRemaidTime().
        params.put("stay_time", String.valueOf(l));
        if (payRequestInfo != null) {
            params.put("couponId", payRequestInfo.getCouponId());
            params.put("orderId", payRequestInfo.getOrderId());
        }

        BuiredLogUploadHelper.logEvent("order", isBuyMode() ? "buy" : "renew", "pay_load_failed", s, params);

    }

    public void logPayLoadSuccess(String s, long l) {
        Map<String, String> params = new HashMap<>();
        params.put("pay_method", getPayChannelCode());
        params.put("pay_mode", getPayMethod());
        params.put("stay_time", String.valueOf(l));
        if (payRequestInfo != null) {
            params.put("couponId", payRequestInfo.getCouponId());
            params.put("orderId", payRequestInfo.getOrderId());
        }
        // Debug output only; isFree() is false when there is no request.
        LoggerDebug.i("phone_expire","是否为续费："+isFree());
        BuiredLogUploadHelper.logEvent("order", isBuyMode() ? "buy" : "renew", "pay_load_success", s, params);
    }

    public void logPaySuccess(String s, String price, String usdPrice, int diamondCount) {
        logUndersellSuccess(s);
        Map<String, String> params = new HashMap<>();
        String oacCode = "";
        if (payRequestInfo != null) {
            // oacCode stays "" when there is no request.
            oacCode = payRequestInfo.getEventCode();
        }
        Map<String, String> params1 = new HashMap<>();
        params1.put("pay_method", getPayChannelCode());
        params1.put("pay_mode", getPayMethod());
        params1.put("stay_time", String.valueOf(getRemaidTime()));
        if (payRequestInfo != null) {
            params1.put("couponId", payRequestInfo.getCouponId());
            params1.put("orderId", payRequestInfo.getOrderId());
            params1.put("is_unionvip", payRequestInfo.isIsisUnionVip() ? "yes" : "no");
        }
        // payRequestInfo.getGoodsCode() is read without a null check, so the request must be set
        // before this call.
        BuiredLogUploadHelper.logEventWithEventCode(isBuyMode() ? "order_buy" : "order_renew",
                "success",
                "pay_success",
                s,
                params1,
                payRequestInfo.getGoodsCode(),
                price,
                usdPrice,
                oacCode,
                "USD",
                null,
                diamondCount);
        if (payRequestInfo != null) {
            // The order id is recorded only after the success event has been sent.
            OrderRecorder.record(payRequestInfo.getOrderId());
        }
    }

    public void logUndersellSuccess(String msg) {
        if (payRequestInfo != null && !TextUtils.isEmpty(payRequestInfo.getGiftId())) {
            BuiredLogUploadHelper.logEvent("undersell", "purchase", "success", msg);
        }
    }

    public void setPayRequestInfo(PayRequestInfo payRequestInfo) {
        this.payRequestInfo = payRequestInfo;
    }

    /**
     * Multiplies unit price by quantity before conversion. For example, price 600 with quantity 2
     * passes 1200 to centsToYuan. Without a request, both prices keep their "0" defaults.
     */
    public void calculatePrices() {
        if (payRequestInfo != null) {
            payPrice = String.valueOf(priceCalculator.centsToYuan(payRequestInfo.getPrice() * payRequestInfo.getQuantity()));
            usdPrice = String.valueOf(priceCalculator.centsToYuan(payRequestInfo.getUsdPrice() * payRequestInfo.getQuantity()));

            // With a discount, only payPrice is recomputed from the total and the discount, so
            // usdPrice keeps the undiscounted figure.
            if (payRequestInfo.isHaveDiscountGoods()) {
                double total = payRequestInfo.getPrice() * payRequestInfo.getQuantity();
                double discount = payRequestInfo.getDiscountGoodsPrice();
                payPrice = String.valueOf(priceCalculator.getPayPrice(total, discount));
            }
        }
    }

    /**
     * Prefers goodsCode and falls back to goodsId when the code is empty. With no request it
     * returns "--". The result is also used as the AppsFlyer event name.
     */
    public String getGoodsCodeOrId() {

        if (payRequestInfo != null) {
            return TextUtils.isEmpty(payRequestInfo.getGoodsCode()) ? payRequestInfo.getGoodsId() : payRequestInfo.getGoodsCode();
        }
        return "--";
    }

    @Override
    public void initView() {
        // Relies on payRequestInfo having been filled before the view is set up; otherwise both
        // prices remain "0".
        calculatePrices();
    }

    /**
     * Unlike the other helpers, this reads payRequestInfo without a null check, so the request
     * must be set before it runs.
     */
    public void logSubmitFailed(int code, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("pay_method", getPayChannelCode());
        params.put("pay_mode", getPayMethod());
        params.put("stay_time", String.valueOf(getRemaidTime()));
        params.put("errcode", String.valueOf(code));
        params.put("msg", msg);
        params.put("couponId", payRequestInfo.getCouponId());
        params.put("orderId", payRequestInfo.getOrderId());
        params.put("is_unionvip", payRequestInfo.isIsisUnionVip() ? "yes" : "no");
        BuiredLogUploadHelper.logEvent("order", isBuyMode() ? "buy" : "renew", "submit_failed", "OrderConfirm", params);
    }

    public void logSubmitSuccess() {
        // When there is no request, nothing is logged at all.
        if (payRequestInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("pay_method", getPayChannelCode());
            params.put("pay_mode", getPayMethod());
            params.put("stay_time", String.valueOf(getRemaidTime()));
            params.put("couponId", payRequestInfo.getCouponId());
            params.put("orderId", payRequestInfo.getOrderId());
            params.put("is_unionvip", payRequestInfo.isIsisUnionVip() ? "yes" : "no");
            BuiredLogUploadHelper.logEvent("order", isBuyMode() ? "buy" : "renew", "submit_success", "OrderConfirm", params);
        }
    }


    public String getPadCode() {
        // Returns "" both when there is no request and when its pad code is empty.
        if (payRequestInfo != null && !TextUtils.isEmpty(payRequestInfo.getPadCode())) {
            return payRequestInfo.getPadCode();
        }
        return "";
    }

    public String getPayChannelCode() {

        return payRequestInfo != null ? payRequestInfo.getPayChannelCode() : "";
    }

    public String getPayMethod() {
        return payRequestInfo != null ? payRequestInfo.getPayMethod() : "";
    }

    public String getUsdPrice() {
        return usdPrice;
    }

    /**
     * Compares the argument, not the stored request, against the Antom channel code.
     */
    public boolean isAntomPayChannel(String payChannelCode) {
        if (PaymentMethod.ANTOM_PAY.getPaymethod().equals(payChannelCode)) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing after super.onDestroy() keeps an open dialog from outliving the destroyed
        // activity's window.
        dismissDialog();
    }

    public boolean isDirectPayPath() {
        // Only payPath 0 counts as direct. navigateToOrderDetail sets it to 2 before routing.
        return payRequestInfo != null && payRequestInfo.getPayPath() == 0;
    }

    public boolean isFree() {
        return payRequestInfo != null && payRequestInfo.isFree();
    }

    public void dismissDialog() {
        if (dialog != null) {
            // If dismiss throws, the exception is only logged and the field keeps its old dialog.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable throwable) {
                LoggerDebug.i(throwable.getMessage());
            }
        }
    }

    public void logCloseClick(String msg) {
        BuiredLogUploadHelper.logEvent("order", isBuyMode() ? "buy" : "renew", "click_close", msg, getRemaidTime());
        // Logs before finishing, so the close event is sent even though the screen then goes away.
        finish();
    }

    public boolean isGooglePayChannel() {
        // False when there is no request or when its channel code differs from Google Pay's.
        if (payRequestInfo != null && PaymentMethod.GOOGLE_PAY.getPaymethod().equals(payRequestInfo.getPayChannelCode())) {
            return true;
        }
        return false;
    }

    public boolean isPaypalPayChannel() {
        if (payRequestInfo != null && PaymentMethod.PAYPAL_PAY.getPaymethod().equals(payRequestInfo.getPayChannelCode())) {
            return true;
        }
        return false;
    }

    public String getPayPrice() {
        return payPrice;
    }


    /**
     * Google支付失败展示弹窗
     */
    @MainThreadRun
    public void googlePayErrorDialog(String msg, boolean isErrSpecialCode) {
        // A finishing activity cannot host a dialog, so the failure is shown as a toast with the
        // ":001" suffix instead.
        if (isFinishing()) {
            longToast(getResources().getString(R.string.pay_fail) + ":001");
            return;
        }

        // Any earlier dialog is dismissed first so that only one error dialog is shown.
        if (null != dialog) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable throwable) {
                LoggerDebug.e(throwable.toString());
            }
        }
        try {
            dialog = new CommonDialog.CommonDialogBuilder(this)
                    .setLayout(R.layout.basecomp_dialog_single_default)  //设置dialog布局
                    .setWidth((int) (ScreenUtils.getScreenWidth(this) * 0.8f)) //设置dialog宽度
                    .setText(R.id.tv_content, msg)
                    .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Dismisses the dialog but leaves the field set; a later dismissDialog
                            // call will dismiss it again and then clear it.
                            if (null != dialog) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setCancelable(false)
                    .show();

        } catch (Throwable throwable) {
            LoggerDebug.e(throwable.toString());
            // If building or showing the dialog throws, a toast with the ":002" suffix is shown in
            // its place.
            longToast(getResources().getString(R.string.pay_fail) + ":002");
        }

    }

    /**
     * Sends query_combo_success or query_combo_failed. errcode and msg are added only on failure,
     * and combo always carries the goods code.
     */
    public void logQueryComboResult(boolean success, long remaidTime, int code, String msg) {

        if (payRequestInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("pay_method", payRequestInfo.getPayChannelCode());
            params.put("pay_mode", payRequestInfo.getPayMethod());
            params.put("stay_time", String.valueOf(remaidTime));

            if (payRequestInfo != null) {
                params.put("couponId", payRequestInfo.getCouponId());
                params.put("orderId", payRequestInfo.getOrderId());
            }
            if (!success) {

                params.put("errcode", String.valueOf(code));
                params.put("msg", msg);
            }
            params.put("combo", payRequestInfo.getGoodsCode());
            String action = success ? "query_combo_success" : "query_combo_failed";
            BuiredLogUploadHelper.logEvent("order", isBuyMode() ? "buy" : "renew", action, "OrderDetail", params);
        }
    }

    public void logLaunchBuy(boolean selfPay, long remaidTime) {

        if (payRequestInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("pay_method", payRequestInfo.getPayChannelCode());
            params.put("pay_mode", payRequestInfo.getPayMethod());
            params.put("stay_time", String.valueOf(remaidTime));

            if (payRequestInfo != null) {
                params.put("couponId", payRequestInfo.getCouponId());
                params.put("orderId", payRequestInfo.getOrderId());
            }
            params.put("combo", payRequestInfo.getGoodsCode());
            String action = isBuyMode() ? "launchBuy" : "launchRenew";
            // The third label is "myselt" for self-pay and the channel code otherwise.
            BuiredLogUploadHelper.logEvent("order", action, selfPay ? "myselt" : payRequestInfo.getPayChannelCode(), "OrderDetail", params);
        }

    }

    public void onLaunchResult(int code, String msg, long remaidTime) {
        // Code 0 counts as success; any other code is logged as a failure along with its code and
        // message.
        if (code == 0) {
            logLaunchEvent(true, code, msg, remaidTime);
        } else {
            logLaunchEvent(false, code, msg, remaidTime);
        }

    }

    public void logLaunchEvent(boolean success, int code, String msg, long remaidTime) {
        if (payRequestInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("pay_method", payRequestInfo.getPayChannelCode());
            params.put("pay_mode", payRequestInfo.getPayMethod());
            params.put("stay_time", String.valueOf(remaidTime));

            if (payRequestInfo != null) {
                params.put("couponId", payRequestInfo.getCouponId());
                params.put("orderId", payRequestInfo.getOrderId());
            }
            if (!success) {

                params.put("errcode", String.valueOf(code));
                params.put("msg", msg);
            }
            params.put("combo", payRequestInfo.getGoodsCode());
            String action = isBuyMode() ? "launchBuy" : "launchRenew";
            // The same launchBuy or launchRenew action as logLaunchBuy is used, with "success" or
            // "failed" as its label.
            BuiredLogUploadHelper.logEvent("order", action, success ? "success" : "failed", "OrderDetail", params);
        }
    }

    public boolean navigateToOrderDetail(boolean bAutoPay) {
        if (payRequestInfo != null) {
            // Mutates the shared request itself, so autoPay and payPath 2 remain set on this
            // activity's copy after navigation.
            payRequestInfo.setAutoPay(bAutoPay);
            payRequestInfo.setPayPath(2);
            Router.getInstance().build("/pay_layer/order_detail")
                    .withSerializable("payrequest", payRequestInfo)
                    .navigation(this, 405);
            return true;
        }
        return false;
    }

    public void navigateOrFinish(boolean payResult) {
        boolean isNavigateSuccess = navigateToOrderDetail(payResult);
        if (!isNavigateSuccess) {
            // Without a request there is nothing to route, so result 405 is set and the screen
            // closes.
            setResult(405);
            finish();
        }
    }

    public void logGoodsPageView() {
        BuiredLogUploadHelper.logEvent("order", "goods_page", isBuyMode() ? "buy" : "renew", "OrderConfirm");
    }

    public void reportAppsFlyerEvent() {
        // The event is named by getGoodsCodeOrId() and carries no values. Both callbacks only
        // write a log line.
        AppsFlyerLib.getInstance().logEvent(AppStartHelper.INSTANCE.getApplication(), getGoodsCodeOrId(), null, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                AppLogger.log("pay_log", "上报成功");
            }

            @Override
            public void onError(int i, String s) {
                AppLogger.log("pay_log", "上报失败");
            }
        });
    }
}
