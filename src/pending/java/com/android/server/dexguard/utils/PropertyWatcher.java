/*
 * Keeps a Properties snapshot loaded from one file and layers it over an optional set of defaults.
 * A FileWatcher reports edits, and startWatch also posts one reload onto the handler. Each reload
 * reads the file, works out which keys changed against the previous snapshot, and then calls the
 * callback. get() returns a merged copy and loads the file synchronously if no reload has run yet.
 * Static helpers read and write property files as UTF-8 and parse typed values, logging bad input
 * and falling back to a default or null.
 */
package com.android.server.dexguard.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.android.server.dexguard.DGLog;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.json.JSONArray;

public class PropertyWatcher {

    private static final String TAG = "PropertyWatcher";

    private File mPropFile;
    /**
     * Base layer for get(). File values override it. It may be null.
     */
    private final Properties mDefaultProp;
    /**
     * The contents of the last load attempt, or null when the file was missing or unreadable. It
     * is volatile so get() sees handler-thread updates.
     */
    private volatile Properties mProp;
    /**
     * Set after the first load attempt even when that attempt fails, so get() stops loading on the
     * caller's thread after that.
     */
    private volatile boolean mPropInited;
    /**
     * The snapshot that came before the most recent successful load.
     */
    private Properties mLastProp = new Properties();

    /**
     * Runs the initial reload posted by startWatch. Its looper also drives the FileWatcher
     * callbacks.
     */
    private Handler mPropUpdateHandler;
    private Callback mCallback;
    /**
     * Replaced as a whole on each successful load and never changed in place, so changedPropKeys
     * can copy it without locking.
     */
    private Set<String> mChangedPropKeys = new LinkedHashSet<>();
    private FileWatcher mFileWatcher;

    /**
     * The handler must not be null, because its looper is read here. The callback may be null.
     */
    public PropertyWatcher(String propFilePath, Properties defaultProp, Handler handler,
            Callback callback) {
        mPropFile = new File(propFilePath);
        mDefaultProp = defaultProp;
        mCallback = callback;
        mPropUpdateHandler = handler;

        // File-change events arrive on the handler's looper and go through the same
        // reload-then-notify path as startWatch.
        mFileWatcher = new FileWatcher(propFilePath, new FileWatcher.Callback() {
            @Override
            public void onChanged() {
                DGLog.i(TAG, "prop %s changed ...", mPropFile);
                triggerUpdate();
            }
        }, handler.getLooper());
    }

    /**
     * The first reload is posted, not run inline, so it and its callback happen on the handler
     * thread before watching begins.
     */
    public void startWatch() {
        mPropUpdateHandler.post(new Runnable() {
            @Override
            public void run() {
                triggerUpdate();
            }
        });
        mFileWatcher.startWatching();
    }

    /**
     * Only stops file events. A reload already posted by startWatch can still run.
     */
    public void stopWatch() {
        mFileWatcher.stopWatching();
    }

    /**
     * Returns a fresh copy, so callers can change it without touching the watcher's state. For
     * example, defaults {a=1, b=2} and file {b=3} give {a=1, b=3}. It returns null only when there
     * are no defaults and no file contents.
     */
    public Properties get() {
        Properties defaultProp = mDefaultProp;
        // Before any load has been attempted, the file is read on the calling thread. After that,
        // the cached mProp is used even if it is null.
        Properties prop = mPropInited ? mProp : updatePropInternal();
        if (defaultProp == null && prop == null) {
            return null;
        }
        Properties ret = new Properties();
        if (defaultProp != null) {
            ret.putAll(defaultProp);
        }
        if (prop != null) {
            ret.putAll(prop);
        }
        return ret;
    }

    public Properties getNonNull() {
        Properties prop = get();
        return prop == null ? new Properties() : prop;
    }

    /**
     * Returns a copy in insertion order. A load that finds no usable file leaves the previously
     * reported keys unchanged.
     */
    public Set<String> changedPropKeys() {
        Set<String> retKeys = new LinkedHashSet<>();
        Set<String> triggerKeys = mChangedPropKeys;
        if (triggerKeys != null) {
            retKeys.addAll(triggerKeys);
        }
        return retKeys;
    }

