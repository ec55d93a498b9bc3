/*
 * Sends analytics events to AppsFlyer only when the app package name joined with the three event
 * parts is a key in BuiredEventMapConstant.buiredMap; the mapped value becomes the event name.
 * Plain events go through logEvent. Revenue events go through the logEventRevenue overloads, which
 * add a currency, a two-decimal revenue from price and an order id. Before each send,
 * ensureCustomerUserId attaches the signed-in user id, but only once markInitSuccess has run.
 * Results come back through the SDK listener, which only logs, except in the purchase overload,
 * where it calls an OnReportListener.
 */
package com.brivitor.aop.buired;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.BriviTorConfigManager;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.brivitor.aop.listener.OnReportListener;
import com.brivitor.aop.util.LoggerDebug;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import app.core.MmkvStore;
import app.core.AppLogger;
import app.core.TrackingManager;
import app.core.UserSessionManager;

public class AppsFlyerBuiredManager {

    private static final String TAG = "AppsFlyerBuiredManager";

    /**
     * Written by markInitSuccess and read by ensureCustomerUserId, possibly on different threads,
     * hence volatile; nothing here sets it back to false.
     */
    private static volatile boolean sAfInitSuccess = false;

    /**
     * Until this runs, events are still sent, but without a customer user id.
     */
    public static void markInitSuccess() {
        sAfInitSuccess = true;
    }

