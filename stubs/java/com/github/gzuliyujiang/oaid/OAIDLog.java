/*
 * Stand-in for the Android_CN_OAID library (not served): no OAID provider exists here, so every
 * request reports failure through the callback.
 */
package com.github.gzuliyujiang.oaid;

import android.util.Log;

public class OAIDLog {
    private static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    static void print(String message) {
        if (enabled) {
            Log.d("OAID", message);
        }
    }
}
