/*
 * Stand-in for the device-security SDK (com.du.*, not served; its engine is native code): no
 * engine is loaded here, so every query answers nothing (null or empty) and no token or device
 * id is produced.
 */
package com.du.fsec.x6.jni;

import android.content.Context;

public class EmulatorAcquisition {
    private static EmulatorAcquisition instance;

    public static synchronized EmulatorAcquisition getInstance(Context context) {
        if (instance == null) {
            instance = new EmulatorAcquisition();
        }
        return instance;
    }

    public static EmulatorAcquisition a(Context context) {
        return getInstance(context);
    }

    public String query(int cmd, String arg, int flag) {
        return "";
    }

    /** Without the native probe nothing is known to be an emulator. */
    public boolean isEmulator() {
        return false;
    }

    public String b(int cmd, String policy, int flag) {
        return "";
    }
}
