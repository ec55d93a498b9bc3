/*
 * Stand-in for the device-security SDK (com.du.*, not served; its engine is native code): no
 * engine is loaded here, so every query answers nothing (null or empty) and no token or device
 * id is produced.
 */
package com.du.xclient.gdid;

import android.content.Context;

import org.json.JSONObject;

public class GH {
    public static JSONObject fetchFingerObj() {
        return null;
    }

    public static String getCuidV2(Context context) {
        return "";
    }

    public static String[] gdid(String stored, Object extra) {
        return null;
    }
}
