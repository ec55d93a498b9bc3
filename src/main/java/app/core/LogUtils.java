/*
 * Gates Android debug and warning logs behind one process-wide static flag. The flag starts false,
 * so nothing is logged until setDebugEnabled(true) is called. The conditional variants check their
 * extra condition only while the flag is on.
 */
package app.core;

import android.util.Log;

public abstract class LogUtils {

    public static boolean debugEnabled;
    public static void setDebugEnabled(boolean enabled) {
        LogUtils.debugEnabled = enabled;
    }
    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void logDebugIf(String tag, String msg, boolean condition) {
        if (debugEnabled) {
            if (condition) {
                Log.d(tag, msg);
            }
        }
    }

    public static void logWarn(String tag, String msg) {
        if (debugEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void logWarnIf(String tag, String msg, boolean condition) {
        if (debugEnabled) {
            if (condition) {
                Log.w(tag, msg);
            }
        }
    }


}
