/*
 * Stand-in for the Android_CN_OAID library (not served): no OAID provider exists here, so every
 * request reports failure through the callback.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        OAIDLog.print("OAID is not supported on this device");
        getter.onGetFailed(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
