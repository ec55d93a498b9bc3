/*
 * Collects two strings from ClassLoaderUtils into a two-element array, replacing nulls with empty
 * strings. On any exception it logs and returns two empty strings, so callers never get null.
 */
package app.core;

import android.content.Context;

public abstract class AppInfoHelper {
    public static String[] getAppInfo(Context context) {
        try {
            String[] info = new String[2];
            info[0] = ClassLoaderUtils.getPrimaryInfo(context);
            info[1] = ClassLoaderUtils.getSecondaryInfo(context);
            if (info[0] == null) {
                info[0] = "";
            }
            if (info[1] == null) {
                info[1] = "";
            }
            return info;
        } catch (Throwable th) {
            CommonUtils2.logError(th);
            return new String[]{"", ""};
        }
    }
}
