/*
 * Stand-in for the device-security SDK (com.du.*, not served; its engine is native code): no
 * engine is loaded here, so every query answers nothing (null or empty) and no token or device
 * id is produced.
 */
package com.du.sec.mobileid;

import android.content.Context;

public class MobileId {
    public static String[] getDeviceId(Context context) {
        return new String[0];
    }

    public static int getSimCount(Context context) {
        return 0;
    }
}
