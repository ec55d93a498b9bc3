/*
 * Stand-in for the device-security SDK (com.du.*, not served; its engine is native code): no
 * engine is loaded here, so every query answers nothing (null or empty) and no token or device
 * id is produced.
 */
package com.du.xclient.gdid.jni;

import android.content.Context;

public class Native {
    public Native(Context context) {
    }

    public Object jnictl(int cmd, Object a, Object b, Object c) {
        return null;
    }

    public String a() {
        return "";
    }
}
