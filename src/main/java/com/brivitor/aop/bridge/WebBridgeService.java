/*
 * Bound service that implements IWebBridge. Token requests go to HtjH5HandoffManager.createZToken
 * with the application context. Log events are converted to a string map and passed to
 * BuiredLogUploadHelper.logEvent. Every client receives the same Stub from onBind.
 */
package com.brivitor.aop.bridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.HtjH5HandoffManager;

import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;

import java.util.Map;

/**
 * 埋点服务：接收 IWebBridge 调用并转发给 BuiredLogUploadHelper
 */
public class WebBridgeService extends Service {

    private static final String TAG = "WebBridgeService";

    private final IWebBridge.Stub mBinder = new IWebBridge.Stub() {
        @Override
        public String getHtjZToken(int aid) {
            return HtjH5HandoffManager.getInstance().createZToken(getApplicationContext(), aid);
        }

        @Override
        @SuppressWarnings({"rawtypes", "unchecked"})
        public void logEvent(String category, String action, String label,
                             String screen, Map params) {
            try {
                // The raw map is copied with String.valueOf on keys and values: a null value
                // becomes an empty string, and a null map yields an empty one.
                java.util.Map<String, String> m = new java.util.HashMap<>();
                if (params != null) {
                    for (Object k : params.keySet()) {
                        Object v = params.get(k);
                        m.put(String.valueOf(k), v == null ? "" : String.valueOf(v));
                    }
                }
                BuiredLogUploadHelper.logEvent(category, action, label, screen, m);
            } catch (Throwable t) {
                LoggerDebug.e(TAG, "logEvent forward error: " + t.getMessage());
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

}
