/*
 * Fans one tracking call out to as many as three reporters. In the plain overloads the order is
 * always FirebaseAnalyticsHelper, then BidDataBuiredManager, then AppsFlyerBuiredManager. action,
 * errorCode and errorMsg pass through unchanged, and the AppsFlyer step sends only when they form
 * a mapped key. The payment path, logEventWithEventCode, works differently: BidDataBuiredManager
 * always gets the event first, while the other two get it only when a remote switch is on and the
 * amount is large enough.
 */
package com.brivitor.aop.buired;

import com.android.basecomp.config.BriviTorConfigManager;
import com.brivitor.aop.listener.OnReportListener;
import com.brivitor.aop.util.LoggerDebug;

import java.util.Map;

public class BuiredLogUploadHelper {

    /**
     * contentType "RedeemCode" selects the redeem_value_report switch; anything else, null
     * included, selects pay_value_report. Both default to "1". Any other value turns off the
     * third-party report, but the BidDataBuiredManager record above is still kept.
     */
    public static void logEventWithEventCode(String action, String errorCode, String errorMsg, String remark, Map<String, String> extras, String contentType, String offerId, String eventValue, String paymentType, String currencyUnit, OnReportListener bidDataReportListener, int productCount) {
        BidDataBuiredManager.buired(action, errorCode, errorMsg, remark, extras);

        if ("RedeemCode".equals(contentType)) {
            LoggerDebug.i("pay_log_", "logEvent: 兑换码");
            String s = BriviTorConfigManager.getInstance().getConfig("redeem_value_report", "1");
            if ("1".equals(s)) {
                LoggerDebug.i("pay_log_", "logEvent: 开启兑换码支付埋点上报");
                logEventWithEventCodeAction(action, errorCode, errorMsg, remark, extras, contentType, offerId, eventValue, paymentType, currencyUnit, bidDataReportListener, productCount);
            } else {
                LoggerDebug.i("pay_log_", "logEvent: 关闭兑换码支付埋点上报");
            }
        } else {

            LoggerDebug.i("pay_log_", "logEvent: 收银台");
            String s = BriviTorConfigManager.getInstance().getConfig("pay_value_report", "1");
            if ("1".equals(s)) {
                LoggerDebug.i("pay_log_", "logEvent: 开启支付埋点上报");
                logEventWithEventCodeAction(action, errorCode, errorMsg, remark, extras, contentType, offerId, eventValue, paymentType, currencyUnit, bidDataReportListener, productCount);
            } else {
                LoggerDebug.i("pay_log_", "logEvent: 关闭支付埋点上报");
            }
        }
    }

    /**
     * Float.parseFloat rejects null or non-numeric eventValue. The Throwable catch turns that, or
     * a failure in either reporter, into a log line, so callers never see an exception. Because
     * FirebaseAnalyticsHelper runs first, a failure there also skips AppsFlyer, and the listener
     * is never called.
     */
    public static void logEventWithEventCodeAction(String action, String errorCode, String errorMsg, String remark, Map<String, String> extras, String contentType, String offerId, String eventValue, String paymentType, String currencyUnit, OnReportListener bidDataReportListener, int productCount) {
        LoggerDebug.i("pay_log_", "logEvent: 收银台");
        LoggerDebug.i("pay_log_", "logEvent: 开启支付埋点上报");
        try {
            float f = Float.parseFloat(eventValue);
            // Zero and small amounts such as "0.05" are dropped, while "0.99" goes out. When an
            // amount is dropped, bidDataReportListener gets no call at all.
            if (f > 0.1) {
                FirebaseAnalyticsHelper.logEvent(action, errorCode, errorMsg, contentType, eventValue, currencyUnit, offerId, productCount);
                AppsFlyerBuiredManager.logEventRevenue(action, errorCode, errorMsg, remark, contentType, offerId, eventValue, paymentType, currencyUnit, bidDataReportListener, productCount);
                LoggerDebug.i("BuiredLogUploadHelper", "大于0.1的，需要第三方上报：" + f);
            }
        } catch (Throwable e) {
            LoggerDebug.i("BuiredLogUploadHelper", "第三方上报失败：" + e.getMessage());
        }
    }


    /**
     * The AppsFlyer revenue step uses USD and is skipped unless action, errorCode and errorMsg
     * form a mapped key; extra1 to extra3 reach only BidDataBuiredManager. A non-numeric price
     * throws from AppsFlyerBuiredManager.price after the first two reporters have already run.
     */
    public static void logEvent(String action, String errorCode, String errorMsg, String remark, Map<String, String> extras, String extra1, String extra2, String extra3, String orderNumber, String price) {
        FirebaseAnalyticsHelper.logEvent(action, errorCode, errorMsg, remark);
        BidDataBuiredManager.buired(action, errorCode, errorMsg, remark, extras, extra1, extra2, extra3);
        // AppsFlyer上报
        AppsFlyerBuiredManager.logEventRevenue(action, errorCode, errorMsg, remark, orderNumber, price);
    }


