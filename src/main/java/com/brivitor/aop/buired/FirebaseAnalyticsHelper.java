/*
 * Sends analytics events to Firebase Analytics through the Firebase SDK instance for the
 * application that AppStartHelper supplies. Each overload builds the event name by joining its
 * first two arguments with an underscore and puts a "label" string parameter in the bundle. The
 * eight-argument overload is the purchase path. It parses the price text, adds item, quantity,
 * transaction and channel fields, and adds value, currency and price only when the price is
 * positive. It writes the whole bundle to the debug log through formatBundleForLogging before
 * sending.
 */
package com.brivitor.aop.buired;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.channel.ChannelManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivitor.aop.util.LoggerDebug;

import app.core.StringUtils;

public class FirebaseAnalyticsHelper {

    /**
     * 格式化Bundle内容为字符串
     */
    private static String formatBundleForLogging(Bundle bundle) {
        // A null or empty bundle gives a fixed message instead of braces, so the log line is never
        // blank.
        if (bundle == null) {
            return "Bundle is null";
        }
        if (bundle.isEmpty()) {
            return "Bundle is empty";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Each key goes on its own indented line as "key = value", and null values print as
        // "null". For a bundle holding label "x", the text is "{\n  label = x\n}".
        for (String key : bundle.keySet()) {
            sb.append("\n  ").append(key).append(" = ");
            Object value = bundle.get(key);
            if (value == null) {
                sb.append("null");
            } else {
                sb.append(value.toString());
            }
        }
        sb.append("\n}");
        return sb.toString();
    }

    /**
     * Event names are joined at runtime, so the lint check on analytics names is suppressed here
     * and on each overload.
     */
    @SuppressLint("InvalidAnalyticsName")
    public static void logEvent(String from, String page, String tab, String ver) {

        // For example, from "home" and page "banner" give the event "home_banner".
        String firebaseEventName = from + "_" + page;

        Bundle bundle = new Bundle();

        // An empty tab is replaced with "", so the "label" key is always present in the bundle.
        String labelValue = StringUtils.isEmpty(tab) ? "" : tab;
        bundle.putString("label", labelValue);
        // 直接使用Firebase Analytics SDK
        FirebaseAnalytics.getInstance(AppStartHelper.INSTANCE.getApplication()).logEvent(firebaseEventName, bundle);
    }

    @SuppressLint("InvalidAnalyticsName")
    public static void logEvent(String from, String page, String tab, String ver,
                                String traceInfo) {

        String labelValue = StringUtils.isEmpty(tab) ? "" : tab;
        // The event name is built the same way as in the four-string overload.
        String firebaseEventName = from + "_" + page;

        Bundle bundle = new Bundle();
        bundle.putString("label", labelValue);

        // 上报到Firebase
        FirebaseAnalytics.getInstance(AppStartHelper.INSTANCE.getApplication()).logEvent(firebaseEventName, bundle);
    }

    @SuppressLint("InvalidAnalyticsName")
    public static void logEvent(String category, String action, String label, long extra,
                                String traceInfo) {
        String labelValue = StringUtils.isEmpty(label) ? "" : label;
        // Here category and action give the name, for example "pay" and "click" give "pay_click".
        String firebaseEventName = category + "_" + action;

        Bundle bundle = new Bundle();
        bundle.putString("label", labelValue);

        // 上报到Firebase
        FirebaseAnalytics.getInstance(AppStartHelper.INSTANCE.getApplication()).logEvent(firebaseEventName, bundle);
    }

    @SuppressLint("InvalidAnalyticsName")
    public static void logEvent(String category, String action, String label,
                                String productId, String price, long extra,
                                String traceInfo) {
        // This overload builds the same name and label as the five-argument one.
        String labelValue = StringUtils.isEmpty(label) ? "" : label;
        String firebaseEventName = category + "_" + action;

        Bundle bundle = new Bundle();
        bundle.putString("label", labelValue);

        // 上报到Firebase
        FirebaseAnalytics.getInstance(AppStartHelper.INSTANCE.getApplication()).logEvent(firebaseEventName, bundle);
    }

    @SuppressLint("InvalidAnalyticsName")
    public static void logEvent(String category, String action, String label,
                                String productId, String priceText, String currencyCode,
                                String traceInfo, int quantity) {
        String labelValue = StringUtils.isEmpty(label) ? "" : label;
        // Both log calls run before the price is parsed, so they still appear when parsing fails.
        LoggerDebug.i("pay_log_", "FirebaseAnalytics logEvent: 开启支付埋点上报");
        LoggerDebug.i("FirebaseAnalyticsHelper", "FirebaseAnalytics logEvent: productId=" + productId + " price=" + priceText + " currencyCode=" + currencyCode);
        // 实际的商品id
        double price = Double.parseDouble(priceText);
        // The price was parsed just above. A null priceText throws NullPointerException and
        // non-numeric text throws NumberFormatException, so nothing reaches Firebase in that case.
        String firebaseEventName = category + "_" + action;

        Bundle bundle = new Bundle();
        bundle.putString("label", labelValue);
        bundle.putString("item_id", productId);
        // content_type receives the product id, the same value as item_id.
        bundle.putString("content_type", productId);
        bundle.putLong("quantity", quantity);
        // traceInfo is sent as the transaction id.
        bundle.putString("transaction_id", traceInfo);

        // 实际的金额
        if (price > 0) {
            // priceText is parsed again here and gives the same double already held in price.
            bundle.putDouble("value", Double.parseDouble(priceText));
            // 货币
            bundle.putString("currency", currencyCode);
            bundle.putDouble("price", Double.parseDouble(priceText));
        }

        // The current channel code is attached to every purchase event as pay_channel.
        String channel = ChannelManager.getInstance().getChannelCode();
        bundle.putString("pay_channel", channel);

        // 记录完整的Bundle内容
        String bundleContent = formatBundleForLogging(bundle);
        LoggerDebug.i("pay_log", "FirebaseAnalytics 价值回传 eventName: " + firebaseEventName + " bundle: " + bundleContent);

        // 直接使用Firebase Analytics SDK
        FirebaseAnalytics.getInstance(AppStartHelper.INSTANCE.getApplication()).logEvent(firebaseEventName, bundle);
    }

}