    /**
     * The callback runs even when the load failed or nothing changed, so a listener must check
     * changedPropKeys() itself.
     */
    private void triggerUpdate() {
        updatePropInternal();
        Callback callback = mCallback;
        if (callback != null) {
            callback.onPropUpdate();
        }
    }

    /**
     * Synchronized so that a first get() on one thread and a handler reload cannot interleave
     * their reads and writes of the shared fields.
     */
    private synchronized Properties updatePropInternal() {
        DGLog.d(TAG, "updatePropInternal()");
        // With no previous snapshot, the baseline is empty, so the first successful load reports
        // every key as changed. The same happens after the file has disappeared and then returns.
        Properties lastProp = mProp != null ? mProp : new Properties();
        Properties newProp = null;
        try {
            newProp = fetchProp(mPropFile);
            if (newProp != null) {
                mLastProp = lastProp;
                Set<String> changedProps = resolveChangedProps(lastProp, newProp);
                DGLog.d(TAG, "updatePropInternal() apply %s", mPropFile);
                if (!changedProps.isEmpty()) {
                    DGLog.i(TAG, "updatePropInternal() %s changed: %s", mPropFile, changedProps);
                }
                mChangedPropKeys = changedProps;
            } else {
                DGLog.d(TAG, "updatePropInternal() NO valid property file found: " + mPropFile);
            }
            // Written even when newProp is null, so a missing or broken file makes get() fall back
            // to defaults alone.
            mProp = newProp;
        } finally {
            // Marks the watcher as initialized even if an exception escapes, so get() does not
            // retry the load on every call.
            mPropInited = true;
        }
        return newProp;
    }

    /**
     * Compares the union of both key sets. A key counts as changed when it was added, removed, or
     * has a different value. For example, last {a=1, b=2} and new {b=3, c=4} give {a, b, c}. Only
     * string-valued entries are seen.
     */
    private static Set<String> resolveChangedProps(Properties lastProps, Properties newProps) {
        Set<String> changedProps = new LinkedHashSet<>();
        Set<String> props = new LinkedHashSet<>();
        props.addAll(lastProps.stringPropertyNames());
        props.addAll(newProps.stringPropertyNames());
        for (String prop : props) {
            String lastValue = lastProps.getProperty(prop);
            String newValue = newProps.getProperty(prop);
            if (!TextUtils.equals(lastValue, newValue)) {
                changedProps.add(prop);
            }
        }
        return changedProps;
    }

    public interface Callback {
        void onPropUpdate();
    }

    public static Properties fetchProp(String propFilePath) {
        return fetchProp(new File(propFilePath));
    }

    /**
     * Returns null both when the file does not exist and when reading fails; only the log tells
     * the two apart. The reader decodes UTF-8 rather than the ISO-8859-1 that
     * Properties.load(InputStream) assumes.
     */
    public static Properties fetchProp(File propFile) {
        if (!propFile.exists()) {
            return null;
        }
        InputStreamReader propReader = null;
        try {
            propReader = new InputStreamReader(new FileInputStream(propFile), "UTF-8");
            Properties prop = new Properties();
            prop.load(propReader);
            return prop;
        } catch (Exception e) {
            DGLog.e(TAG, "fetchProp() error!", e);
        } finally {
            close(propReader);
        }
        return null;
    }

    public static boolean saveProp(Properties prop, File propFile) {
        return saveProp(prop, propFile, null);
    }

