/*
 * Stand-in for the Pangle (PAG) ads SDK (not served): the SDK initializes, but no ad is ever
 * filled; loadAd reports a no-fill error through the load listener.
 */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static volatile boolean initSuccess;

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (config == null || config.appId == null || config.appId.isEmpty()) {
            if (callback != null) {
                handler.post(() -> callback.fail(4000, "appId is empty"));
            }
            return;
        }
        initSuccess = true;
        if (callback != null) {
            handler.post(callback::success);
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
