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
}
