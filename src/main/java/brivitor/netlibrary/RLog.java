/*
 * Debug log of the network library's callers.
 */
package brivitor.netlibrary;

import com.brivitor.aop.util.LoggerDebug;

public class RLog {
    public static void d(String msg) {
        LoggerDebug.d("RLog", msg);
    }
}