    /**
     * The key is package_group_OperatorType_keyName: group "login", OperatorType "success" and
     * keyName "google" give "<package>_login_success_google", which matches a mapped login entry.
     */
    public static void logEvent(String group, String OperatorType, String keyName, String map) {
        String appkey = AppStartHelper.INSTANCE.getApplication().getPackageName() + "_" + group + "_" + OperatorType + "_" + keyName;
        String eventCode = group + "_" + OperatorType + "_" + keyName;
        if (BuiredEventMapConstant.buiredMap.containsKey(appkey)) {
            // 试用设备控制只上报一次
            if (BuiredEventMapConstant.CONTROLLER_FREE_PAD.equals(eventCode)) {
                // A stored flag starts true and is flipped to false on the first matching report,
                // so every later report of this event returns here without sending.
                boolean hasUpload = MmkvStore.getBoolean2("", true);
                if (hasUpload) {
                    MmkvStore.putBoolean2("", false);
                } else {
                    LoggerDebug.i(TAG, "试用设备控制上报过了，不需要再上报");
                    return;
                }
            }

            AppLogger.log(TAG, appkey);
            String eventName = BuiredEventMapConstant.buiredMap.get(appkey);
            AppLogger.log(TAG, "需要上报：" + appkey + "  " + eventName);
            // Runs before every send so that a user who signed in after SDK init is still attached
            // to this event.
            ensureCustomerUserId();
            AppsFlyerLib.getInstance().logEvent(AppStartHelper.INSTANCE.getApplication(), eventName, null, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    AppLogger.log(TAG, "上报成功");
                }

                @Override
                public void onError(int errorCode, @NonNull String errorDescriptions) {
                    AppLogger.log(TAG, "上报失败");
                }
            });
        } else {
            AppLogger.log(TAG, "不需要上报：" + appkey);
        }
    }

    /**
     * The currency is always USD. price() throws on null or non-numeric text, and that exception
     * leaves this method before anything is sent. Unmapped keys are dropped without the log line
     * that logEvent writes.
     */
    public static void logEventRevenue(String group, String operatorType, String keyName, String map, String orderNumber, String price) {
        String appkey = AppStartHelper.INSTANCE.getApplication().getPackageName() + "_" + group + "_" + operatorType + "_" + keyName;
        if (BuiredEventMapConstant.buiredMap.containsKey(appkey)) {
            String eventName = BuiredEventMapConstant.buiredMap.get(appkey);
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_currency", "USD");
            eventValue.put("af_revenue", price(price));
            eventValue.put("af_order_id", orderNumber);

            ensureCustomerUserId();
            AppsFlyerLib.getInstance().logEvent(AppStartHelper.INSTANCE.getApplication(), eventName, eventValue, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    AppLogger.log(TAG, "上报成功");
                }

                @Override
                public void onError(int errorCode, @NonNull String errorDescriptions) {
                    AppLogger.log(TAG, "上报失败");
                }
            });
        }
    }

    /**
     * Returns quietly when init was not marked or no user id is held; the caller still sends the
     * event, just without the id.
     */
    private static void ensureCustomerUserId() {
        if (!sAfInitSuccess) {
            LoggerDebug.e(TAG, "setCustomerUserId skip: AppsFlyer not initialized");
            return;
        }
        String userId = UserSessionManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        TrackingManager.INSTANCE.setCustomerUserId(userId);
    }

    /**
     * 保留两位小数
     */
    public static double price(String price) {
        // HALF_UP at two places: "12.345" becomes 12.35, "12.344" becomes 12.34, and "5" becomes
        // 5.0.
        BigDecimal bigDecimal = new BigDecimal(price).setScale(2, RoundingMode.HALF_UP);
        double value = bigDecimal.doubleValue();
        AppLogger.log(TAG, "最终保留价格：" + value);
        return value;
    }

    /**
     * 将分转换为元
     */
    public static double fenToYuan(String price) {
        // Divides by 100 and keeps two places, rounding HALF_UP: "1999" gives 19.99 and "5" gives
        // 0.05. Non-numeric text throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(price);
        bigDecimal = bigDecimal.divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
        double yuan = bigDecimal.doubleValue();
        AppLogger.log(TAG, "最终价格（元）：" + yuan);
        return yuan;
    }

    /**
     * BuiredLogUploadHelper passes contentType as productId, offerId as orderNumber, eventValue as
     * price, paymentType as af_event and currencyUnit as currency. reportListener is called only
     * when the key is mapped; for unmapped keys it is never called.
     */
    public static void logEventRevenue(String group, String operatorType, String keyName, String map, String productId, String orderNumber, String price, String af_event, String currency, final OnReportListener reportListener, int amount) {
        LoggerDebug.i("pay_log", "AppsFlyer logEventRevenue: 开启支付埋点上报");
        String appkey = AppStartHelper.INSTANCE.getApplication().getPackageName() + "_" + group + "_" + operatorType + "_" + keyName;
        AppLogger.log("pay_log", "AppsFlyer key：" + appkey);
        if (BuiredEventMapConstant.buiredMap.containsKey(appkey)) {
            AppLogger.log("pay_log", "AppsFlyer 上报" + appkey);
            String eventName;
            appkey.contains("order_renew");

            // The event name is picked in this order, each later step overriding the earlier: the
            // map value, then a non-empty af_event, then the remote config code below. For
            // example, af_event "purchase" with the config set to "x" sends "x".
            if (TextUtils.isEmpty(af_event)) {
                eventName = BuiredEventMapConstant.buiredMap.get(appkey);
                AppLogger.log("pay_log", "AppsFlyer 上报 默认值" + eventName);
            } else {
                eventName = af_event;
                AppLogger.log("pay_log", "AppsFlyer 上报 配置值：" + eventName);
            }

            String values;
            // A null or empty currency falls back to USD.
            if (TextUtils.isEmpty(currency)) {
                AppLogger.log("pay_log", "Appfler 默认单位：USD");
                values = "USD";
            } else {
                values = currency;
                AppLogger.log("pay_log", "Appfler 服务端单位：" + values);
            }
            String value = BriviTorConfigManager.getInstance().getConfig("appflyer_purchase_event_code", "");
            if (!TextUtils.isEmpty(value)) {
                eventName = value;
            }
            LoggerDebug.i("pay_log", "AppsFlyer 上报事件码name：" + eventName);

            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_currency", values);
            eventValue.put("af_revenue", price(price));
            eventValue.put("af_order_id", orderNumber);
            eventValue.put("af_quantity", amount);
            // productId fills both the content id and the content type.
            eventValue.put("af_content_id", productId);
            eventValue.put("af_content_type", productId);
            LoggerDebug.i("pay_log", "AppsFlyer 价值回传 value: " + eventName + " eventValues: " + eventValue.toString());
            ensureCustomerUserId();
            AppsFlyerLib.getInstance().logEvent(AppStartHelper.INSTANCE.getApplication(), eventName, eventValue, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    LoggerDebug.i("pay_log", "AppsFlyer 上报成功");
                    if (reportListener != null) {
                        reportListener.reportFinish();
                    }
                }

                @Override
                public void onError(int errorCode, @NonNull String errorDescriptions) {
                    AppLogger.log("pay_log", "AppsFlyer 上报失败");
                    if (reportListener != null) {
                        reportListener.reportFail();
                    }
                }
            });
        }
    }

}