    /**
     * Returns false if the file is null or anything in the write throws. The result of mkdirs is
     * not checked, so a directory that cannot be created shows up as a failure when the stream is
     * opened.
     */
    public static boolean saveProp(Properties prop, File propFile, String comments) {
        if (propFile == null) {
            return false;
        }
        BufferedWriter propWriter = null;
        try {
            File propDirectory = propFile.getParentFile();
            if (!propDirectory.exists()) {
                propDirectory.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(propFile);
            propWriter = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));

            // copy every non-null value as a string before storing
            Properties saveProps = new Properties();
            // Properties.store expects string keys and values, so every non-null value is
            // converted with String.valueOf into a separate copy before storing.
            Enumeration<?> keys = prop.keys();
            String key;
            Object value;
            while (keys.hasMoreElements()) {
                key = keys.nextElement().toString();
                value = prop.get(key);
                if (value != null) {
                    saveProps.setProperty(String.valueOf(key), String.valueOf(value));
                }
            }

            // store() writes the comments line when it is not null, then a timestamp line, and
            // escapes special characters in keys and values.
            saveProps.store(propWriter, comments);
            return true;
        } catch (Exception e) {
            DGLog.e(TAG, "saveProp() to " + propFile + " failed!", e);
        } finally {
            close(propWriter);
        }
        return false;
    }

    public static boolean saveAsSystemProps(Properties prop, File propFile) {
        return saveAsSystemProps(prop, propFile, null);
    }

    /**
     * Writes key=value lines by hand instead of using Properties.store. The output starts with a
     * date comment, followed by an optional comments line that is skipped when comments is empty.
     * Keys are written as they are, and values are escaped only for the four control characters
     * below.
     */
    public static boolean saveAsSystemProps(Properties prop, File propFile, String comments) {
        if (propFile == null) {
            return false;
        }
        BufferedWriter propWriter = null;
        try {
            File propDirectory = propFile.getParentFile();
            if (!propDirectory.exists()) {
                propDirectory.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(propFile);
            propWriter = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));

            String key;
            Object value;
            StringBuilder builder;

            String date = new Date().toString();
            propWriter.write("#" + date);
            propWriter.newLine();

            if (!TextUtils.isEmpty(comments)) {
                propWriter.write("#" + comments);
                propWriter.newLine();
            }

            Enumeration<?> keys = prop.keys();
            while (keys.hasMoreElements()) {
                key = keys.nextElement().toString();
                value = prop.get(key);
                if (value != null) {
                    String strValue = value.toString();

                    builder = new StringBuilder();
                    // escape control characters in the value
                    for (int i = 0; i < strValue.length(); i++) {
                        char c = strValue.charAt(i);
                        switch (c) {
                            case '\n':
                                builder.append('\\').append('n');
                                break; // Line feed newline
                            case '\r':
                                builder.append('\\').append('r');
                                break;
                            case '\f':
                                builder.append('\\').append('f');
                                break; // Form feed newline
                            case '\t':
                                builder.append('\\').append('t');
                                break; // Tab
                            default:
                                builder.append(c);
                                break;
                        }
                    }

                    propWriter.write(key + "=" + builder.toString());
                    propWriter.newLine();
                }
            }

            propWriter.flush();
            return true;
        } catch (Exception e) {
            DGLog.e(TAG, "saveAsSystemProps() to " + propFile + " failed!", e);
        } finally {
            close(propWriter);
        }
        return false;
    }

    /**
     * Throws for a null value. A String request returns the stored object unconverted, so a
     * non-String value fails later at the caller's cast. Booleans go through parseBoolean, which
     * never throws, so unrecognized text becomes false.
     */
    private static Object getPropValue(Properties prop, String key, Class<?> valueType) {
        Object rawValue = prop.get(key);
        if (rawValue == null) {
            throw new IllegalArgumentException("no value for key " + key);
        }
        if (valueType == String.class) {
            return rawValue;
        } else if (valueType == boolean.class) {
            return parseBoolean(rawValue.toString());
        } else if (valueType == int.class) {
            return Integer.parseInt(rawValue.toString());
        } else if (valueType == long.class) {
            return Long.parseLong(rawValue.toString());
        } else if (valueType == float.class) {
            return Float.parseFloat(rawValue.toString());
        } else if (valueType == double.class) {
            return Double.parseDouble(rawValue.toString());
        } else {
            throw new IllegalArgumentException("unknown type " + valueType);
        }
    }

    public static String getStringProp(Properties prop, String key) {
        return getStringProp(prop, key, null);
    }

    /**
     * A key that is present but fails (for example, a non-String value) is logged and gives
     * defaultValue, the same as an absent key.
     */
    public static String getStringProp(Properties prop, String key, String defaultValue) {
        if (prop.containsKey(key)) {
            try {
                return (String) getPropValue(prop, key, String.class);
            } catch (Exception e) {
                DGLog.e(TAG, "getStringProp() [ %s = %s ] error!", key, prop.getProperty(key));
            }
        }
        return defaultValue;
    }

    /**
     * Splits the value, trims each piece, and drops blank pieces. For example, " a, ,b " with ","
     * gives ["a", "b"]. It returns null when the key is absent, when every piece is blank (for
     * example " , "), or on error. An empty string returns an empty array.
     */
    public static String[] getStringArrayProp(Properties prop, String key, String regex) {
        if (prop.containsKey(key)) {
            try {
                String value = getStringProp(prop, key, null);
                if (value == null) {
                    return null;
                } else if (value.length() == 0) {
                    return new String[]{ };
                } else {
                    String[] ret = value.split(regex);
                    if (ret != null && ret.length > 0) {
                        int index = 0;
                        String item;
                        // Compacts in place. index never passes i, so writing ret[index] only
                        // overwrites slots that have already been read.
                        for (int i = 0; i < ret.length; i++) {
                            item = ret[i];
                            String trimmed = item != null ? item.trim() : null;
                            if (TextUtils.isEmpty(trimmed)) {
                                ret[i] = null;
                                DGLog.d(TAG, "getStringArrayProp() remove invalid item: %s", item);
                            } else {
                                ret[index] = trimmed;
                                index++;
                            }
                        }

                        int nonNullCount = index;
                        // Trims the array to the kept items. When none are kept, null is returned
                        // instead of an empty array.
                        if (nonNullCount != ret.length) {
                            ret = nonNullCount > 0 ? Arrays.copyOfRange(ret, 0, nonNullCount)
                                    : null;
                        }
                    }
                    return ret;
                }
            } catch (Exception e) {
                DGLog.e(TAG, "getStringArrayProp() [ %s = %s ] error!", key, prop.getProperty(key));
            }
        }
        return null;
    }

    public static List<String> getStringArrayListProp(Properties prop, String key) {
        return getStringArrayListProp(prop, key, ",");
    }

    /**
     * Items are already trimmed by getStringArrayProp. Null and empty results carry through as
     * null and an empty list.
     */
    public static List<String> getStringArrayListProp(Properties prop, String key, String regex) {
        String[] stringArray = getStringArrayProp(prop, key, regex);
        if (stringArray != null) {
            List<String> retList = new ArrayList<>();
            for (String item : stringArray) {
                item = item.trim();
                retList.add(item);
            }
            return retList;
        }
        return null;
    }

    public static Set<String> getStringSetProp(Properties prop, String key) {
        return getStringSetProp(prop, key, ",");
    }

    /**
     * Duplicates collapse and order is lost, because the result is a HashSet.
     */
    public static Set<String> getStringSetProp(Properties prop, String key, String regex) {
        String[] stringArray = getStringArrayProp(prop, key, regex);
        if (stringArray != null) {
            Set<String> retSet = new HashSet<>();
            for (String item : stringArray) {
                item = item.trim();
                retSet.add(item);
            }
            return retSet;
        }
        return null;
    }

    /**
     * For example, "12" gives 12, while "1.5" or a value outside the int range is logged and
     * returns defaultValue.
     */
    public static int getIntProp(Properties prop, String key, int defaultValue) {
        if (prop.containsKey(key)) {
            try {
                return (int) getPropValue(prop, key, int.class);
            } catch (Exception e) {
                DGLog.e(TAG, "getIntProp() [ %s = %s ] error!", key, prop.getProperty(key));
            }
        }
        return defaultValue;
    }

    public static List<Integer> getIntegerArrayListProp(Properties prop, String key) {
        return getIntegerArrayListProp(prop, key, ",");
    }

    /**
     * A bad item is logged and skipped on its own. For example, "1,x,3" gives [1, 3].
     */
    public static List<Integer> getIntegerArrayListProp(Properties prop, String key, String regex) {
        String[] stringArray = getStringArrayProp(prop, key, regex);
        if (stringArray != null) {
            List<Integer> retList = new ArrayList<>();
            for (String item : stringArray) {
                try {
                    item = item.trim();
                    retList.add(Integer.valueOf(item));
                } catch (NumberFormatException e) {
                    DGLog.e(TAG, e, "getIntegerArrayListProp() key = %s error!", key);
                }
            }
            return retList;
        }
        return null;
    }

    public static long getLongProp(Properties prop, String key, long defaultValue) {
        if (prop.containsKey(key)) {
            try {
                return (long) getPropValue(prop, key, long.class);
            } catch (Exception e) {
                DGLog.e(TAG, "getLongProp() [ %s = %s ] error!", key, prop.getProperty(key));
            }
        }
        return defaultValue;
    }

    public static List<Long> getLongArrayListProp(Properties prop, String key) {
        return getLongArrayListProp(prop, key, ",");
    }

    public static List<Long> getLongArrayListProp(Properties prop, String key, String regex) {
        String[] stringArray = getStringArrayProp(prop, key, regex);
        if (stringArray != null) {
            List<Long> retList = new ArrayList<>();
            for (String item : stringArray) {
                try {
                    item = item.trim();
                    retList.add(Long.valueOf(item));
                } catch (NumberFormatException e) {
                    DGLog.e(TAG, e, "getLongArrayListProp() key = %s error!", key);
                }
            }
            return retList;
        }
        return null;
    }

    /**
     * Unlike getLongArrayListProp, one bad item makes the whole result null. For example, "1,x,3"
     * gives null.
     */
    public static long[] getLongArrayProp(Properties prop, String key, String regex) {
        if (prop.containsKey(key)) {
            try {
                String[] stringArray = getStringArrayProp(prop, key, regex);
                if (stringArray != null) {
                    long[] retLongArray = new long[stringArray.length];
                    for (int i = 0; i < stringArray.length; i++) {
                        retLongArray[i] = Long.valueOf(stringArray[i]);
                    }
                    return retLongArray;
                }
            } catch (Exception e) {
                DGLog.e(TAG, "getLongArrayProp() [ %s = %s ] error!", key, prop.getProperty(key));
            }
        }
        return null;
    }

    public static float getFloatProp(Properties prop, String key, float defaultValue) {
        if (prop.containsKey(key)) {
            try {
                return (float) getPropValue(prop, key, float.class);
            } catch (Exception e) {
                DGLog.e(TAG, "getFloatProp() [ %s = %s ] error!", key, prop.getProperty(key));
            }
        }
        return defaultValue;
    }

    public static double getDoubleProp(Properties prop, String key, double defaultValue) {
        if (prop.containsKey(key)) {
            try {
                return (double) getPropValue(prop, key, double.class);
            } catch (Exception e) {
                DGLog.e(TAG, "getDoubleProp() [ %s = %s ] error!", key, prop.getProperty(key));
            }
        }
        return defaultValue;
    }

    /**
     * Because parseBoolean does not throw, an unrecognized value such as "yes" returns false, not
     * defaultValue.
     */
    public static boolean getBooleanProp(Properties prop, String key, boolean defaultValue) {
        if (prop.containsKey(key)) {
            try {
                return (boolean) getPropValue(prop, key, boolean.class);
            } catch (Exception e) {
                DGLog.e(TAG, "getBooleanProp() [ %s = %s ] error!", key, prop.getProperty(key));
            }
        }
        return defaultValue;
    }

    /**
     * An empty string gives an empty JSONArray. Text that is not a valid JSON array is logged and
     * gives null.
     */
    public static JSONArray getJsonArray(Properties prop, String key) {
        if (prop.containsKey(key)) {
            try {
                String value = getStringProp(prop, key, null);
                if (value == null) {
                    return null;
                } else if (value.length() == 0) {
                    return new JSONArray();
                } else {
                    return new JSONArray(value);
                }
            } catch (Exception e) {
                DGLog.e(TAG, "getJsonArray() [ %s = %s ] error!", key, prop.getProperty(key));
            }
        }
        return null;
    }

    /**
     * Copies only string-valued entries, including ones inherited from the Properties defaults.
     * Keys already in retMap are overwritten.
     */
    public static void addAll(Map<String, Object> retMap, Properties prop) {
        Set<String> keys = prop.stringPropertyNames();
        for (String key : keys) {
            retMap.put(key, prop.getProperty(key));
        }
    }

    public static boolean parseBoolean(String str) {
        return parseBoolean(str, false);
    }

    /**
     * "1" and "0" must match exactly, while "true" and "false" ignore case. Anything else,
     * including null or " true" with a space, returns defaultValue.
     */
    public static boolean parseBoolean(String str, boolean defaultValue) {
        if ("1".equals(str)) {
            return true;
        } else if ("0".equals(str)) {
            return false;
        } else if ("true".equalsIgnoreCase(str)) {
            return true;
        } else if ("false".equalsIgnoreCase(str)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * Accepts null. A failure to close is logged and not passed on, so it never hides the caller's
     * own result or exception.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                DGLog.w(TAG, "Failed to close the target", e);
            }
        }
    }
}
