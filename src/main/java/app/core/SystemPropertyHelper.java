/*
 * Reads an Android system property and returns the given default when the lookup throws, handing
 * the error to ErrorLogger.
 */
package app.core;

import android.os.SystemProperties;

public abstract class SystemPropertyHelper {

    public static String getSystemProperty(String propName, String defaultValue) {
        String result = defaultValue;
        try {
            result = SystemProperties.get(propName, defaultValue);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return result;
    }

}
