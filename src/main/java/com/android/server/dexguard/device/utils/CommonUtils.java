/*
 * Stream helpers of the device utils: close without throwing.
 */
package com.android.server.dexguard.device.utils;

import java.io.Closeable;
import java.io.IOException;

public class CommonUtils {
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
