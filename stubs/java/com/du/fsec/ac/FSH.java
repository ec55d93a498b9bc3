/*
 * Stand-in for the device-security SDK (com.du.*, not served; its engine is native code): no
 * engine is loaded here, so every query answers nothing (null or empty) and no token or device
 * id is produced.
 */
package com.du.fsec.ac;

import android.content.Context;
import android.view.MotionEvent;

public class FSH {
    public static volatile boolean agreePolicy;

    public static void setAgreePolicy(Context context, boolean agree) {
        agreePolicy = agree;
    }

    /** Start of an event session: no engine, so no session id. */
    public static String sae(Context context, int eventId) {
        return null;
    }

    public static String gzfi(Context context, String userId, int eventId, Object extra, String scene) {
        return null;
    }

    public static void cae(Context context, int eventId) {
    }

    public static void sme(Context context, int eventId, MotionEvent event) {
    }
}
