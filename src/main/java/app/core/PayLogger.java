/*
 * The payment stages logged to the buried-log upload (written from PurchaseConsumer and
 * GooglePayManager, its callers): each call sends one "page_pay" event named by its key, with
 * the product, order and code of the stage in its parameters.
 */
package app.core;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.HashMap;
import java.util.Map;

public final class PayLogger {

    private PayLogger() {
    }

    public static void logStart(boolean enabled, boolean buyMode, String productId, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("enabled", String.valueOf(enabled));
        params.put("buyMode", String.valueOf(buyMode));
        params.put("productId", productId);
        BuiredLogUploadHelper.logEvent("page_pay", "pay_log", key, "GooglePay", params);
    }

    public static void log(boolean buyMode, String productId, String userId, String orderId, String extra, int code, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("buyMode", String.valueOf(buyMode));
        params.put("productId", productId);
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("extra", extra);
        params.put("code", String.valueOf(code));
        BuiredLogUploadHelper.logEvent("page_pay", "pay_log", key, "GooglePay", params);
    }

    public static void report(boolean history, String productId, String skuId, String orderId, String extra, int code, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("history", String.valueOf(history));
        params.put("productId", productId);
        params.put("skuId", skuId);
        params.put("orderId", orderId);
        params.put("extra", extra);
        params.put("code", String.valueOf(code));
        BuiredLogUploadHelper.logEvent("page_pay", "pay_report", key, "GooglePay", params);
    }

    /** The pay screen's stages: product query, order creation, checkout, server callback, authorization. */
    public static void logProductQuery(boolean success, boolean buyMode, String productId, String extra) {
        log(buyMode, productId, "", "", extra, success ? 1000 : 1001, "s_query_product_" + success);
    }

    public static void logGenerateOrder(boolean success, boolean buyMode, String productId, String orderId, String padCode, String extra) {
        log(buyMode, productId, padCode, orderId, extra, success ? 4000 : 4001, "s_generate_order_" + success);
    }

    public static void logCheckout(int code, boolean buyMode, String productId, String orderId, String outOrderId, String extraInfo, String extra) {
        log(buyMode, productId, outOrderId, orderId, extraInfo + extra, code, "s_checkout_" + code);
    }

    public static void logCallbackService(boolean buyMode, String productId, String payId, String orderId, String padCode, int code, String extra) {
        log(buyMode, productId, payId, orderId, padCode + extra, code, "s_callback_service_" + code);
    }

    public static void logAuthorization(boolean buyMode, String productId, String payId, String outOrderId, String padCode, int code, String extra) {
        log(buyMode, productId, payId, outOrderId, padCode + extra, code, "s_authorization_" + code);
    }
}