    /**
     * remark reaches FirebaseAnalyticsHelper and BidDataBuiredManager; for its key, the AppsFlyer
     * step reads only the first three parts.
     */
    public static void logEvent(String action, String errorCode, String errorMsg, String remark) {
        FirebaseAnalyticsHelper.logEvent(action, errorCode, errorMsg, remark);
        BidDataBuiredManager.buired(action, errorCode, errorMsg, remark);
        // AppsFlyer上报
        AppsFlyerBuiredManager.logEvent(action, errorCode, errorMsg, remark);
    }


    /**
     * failCode and failMsg go only to BidDataBuiredManager; the other two reporters get the same
     * call they would get for a success.
     */
    public static void logEventFail(String action, String errorCode, String errorMsg, String remark, int failCode, String failMsg) {
        FirebaseAnalyticsHelper.logEvent(action, errorCode, errorMsg, remark);
        BidDataBuiredManager.logEventFail(action, errorCode, errorMsg, remark, failCode, failMsg);
        // AppsFlyer上报
        AppsFlyerBuiredManager.logEvent(action, errorCode, errorMsg, remark);
    }


    public static void logEvent(String action, String errorCode, String errorMsg, String remark, String extra1, String extra2, String extra3) {
        FirebaseAnalyticsHelper.logEvent(action, errorCode, errorMsg, remark);
        BidDataBuiredManager.buired(action, errorCode, errorMsg, remark, extra1, extra2, extra3);
        // AppsFlyer上报
        AppsFlyerBuiredManager.logEvent(action, errorCode, errorMsg, remark);
    }


    public static void logEvent(String action, String errorCode, String errorMsg, String remark, String extra1) {
        FirebaseAnalyticsHelper.logEvent(action, errorCode, errorMsg, remark);
        BidDataBuiredManager.buired(action, errorCode, errorMsg, remark, extra1);
        // AppsFlyer上报
        AppsFlyerBuiredManager.logEvent(action, errorCode, errorMsg, remark);
    }


    /**
     * costTime goes only to BidDataBuiredManager, where it sits before remark in the argument
     * list, unlike in the requestId overload below.
     */
    public static void logEvent(String action, String errorCode, String errorMsg, String remark, long costTime) {
        FirebaseAnalyticsHelper.logEvent(action, errorCode, errorMsg, remark);
        BidDataBuiredManager.buired(action, errorCode, errorMsg, costTime, remark);
        // AppsFlyer上报
        AppsFlyerBuiredManager.logEvent(action, errorCode, errorMsg, remark);
    }


    public static void logEvent(String action, String errorCode, String errorMsg, String remark, String requestId, long costTime) {
        FirebaseAnalyticsHelper.logEvent(action, errorCode, errorMsg, remark);
        BidDataBuiredManager.buired(action, errorCode, errorMsg, remark, requestId, costTime);
        // AppsFlyer上报
        AppsFlyerBuiredManager.logEvent(action, errorCode, errorMsg, remark);
    }


    public static void logEvent(String action, String errorCode, String errorMsg, String remark, long costTime, String extra1, String extra2, String extra3) {
        FirebaseAnalyticsHelper.logEvent(action, errorCode, errorMsg, remark);
        BidDataBuiredManager.buired(action, errorCode, errorMsg, costTime, remark, extra1, extra2, extra3);
        // AppsFlyer上报
        AppsFlyerBuiredManager.logEvent(action, errorCode, errorMsg, remark);
    }


    public static void logEvent(String action, String errorCode, String errorMsg, String remark, Map<String, String> extras) {
        FirebaseAnalyticsHelper.logEvent(action, errorCode, errorMsg, remark);
        BidDataBuiredManager.buired(action, errorCode, errorMsg, remark, extras);
        // AppsFlyer上报
        AppsFlyerBuiredManager.logEvent(action, errorCode, errorMsg, remark);
    }


    public static void logEvent(String action, String errorCode, String errorMsg, String remark, Map<String, String> extras, String extra1, String extra2, String extra3) {
        FirebaseAnalyticsHelper.logEvent(action, errorCode, errorMsg, remark);
        BidDataBuiredManager.buired(action, errorCode, errorMsg, remark, extras, extra1, extra2, extra3);
        // AppsFlyer上报
        AppsFlyerBuiredManager.logEvent(action, errorCode, errorMsg, remark);
    }


    /**
     * Works like the first revenue overload but without extra1 to extra3. price must be numeric
     * text, because nothing here catches the exception from AppsFlyerBuiredManager.price.
     */
    public static void logEvent(String action, String errorCode, String errorMsg, String remark, Map<String, String> extras, String orderNumber, String price) {
        FirebaseAnalyticsHelper.logEvent(action, errorCode, errorMsg, remark);
        BidDataBuiredManager.buired(action, errorCode, errorMsg, remark, extras);
        // AppsFlyer上报
        AppsFlyerBuiredManager.logEventRevenue(action, errorCode, errorMsg, remark, orderNumber, price);
    }
}
