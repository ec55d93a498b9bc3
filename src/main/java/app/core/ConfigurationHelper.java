/*
 * Sets colorMode on the given Configuration in place, mutating the caller's object.
 */
package app.core;

import android.content.res.Configuration;

public abstract class ConfigurationHelper {
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
