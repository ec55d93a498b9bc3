/*
 * Stand-in for the device-security SDK (com.du.*, not served; its engine is native code): no
 * engine is loaded here, so every query answers nothing (null or empty) and no token or device
 * id is produced.
 */
package com.du.fsec.ac;

import android.content.IntentFilter;

public interface FI {
    void r(String module, IntentFilter filter, String clsPath, String methodName);

    void ur(String module, IntentFilter filter, String clsPath, String methodName);
}
