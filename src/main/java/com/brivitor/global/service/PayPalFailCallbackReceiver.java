/*
 * Retries reporting a PayPal order to the server after a failure. Each receipt of the
 * order_fail_callback_paypal broadcast posts the order id, PayPal id and package name. On failure
 * it increments a counter kept in SpCache and, while the count stays below 6, schedules the same
 * broadcast again five minutes later through AlarmManager, so the receiver drives its own retry
 * loop. The counter lives in SpCache under "paypalCounts" and is shared by every delivery.
 */
package com.brivitor.global.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.android.basecomp.config.UrlConstant;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.cache.SpCache;

/**
 * paypal失败轮询的广播接收者
 */
public class PayPalFailCallbackReceiver extends BroadcastReceiver {

    /**
     * Holds only the value last read from SpCache; the persisted "paypalCounts" entry, not this
     * field, carries the count between deliveries.
     */
    private int paypalCounts;
    private SpCache spCache;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the intent is null-checked, and broadcasts with any other action are ignored.
        if (null != intent && intent.getAction().equals("order_fail_callback_paypal")){
            payPal(context, intent);
        }
    }

    /**
     * paypal失败轮询
     */
    private void payPal(Context context, Intent intent) {
        final String orderId = intent.getStringExtra("orderId");
        final String gOrder = intent.getStringExtra("payPalId");
        spCache = SpCache.getInstance(context);
        Map<String,String> map = new HashMap<>();
        map.put("outOrderId", gOrder);
        final String s = context.getPackageName();
        map.put("packageName", s);
        map.put("orderId", orderId);
        ((PostRequest) ((PostRequest) ((PostRequest) RxHttpUtils
                .post("osfingerpay/paypal/syntony.json?")
                .baseUrl(UrlConstant.BASE_URL))
                .addParams(map))

                .retryCount(1)).request(new ACallback<String>() {
            @Override
            public void onFail(int errorCode, String message) {
                RLog.d("getShopsData onErrorCode:" + message);
                if (context == null){
                    return;
                }
                // Counter trace: a stored 0 becomes 1 and a retry is scheduled. A stored 5 becomes
                // 6, the check fails and no alarm is set, so at most five retries follow the first
                // attempt.
                paypalCounts  = spCache.get("paypalCounts", 0);
                paypalCounts += 1;
                spCache.put("paypalCounts",paypalCounts);
                if (paypalCounts != 0 && paypalCounts < 6){
                    Intent intent1 = new Intent(context, PayPalFailCallbackReceiver.class);
                    intent1.setAction("order_fail_callback_paypal");
                    intent1.putExtra("orderId",orderId);
                    intent1.putExtra("payPalId",gOrder);
                    PendingIntent pendingIntent ;

                    // From API 31 (S) a PendingIntent must declare its mutability, so
                    // FLAG_IMMUTABLE is set there and older versions pass no flags.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                        pendingIntent = PendingIntent.getBroadcast( context, 0, intent1 , PendingIntent.FLAG_IMMUTABLE);
                    }else {
                        pendingIntent = PendingIntent.getBroadcast( context, 0, intent1 , 0);
                    }

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // The alarm time is the wall-clock now plus 300 seconds, and RTC_WAKEUP lets
                    // it fire even while the device sleeps.
                    calendar.add(Calendar.SECOND, 60 * 5);
                    ((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),pendingIntent);
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

                RLog.d("getShopsData onSuccess:" + jsonObject);
            }

            @Override
            public void onError(JSONObject jsonObject) {
                RLog.d("getShopsData onErrorCode:" + jsonObject);
            }
        });
    }

}
