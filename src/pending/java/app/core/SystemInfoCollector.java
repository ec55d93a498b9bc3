/*
 * Gathers a snapshot of device, kernel, runtime and settings data, either into a JSON object or
 * into a smaller flat map. fillJson first lets the superclass fill root, then adds shell command
 * lines, kernel pseudo-files, Os.uname and sysconf values, keyguard state, the service list, the
 * environment, system properties, DRM and Android identifiers, the WebView user agent and all
 * three Settings tables. collect returns only selected properties plus the user agent.
 * readSettings and getSysConf log any failure and return whatever they had gathered, so one
 * failing source does not abort the dump.
 */
package app.core;

import android.app.KeyguardManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.ServiceManager;
import android.provider.Settings;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfoCollector extends DgConfigProvider {

    // System property names
    public static String[] PROPERTY_KEYS = {
            "java.version",
            "java.vendor",
            "java.vendor.url",
            "java.home",
            "java.vm.specification.version",
            "java.vm.specification.vendor",
            "java.vm.specification.name",
            "java.vm.version",
            "java.vm.vendor",
            "java.vm.name",
            "java.specification.name",
            "java.specification.vendor",
            "java.specification.name",
            "java.class.version",
            "java.class.path",
            "java.ext.dirs",
            "os.name",
            "os.arch",
            "os.version",
            "file.separator",
            "path.separator",
            "line.separator",
            "user.name",
            "user.home",
            "user.dir",
            "java.io.tmpdir",
            "http.agent"};

    @Override
    public void fillJson(JSONObject root) throws JSONException {
        // Called first so the parent's entries are in root before this class adds its own;
        // JSONObject.put replaces the value of an existing key.
        super.fillJson(root);
        // The third argument is a shell command line: stat -f reports on the file system that
        // holds /, where %i is its ID and %T its type name.
        JsonUtils2.putResolvedString(root, "rootfsId", "stat -f -c \"%i\" /");
        JsonUtils2.putResolvedString(root, "rootfsType", "stat -f -c \"%T\" /");
        JsonUtils2.putResolvedString(root, "uname", "uname -a");
        // Os.uname makes the uname system call inside the process, alongside the uname -a command
        // line above.
        JsonUtils2.putObject(root, "Os.uname", Os.uname());
        // Kernel pseudo-files: boot_id keeps one value until the next boot, while each read of
        // random/uuid yields a new value.
        JsonUtils2.putGlobalValue(root, "/proc/sys/kernel/random/boot_id");
        JsonUtils2.putGlobalValue(root, "/proc/sys/kernel/random/uuid");
        JsonUtils2.putGlobalValue(root, "/sys/block/mmcblk0/device/cid");
        JsonUtils2.putGlobalValue(root, "/proc/version");
        JsonUtils2.putKeyAsValue(root, "sysctl -a");
        JsonUtils2.putObject(root, "Os.sysconf", getSysConf());
        root.put("isKeyguardSecure", isDeviceSecure());
        JsonUtils2.putObject(root, "listServices", ServiceManager.listServices());
        JsonUtils2.putObject(root, "System.getenv", System.getenv());

        // stringPropertyNames includes defaults and only String keys and values; copying into a
        // LinkedHashMap keeps that iteration order and hands JsonUtils2 a plain Map.
        Map<String, String> propsSystem = new LinkedHashMap<>();
        Properties systemProps = System.getProperties();
        for (String name : systemProps.stringPropertyNames()) {
            propsSystem.put(name, systemProps.getProperty(name));
        }
        JsonUtils2.putObject(root, "System.getProperties", propsSystem);
        JsonUtils2.putKeyAsValue(root, "env");

        JsonUtils2.putObject(root, "widevineID", DrmUtils.getWidevineId2());
        JsonUtils2.putObject(root, "androidId", CommonUtils2.getAndroidId(getAppContext()));

        JsonUtils2.putObject(root, "system.webview.ua", WebSettings.getDefaultUserAgent(getAppContext()));
        // Each table is read in full; a denied or failing query gives an empty map instead of an
        // exception.
        JsonUtils2.putObject(root, "settings.secure", readSettings(Settings.Secure.CONTENT_URI));
        JsonUtils2.putObject(root, "settings.system", readSettings(Settings.System.CONTENT_URI));
        JsonUtils2.putObject(root, "settings.global", readSettings(Settings.Global.CONTENT_URI));
    }

    @Override
    public String name() {
        return "system";
    }

    @Override
    public Map collect() {
        Map map = new LinkedHashMap<>();
        // Each key is stored as system.prop.<key>. For example, os.arch returning "aarch64"
        // becomes the entry "system.prop.os.arch" = "aarch64". Keys with no value are skipped.
        addSystemProps(new String[]{"java.vendor", "java.vm.vendor", "java.vm.name", "java.specification.name", "java.specification.vendor", "java.specification.name", "os.name", "os.arch", "os.version", "http.agent"}, map);
        map.put("system.webview.ua", WebSettings.getDefaultUserAgent(getAppContext()));
        return map;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a property that is missing or blank adds no
     * entry. The raw Map accepts any value type.
     */
    public final void addSystemProps(String[] keys, Map map) {
        for (String key : keys) {
            String property = System.getProperty(key);
            if (!TextUtils.isEmpty(property)) {
                map.put("system.prop." + key, property);
            }
        }
    }

    /**
     * Reads the name and value columns of every row into a map. A later row with the same name
     * overwrites an earlier one. A null cursor gives an empty map. Any Throwable, including a
     * SecurityException, is logged and the partial map is returned.
     */
    public final Map readSettings(Uri uri) {
        Map map = new LinkedHashMap<>();
        try {
            try (Cursor cursor = getAppContext().getContentResolver().query(uri, new String[]{"name", "value"}, null, null, null)) {
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex("name");
                int valueColumnIndex = cursor.getColumnIndex("value");
                while (cursor.moveToNext()) {
                    map.put(cursor.getString(columnIndex), cursor.getString(valueColumnIndex));
                }
            }
            }
        } catch (Throwable e) {
            DeviceInfoLogger.d("DeviceSystem", "Exception: getAndroidSettings", e);
        }
        return map;
    }

    /**
     * Lists every OsConstants field through Reflector. Each field whose name starts with _SC_ has
     * its int value passed to Os.sysconf. For example, a field _SC_X with value v is stored under
     * the key String.valueOf(v) as {name: "_SC_X", value: sysconf(v)}. Names that share a value
     * overwrite each other. A failure on one field skips only that field, and an outer failure
     * returns what was built so far.
     */
    public final Map getSysConf() {
        Map map = new LinkedHashMap<>();
        Set set = new LinkedHashSet<>();
        try {
            for (Map.Entry entry : ((Map<String, Reflector>) Reflector.forClass(OsConstants.class).getAllFields()).entrySet()) {
                String key = (String) entry.getKey();
                if (key.startsWith("_SC_")) {
                    try {
                        int intValue = ((Integer) ((Reflector) entry.getValue()).getObject()).intValue();
                        long sysconf = Os.sysconf(intValue);
                        Map entryInfo = new LinkedHashMap();
                        entryInfo.put("name", key);
                        entryInfo.put("value", Long.valueOf(sysconf));
                        map.put(String.valueOf(intValue), entryInfo);
                    } catch (Throwable e) {
                        DeviceInfoLogger.d("DeviceSystem", "Exception: getSysConf for " + key, e);
                    }
                }
                if (!key.startsWith("_")) {
                    set.add(key);
                }
            }
        } catch (Throwable e) {
            DeviceInfoLogger.d("DeviceSystem", "Exception: getSysConf", e);
        }
        DeviceInfoLogger.a("DeviceSystem", "sysConf = " + map);
        return map;
    }

    /**
     * Looks up the service by the literal "keyguard", the value of Context.KEYGUARD_SERVICE, and
     * reports whether a PIN, pattern, password or SIM lock secures the keyguard.
     */
    public final boolean isDeviceSecure() {
        return ((KeyguardManager) getAppContext().getSystemService("keyguard")).isKeyguardSecure();
    }
}
