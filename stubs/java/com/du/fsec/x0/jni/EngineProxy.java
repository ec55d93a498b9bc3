/*
 * Stand-in for the device-security SDK (com.du.*, not served; its engine is native code): no
 * engine is loaded here, so every query answers nothing (null or empty) and no token or device
 * id is produced.
 */
package com.du.fsec.x0.jni;

import android.content.Context;

public class EngineProxy {
    private static EngineProxy instance;

    public static synchronized EngineProxy getInstance(Context context) {
        if (instance == null) {
            instance = new EngineProxy();
        }
        return instance;
    }

    /** The native library is never loaded here. */
    public static boolean isLoadSoFailed() {
        return true;
    }

    public Object jnictl(int cmd, Object a, Object b, Object c) {
        return null;
    }

    public String px() {
        return "";
    }

    public String crtt() {
        return "";
    }

    public String qqkz() {
        return "";
    }
}
