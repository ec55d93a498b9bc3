/*
 * Stand-in for the device-security SDK (com.du.*, not served; its engine is native code): no
 * engine is loaded here, so every query answers nothing (null or empty) and no token or device
 * id is produced.
 */
package com.du.fsec.ac;

import android.content.Context;
import android.content.IntentFilter;

public class F implements FI {
    private static final F INSTANCE = new F();

    public static F getInstance() {
        return INSTANCE;
    }

    /** No engine, no device token. */
    public String gdtk(Context context) {
        return null;
    }

    @Override
    public void r(String module, IntentFilter filter, String clsPath, String methodName) {
    }

    @Override
    public void ur(String module, IntentFilter filter, String clsPath, String methodName) {
    }
}
