/*
 * Singleton that sends and registers for the "pad_notify" broadcast announcing that device data
 * changed. notifyPadDataChange sends it through the application instance when one exists. regist
 * attaches a new PadDataChangeBroadcastReceiver for that action to the given context, so regist
 * must run before any notification can be caught.
 */
package com.brivitor.deviceapi.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.aop.util.LoggerDebug;

public class PadDataBroadcastReceiverManager {

    private static PadDataBroadcastReceiverManager instance;
    private static final String TAG = "PadDataBroadcastReceiverManager";

    private PadDataBroadcastReceiverManager() {

    }

    public static PadDataBroadcastReceiverManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check keeps two racing threads from both creating one.
        if (instance == null) {
            synchronized (PadDataBroadcastReceiverManager.class) {
                if (instance == null) {
                    instance = new PadDataBroadcastReceiverManager();
                }
            }
        }
        return instance;
    }

    public void notifyPadDataChange() {
        if (BaseApplication.getInstance() != null) {
            LoggerDebug.i(TAG, "广播通知设备数据已变化");
            Intent intent = new Intent();
            intent.setAction("pad_notify");
            BaseApplication.getInstance().sendBroadcast(intent);
        }
    }

    public void regist(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pad_notify");
        PadDataChangeBroadcastReceiver mObservaleReceiver = new PadDataChangeBroadcastReceiver();
        context.registerReceiver(mObservaleReceiver, intentFilter);
    }
}
