/*
 * Reads settings from JSON strings that a fresh ConfigKeys returns for each key. No exception
 * escapes: every failure goes to ReportUtils.logError and a fallback value is returned. Boolean
 * entries keep an int under "1", and structured entries keep a nested object under "2".
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public abstract class ConfigUtils {

    /**
     * Integer division by 60: 300 gives 5, 90 gives 1, and 1 to 59 give 0. A value of 0 or below
     * becomes 60 and gives 1, and any exception also leaves 1.
     */
    public static int getRefreshIntervalMinutes(Context context) {
        int refreshInterval = 1;
        try {
            ConfigKeys configKeys = new ConfigKeys(context);
            int value = configKeys.getRefreshInterval();
            if (value <= 0) {
                value = 60;
            }
            refreshInterval = value / 60;
        } catch (Throwable e) {
            ReportUtils.logError(e);
        }
        return refreshInterval;
    }

    public static int getIntConfig(Context context, String key, String key2, int defaultValue) {
        try {
            JSONObject configJson = getConfigJson(context, key);
            if (configJson.has(key2)) {
                return configJson.optInt(key2, defaultValue);
            }
            return defaultValue;
        } catch (Throwable e) {
            ReportUtils.logError(e);
            return defaultValue;
        }
    }

    public static boolean getBooleanConfig(Context context, String key) {
        return getBooleanValue(context, key, true);
    }

    /**
     * True only when the stored int equals 1, so 2 gives false. A missing key gives the default.
     * When getConfigJson returns null because there is no "2" object, the call to has throws and
     * the catch also returns the default.
     */
    public static boolean getBooleanFlag(Context context, String key, String key2, boolean defaultValue) {
        try {
            JSONObject configJson = getConfigJson(context, key);
            if (configJson.has(key2)) {
                int optInt = configJson.optInt(key2, defaultValue ? 1 : 0);
                return optInt == 1;
            }
            return defaultValue;
        } catch (Throwable e) {
            ReportUtils.logError(e);
            return defaultValue;
        }
    }

    public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        try {
            return readBoolean(context, key, defaultValue);
        } catch (Throwable e) {
            ReportUtils.logError(e);
            return defaultValue;
        }
    }

    /**
     * Returns the object under "2", or null if the entry has none. If the config can't be read or
     * parsed, it returns an empty object.
     */
    public static JSONObject getConfigJson(Context context, String key) {
        try {
            ConfigKeys configKeys = new ConfigKeys(context);
            String config = configKeys.getConfig(key);
            JSONObject json = new JSONObject(config);
            return json.optJSONObject("2");
        } catch (Throwable e) {
            ReportUtils.logError(e);
            return new JSONObject();
        }
    }

    /**
     * True when any of the four required flags is off; flags with no stored config count as on.
     */
    public static boolean hasMissingFlags(Context context) {
        try {
            boolean firstEnabled = isFlagEnabled(context, ConfigKeys.REQUIRED_KEY_FIRST);
            boolean secondEnabled = isFlagEnabled(context, ConfigKeys.REQUIRED_KEY_SECOND);
            boolean thirdEnabled = isFlagEnabled(context, ConfigKeys.REQUIRED_KEY_THIRD);
            boolean fourthEnabled = isFlagEnabled(context, ConfigKeys.REQUIRED_KEY_FOURTH);
            if (firstEnabled && secondEnabled && thirdEnabled && fourthEnabled) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable e) {
            ReportUtils.logError(e);
            return false;
        }
    }

    /**
     * An empty config gives the default, and any nonzero int under "1" gives true. A missing "1"
     * or invalid JSON throws, and the catch returns the default.
     */
    public static boolean readBoolean(Context context, String key, boolean defaultValue) {
        try {
            ConfigKeys configKeys = new ConfigKeys(context);
            String config = configKeys.getConfig(key);
            if (TextUtils.isEmpty(config)) {
                return defaultValue;
            } else {
                JSONObject json = new JSONObject(config);
                int value = json.getInt("1");
                return value != 0;
            }
        } catch (Throwable e) {
            ReportUtils.logError(e);
            return defaultValue;
        }
    }

    /**
     * A key with no stored config counts as enabled.
     */
    public static boolean isFlagEnabled(Context context, String key) {
        return readBoolean(context, key, true);
    }

}
