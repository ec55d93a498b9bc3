/*
 * Reports analytics events to Adjust only when they are listed in
 * AdjustBuriedMapConstant.buiredMap. Each method builds the same lookup key from the app's package
 * name and three event parts. When the key is present, the mapped value becomes the AdjustEvent
 * token; otherwise nothing is sent. The revenue variants also attach an amount rounded by price
 * and use productId as the order ID, and the longer variant lets the caller override the token and
 * the currency.
 */
package com.brivitor.adjust.buired;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.basecomp.application.BaseApplication;
import brivitor.netlibrary.utils.LoggUtils;
import com.brivitor.adjust.constant.AdjustBuriedMapConstant;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AdjustBuiredManager {

    private static final String TAG = "AdjustBuiredManager";

    /**
     * key: packageName_agentCode_event_buriedPointName
     * @param agentCode
     * @param event
     * @param buriedPointName
     * @param buried
     */

    public static void logEvent(String agentCode,
                                String event,
                                String buriedPointName,
                                String buried){
        
        // Plain concatenation. For example, package com.brivitor.global with parts login, success
        // and google gives com.brivitor.global_login_success_google. A null part becomes "null",
        // and the key must match the table exactly.
        String token = BaseApplication.getInstance().getPackageName() + "_" + agentCode + "_" + event + "_" + buriedPointName;
        // Only keys present in the table are reported; a missing key just produces a log line.
        if (AdjustBuriedMapConstant.buiredMap.containsKey(token)){
            LoggUtils.i(TAG,token);
            String value = AdjustBuriedMapConstant.buiredMap.get(token);
            LoggUtils.i(TAG,"需要上报：" + token + "  " + value);
            Adjust.trackEvent(new AdjustEvent(value));
        }else{
            LoggUtils.i(TAG,"不需要上报：" + token);
        }

    }

    public static void logEventRevenue(String agentCode,
                                String event,
                                String buriedPointName,
                                String buried,
                                String productId,
                                String price){

        String token = BaseApplication.getInstance().getPackageName() + "_" + agentCode + "_" + event + "_" + buriedPointName;
        if (AdjustBuriedMapConstant.buiredMap.containsKey(token)){
            String value = AdjustBuriedMapConstant.buiredMap.get(token);
            AdjustEvent revenueEvent = new AdjustEvent(value);
            // Currency is fixed to USD here; price throws on a null or non-numeric string, before
            // any event is tracked.
            revenueEvent.setRevenue(price(price), "USD");
            revenueEvent.setOrderId(productId);
            Adjust.trackEvent(revenueEvent);
        }

    }

    public static void logEventRevenue(String agentCode,
                                       String event,
                                       String buriedPointName,
                                       String buried,
                                       String productId,
                                       String price,
                                       String value,
                                       String currencyCode){

        String token = BaseApplication.getInstance().getPackageName() + "_" + agentCode + "_" + event + "_" + buriedPointName;
        LoggUtils.i(TAG,"key：" + token);
        if (AdjustBuriedMapConstant.buiredMap.containsKey(token)){
            LoggUtils.i(TAG,"adjust 上报" + token);
            // A non-empty caller value replaces the mapped token, but the key must still be in the
            // table or nothing is sent.
            if (TextUtils.isEmpty(value)){
                value = AdjustBuriedMapConstant.buiredMap.get(token);
                LoggUtils.i(TAG,"adjust 上报 默认值" + value);
            }else {
                LoggUtils.i(TAG,"adjust 上报 配置值：" + value);
            }

            // TextUtils.isEmpty treats null and the empty string alike, so both fall back to USD.
            if (TextUtils.isEmpty(currencyCode)){
                LoggUtils.i(TAG,"默认单位：USD");
                currencyCode = "USD";
            }else {
                LoggUtils.i(TAG,"服务端单位：" + currencyCode);
            }
            AdjustEvent revenueEvent = new AdjustEvent(value);
            revenueEvent.setRevenue(price(price), currencyCode);
            revenueEvent.setOrderId(productId);
            Adjust.trackEvent(revenueEvent);
        }else{
            LoggUtils.i(TAG,"adjust 不上报" + token);
        }

    }

    /**
     * Rounds to two decimals with HALF_UP before converting to double: "9.995" gives 10.00 and
     * then 10.0, while "9.994" gives 9.99. new BigDecimal throws NullPointerException on null and
     * NumberFormatException on text such as "abc".
     */
    public static double price(String price){
        BigDecimal priceBigDecimal = new BigDecimal(price);
        BigDecimal setScale = priceBigDecimal.setScale(2, RoundingMode.HALF_UP);
        double value = setScale.doubleValue();
        LoggUtils.i(TAG,"最终保留价格：" + value);
        return value;
    }
}
