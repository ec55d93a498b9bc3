/*
 * Stand-in for the device-security SDK (com.du.*, not served; its engine is native code): no
 * engine is loaded here, so every query answers nothing (null or empty) and no token or device
 * id is produced.
 */
package com.du.fsec.rp;

import android.content.Context;

public class Report {
    private static final Report INSTANCE = new Report();

    public static Report getInstance(Context context) {
        return INSTANCE;
    }

    public void w(String data) {
    }
}
