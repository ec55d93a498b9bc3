/*
 * Wraps one shared MMKV instance behind static typed put and get helpers. init must run first: it
 * calls MMKV.initialize and sets the flag that the string and boolean getters check. getInstance
 * then lazily opens the store under a fixed ID in multi-process mode, and every helper goes
 * through it.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public abstract class MmkvStore {
    /**
     * Marked volatile so a read on any thread sees the write from init; until then getString2 and
     * getBoolean2 return their defaults without touching MMKV.
     */
    public volatile static boolean initialized = false;

    public static MMKV mmkv;

    public static void init(Context context) {
        MMKV.initialize(context);
        initialized = true;
    }

    public static MMKV getInstance() {

        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("hsz", MMKV.MULTI_PROCESS_MODE);
        }
        return mmkv;
    }

    /**
     * Dispatches on the boxed type to the matching typed setter, and stores any other type as its
     * toString text, so a Double 1.5 is saved as the string "1.5". A null key or value is ignored,
     * and exceptions from the store are printed rather than thrown.
     */
    public static void put(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        try {
            if (value instanceof String) {
                putString2(key, (String) value);
            } else if (value instanceof Integer) {
                putInt2(key, ((Integer) value).intValue());
            } else if (value instanceof Boolean) {
                putBoolean2(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Float) {
                putFloat2(key, ((Float) value).floatValue());
            } else if (value instanceof Long) {
                putLong2(key, ((Long) value).longValue());
            } else {
                putString2(key, value.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putFloat2(String key, float value) {
        getInstance().putFloat(key, value);
    }

    public static void putInt2(String key, int value) {
        getInstance().putInt(key, value);
    }

    public static void putString2(String key, String string) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getInstance().putString(key, string);
    }

    public static void putBoolean2(String key, boolean boolean2) {
        getInstance().putBoolean(key, boolean2);
    }

    public static void putLong2(String key, long value) {
        getInstance().putLong(key, value);
    }

    public static String getString3(String key) {
        return getString2(key, "");
    }

    /**
     * An empty or null key returns "" rather than defaultValue, whereas an uninitialized store
     * returns defaultValue.
     */
    public static String getString2(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        if (!initialized) {
            return defaultValue;
        }
        return getInstance().getString(key, defaultValue);
    }


    public static boolean getBoolean3(String key) {
        return getBoolean2(key, false);
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        if (!initialized) {
            return defValue;
        }
        return getInstance().getBoolean(key, defValue);
    }

    /**
     * The int, float and long getters skip the initialized check and go straight to getInstance.
     */
    public static int getInt2(String key, int defValue) {
        return getInstance().getInt(key, defValue);
    }

    public static float getFloat2(String key, float defValue) {
        return getInstance().getFloat(key, defValue);
    }

    public static long getLong2(String key, long defValue) {
        return getInstance().getLong(key, defValue);
    }

    public static void remove2(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getInstance().remove(key);
    }

    public static void clear() {
        getInstance().clearAll();
    }

    public static boolean contains2(String key) {
        return getInstance().contains(key);
    }

    // The same store under the names that other callers use.
    public static void putString(String key, String value) {
        putString2(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return getString2(key, defaultValue);
    }

    public static String getString(String key) {
        return getString3(key);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean2(key, defValue);
    }

    public static boolean getBoolean2MMKV(String key, boolean defValue) {
        return getBoolean2(key, defValue);
    }

    public static void putInt(String key, int value) {
        putInt2(key, value);
    }
}
