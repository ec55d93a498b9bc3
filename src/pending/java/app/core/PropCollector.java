/*
 * Gathers device identity data from system properties, the getprop command and Build fields, under
 * the provider name "prop". collect reads each PROP_KEYS entry through CommonUtils2 into an
 * ordered map keyed "prop.<key>". fillJson adds the full getprop output and a reflective snapshot
 * of Build and Build.VERSION statics after the superclass step. getInfo adds the serial number and
 * the Android ID. Each source catches its own failures, so one missing value leaves the rest
 * intact and shows up as an absent key, the text "null" or an empty map.
 */
package app.core;

import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PropCollector extends DgConfigProvider {

    @Override
    public String name() {
        // collect uses this as the key prefix, so changing it changes every key collect emits.
        return "prop";
    }

    /**
     * Some keys appear twice, such as the ro.product.system/odm/vendor group and
     * ro.build.description. In collect the second read overwrites the same map entry, and the
     * LinkedHashMap keeps the position of the first insertion.
     */
    public static final String[] PROP_KEYS = new String[]{
            "ro.bootimage.build.date",
            "ro.build.date.utc",
            "ro.vendor.product.model",
            "ro.build.version.codename",
            "ro.system.build.fingerprint",
            "ro.odm.build.date.utc",
            "ro.build.hardware.version",
            "ro.build.host",
            "ro.bootloader",
            "ro.bootimage.build.fingerprint",
            "ro.build.product",
            "ro.vendor.build.date.utc",
            "ro.product.system.brand",
            "ro.system.build.type",
            "ro.build.version.internal",
            "ro.build.characteristics",
            "ro.build.version.bsp",
            "ro.product.vendor.manufacturer",
            "ro.bootmode",
            "gsm.version.baseband",
            "ro.build.version.base_os",
            "ro.boot.bootdevice",
            "ro.vendor.build.date",
            "ro.system.build.tags",
            "ro.product.system.manufacturer",
            "ro.build.version.security_patch",
            "ro.system.build.date.utc",
            "ro.build.date",
            "ro.product.system.model",
            "ro.bootimage.build.date.utc",
            "ro.build.display.id",
            "ro.vendor.build.security_patch",
            "ro.vendor.product.manufacturer",
            "ro.build.description",
            "ro.product.perf.config",
            "ro.product.odm.brand",
            "ro.hardware",
            "ro.product.device",
            "ro.product.manufacturer",
            "ro.product.mobile.name",
            "ro.boot.hardware",
            "ro.build.version.external",
            "ro.build.keys",
            "ro.product.odm.name",
            "ro.product.brand",
            "ro.product.odm.device",
            "ro.odm.build.fingerprint",
            "ro.build.flavor",
            "ro.product.vendor.name",
            "ro.build.user",
            "ro.build.version.all_codenames",
            "ro.system.build.id",
            "ro.vendor.product.device",
            "ro.product.odm.model",
            "ro.product.vendor.brand",
            "ro.build.type",
            "ro.build.id",
            "ro.build.fingerprint",
            "ro.build.version.type",
            "ro.vendor.product.name",
            "ro.odm.build.date",
            "ro.product.model",
            "ro.product.system.name",
            "ro.system.build.version.incremental",
            "ro.baseband",
            "ro.boot.baseband",
            "ro.product.board",
            "ro.product.vendor.model",
            "ro.build.tags",
            "ro.board.platform",
            "ro.build.version.incremental",
            "ro.vendor.product.brand",
            "ro.product.name",
            "ro.product.odm.manufacturer",
            "ro.system.build.date",
            "ro.product.system.device",
            "ro.product.vendor.device",
            "ro.vendor.build.fingerprint",
            "ro.product.system.name",
            "ro.product.odm.name",
            "ro.product.vendor.name",
            "ro.product.system.device",
            "ro.product.odm.device",
            "ro.product.vendor.device",
            "ro.product.system.brand",
            "ro.product.odm.brand",
            "ro.product.vendor.brand",
            "ro.product.system.model",
            "ro.product.odm.model",
            "ro.product.vendor.model",
            "ro.product.system.manufacturer",
            "ro.product.odm.manufacturer",
            "ro.product.vendor.manufacturer",
            "ro.build.description"};

    @Override
    public Map collect() {
        Map map = new LinkedHashMap();
        for (String key : PROP_KEYS) {
            // A missing property comes back null and is stored as "", so every listed key is
            // present in the map.
            String value = CommonUtils2.getSystemProperty(key, null);
            map.put(name() + '.' + key, value == null ? "" : value);
        }

        // The SOC fields exist from API 31 (S) onward; below that these two keys are absent rather
        // than empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            map.put(name() + '.' + "ro.soc.manufacturer", Build.SOC_MANUFACTURER);
            map.put(name() + '.' + "ro.soc.model", Build.SOC_MODEL);
        }

        return map;
    }

    @Override
    public void fillJson(JSONObject json) throws JSONException {
        // Runs the superclass step first, then adds the getprop and Build objects.
        super.fillJson(json);

        JSONObject getprop = new JSONObject();
        JsonUtils2.putAll(getprop, readSystemProperties());
        JsonUtils2.putObject(json, "getprop", getprop);

        Map buildFields = getBuildInfo();
        JsonUtils2.putObject(json, "Build", buildFields);
    }



    /**
     * Reads a static field by reflection: setAccessible lets non-public fields be read, and
     * get(null) works because the field is static. It returns null on any failure, such as a field
     * that does not exist at this API level.
     */
    public static Object readStaticField(Class clz, String name) {
        try {
            Field field = clz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch(Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static Map readSystemProperties() {
        Map map = new HashMap();
        Process process = null;
        BufferedReader reader = null;
        try {
            // Each line of getprop output has the form "[key]: [value]".
            process = Runtime.getRuntime().exec("getprop");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = reader.readLine()) != null) {
                int split = line.indexOf(':');
                if (split == -1) continue;
                // Example: in "[ro.build.id]: [ABC]" the ':' is at index 13, so substring(1, 12)
                // gives "ro.build.id". The text " [ABC]" is trimmed and its brackets stripped to
                // give "ABC". Lines without ':' are skipped.
                String key = line.substring(1, split - 1).trim();
                String value = line.substring(split + 1).trim();
                if (value.startsWith("[") && value.endsWith("]")) {
                    value = value.substring(1, value.length() - 1);
                }
                map.put(key, value);
            }
        } catch(Exception e) {
            // On a failure, the map returns whatever lines were parsed up to that point, possibly
            // none.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch(Exception ignored) {
                }
            }
            if (process != null) {
                try {
                    process.getOutputStream().close();
                    process.getErrorStream().close();
                } catch(Exception ignored) {
                }
                process.destroy();
            }
        }
        return map;
    }

    @Override
    public Map getInfo(){
        Map map = new LinkedHashMap();
        try {
            // From API 26 (O) on, the serial comes from Build.getSerial(), which throws
            // SecurityException without phone-state permission; the failure is only logged and the
            // key is left out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                map.put("prop.ro.serialno", Build.getSerial());
            } else {
                map.put("prop.ro.serialno", Build.SERIAL);
            }
        } catch(Throwable ignored) {
            DeviceInfoLogger.d("Prop", "failed to get serialno!", ignored);
        }

        try {
            // Reads ANDROID_ID through the content resolver of getAppContext(); if that fails, the
            // key is left out.
            map.put("prop.ro.settings.android_id", Settings.Secure.getString(
                    getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch(Throwable ignored) {
            DeviceInfoLogger.d("Prop", "failed to get android_id!", ignored);
        }
        return map;
    }

    public static void putStaticField(Map map, Class clz, String name) {
        // The key is the simple class name plus the field name, so Build.VERSION fields become
        // "VERSION.SDK_INT" and the like. String.valueOf turns a missing field into "null" and
        // prints array fields such as SUPPORTED_ABIS with Object.toString, not their elements.
        map.put(clz.getSimpleName() + "." + name, String.valueOf(readStaticField(clz, name)));
    }

    /**
     * Every field is read reflectively, so a name absent at the running API level yields "null"
     * instead of an error.
     */
    public final Map getBuildInfo(){
        Map map = new LinkedHashMap();
        putStaticField(map, Build.class, "MODEL");
        putStaticField(map, Build.class, "MANUFACTURER");
        putStaticField(map, Build.class, "HARDWARE");
        putStaticField(map, Build.class, "ID");
        putStaticField(map, Build.class, "DISPLAY");
        putStaticField(map, Build.class, "PRODUCT");
        putStaticField(map, Build.class, "DEVICE");
        putStaticField(map, Build.class, "BOARD");
        putStaticField(map, Build.class, "SERIAL");
        // "Build.getSerial()" is added only on API 26+, and only when access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                map.put("Build.getSerial()", Build.getSerial());
            } catch(Throwable ignored) {
                DeviceInfoLogger.d("Prop", "getSerial failed", ignored);
            }
        }
        putStaticField(map, Build.class, "BRAND");
        putStaticField(map, Build.class, "BOOTLOADER");
        putStaticField(map, Build.class, "IS_EMULATOR");
        putStaticField(map, Build.class, "RADIO");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            putStaticField(map, Build.class, "SOC_MANUFACTURER");
            putStaticField(map, Build.class, "SOC_MODEL");
        }
        putStaticField(map, Build.class, "SUPPORTED_ABIS");
        putStaticField(map, Build.class, "SUPPORTED_32_BIT_ABIS");
        putStaticField(map, Build.class, "SUPPORTED_64_BIT_ABIS");
        putStaticField(map, Build.class, "CPU_ABI");
        putStaticField(map, Build.class, "CPU_ABI2");
        putStaticField(map, Build.VERSION.class, "INCREMENTAL");
        putStaticField(map, Build.VERSION.class, "RELEASE");
        putStaticField(map, Build.VERSION.class, "BASE_OS");
        putStaticField(map, Build.VERSION.class, "SECURITY_PATCH");
        putStaticField(map, Build.VERSION.class, "SDK");
        putStaticField(map, Build.VERSION.class, "SDK_INT");
        putStaticField(map, Build.VERSION.class, "PREVIEW_SDK_INT");
        putStaticField(map, Build.VERSION.class, "CODENAME");
        putStaticField(map, Build.VERSION.class, "ALL_CODENAMES");
        putStaticField(map, Build.VERSION.class, "ACTIVE_CODENAMES");
        putStaticField(map, Build.VERSION.class, "RESOURCES_SDK_INT");
        putStaticField(map, Build.class, "TYPE");
        putStaticField(map, Build.class, "TAGS");
        putStaticField(map, Build.class, "FINGERPRINT");
        putStaticField(map, Build.class, "IS_TREBLE_ENABLED");
        putStaticField(map, Build.class, "TIME");
        putStaticField(map, Build.class, "USER");
        putStaticField(map, Build.class, "HOST");
        putStaticField(map, Build.class, "IS_DEBUGGABLE");
        putStaticField(map, Build.class, "IS_ENG");
        putStaticField(map, Build.class, "IS_USERDEBUG");
        putStaticField(map, Build.class, "IS_CONTAINER");
        putStaticField(map, Build.class, "PERMISSIONS_REVIEW_REQUIRED");
        return map;
    }
}
